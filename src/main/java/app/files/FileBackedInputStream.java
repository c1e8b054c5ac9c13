package app.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A stream whose bytes are kept in a (temp) file, so that the content can be read again from its
 * start: openStream and reopen each give a new stream over the whole file.
 */
public class FileBackedInputStream extends InputStream {

	private final File file;
	private InputStream current;

	public FileBackedInputStream(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	/** A new stream over the whole file; this stream's own position is not touched. */
	public InputStream openStream() throws FileNotFoundException {
		return new FileInputStream(file);
	}

	/** A new stream over the same file, read from its start. */
	public FileBackedInputStream reopen() throws FileNotFoundException {
		if (!file.isFile()) {
			throw new FileNotFoundException(file.getPath());
		}
		return new FileBackedInputStream(file);
	}

	/** Closes this stream and deletes the file behind it. */
	public boolean deleteFile() {
		try {
			close();
		} catch (IOException e) {
			// the file is deleted all the same
		}
		return file.delete();
	}

	private InputStream current() throws IOException {
		if (current == null) {
			current = new FileInputStream(file);
		}
		return current;
	}

	@Override
	public int read() throws IOException {
		return current().read();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return current().read(b, off, len);
	}

	@Override
	public long skip(long n) throws IOException {
		return current().skip(n);
	}

	@Override
	public int available() throws IOException {
		return current().available();
	}

	@Override
	public void close() throws IOException {
		if (current != null) {
			current.close();
			current = null;
		}
	}
}
