package app.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.connector.DiagramContext;
import app.connector.Folder;
import app.connector.FolderItem;
import app.diagram.io.StencilPackager;
import app.diagram.target.Project2;
import app.filter.ItemFilter;
import app.stencil.dialog.ImportDialog;

public class StencilImporterTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The gallery host as the shape library program hands it to the importer. */
	private final class Host implements DiagramContext
	{
		final File stencils;
		final File workspace;
		Folder[] roots = new Folder[0];
		boolean refreshed;
		FolderItem selected;

		Host(File stencils, File workspace)
		{
			this.stencils = stencils;
			this.workspace = workspace;
		}

		public String getProjectPath() { return workspace.getPath(); }
		public String getAppPath() { return stencils.getPath(); }
		public boolean isAsync() { return false; }
		public Component getComponent() { return new JPanel(); }
		public String getPackageName() { return "shapes"; }
		public String getStencilDirectory() { return stencils.getPath(); }
		public app.project.Project2 getWorkspace()
		{
			return new app.project.Project2() {
				public File getDirectory() { return workspace; }
				public String getProjectName() { return "ws"; }
			};
		}
		public app.connector.GalleryView getView() { return null; }
		public String getLibraryPath() { return stencils.getPath(); }
		public void updateDiagram() { }
		public void setSelectedNodes(app.connector.Node2[] nodes) { }
		public void refresh() { refreshed = true; }
		public void reload() { }
		public Folder[] getRootFolders() { return roots; }
		public FolderItem findItem(String qualifiedName) { return null; }
		public FolderItem findItem(ItemFilter filter) { return null; }
		public boolean containsItem(FolderItem item) { return false; }
		public void selectItem(FolderItem item) { selected = item; }
		public void search(String text) { }
		public void showSettings() { }
		public void importCategory() { }
		public void importTemplate() { }
		public void openComposer() { }
		public app.diagram.target.Folder[] getFolders() { return null; }
		public void addCategory(app.diagram.target.Folder category) { }
		public Project2[] getProjects() { return null; }
		public void setTemplate(Project2 template) { }
		public void addTemplate(Project2 template) { }
	}

	private File source() throws Exception
	{
		File source = folder.newFolder("source");
		File arrows = new File(source, "Arrows");
		assertTrue(arrows.mkdir());
		Files.write(new File(arrows, "Right.svg").toPath(),
				("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"40\" height=\"20\">"
				+ "<rect x=\"2\" y=\"2\" width=\"36\" height=\"16\" fill=\"#3366cc\"/></svg>")
				.getBytes(StandardCharsets.UTF_8));
		return source;
	}

	private static <T> T find(java.awt.Container c, Class<T> kind, String text)
	{
		for (Component k : c.getComponents()) {
			if (kind.isInstance(k) && (text == null || text.equals(((JButton) k).getText()))) {
				return kind.cast(k);
			}
			if (k instanceof java.awt.Container) {
				T found = find((java.awt.Container) k, kind, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void okInTheImportDialogAddsTheCategoriesToTheChosenStencil() throws Exception
	{
		File source = source();
		File stencils = folder.newFolder("stencils");
		File target = new File(folder.getRoot(), "Signs.vpt");
		Host host = new Host(stencils, folder.newFolder("workspace"));
		FolderItem signs = new FolderItem(new Project2(stencils.getPath(), new app.diagram.target.Folder[0],
				"Signs", "Road signs", target));
		host.roots = new Folder[] { new Folder("Shapes", new FolderItem[] { signs }) };

		StencilImporter importer = new StencilImporter(host, source);
		ImportDialog dialog = new ImportDialog(importer, new JFrame());
		find(dialog.getContentPane(), JComboBox.class, null).setSelectedItem("Signs");
		find(dialog.getContentPane(), JButton.class, "OK").doClick();
		assertEquals("Signs", importer.getTree().getSelected().getName());
		assertTrue(importer.performImport());

		Project2 opened = StencilPackager.importStencil(stencils.getPath(), target);
		assertEquals("Signs", opened.getName3());
		assertEquals(1, opened.getCategories().length);
		assertEquals("Arrows", opened.getCategories()[0].getFile().getName());
	}

	@Test
	public void aFolderOfSvgShapesIsImportedAsANewStencilWithItsCategory() throws Exception
	{
		File source = source();
		File stencils = folder.newFolder("stencils");
		File workspace = folder.newFolder("workspace");
		assertTrue(new File(workspace, "ws/MyShapes").mkdirs());
		Host host = new Host(stencils, workspace);

		StencilImporter importer = new StencilImporter(host, source);
		ShapeLibrary library = importer.getTree();
		assertEquals(1, library.getCategories().length);
		assertEquals("Arrows", library.getCategories()[0].getName());
		assertEquals(1, library.getCategories()[0].getIcons().length);

		importer.addStencil("Signs", "Road signs", true);
		assertTrue(importer.performImport());

		File vpt = new File(workspace, "ws/MyShapes/Signs.vpt");
		assertTrue(vpt.isFile());
		assertTrue(host.refreshed);
		Project2 opened = StencilPackager.importStencil(stencils.getPath(), vpt);
		assertNotNull(opened);
		assertEquals("Signs", opened.getName3());
		assertEquals("Road signs", opened.getType());
		assertEquals(1, opened.getCategories().length);
		assertFalse(new File(source, "Arrows/Right.svg").exists());
	}
}
