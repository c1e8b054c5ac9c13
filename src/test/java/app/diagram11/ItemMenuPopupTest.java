package app.diagram11;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;

import app.actions4.PerspectiveSelectionAction;
import app.listener2.SelectionListener;
import app.project.Project2;
import app.ribbon.menu.PopupCommandButton;
import ui.model.ActionRegistry;
import ui.model.Item;
import ui.model.Pane;

public class ItemMenuPopupTest {

	private static Pane pane(final String id, final String title) {
		return new Pane() {
			public ImageIcon getIcon() { return null; }
			public String getTitle() { return title; }
			public String getName() { return title; }
			public JComponent getComponent() { return null; }
			public JComponent getHeader() { return null; }
			public String getId() { return id; }
			public char getDockSide() { return Pane.SIDE_L; }
		};
	}

	/** View, Panes lists the panes the View menu knows; choosing one adds it through the "d1" item. */
	@Test
	public void choosingAPaneAddsIt() throws Exception {
		final List<String> added = new ArrayList<>();
		final PaneSink sink = (PaneSink) Proxy.newProxyInstance(PaneSink.class.getClassLoader(),
				new Class<?>[] { PaneSink.class }, (p, m, a) -> {
					if (m.getName().equals("addPane")) added.add((String) a[0]);
					return null;
				});
		final Item d1 = new PerspectiveSelectionAction(sink);
		final ActionRegistry registry = new ActionRegistry() {
			public Project2 getProject() { return null; }
			public Item getItem(String id) { return "d1".equals(id) ? d1 : null; }
			public SelectionListener getSelectionListener() { return null; }
		};
		SwingUtilities.invokeAndWait(() -> {
			PopupCommandButton button = new PopupCommandButton("Panes", null);
			Pane[] panes = { pane("ModelTreeView", "Model Explorer"), pane("Unknown", "Unknown"),
					pane("Property", "Property") };
			JCommandPopupMenu menu = (JCommandPopupMenu) new ItemMenuPopup(new RibbonBuilder(), button, panes, registry)
					.getPopupPanel(button);
			List<JCommandMenuButton> entries = new ArrayList<>();
			for (Component c : menu.getMenuComponents()) {
				if (c instanceof JCommandMenuButton) entries.add((JCommandMenuButton) c);
			}
			assertEquals(2, entries.size()); // the unknown pane has no entry
			entries.get(1).doActionClick();
		});
		assertEquals("[Property]", added.toString());
	}
}
