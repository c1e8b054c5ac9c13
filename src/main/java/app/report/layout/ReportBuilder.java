package app.report.layout;

import app.welbeno.ElementText;
import app.htmlelement.Container2;
import app.htmlelement.Div;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlText;
import app.htmlelement.Paragraph2;
import app.htmlelement.Span;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.NamedElement;
import app.publish.PublishSettings;
import app.report.export.ReportContext;
import report.table.TableBuilder;
import report.table.TableFooter;

/**
 * Renders the use case rank page: an optional header, the title, the rank
 * table and an optional footer.
 */
public class ReportBuilder
{
	/**
	 * Writes the rank page for the given elements into the container.
	 *
	 * @param con the container receiving the output.
	 * @param roots the elements listed in the rank table.
	 * @param rctx the current report context.
	 */
	public void build(Container2 con, ModelElement3[] roots, ReportContext rctx)
	{
		// Margins are set on the container itself, so every block added below inherits the same
		// 10px inset.
		con.setStyle("margin-left: 10px; margin-right: 10px; margin-top: 10px; margin-bottom: 10px;");

		PublishSettings cfg = rctx.getPublishSettings();
		Div div3;
		Div hdr;
		Span span;
		HtmlTable table3;
		Paragraph2 par;


		// The header block is written only when the publish settings enable it; otherwise the page
		// starts with the title.
		if (cfg.isHeaderEnabled()) {
			hdr = new Div("HeaderText");

			span = new Span();
			// The report name is read from the context value and turned into text with toString,
			// so a missing value fails here.
			span.addChild(new HtmlText(rctx.getValue("env_report_name").toString()));

			hdr.addChild(span);

			con.addChild(hdr);

			table3 = new HtmlTable();

			// Each call adds a fresh one-cell row, giving three stacked header lines styled
			// HeaderLine1 to HeaderLine3.
			addLine(table3, new TableRow(), "HeaderLine1", 0);
			addLine(table3, new TableRow(), "HeaderLine2", 0);
			addLine(table3, new TableRow(), "HeaderLine3", 0);

			con.addChild(table3);
		}

		// Title
		con.addChild(new Paragraph2());
		par = new Paragraph2("PageTitle");
		par.addChild(new HtmlText(LanguageManager.getInstance().translate("Use Case Ranks")));

		con.addChild(par);

		// The rank table takes the report labels for its headers.
		final TableBuilder rankTable = new TableBuilder(rctx);

		// One row per element in the order given; an empty array yields a table with no rows.
		for (ModelElement3 element : roots) {
			// Every element is cast to NamedElement, so an element of another type throws
			// ClassCastException. The name is HTML-escaped here, while the documentation is passed
			// as formatDocumentation returns it.
			rankTable.addRow(ElementText.escapeHtml(ElementText.getElementDisplayName((NamedElement)element)),
							 ElementText.formatDocumentation(rctx, element, false), true);
		}

		con.addChild(rankTable);

		con.addChild(new TableFooter());

		con.addChild(new Paragraph2());

		// The footer block is written only when enabled: a 20px spacer, the footer line, then the
		// report name again.
		if (cfg.isFooterEnabled()) {
			div3 = new Div();
			div3.setStyle("height: 20px;");

			con.addChild(div3);

			new Div().setStyle("height: 20px");


			table3 = new HtmlTable();

			addLine(table3, new TableRow(), "FooterLine", 0);

			con.addChild(table3);

			hdr = new Div("HeaderText");

			// Unlike the header, the footer reads the report name through getString rather than
			// getValue.
			hdr.addChild(new HtmlText(rctx.getString("env_report_name")));

			con.addChild(hdr);
		}
	}

	/**
	 * Adds a cell with the given style to the row and the row to the table.
	 *
	 * @param table3 the table receiving the row.
	 * @param htmlTableRow2 the row receiving the cell.
	 * @param tag the style of the cell.
	 * @param colspan the column span of the cell, or 0 for none.
	 */
	private void addLine(HtmlTable table3, TableRow htmlTableRow2, String tag, int colspan)
	{
		TableCell cell2;

		// A colspan of 0 means the cell is built without a span argument.
		if (colspan != 0) {
			cell2 = new TableCell(tag, colspan);
		}
		else {
			cell2 = new TableCell(tag);
		}

		// With a null row the cell is created but attached to nothing, and no row is added.
		if (htmlTableRow2 != null) {
			htmlTableRow2.addCell(cell2);
		}

		if (htmlTableRow2 != null && table3 != null) {
			table3.addRow(htmlTableRow2);
		}
	}
}
