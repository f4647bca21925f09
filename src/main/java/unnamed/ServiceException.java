package unnamed;

public final class ServiceException extends ServiceError {
   /**
    * Passes the code and both strings unchanged to ServiceError.
    */
   public ServiceException(int code, String first, String second) {
	   super(code, first, second);
	   }
}
