package app.exporter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The bytes an export writes, held in memory until finish: then they go on to the target stream,
 * where there is one, which is closed. The encoding is the one the writer writes its text in,
 * UTF-8 where none is given.
 */
public class ExportBuffer extends ByteArrayOutputStream {

	private final OutputStream target;
	private final String encoding;

	public ExportBuffer(OutputStream target, String encoding) {
		this.target = target;
		this.encoding = encoding == null ? "UTF-8" : encoding;
	}

	public String getEncoding() {
		return encoding;
	}

	/** Hands the bytes written on to the target and closes it; without a target they stay here. */
	public void finish() throws IOException {
		if (target != null) {
			writeTo(target);
			target.close();
		}
	}
}
