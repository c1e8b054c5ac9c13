package app.editor.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

import app.buttons.MenuButton;
import app.text.BasePanel;

/** The description editor's rich text tool bar formats the selected text and finds text. */
public class RichTextToolBarTest {

	@Test
	public void boldButtonAndFindBarEditTheDescription() {
		EditorPanel panel = new EditorPanel(null, 1);
		BasePanel editor = panel.getEditor();
		editor.setText("<html><body>hello world</body></html>");
		RichTextToolBar bar = panel.getActionBar();
		assertTrue(editor.findFirst("WORLD"));
		// the first group button's main part runs its first action: bold
		MenuButton group = (MenuButton) bar.getToolBarContainer().getComponent(0);
		group.getMainButton().doClick();
		assertTrue(editor.getHtmlText(true), editor.getHtmlText(true).matches("(?s).*<b>world</b>.*"));
		assertFalse(editor.findNext(false));
	}

	/** A tool bar asked for a print button has one that prints the document; one not asked has none. */
	@Test
	public void printButtonOnlyWhenAsked() {
		assertTrue(hasPrintButton(new RichTextToolBar(new BasePanel(null, null), null, 0, true)));
		assertFalse(hasPrintButton(new RichTextToolBar(new BasePanel(null, null), null, 0, false)));
	}

	private static boolean hasPrintButton(java.awt.Container container) {
		for (java.awt.Component child : container.getComponents()) {
			if (child instanceof javax.swing.AbstractButton
					&& "Print".equals(((javax.swing.AbstractButton) child).getToolTipText())) {
				return true;
			}
			if (child instanceof java.awt.Container && hasPrintButton((java.awt.Container) child)) {
				return true;
			}
		}
		return false;
	}
}
