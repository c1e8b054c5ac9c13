package app.diagram11;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;
import org.pushingpixels.flamingo.api.common.JCommandMenuButton;

import app.dependents.ExplorerEvents;
import app.dependents.NullWorkbench;
import app.ribbon.menu.PopupCommandButton;
import app.settings2.OptionsRegistry;

public class RecentProjectsPopupTest {

	/** The ribbon's Reopen pop-up lists the recent projects newest first; the one chosen is opened. */
	@Test
	public void listsTheRecentProjectsAndOpensTheOneChosen() throws Exception {
		OptionsRegistry.getInstance().getRecentProjects().addItem("older.vpp");
		OptionsRegistry.getInstance().getRecentProjects().addItem("newer.vpp");
		List<String> opened = new ArrayList<String>();
		ExplorerEvents events = ExplorerEvents.getInstance();
		events.setPresenter(new NullWorkbench(events) {
			public void openProject(String path) {
				opened.add(path);
			}
		});
		List<JCommandMenuButton> buttons = new ArrayList<JCommandMenuButton>();
		SwingUtilities.invokeAndWait(() -> {
			PopupCommandButton reopen = new PopupCommandButton("Reopen", null);
			reopen.setKey("Reopen");
			collect(new RecentProjectsPopup(new RibbonBuilder(), reopen).getPopupPanel(reopen), buttons);
			buttons.get(1).doActionClick();
		});
		assertEquals("1. newer.vpp", buttons.get(0).getText());
		assertEquals("2. older.vpp", buttons.get(1).getText());
		assertEquals("[older.vpp]", opened.toString());
	}

	private static void collect(Component component, List<JCommandMenuButton> buttons) {
		if (component instanceof JCommandMenuButton) {
			buttons.add((JCommandMenuButton) component);
		} else if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				collect(child, buttons);
			}
		}
	}
}
