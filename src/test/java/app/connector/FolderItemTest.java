package app.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.target.Project2;

public class FolderItemTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aStencilProjectInAFolderListsItsCategoriesInOrderAndKnowsItsItem() throws Exception
	{
		Project2 project = new Project2(folder.getRoot().getPath());
		File categories = new File(project.getDirectory(), "categorys");
		assertTrue(new File(categories, "Arrows").mkdir());
		assertTrue(new File(categories, "Boxes").mkdir());
		project.setCategoryNames(new String[] { "Boxes", "Arrows" });

		FolderItem item = new FolderItem(project);
		Folder library = new Folder("Shapes", new FolderItem[] { item });

		assertSame(item, project.getHandler());
		assertEquals(2, item.size());
		assertEquals(project.getCategories()[0].getFile(), item.get(0).getFile());
		assertEquals(project.getCategories()[1].getFile(), item.get(1).getFile());
		assertSame(library, item.getFolder());
		assertTrue(library.contains(item));
		assertEquals("Shapes." + item.getName(), item.getQualifiedName());
	}
}
