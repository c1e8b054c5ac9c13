package app.publisher;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * An exception thrown when a publish error occurs.
 */
public class PublishException extends Exception {

	/**
	 * Set only by the FileNotFoundException constructor; it is otherwise null.
	 */
	private File file;
	
	public PublishException(Throwable cause) {
		super(cause);
	}
	
	public PublishException(FileNotFoundException cause, File file) {
		super(cause);
		this.file = file;
	}

	public File getFile() {
		return file;
	}

}
