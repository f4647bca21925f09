package unnamed;

/**
 * Turns a job's final state into the result its waiting continuation is resumed with.
 */
public final class ResultStates {
    public static Object resultOf(Object state) {
        return state instanceof ExceptionalState ? kotlin.ResultKt.createFailure(((ExceptionalState) state).cause) : state;
    }
}
