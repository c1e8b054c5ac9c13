/*
 * Pairs an input stream with a caller-supplied byte length; ZipArchive.buildArchive returns one to
 * report archive size.
 */
package app.client.comm;

import java.io.InputStream;

public class SizedInputStream {
	private long length;
	private InputStream stream;

	public SizedInputStream(InputStream stream, long length) {
		this.stream = stream;
		this.length = length;
	}

	public InputStream getStream() {
		return stream;
	}

	public long getLength() {
		return length;
	}
}
