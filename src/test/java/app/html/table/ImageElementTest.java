package app.html.table;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

public class ImageElementTest {

	/** Image bytes read from a compressed stream, whose available() is only 1, are read in full. */
	@Test
	public void readsWholeCompressedStream() throws Exception {
		byte[] bytes = new byte[5000];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) i;
		}
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		GZIPOutputStream out = new GZIPOutputStream(zipped);
		out.write(bytes);
		out.close();
		ImageElement image = new ImageElement();

		image.readStream(new GZIPInputStream(new ByteArrayInputStream(zipped.toByteArray())));

		assertArrayEquals(bytes, image.getData());
	}
}
