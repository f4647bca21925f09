package unnamed;

/** The outcome of uploading the queued points: all sent (or nothing to send), or try again later. */
public enum UploadResult {
    DONE,
    RETRY
}
