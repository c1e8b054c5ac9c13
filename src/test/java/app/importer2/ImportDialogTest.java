package app.importer2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ImportDialogTest {

	/** The last recent path comes on top, and Import is enabled only while the typed path exists. */
	@Test
	public void importIsEnabledOnlyForAnExistingFile() throws Exception {
		File file = File.createTempFile("sequence", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), "Alice->Bob: Hello\n".getBytes("UTF-8"));
		ImportDialog dialog = new ImportDialog(new String[] { "missing.txt", file.getPath() });
		assertEquals(file, dialog.getSelectedFile());
		dialog.updatePathState();
		assertTrue(dialog.getAcceptButton().isEnabled());
		dialog.pathBox.getEditor().setItem(new File(file.getParentFile(), "no-such-file.txt").getPath());
		dialog.updatePathState();
		assertFalse(dialog.getAcceptButton().isEnabled());
	}
}
