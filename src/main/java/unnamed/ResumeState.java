package unnamed;

/**
 * State saved by a suspended block across a suspension.
 */
public interface ResumeState {
}
