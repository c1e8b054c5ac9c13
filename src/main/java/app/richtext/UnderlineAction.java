package app.richtext;

import javax.swing.Action;
import javax.swing.text.StyledEditorKit;

import app.i18n.LanguageManager;
import app.text.BasePanel;

/** Turns underline on or off for the selected text of the editor. */
public class UnderlineAction extends RichTextAction {

	public UnderlineAction(BasePanel host) {
		super(LanguageManager.getInstance().translate("Underline"), host);
	}

	@Override
	protected Action createEdit() {
		return new StyledEditorKit.UnderlineAction();
	}
}
