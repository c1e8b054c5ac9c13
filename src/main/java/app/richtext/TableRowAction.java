package app.richtext;

import javax.swing.text.Element;
import javax.swing.text.html.HTMLDocument;

import app.text.BasePanel;

/** Inserts an empty row above (before is true) or below the row at the caret. */
public class TableRowAction extends TableAction {

	private final boolean before;

	public TableRowAction(BasePanel host, boolean before) {
		super(before ? "Insert Row Above" : "Insert Row Below", host);
		this.before = before;
	}

	@Override
	protected void edit(HTMLDocument doc, Element table, Element row, Element cell) throws Exception {
		insertRow(doc, row, before);
	}
}
