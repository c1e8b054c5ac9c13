package app.io;

import java.io.IOException;

/**
 * Bytes read from any position of a file or a buffer, as a zip archive reads its directory and
 * entries.
 */
public interface SeekableInput {

	long length() throws IOException;

	long getFilePointer() throws IOException;

	void seek(long pos) throws IOException;

	int read() throws IOException;

	int read(byte[] b) throws IOException;

	int read(byte[] b, int off, int len) throws IOException;

	void readFully(byte[] b) throws IOException;

	void readFully(byte[] b, int off, int len) throws IOException;

	int skipBytes(int n) throws IOException;

	void close() throws IOException;
}
