package app.richtext;

import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;

import app.text.BasePanel;

/** Removes the column at the caret from every row of the table. */
public class RemoveTableColumnAction extends TableAction {

	public RemoveTableColumnAction(BasePanel host) {
		super("Delete Column", host);
	}

	@Override
	protected void edit(HTMLDocument doc, Element table, Element row, Element cell) {
		int index = indexOf(cell);
		if (row.getElementCount() < 2) {
			doc.removeElement(table);
			return;
		}
		for (Element r : rows(table))
			if (index < r.getElementCount())
				doc.removeElement(r.getElement(index));
	}
}
