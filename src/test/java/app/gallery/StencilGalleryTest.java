package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.awt.event.MouseEvent;
import java.lang.reflect.Proxy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.connector.DiagramContext;
import app.connector.Node2;
import app.diagram.target.Folder;
import app.diagram.target.Item;
import app.diagram.target.ItemInfo;
import app.diagram.task.ShapeCache;
import app.diagram.task.StencilManager;
import ui.layout2.ToolBarTab;

public class StencilGalleryTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Node2[] selected;

	/** A stencil category added to the manager shows as a gallery tab; a press on its item selects the item's node in the project, and removing the category takes the tab away. */
	@Test
	public void pickingAStencilSelectsItsNodeAndRemovingTheCategoryDropsItsTab() throws Exception {
		final String appPath = folder.getRoot().getPath();
		DiagramContext host = (DiagramContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { DiagramContext.class }, (p, m, a) -> {
					if (m.getName().equals("getAppPath")) {
						return appPath;
					}
					if (m.getName().equals("setSelectedNodes")) {
						selected = (Node2[]) a[0];
					}
					return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
				});
		StencilManager manager = new StencilManager(host, new ShapeCache(host));
		BufferedImage icon = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		Folder basic = new Folder("Basic", folder.newFolder("Basic"));
		basic.setLoaded(true);
		basic.addStencil(new Item(basic, new ItemInfo("Box", 'S'), icon, icon, "Box.svg"));
		manager.addStencil(basic);

		ThumbnailPanel gallery = manager.getCanvas();
		CollapsableToolBarTab tab = gallery.findItem(new ToolBarTab("Basic", null, null));
		assertNotNull(tab);
		assertEquals(1, tab.getItemComponents().length);
		tab.itemPanel.setSize(200, 200);
		tab.itemPanel.doLayout();
		tab.itemPanel.dispatchEvent(new MouseEvent(tab.itemPanel, MouseEvent.MOUSE_PRESSED, 0L, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		assertEquals(1, selected.length);
		assertEquals(tab.getItemComponents()[0].getModel().getColumnId(), selected[0]);

		manager.removeStencil(basic);
		assertNull(gallery.findItem(new ToolBarTab("Basic", null, null)));
		assertEquals(0, manager.getAllStencils().length);
	}
}
