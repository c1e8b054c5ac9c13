package app.stencil.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.connector.DiagramContext;
import app.connector.FolderItem;
import app.connector.GalleryView;
import app.connector.ModelChangeListener;
import app.diagram.target.Folder;
import app.diagram.target.Project2;
import app.filter.ItemFilter;

public class StencilActionFactoryTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A category's Add makes the first free "Category N" folder of its gallery and shows it first. */
	@Test
	public void addCategoryMakesTheNextFreeCategory() throws Exception
	{
		File dir = folder.newFolder("gallery");
		assertTrue(new File(dir, "categorys/Category 1").mkdirs());
		final FolderItem gallery = new FolderItem(new Project2(dir.getPath(), dir, null));
		Folder shapes = gallery.get(0);
		final List<Object> shown = new ArrayList<Object>();
		final GalleryView view = (GalleryView) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { GalleryView.class }, (p, m, a) -> shown.add(a[0]));
		DiagramContext host = (DiagramContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { DiagramContext.class }, (p, m, a) -> m.getName().equals("getView") ? view
						: m.getName().equals("findItem") && ((ItemFilter) a[0]).accept(gallery) ? gallery : null);
		ModelChangeListener handler = (ModelChangeListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ModelChangeListener.class }, (p, m, a) -> null);

		StencilActionFactory factory = new StencilActionFactory(host, handler);
		assertNull(factory.createCategoryMenu(null, 0, null));
		Action[] menu = factory.createCategoryMenu(shapes, 0, null);
		assertEquals("Add", menu[0].getValue(Action.NAME));
		menu[0].actionPerformed(null);

		File made = new File(dir, "categorys/Category 2");
		assertTrue(made.isDirectory());
		assertEquals(2, gallery.size());
		assertEquals(made, gallery.get(0).getFile());
		assertEquals(1, shown.size());
		assertEquals(gallery.get(0), shown.get(0));
	}
}
