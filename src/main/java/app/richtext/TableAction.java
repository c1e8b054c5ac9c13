package app.richtext;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import app.i18n.LanguageManager;
import app.text.BasePanel;
import app.util.Logger;

/**
 * The base of the table actions of the rich text tool bar: each edits the HTML table around the
 * caret (its row, its column or the whole table); outside a table it does nothing.
 */
public abstract class TableAction extends RichTextAction {

	protected TableAction(String name, BasePanel host) {
		super(LanguageManager.getInstance().translate(name), host);
	}

	/** Edits the table: cell is the cell at the caret, row its row, table the table. */
	protected abstract void edit(HTMLDocument doc, Element table, Element row, Element cell) throws Exception;

	@Override
	public void actionPerformed(ActionEvent e) {
		JEditorPane pane = getPane(e);
		if (pane == null || !(pane.getDocument() instanceof HTMLDocument))
			return;
		HTMLDocument doc = (HTMLDocument) pane.getDocument();
		Element cell = enclosing(doc.getCharacterElement(pane.getCaretPosition()), HTML.Tag.TD, HTML.Tag.TH);
		Element row = cell == null ? null : enclosing(cell, HTML.Tag.TR);
		Element table = row == null ? null : enclosing(row, HTML.Tag.TABLE);
		if (table == null)
			return;
		try {
			edit(doc, table, row, cell);
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	@Override
	protected Action createEdit() {
		return this;
	}

	/** The element or its nearest ancestor of one of the given tags, or null. */
	static Element enclosing(Element e, HTML.Tag... tags) {
		for (; e != null; e = e.getParentElement()) {
			AttributeSet a = e.getAttributes();
			Object name = a.getAttribute(StyleConstants.NameAttribute);
			for (HTML.Tag tag : tags)
				if (tag == name)
					return e;
		}
		return null;
	}

	/** The index of the child among its parent's children. */
	static int indexOf(Element child) {
		Element parent = child.getParentElement();
		for (int i = 0; i < parent.getElementCount(); i++)
			if (parent.getElement(i) == child)
				return i;
		return -1;
	}

	/** Adds an empty row of as many cells as row has, before it or after it. */
	static void insertRow(HTMLDocument doc, Element row, boolean before) throws Exception {
		StringBuilder html = new StringBuilder("<tr>");
		for (int i = 0; i < row.getElementCount(); i++)
			html.append("<td></td>");
		html.append("</tr>");
		if (before)
			doc.insertBeforeStart(row, html.toString());
		else
			doc.insertAfterEnd(row, html.toString());
	}

	/** Adds an empty cell to each row of the table, before or after the column of index. */
	static void insertColumn(HTMLDocument doc, Element table, int index, boolean before)
			throws BadLocationException, java.io.IOException {
		for (Element row : rows(table)) {
			Element cell = row.getElement(Math.min(index, row.getElementCount() - 1));
			if (before)
				doc.insertBeforeStart(cell, "<td></td>");
			else
				doc.insertAfterEnd(cell, "<td></td>");
		}
	}

	/** The rows of the table, those of a tbody included. */
	static java.util.List<Element> rows(Element table) {
		java.util.List<Element> rows = new java.util.ArrayList<Element>();
		for (int i = 0; i < table.getElementCount(); i++) {
			Element e = table.getElement(i);
			if (e.getAttributes().getAttribute(StyleConstants.NameAttribute) == HTML.Tag.TR)
				rows.add(e);
			else
				rows.addAll(rows(e));
		}
		return rows;
	}
}
