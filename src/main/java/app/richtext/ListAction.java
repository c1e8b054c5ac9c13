package app.richtext;

import javax.swing.Action;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

import app.i18n.LanguageManager;
import app.text.BasePanel;

/** Inserts a bulleted (unordered) or numbered (ordered) list at the caret. */
public class ListAction extends RichTextAction {

	private final boolean bullets;

	public ListAction(BasePanel host, boolean bullets) {
		super(LanguageManager.getInstance().translate(bullets ? "Bulleted List" : "Numbered List"), host);
		this.bullets = bullets;
	}

	@Override
	protected Action createEdit() {
		HTML.Tag tag = bullets ? HTML.Tag.UL : HTML.Tag.OL;
		return new HTMLEditorKit.InsertHTMLTextAction((String) getValue(NAME),
				"<" + tag + "><li></li></" + tag + ">", HTML.Tag.BODY, tag);
	}
}
