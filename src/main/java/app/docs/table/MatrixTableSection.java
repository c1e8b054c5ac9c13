/*
 * Turns a MatrixLayout into a striped HTML table. addHeader writes the rule rows and a header
 * whose widths are percentages of the summed column widths, then each layout row becomes one data
 * row. A cell that references a model element links to that element's anchor on the page of a
 * "records" DBTable found under the element's grandparent. If that lookup throws, the error is
 * logged and the cell shows plain text.
 */
package app.docs.table;

import app.welbeno.ElementText;
import app.htmlelement.HtmlLink;
import app.htmlelement.RawHtml;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.util.Logger;
import app2.matrixlayout.MatrixCell;
import app2.matrixlayout.MatrixColumn;
import app2.matrixlayout.MatrixLayout;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.report.export.ReportContext;
import report.table.ModelTableBuilder;

public class MatrixTableSection extends ModelTableBuilder {
	private int rowCount = 0;

	public MatrixTableSection(MatrixLayout l, ReportContext ctx) {
		addHeader(l);
		MatrixCell[][] mf = l.rows;
		for (MatrixCell[] vs : mf) {
			addDataRows(vs, ctx);
		}
	}

	private void addHeader(MatrixLayout l) {
		int c = l.columns.length;
		TableRow rw = new TableRow();
		rw.addCell(new TableCell("TableHeaderLine", c));
		addRow(rw);
		rw = new TableRow();
		rw.addCell(new TableCell("TableHeaderLine1", c));
		addRow(rw);
		// column widths as percentages of the summed widths
		int[] wv = new int[c];
		double ws = 0;
		MatrixColumn[] vs = l.columns;
		for (MatrixColumn sv : vs) {
			ws += sv.width;
		}
		int dc = 0;
		vs = l.columns;
		c = vs.length;
		for (int i = 0; i < c; i++) {
			// Widths 50, 30 and 20 give 50%, 30% and 20%. The int cast truncates, so three widths
			// of 1 give 33% each, and all-zero widths give 0% because NaN casts to 0.
			wv[dc] = (int) (vs[i].width / ws * 100);
			dc++;
		}
		rw = new TableRow("TableHeader");
		vs = l.columns;
		dc = 0;
		for (MatrixColumn sv : vs) {
			TableCell cl = new TableCell().withWidth(wv[dc] + "%");
			// The first column gets 10px left padding and the others 20px, the same padding the
			// data cells use.
			if (dc == 0) {
				cl.withStyle("padding-left: 10px");
			} else {
				cl.withStyle("padding-left: 20px");
			}
			cl.addAttribute(sv.title, "TableHeaderText");
			rw.addCell(cl);
			dc++;
		}
		addRow(rw);
		rw = new TableRow();
		rw.addCell(new TableCell("TableHeaderLine2", c));
		addRow(rw);
	}

	private void addDataRows(MatrixCell[] cl, ReportContext ctx) {
		TableRow rw = newRow();
		boolean fs = true;
		for (MatrixCell sc : cl) {
			TableCell c = new TableCell("TableContent");
			// A referenced cell first gets a named anchor carrying the reference id, so links
			// elsewhere can target it.
			if (sc.ref != null)
				c.addChild(HtmlLink.withName(sc.ref.getId()));
			if (fs) {
				c.withStyle("padding-left: 10px");
				fs = false;
			} else {
				c.withStyle("padding-left: 20px");
			}
			if (sc.ref != null && sc.ref.getElement() != null) {
				try {
					ModelElement3 mi = sc.ref.getElement();
					// The target is looked up with NameUtil.resolveChild on the element's parent's
					// parent, using "DBTable" and "records".
					ModelElement3 table = NameUtil.resolveChild(((ModelElement3) mi.getParent()).getParent(), "DBTable", "records");
					HtmlLink ln = HtmlLink
							.withHrefAndClass(ctx.linkBuilder().urlFor(table, true) + "#" + mi.getId(), "ItemLink");
					ln.addChild(new RawHtml(ElementText.escapeHtml(sc.text())));
					c.addChild(ln);
				} catch (Exception e) {
					Logger.error(e);
					c.addFlag(sc.text());
				}
			} else {
				c.addFlag(sc.text());
			}
			rw.addCell(c);
		}
		addRow(rw);
	}

	/**
	 * Data rows have no spacer cells; the counter only chooses the stripe class.
	 */
	private TableRow newRow() {
		String s = "";
		s = rowCount % 2 == 0 ? "TableRow1" : "TableRow2";
		TableRow rw = new TableRow(s);
		rowCount++;
		return rw;
	}
}
