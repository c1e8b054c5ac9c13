package v.ormfile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OrmFileTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private File write(String name, String text) throws IOException {
		File f = new File(dir.getRoot(), name);
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		return f;
	}

	@Test
	public void aSavedFileIsModifiedOnlyOnceItsContentChanges() throws IOException {
		File saved = new File(dir.getRoot(), "Saved.java");
		new OrmFile(write("Source.java", "class A {\n}\n")).save(saved);
		assertFalse(new OrmFile(saved).isModified());
		assertFalse(new OrmFile(write("Plain.java", "class A {\n}\n")).isModified()); // no hash line

		String text = new String(java.nio.file.Files.readAllBytes(saved.toPath())).replace("class A", "class B");
		assertTrue(new OrmFile(write("Edited.java", text)).isModified());
	}

	@Test
	public void anEditedFileSavedAgainIsNotModified() throws IOException {
		File saved = new File(dir.getRoot(), "Saved.java");
		new OrmFile(write("Source.java", "class A {\n}\n")).save(saved);
		String text = new String(java.nio.file.Files.readAllBytes(saved.toPath())).replace("class A", "class B");

		File again = new File(dir.getRoot(), "Again.java");
		new OrmFile(write("Edited.java", text)).save(again);
		assertFalse(new OrmFile(again).isModified());
	}
}
