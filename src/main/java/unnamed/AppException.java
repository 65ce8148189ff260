package unnamed;

public class AppException extends Exception {
	public AppException() {
		super();
	}

	public AppException(String msg) {
		super(msg);
	}
}
