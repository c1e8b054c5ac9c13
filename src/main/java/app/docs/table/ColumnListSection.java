/*
 * Builds a striped HTML table of database columns. The constructor writes three rule rows and a
 * header with name, type, "PK / FK", nullable and comment labels separated by spacer cells. Each
 * addColumnRow call then appends one data row. Row colours alternate through the counter kept by
 * newRow, so rows have to be added in display order.
 */
package app.docs.table;

import app.model.DataType2;
import app.types.DataTypes;
import app.welbeno.ElementText;
import app.htmlelement.HtmlLink;
import app.htmlelement.RawHtml;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.model.Column;
import app.model.ColumnUtil;
import app.model.ModelElement4;
import app.report.export.ReportContext;
import report.table.ModelTableBuilder;

public class ColumnListSection extends ModelTableBuilder {
	/**
	 * Number of data rows added so far; even counts give TableRow1 and odd counts TableRow2.
	 */
	private int rowCount = 0;

	public ColumnListSection(ReportContext ctx) {
		TableRow rw = new TableRow();
		// Rule rows span 10 cells, matching the header's leading spacer, five labels and four
		// spacers between them.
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
		hc = new TableCell().withWidth("10%");
		hc.addAttribute(ctx.labels.typeColumn, "TableHeaderText");
		rw.addCell(hc);
		rw.addCell(new TableCell("TableCellSpaceHolder20Px"));
		hc = new TableCell().withWidth("7%");
		hc.addAttribute("PK / FK", "TableHeaderText");
		rw.addCell(hc);
		rw.addCell(new TableCell("TableCellSpaceHolder20Px"));
		hc = new TableCell().withWidth("5%");
		hc.addAttribute(ctx.labels.nullableColumn, "TableHeaderText");
		rw.addCell(hc);
		rw.addCell(new TableCell("TableCellSpaceHolder20Px"));
		hc = new TableCell().withWidth("*");
		hc.addAttribute(ctx.labels.commentColumn, "TableHeaderText");
		rw.addCell(hc);
		addRow(rw);
		rw = new TableRow();
		rw.addCell(new TableCell("TableHeaderLine2", 10));
		addRow(rw);
	}

	public void addColumnRow(Column cl, ReportContext ctx) {
		TableCell cel = new TableCell("TableContent");
		// The link targets the parent's page with the column id as fragment, that is the page URL,
		// "#" and the id.
		HtmlLink lk = HtmlLink
				.withHrefAndClass(ctx.linkBuilder().urlFor(cl.getParent(), true) + "#" + cl.getId(), "ItemLink");
		lk.addChild(new RawHtml(ElementText.escapeHtml(ElementText.getElementDisplayName((ModelElement4) cl))));
		Span sp = new Span("TableContent");
		sp.addChild(lk);
		cel.addChild(sp);
		TableRow rw = newRow(cel);
		DataType2 dt = DataTypes.lookup(cl.getDataType());
		// The type name depends on the database type in the model's settings. When that type needs
		// a length, "(length)" is appended, or "(length, scale)" when scale is above zero: length
		// 10 with scale 2 gives "(10, 2)", and scale 0 gives "(10)".
		int ti = ctx.getModel().getDatabaseSettings(true).getDbType();
		String s = dt.nameOf(ti);
		if (DataTypes.needsLength(ti, dt)) {
			s += "(";
			s += cl.getLength();
			if (cl.getScale() > 0) {
				s += ", ";
				s += cl.getScale();
			}
			s += ")";
		}
		TableCell pc = new TableCell();
		pc.addAttribute(s, "TableContent");
		rw.addCell(pc);
		rw.addCell(new TableCell());
		s = "";
		// A column that is both primary and foreign key shows "PK / FK", and one that is neither
		// gets an empty cell.
		boolean fk = ColumnUtil.isForeignKey(cl);
		if (cl.isPrimaryKey()) {
			s = "PK";
			if (fk) {
				s += " / FK";
			}
		} else if (fk) {
			s = "FK";
		}
		rw.addCell(textRow(s));
		rw.addCell(new TableCell());
		rw.addCell(textRow(cl.isNullable() ? ctx.labels.yesLabel : ctx.labels.noLabel));
		rw.addCell(new TableCell());
		rw.addCell(textRow(ElementText.defaultValueText(ctx, cl, false)));
		addRow(rw);
	}

	/**
	 * Opens a data row with an empty cell, the name cell and a spacer, so the cells added after it
	 * line up under the header's type column.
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
