package app.dialog5;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Two top-level folders, one named as the start of the other, are both kept as they are. */
	@Test
	public void topLevelFoldersSharingANamePrefixAreNotStripped() throws Exception {
		File zip = tmp.newFile("two.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("app/a.txt"));
			out.write('a');
			out.putNextEntry(new ZipEntry("app2/b.txt"));
			out.write('b');
		}
		File dir = tmp.newFolder("out");
		FileUtils.unzipFile(zip, false, dir);
		assertTrue(new File(dir, "app/a.txt").isFile());
		assertTrue(new File(dir, "app2/b.txt").isFile());
	}
}
