package app.io.files;

import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.io.UncheckedIOException;

import org.junit.Test;

public class FileUtilsTest {

	/** A read that fails after the first bytes is reported, not returned as the whole text. */
	@Test
	public void readStreamReportsAReadErrorInsteadOfTruncatedText() {
		InputStream failing = new InputStream() {
			public int read() throws IOException {
				throw new IOException("disk error");
			}
		};
		InputStream in = new SequenceInputStream(new ByteArrayInputStream("abc".getBytes()), failing);
		try {
			String text = FileUtils.readStream(in);
			fail("returned " + text);
		} catch (UncheckedIOException expected) {
		}
	}
}
