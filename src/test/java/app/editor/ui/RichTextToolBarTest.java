package app.editor.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import org.junit.Test;

import app.buttons.MenuButton;
import app.text.BasePanel;

/** The description editor's rich text tool bar formats the selected text and finds text. */
public class RichTextToolBarTest {

	private static RichTextToolBar toolBarOf(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof RichTextToolBar)
				return (RichTextToolBar) child;
			if (child instanceof Container) {
				RichTextToolBar found = toolBarOf((Container) child);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@Test
	public void boldButtonAndFindBarEditTheDescription() {
		EditorPanel panel = new EditorPanel(null, 1);
		BasePanel editor = panel.getEditor();
		editor.setText("<html><body>hello world</body></html>");
		RichTextToolBar bar = toolBarOf(panel.getActionBar());
		assertTrue(editor.findFirst("WORLD"));
		// the first group button's main part runs its first action: bold
		MenuButton group = (MenuButton) bar.getToolBarContainer().getComponent(0);
		group.getMainButton().doClick();
		assertTrue(editor.getHtmlText(true), editor.getHtmlText(true).matches("(?s).*<b>world</b>.*"));
		assertFalse(editor.findNext(false));
	}
}
