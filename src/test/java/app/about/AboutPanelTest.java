package app.about;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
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
		// the dialog is modal: it is opened on the event thread, whose secondary loop runs the checks
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new PaneFactory().getItem("g4").activate();
			}
		});
		final Dialog[] dialog = new Dialog[1];
		for (int i = 0; i < 600 && dialog[0] == null; i++) {
			Thread.sleep(100);
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					for (Window w : Window.getWindows()) {
						if (w instanceof Dialog && w.isShowing() && find(w, JTabbedPane.class) != null) {
							dialog[0] = (Dialog) w;
						}
					}
				}
			});
		}
		assertNotNull("the About dialog did not open", dialog[0]);
		final String[] text = new String[1];
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				try {
					JTabbedPane tabs = find(dialog[0], JTabbedPane.class);
					int index = tabs.indexOfTab("Acknowledgement");
					if (index >= 0) {
						text[0] = find((Container) tabs.getComponentAt(index), JEditorPane.class).getText();
					}
				} finally {
					dialog[0].dispose();
				}
			}
		});
		assertTrue(String.valueOf(text[0]), text[0] != null && text[0].contains("Polish Translation"));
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
