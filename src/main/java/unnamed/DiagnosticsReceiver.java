package unnamed;

/** Told of the baseline-profile installer's diagnostics and results. */
public interface DiagnosticsReceiver {
    void onDiagnosticReceived();

    void onResultReceived(int code, Object data);
}
