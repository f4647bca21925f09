package unnamed;

public final class ExceptionAwareCoroutine extends DelegatingCoroutine {
  @Override
  public final boolean onException(Throwable cause) {
     // Any exception cancels the job, and cancelJob's result tells whether it counts as handled.
     return this.cancelJob(cause);
  }

  public ExceptionAwareCoroutine(hg delegate, ResultSink context) {
     super(delegate, context);
  }
}
