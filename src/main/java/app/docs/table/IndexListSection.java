/*
 * Builds a striped HTML table of index entries with name, role and notes columns. The constructor
 * writes the rule and header rows, and each addItemRow call appends one row whose colour
 * alternates through newRow's counter.
 */
package app.docs.table;

import app.welbeno.ElementText;
import app.htmlelement.HtmlLink;
import app.htmlelement.RawHtml;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app2.model.DbIndex;
import app.model.ModelElement4;
import app.report.export.ReportContext;
import report.table.ModelTableBuilder;

public class IndexListSection extends ModelTableBuilder {
	private int rowCount = 0;

	public IndexListSection(ReportContext ctx) {
		TableRow rw = new TableRow();
		rw.addCell(new TableCell("TableHeaderLine", 10));
		addRow(rw);
		rw = new TableRow();
		rw.addCell(new TableCell("TableHeaderLine1", 10));
		addRow(rw);
		rw = new TableRow("TableHeader");
		rw.addCell(new TableCell("TableCellSpaceHolder10Px"));
		TableCell hc;
		hc = new TableCell().withWidth("15%");
		hc.addAttribute(ctx.labels.nameColumn, "TableHeaderText");
		rw.addCell(hc);
		rw.addCell(new TableCell("TableCellSpaceHolder20Px"));
		hc = new TableCell().withWidth("25%");
		hc.addAttribute(ctx.labels.roleColumn, "TableHeaderText");
		rw.addCell(hc);
		rw.addCell(new TableCell("TableCellSpaceHolder20Px"));
		hc = new TableCell().withWidth("*");
		hc.addAttribute(ctx.labels.notesColumn, "TableHeaderText");
		rw.addCell(hc);
		addRow(rw);
		rw = new TableRow();
		rw.addCell(new TableCell("TableHeaderLine2", 10));
		addRow(rw);
	}

	public void addItemRow(DbIndex ln, ReportContext ctx) {
		TableCell cel = new TableCell("TableContent");
		// The link points at the owner's page with the index id as fragment. Its text is the
		// target's escaped display name, or "*" when there is no target.
		HtmlLink lk = HtmlLink
				.withHrefAndClass(ctx.linkBuilder().urlFor(ln.getOwner(), true) + "#" + ln.getId(), "ItemLink");
		if (ln.getTarget() != null) {
			lk.addChild(new RawHtml(ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement4) ln.getTarget()))));
		} else {
			lk.addChild(new RawHtml(ElementText.escapeHtml("*")));
		}
		Span sp = new Span("TableContent");
		sp.addChild(lk);
		cel.addChild(sp);
		TableRow rw = newRow(cel);
		// The role cell shows the label, and the notes cell lists the items of the index's subject
		// through renderList.
		rw.addCell(textRow(ln.getLabel()));
		rw.addCell(new TableCell());
		rw.addCell(renderList(ln.getSubject().getItems(), ctx));
		addRow(rw);
	}

	/**
	 * Opens a row with an empty cell, the name cell and a spacer, then advances the stripe counter
	 * so the next row takes the other class.
	 */
	private TableRow newRow(TableCell c1) {
		String s = "";
		s = rowCount % 2 == 0 ? "TableRow1" : "TableRow2";
		TableRow rw = new TableRow(s);
		rw.addCell(new TableCell());
		rw.addCell(c1);
		rw.addCell(new TableCell());
		rowCount++;
		return rw;
	}
}
