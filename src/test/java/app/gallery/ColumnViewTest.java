package app.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.toolbar5.DefaultToolBarSection;
import app.toolbar5.ToolBarRegistry;
import dag.TestItem;
import ui.layout2.ToolBarItemModel;
import ui.layout2.ToolBarTab;
import ui.toolbar.event.ItemsDropEvent;
import ui.toolbar.event.ItemsDropListener;
import ui.toolbar.event.TabDropEvent;

public class ColumnViewTest {

	@Test
	public void itemsGivenByDescriptionReachTheSectionAndTheColumnsListeners() {
		ToolBarRegistry.getInstance().registerItem(TestItem.NAME, new TestItem());
		ColumnView column = new ColumnView(new DefaultToolBarSection(new ToolBarTab("shapes", "Shapes", "shapes.png")));
		final List<String> heard = new ArrayList<String>();
		final List<ItemsDropEvent> events = new ArrayList<ItemsDropEvent>();
		column.addItemsDropListener(new ItemsDropListener() {
			public void itemsDropped(ItemsDropEvent e) { heard.add("dropped"); events.add(e); }
			public void itemsRemoved(ItemsDropEvent e) { heard.add("removed"); events.add(e); }
			public void itemsDragEntered(ItemsDropEvent e) { }
			public void itemsDragExited(ItemsDropEvent e) { }
			public void itemsDragOver(ItemsDropEvent e) { }
			public void tabDragEntered(TabDropEvent e) { }
			public void tabDragExited(TabDropEvent e) { }
		});
		ToolBarItemModel box = new ToolBarItemModel(TestItem.NAME, "Box", "box.png", "a box");
		ToolBarItemModel cross = new ToolBarItemModel(TestItem.NAME, "Cross", "cross.png", "a cross");

		column.addItems(new ToolBarItemModel[] {box});
		column.insertItems(new ToolBarItemModel[] {cross}, 0);

		assertEquals("Shapes", column.getTitle());
		assertEquals(2, column.getItemCount());
		assertSame(cross, column.getItem(0).getTypeName());
		assertSame(box, column.getItem(1).getTypeName());
		assertEquals(0, events.get(1).getCount());
		assertSame(column.getItem(0), events.get(1).getItems()[0]);
		assertArrayEquals(new ColumnItem[] {column.getItem(1)}, column.findItems(new ToolBarItemModel[] {box}));

		column.removeItems(new ToolBarItemModel[] {cross});
		assertEquals("[dropped, dropped, removed]", heard.toString());
		assertFalse(column.contains(cross));
		assertTrue(column.contains(box));
		assertEquals(1, column.getItemCount());
	}
}
