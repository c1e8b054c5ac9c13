package app.about;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JEditorPane;
import javax.swing.JTabbedPane;

import org.junit.Test;

import ui.panes.PaneFactory;

public class AboutPanelTest {

	/**
	 * Help, About of the workbench's menu (id "g4") opens the About dialog, and its Acknowledgement
	 * tab shows the first page it lists.
	 */
	@Test
	public void aboutDialogShowsTheAcknowledgementPage() throws Exception {
		Thread opener = new Thread(new Runnable() {
			public void run() {
				new PaneFactory().getItem("g4").activate();
			}
		});
		opener.setDaemon(true);
		opener.start();
		Dialog dialog = null;
		for (int i = 0; i < 600 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing() && find(w, JTabbedPane.class) != null) {
					dialog = (Dialog) w;
				}
			}
		}
		assertNotNull("the About dialog did not open", dialog);
		try {
			JTabbedPane tabs = find(dialog, JTabbedPane.class);
			int index = tabs.indexOfTab("Acknowledgement");
			assertTrue(index >= 0);
			JEditorPane page = find((Container) tabs.getComponentAt(index), JEditorPane.class);
			assertTrue(page.getText(), page.getText().contains("Polish Translation"));
		} finally {
			dialog.dispose();
		}
		opener.join(10000);
	}

	private static <T> T find(Container root, Class<T> type) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
