package app.diagram11;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;

import app.listener2.SelectionListener;
import app.project.Project2;
import app.ribbon.menu.PopupCommandButton;
import ui.model.ActionRegistry;
import ui.model.Item;
import ui.model.ToolItem2;

public class ConfigurePopupTest {

	/** The Manage Stereotypes pop-up runs the chosen configuration command; one the menu leaves out is off. */
	@Test
	public void choosingAnEntryRunsItsCommand() throws Exception {
		final List<String> ran = new ArrayList<String>();
		ActionRegistry registry = new ActionRegistry() {
			public Project2 getProject() {
				return null;
			}

			public Item getItem(final String id) {
				return new ToolItem2() {
					public void activate() {
						ran.add(id);
					}

					public boolean isEnabled() {
						return true;
					}
				};
			}

			public SelectionListener getSelectionListener() {
				return null;
			}
		};
		SwingUtilities.invokeAndWait(() -> {
			PopupCommandButton button = new PopupCommandButton("Manage Stereotypes", null);
			JCommandPopupMenu menu = (JCommandPopupMenu) new ConfigurePopup(new RibbonBuilder(), button, registry, true,
					true, true, true, false, false, true, true, true, true, false, true, true).getPopupPanel(button);
			for (Component c : menu.getMenuComponents()) {
				JCommandMenuButton entry = c instanceof JCommandMenuButton ? (JCommandMenuButton) c : null;
				if (entry == null) {
					continue;
				} else if ("Manage Locked Elements...".equals(entry.getText())) {
					assertFalse(entry.isEnabled());
				} else if ("Configure Requirement Types...".equals(entry.getText())) {
					entry.doActionClick();
				}
			}
		});
		assertEquals("[e38]", ran.toString());
	}
}
