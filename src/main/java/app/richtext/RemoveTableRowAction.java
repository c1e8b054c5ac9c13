package app.richtext;

import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;

import app.text.BasePanel;

/** Removes the row at the caret. */
public class RemoveTableRowAction extends TableAction {

	public RemoveTableRowAction(BasePanel host) {
		super("Delete Row", host);
	}

	@Override
	protected void edit(HTMLDocument doc, Element table, Element row, Element cell) {
		doc.removeElement(rows(table).size() > 1 ? row : table);
	}
}
