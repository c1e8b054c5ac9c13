package app.tree5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private File write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	@Test
	public void copyFileMakesTheTargetFoldersAndCopiesAFolderWhole() throws IOException {
		File source = temp.newFolder("src");
		write(new File(source, "a/b.txt"), "bee");
		File target = new File(temp.getRoot(), "out/deep/copy");
		FileUtils.copyFile(source, target);
		assertTrue(FileUtils.filesEqual(new File(source, "a/b.txt"), new File(target, "a/b.txt")));
	}

	@Test
	public void copyToFileLeavesTheStreamOpenAndReplacesTheFile() throws IOException {
		File target = write(new File(temp.getRoot(), "t.txt"), "old and longer");
		ByteArrayInputStream in = new ByteArrayInputStream("new".getBytes("UTF-8"));
		FileUtils.copyToFile(in, target);
		assertArrayEquals("new".getBytes("UTF-8"), Files.readAllBytes(target.toPath()));
	}

	@Test
	public void deleteRecursivelyKeepsWhatTheFilterRefusesAndTheFoldersAboveIt() throws IOException {
		File root = temp.newFolder("root");
		File kept = write(new File(root, "sub/keep.cfg"), "k");
		write(new File(root, "sub/drop.txt"), "d");
		write(new File(root, "other/drop.txt"), "d");
		FileUtils.deleteRecursively(root, f -> !f.getName().endsWith(".cfg"));
		assertTrue(kept.exists());
		assertFalse(new File(root, "sub/drop.txt").exists());
		assertFalse(new File(root, "other").exists());
		FileUtils.deleteRecursively(root, null);
		assertFalse(root.exists());
	}

	@Test
	public void siblingTempFileSkipsNamesThatAreTaken() throws IOException {
		File file = write(new File(temp.getRoot(), "p.vpp"), "x");
		assertEquals("p.vpp.tmp", FileUtils.siblingTempFile(file).getName());
		write(new File(temp.getRoot(), "p.vpp.tmp"), "x");
		write(new File(temp.getRoot(), "p.vpp.tmp0"), "x");
		assertEquals(new File(temp.getRoot(), "p.vpp.tmp1"), FileUtils.siblingTempFile(file));
	}

	@Test
	public void filesEqualComparesBytesAndWantsBothFiles() throws IOException {
		File a = write(new File(temp.getRoot(), "a"), "same");
		File b = write(new File(temp.getRoot(), "b"), "same");
		File c = write(new File(temp.getRoot(), "c"), "sane");
		assertTrue(FileUtils.filesEqual(a, b));
		assertFalse(FileUtils.filesEqual(a, c));
		assertFalse(FileUtils.filesEqual(a, new File(temp.getRoot(), "missing")));
	}

	@Test
	public void isAncestorOfWalksUpTheFoldersOnly() throws IOException {
		File root = temp.newFolder("ws");
		assertTrue(FileUtils.isAncestorOf(root, new File(root, "x/../y/z.txt")));
		assertTrue(FileUtils.isAncestorOf(root, root));
		assertFalse(FileUtils.isAncestorOf(root, new File(temp.getRoot(), "ws2/z.txt")));
	}

	@Test
	public void withExtensionReplacesOnlyTheLastExtension() {
		assertEquals(new File("d", "p.v1.dif"), FileUtils.withExtension(new File("d", "p.v1.vpp"), "dif"));
		assertEquals(new File("d", "p.dif"), FileUtils.withExtension(new File("d", "p"), "dif"));
	}
}
