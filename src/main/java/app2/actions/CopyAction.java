package app2.actions;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.io.StringWriter;

import javax.swing.AbstractAction;
import javax.swing.JEditorPane;

import app.editor.ui.TextBlock;
import app.html.HtmlSanitizer;
import app.i18n.LanguageManager;
import app.text.BasePanel;
import app.util.Logger;

/**
 * The copy entry of a rich text editor's add menu: keeps the selection, as HTML cleaned by the
 * project's sanitizer, in the text block, and puts its plain text on the clipboard.
 */
public class CopyAction extends AbstractAction {

	private final BasePanel context;
	private final TextBlock block;
	private final HtmlSanitizer sanitizer;

	public CopyAction(BasePanel context, TextBlock block, HtmlSanitizer sanitizer) {
		super(LanguageManager.getInstance().translate("Copy"));
		this.context = context;
		this.block = block;
		this.sanitizer = sanitizer;
	}

	public void actionPerformed(ActionEvent e) {
		JEditorPane pane = context.getEditorPane();
		int start = pane.getSelectionStart();
		int end = pane.getSelectionEnd();
		if (start == end)
			return;
		StringWriter html = new StringWriter();
		try {
			pane.getEditorKit().write(html, pane.getDocument(), start, end - start);
		} catch (Exception ex) {
			Logger.error(ex);
			return;
		}
		block.setHtml(sanitizer != null ? sanitizer.sanitize(html.toString()) : html.toString());
		String text = pane.getSelectedText();
		try {
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
		} catch (IllegalStateException ex) {
			Logger.error(ex);
		}
	}

	public TextBlock getBlock() {
		return block;
	}
}
