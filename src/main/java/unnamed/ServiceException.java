package unnamed;

public final class ServiceException extends ServiceError {
   /**
    * Passes the code, number and message unchanged to ServiceError.
    */
   public ServiceException(int code, int number, String message) {
	   super(code, number, message);
	   }
}
