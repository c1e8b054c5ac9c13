package app.richtext;

import javax.swing.Action;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

import app.i18n.LanguageManager;
import app.text.BasePanel;

/** Inserts a horizontal rule at the caret. */
public class InsertAction extends RichTextAction {

	public InsertAction(BasePanel host) {
		super(LanguageManager.getInstance().translate("Insert Horizontal Rule"), host);
	}

	@Override
	protected Action createEdit() {
		return new HTMLEditorKit.InsertHTMLTextAction((String) getValue(NAME), "<hr>", HTML.Tag.BODY, HTML.Tag.HR);
	}
}
