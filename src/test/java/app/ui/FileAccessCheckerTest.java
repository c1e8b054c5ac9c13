package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileAccessCheckerTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void aNewFileCanBeWrittenBelowAWritableFolderButNotBelowAFile() throws IOException {
		File folder = temp.newFolder();
		assertTrue(FileAccessChecker.checkAccess(new File(folder, "new/deeper/out.doc"), false, null));
		File plain = temp.newFile();
		assertFalse(FileAccessChecker.checkAccess(new File(plain, "out.doc"), false, null, FileAccessChecker.WRITE));
	}

	@Test
	public void readingWantsAFileThatExists() throws IOException {
		File folder = temp.newFolder();
		assertFalse(FileAccessChecker.checkAccess(new File(folder, "missing"), false, null, FileAccessChecker.READ));
		assertTrue(FileAccessChecker.checkAccess(temp.newFile(), false, null, FileAccessChecker.READ));
	}
}
