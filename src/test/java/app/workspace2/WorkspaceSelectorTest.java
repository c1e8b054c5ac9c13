package app.workspace2;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.Timer;

import org.junit.Test;

public class WorkspaceSelectorTest {

	/** The workspace confirmed in the launcher is its answer and heads the recent list the next time it opens. */
	@Test
	public void confirmedWorkspaceIsRememberedFirst() throws Exception {
		File home = Files.createTempDirectory("prefs").toFile();
		System.setProperty("shapeeditor.home", home.getPath());
		final String chosen = new File(home, "ws1").getPath();
		final WorkspaceSelector selector = new WorkspaceSelector();
		Timer confirm = new Timer(500, e -> {
			comboOf(selector).getEditor().setItem(chosen);
			selector.getOkButton().doClick();
		});
		confirm.setRepeats(false);
		confirm.start();
		assertEquals(WorkspaceSelector.RESULT_OK2, selector.showDialog(null));
		assertEquals(chosen, selector.getWorkspacePath());

		JComboBox recent = comboOf(new WorkspaceSelector());
		assertEquals(2, recent.getItemCount()); // the chosen one, then the default workspace
		assertEquals(chosen, recent.getItemAt(0));
	}

	private static JComboBox comboOf(Container container) {
		for (Component c : container.getComponents()) {
			if (c instanceof JComboBox) {
				return (JComboBox) c;
			}
			if (c instanceof Container) {
				JComboBox found = comboOf((Container) c);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
