package app.richtext;

import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;

import app.text.BasePanel;

/** Removes the table at the caret. */
public class RemoveTableAction extends TableAction {

	public RemoveTableAction(BasePanel host) {
		super("Delete Table", host);
	}

	@Override
	protected void edit(HTMLDocument doc, Element table, Element row, Element cell) {
		doc.removeElement(table);
	}
}
