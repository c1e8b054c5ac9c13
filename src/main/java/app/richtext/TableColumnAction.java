package app.richtext;

import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;

import app.text.BasePanel;

/** Inserts an empty column left (before is true) or right of the column at the caret. */
public class TableColumnAction extends TableAction {

	private final boolean before;

	public TableColumnAction(BasePanel host, boolean before) {
		super(before ? "Insert Column Left" : "Insert Column Right", host);
		this.before = before;
	}

	@Override
	protected void edit(HTMLDocument doc, Element table, Element row, Element cell) throws Exception {
		insertColumn(doc, table, indexOf(cell), before);
	}
}
