package app.connector;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.target.Folder;

public class SaveOperationTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void savedDocumentLoadsBackWithItsCategory() throws Exception {
		SaveOperation s = new SaveOperation();
		FolderItem fi = s.createFolder("New", "Desc");
		s.addCategory(fi, "newCat");
		File vpt = new File(tmp.getRoot(), "result.vpt");
		s.saveTo(fi, vpt);
		s.close(fi);

		FolderItem loaded = s.loadDocument(vpt.getPath());
		Folder[] categories = loaded.getChildren();
		assertEquals("New", loaded.getName());
		assertEquals("Desc", loaded.getSource().getType());
		assertEquals(1, categories.length);
		assertEquals("newCat", categories[0].getFile().getName());
		s.close(loaded);
	}
}
