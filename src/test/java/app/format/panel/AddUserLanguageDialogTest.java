package app.format.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.dialog.DialogWindow;
import app.project.Project2;
import app.tree.TreeItem;
import v.languages.Language;

public class AddUserLanguageDialogTest {

	/**
	 * Configure Nicknames, Add User Language...: the language chosen becomes a nickname of the list
	 * (one the list holds already is refused, the dialog staying open), and OK shows the model under it.
	 */
	@Test
	public void aLanguageChosenBecomesTheModelsNickname() throws Exception {
		final Project2 project = new Project2();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				NicknameDialogs.showConfigureNicknames(null, project, null);
			}
		});
		final NicknameDialogs nicknames = (NicknameDialogs) await(NicknameDialogs.class);
		click(nicknames, "Add User Language...", false);
		final AddUserLanguageDialog languages = (AddUserLanguageDialog) await(AddUserLanguageDialog.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				assertFalse(languages.okButton.isEnabled());
				for (int i = 0; i < languages.languageList.getModel().getSize(); i++) {
					TreeItem item = (TreeItem) languages.languageList.getModel().getElementAt(i);
					if ("French".equals(((Language) item.getUserObject()).getName())) {
						languages.languageList.setSelectedIndex(i);
					}
				}
				languages.okButton.doClick();
				assertFalse(languages.getDialogWindow().isShowing());
				assertFalse(nicknames.acceptLanguage("French"));
			}
		});
		click(nicknames, "OK", true);
		assertEquals("French", project.getModelContext().getCurrentNickname());
		assertTrue(java.util.Arrays.asList(NicknameDialogs.entries(project.getModelContext())).contains("French"));
	}

	private static Component await(Class<?> type) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && window instanceof DialogWindow && type.isInstance(((DialogWindow) window).getContent())) {
					return ((DialogWindow) window).getContent();
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	private static void click(Container container, final String text, boolean wait) throws Exception {
		final AbstractButton button = find(container, text);
		Runnable press = new Runnable() {
			public void run() {
				button.doClick();
			}
		};
		if (wait) {
			SwingUtilities.invokeAndWait(press);
		} else {
			SwingUtilities.invokeLater(press);
		}
	}

	private static AbstractButton find(Container container, String text) {
		for (Component child : container.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
				return (AbstractButton) child;
			}
			if (child instanceof Container) {
				AbstractButton found = find((Container) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
