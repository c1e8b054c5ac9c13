package app.richtext;

import javax.swing.Action;
import javax.swing.text.StyledEditorKit;

import app.i18n.LanguageManager;
import app.text.BasePanel;

/** Turns bold on or off for the selected text of the editor. */
public class BoldAction extends RichTextAction {

	public BoldAction(BasePanel host) {
		super(LanguageManager.getInstance().translate("Bold"), host);
	}

	@Override
	protected Action createEdit() {
		return new StyledEditorKit.BoldAction();
	}
}
