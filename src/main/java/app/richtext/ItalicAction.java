package app.richtext;

import javax.swing.Action;
import javax.swing.text.StyledEditorKit;

import app.i18n.LanguageManager;
import app.text.BasePanel;

/** Turns italic on or off for the selected text of the editor. */
public class ItalicAction extends RichTextAction {

	public ItalicAction(BasePanel host) {
		super(LanguageManager.getInstance().translate("Italic"), host);
	}

	@Override
	protected Action createEdit() {
		return new StyledEditorKit.ItalicAction();
	}
}
