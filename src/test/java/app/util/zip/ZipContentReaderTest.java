package app.util.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipContentReaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File zip(String name, String... namesAndTexts) throws IOException {
		File file = folder.newFile(name);
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
		for (int i = 0; i < namesAndTexts.length; i += 2) {
			out.putNextEntry(new ZipEntry(namesAndTexts[i]));
			out.write(namesAndTexts[i + 1].getBytes("UTF-8"));
			out.closeEntry();
		}
		out.close();
		return file;
	}

	/** The digest of a zip read from disk follows its entries' contents, not their order. */
	@Test
	public void digestFollowsContentNotEntryOrder() throws IOException {
		byte[] first = ZipContentReader.readAllEntries(zip("a.zip", "x.txt", "one", "y.txt", "two"));
		byte[] reordered = ZipContentReader.readAllEntries(zip("b.zip", "y.txt", "two", "x.txt", "one"));
		byte[] changed = ZipContentReader.readAllEntries(zip("c.zip", "x.txt", "one", "y.txt", "three"));
		assertNotNull(first);
		assertArrayEquals(first, reordered);
		assertFalse(Arrays.equals(first, changed));
	}
}
