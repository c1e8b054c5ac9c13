package v.keytool;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KeyFileImporterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void packsTheKeyFilesOfAFolderIntoOneArchive() throws Exception {
		Files.write(folder.newFile("a.vpl").toPath(), "first".getBytes("UTF-8"));
		Files.write(folder.newFile("b.vpl").toPath(), "second".getBytes("UTF-8"));
		Files.write(folder.newFile("notes.txt").toPath(), "not a key".getBytes("UTF-8"));
		KeyFileImporter.main(new String[] {folder.getRoot().getPath()});

		Set<String> contents = new HashSet<String>();
		Set<String> names = new HashSet<String>();
		try (ZipFile zip = new ZipFile(new File(folder.getRoot(), "floatinglicense.keys"))) {
			for (ZipEntry e : Collections.list(zip.entries())) {
				names.add(e.getName());
				contents.add(new String(zip.getInputStream(e).readAllBytes(), "UTF-8"));
			}
		}
		assertEquals(new HashSet<String>(java.util.Arrays.asList("vp0.vpl", "vp1.vpl")), names);
		assertEquals(new HashSet<String>(java.util.Arrays.asList("first", "second")), contents);
	}
}
