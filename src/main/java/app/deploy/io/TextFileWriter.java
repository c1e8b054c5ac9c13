/*
 * Writes text to a file through an unbuffered output stream that is opened when the writer is
 * created and must be closed by the caller.
 */
package app.deploy.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class TextFileWriter {
	
	private File file;
	private FileOutputStream fos = null;

	/**
	 * Creates the file if needed and truncates any existing content; an error here is only
	 * printed.
	 */
	public TextFileWriter(File file) {
		this.file = file;
		try {
			this.file.createNewFile();
			fos = new FileOutputStream(file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	// print without new line
	public void write(String s) {
		try {
			// Encodes in the platform default charset and rethrows any IOException as an unchecked
			// one.
			fos.write(s.getBytes());
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}
	
	public void writeLine(String s) {
		try {
			// Appends a newline to the text and encodes it the same way as write.
			fos.write((s + "\n").getBytes());
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}
	
	public void close() {
		try {
			fos.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

}
