package app.diagram11;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;

import app.actions.ActionRouter;
import app.actions.CommandListener;
import app.i18n.LanguageManager;
import app.listener2.SelectionListener;
import app.menuconfig.PopupMenuConfig;
import app.menuconfig.PopupMenuItem;
import app.project.Project2;
import ui.model.ActionRegistry;
import ui.model.Item;
import ui.model.ToolItem2;

public class ModelCommandButtonTest {

	/**
	 * A model button whose key's handler answers a pop-up configuration without an action turns
	 * pop-up only when its model changes, and its pop-up shows the configured entries (a separator
	 * for a null entry), each running its listener.
	 */
	@Test
	public void aConfiguredPopupReplacesTheAction() throws Exception {
		final List<String> ran = new ArrayList<String>();
		final ToolItem2 model = new ToolItem2() {
			public void activate() {
				ran.add("model");
			}

			public boolean isEnabled() {
				return true;
			}
		};
		final ActionRegistry registry = new ActionRegistry() {
			public Project2 getProject() {
				return null;
			}

			public Item getItem(String id) {
				return model;
			}

			public SelectionListener getSelectionListener() {
				return null;
			}
		};
		final PopupMenuConfig config = new PopupMenuConfig(new PopupMenuItem[] {
				new PopupMenuItem("First", true, null, null, e -> ran.add("first")), null,
				new PopupMenuItem("Second", true, null, null, e -> ran.add("second")) }, false);
		ActionRouter.getInstance().register("testingProcedures", new CommandListener() {
			public Object onCommand(String command, Object argument) {
				return config;
			}
		});
		final List<String> entries = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			ModelCommandButton button = new ModelCommandButton("Testing Procedure", null, "i47", "testingProcedures",
					registry, LanguageManager.getInstance());
			model.notifyUpdate();
			assertEquals(JCommandButton.CommandButtonKind.POPUP_ONLY, button.getCommandButtonKind());
			JCommandPopupMenu menu = (JCommandPopupMenu) button.getPopupCallback().getPopupPanel(button);
			for (Component c : menu.getMenuComponents()) {
				entries.add(c instanceof JCommandMenuButton ? ((JCommandMenuButton) c).getText() : "-");
				if (c instanceof JCommandMenuButton) {
					((JCommandMenuButton) c).doActionClick();
				}
			}
		});
		ActionRouter.getInstance().register("testingProcedures", null);
		assertEquals("[First, -, Second]", entries.toString());
		assertEquals("[first, second]", ran.toString());
	}
}
