package app.visio;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.container.ContainerEntry;

public class ImageConverterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** An entry held in memory. */
	static class Entry implements ContainerEntry {
		ByteArrayOutputStream content = new ByteArrayOutputStream();

		public String getName() {
			return "entry";
		}

		public InputStream openInputStream() {
			return new ByteArrayInputStream(content.toByteArray());
		}

		public OutputStream openOutputStream() {
			content = new ByteArrayOutputStream();
			return content;
		}

		public OutputStream openOutputStream(boolean append) {
			return append ? content : openOutputStream();
		}

		public long getLength() {
			return content.size();
		}
	}

	@Test
	public void anEntryCopiedToAFileAndBackKeepsItsBytes() throws Exception {
		byte[] data = new byte[ImageConverter.BUFFER_SIZE * 2 + 17];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) i;
		Entry from = new Entry();
		from.openOutputStream().write(data);
		File file = folder.newFile("image.emf");
		ImageConverter.copyItemToFile(from, file);
		Entry to = new Entry();
		ImageConverter.copyFileToItem(file, to);
		assertArrayEquals(data, to.content.toByteArray());
	}

	/** When the conversion gives no image, the PNG entry keeps the image it held. */
	@Test
	public void aFailedConversionLeavesThePngEntryAsItWas() throws Exception {
		byte[] image = new byte[] { 1, 2, 3, 4 };
		Entry emf = new Entry();
		emf.openOutputStream().write(new byte[] { 9, 9 });
		Entry png = new Entry();
		png.openOutputStream().write(image);
		ImageConverter.convertEmfToPng(emf, png);
		assertArrayEquals(image, png.content.toByteArray());
	}
}
