package report.menu;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.htmlelement.HtmlText;
import app.htmlelement.HtmlLink;
import app.htmlelement.RawHtml;
import app.htmlelement.TableRow;
import app.htmlelement.TableCell;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.htmlelement.HtmlTable;
import app.htmlelement.HtmlFileWriter;
import app.htmlelement.Center;
import app.htmlwriter.HtmlPageWriter;
import report.table.LazyPage;
import report.table.TableFooter;
import app.report.export.ReportContext;
import app.publisher.PublishException;
import app.welbeno.ElementText;
import app.i18n.LanguageManager;
import app.publish.PublishSettings;
import app.settings2.OptionsRegistry;
import app.project.ProjectInfo;
import v.project.ProjectSummary;

/**
 * Writes Project Content page.<br/>
 */
public class ProjectContentWriter {
	
	public ProjectContentWriter() {
	}
	
	public void write(final ReportContext ctx) throws PublishException {
		// Output goes to the absolute content directory under
		// ReportGenerator.PROJECT_CONTENT_FILE, which is the same name the frameset pages load
		// into the content pane.
		final String rootDir = ctx.getString("env_absolute_content_dir") + "/";
		final String fileName = rootDir + ReportGenerator.PROJECT_CONTENT_FILE;
		
		try {
			final HtmlFileWriter writer = new LazyPage(
					fileName, ctx.getString("env_css_filename"), ctx.htmlOptions);
			try {
				final Container2 body = writer.getPage().getBody();
				
				body.setStyle("margin-left: 10px; margin-right: 10px; margin-top: 10px; margin-bottom: 10px;");

				// Paragraphs holding only a non-breaking space act as vertical spacers: two above
				// the title and five below it.
				body.addChild(createNbspLine());
				body.addChild(createNbspLine());

				body.addChild(new Center(new HtmlText(ctx.getString("env_report_name"), "ProjectTitle1")));
				
				body.addChild(createNbspLine());
				body.addChild(createNbspLine());
				body.addChild(createNbspLine());
				body.addChild(createNbspLine());
				body.addChild(createNbspLine());

				final HtmlTable galleryTable = new HtmlTable().setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
				final TableRow row = new TableRow();
				row.addCell(new TableCell().withWidth("40%"));

				final TableCell contentCell = new TableCell().withWidth("60%");

				final HtmlTable table = new HtmlTable().setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
				// The header lines span 4 columns to match the four cells of every data row.
				table.addRow(new TableRow().addCell(new TableCell("TableHeaderLine", 4)));
				table.addRow(new TableRow().addCell(new TableCell("TableHeaderLine1", 4)));
				// The four header cells define the columns: a 10px spacer, a 30% label column, a
				// 20px spacer and the value column.
				table.addRow(new TableRow("TableHeader")
						.addCell(new TableCell("TableCellSpaceHolder10Px"))
						.addCell(new TableCell().withWidth("30%"))
						.addCell(new TableCell("TableCellSpaceHolder20Px"))
						.addCell(new TableCell()));
				table.addRow(new TableRow().addCell(new TableCell("TableHeaderLine2", 4)));

				final ProjectSummary summary = ctx.getProject().getSummary();
				// The style is chosen from the row count before the row is added. The four header
				// rows make the count 4, so the name gets "TableRow1" and then the author gets
				// "TableRow2". If the name is empty, no row is added and the author gets
				// "TableRow1", so alternation follows the rows actually present.
				addTableRow(table, ctx.labels.nameLabel, summary.getName(), table.getRowCount() % 2 == 0 ? "TableRow1"
						: "TableRow2");
				addTableRow(table, ctx.labels.authorLabel, summary.getAuthor(), table.getRowCount() % 2 == 0 ? "TableRow1"
						: "TableRow2");
				if (PublishSettings.getInstance().isDateEnabled()) {
					// The pattern is the general options' date format, a space, then the time
					// format. It stamps the time at which the page is written.
					final SimpleDateFormat sdf = new SimpleDateFormat(
							OptionsRegistry.getInstance().getGeneralOptions().getDateFormat() + " " + OptionsRegistry.getInstance().getGeneralOptions().getTimeFormat());
					final String timestamp = sdf.format(new Date());
					addTableRow(table, ctx.labels.dateLabel, timestamp, table.getRowCount() % 2 == 0 ? "TableRow1"
							: "TableRow2");
				}
				if (PublishSettings.getInstance().isRevisionNumberEnabled()) {
					final ProjectInfo projectInfo = ctx.getProject().getProjectInfo();
					// The revision row appears only when the setting is on, project info exists
					// and the revision number is above 0.
					if (projectInfo != null && projectInfo.getRevisionNumber() > 0)
					   addTableRow(table, LanguageManager.getInstance().translate("Revision Number"), String.valueOf(projectInfo.getRevisionNumber()), table.getRowCount() % 2 == 0 ? "TableRow1"
							: "TableRow2");
				}
				
				// The description is formatted by ElementText against the project before it is
				// added. An empty result produces no row.
				final String htmlDescription = ElementText.formatTextForDiagram(summary.getDescription(), ctx, ctx.getProject());
				addTableRow(table, ctx.labels.descriptionLabel, htmlDescription, table.getRowCount() % 2 == 0 ? "TableRow1"
						: "TableRow2");

				contentCell.addChild(table);
				// After the summary table come the table footer and a table with one 3px-high cell
				// used as a gap.
				contentCell.addChild(new TableFooter());

				final HtmlTable table1 = new HtmlTable().setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
				table1.addRow(new TableRow().addCell(new TableCell().withStyle("height: 3px")));
				contentCell.addChild(table1);

				final HtmlTable table2 = new HtmlTable().setWidth("100%").setBorder(0).setCellPadding(0).setCellSpacing(0);
				final TableCell cell = new TableCell();
				cell.addChild(new HtmlText(ctx.labels.copyrightText, "TableContent"));
                // The link opens in a new window, and its label is inserted as raw HTML.
                final HtmlLink link = HtmlLink.forNewWindow("https://www.product-site.example", "ItemLink");
                link.addChild(new RawHtml(ctx.labels.linkText));
                cell.addChild(link);
				table2.addRow(new TableRow("TableRow1").addCell(cell));
				contentCell.addChild(table2);
				contentCell.addChild(new Paragraph2());

				row.addCell(contentCell);
				galleryTable.addRow(row);

				body.addChild(galleryTable);
				
				HtmlPageWriter.writeDocument(writer);
			}
			finally {
				writer.close();
			}
		}
		catch (PublishException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new PublishException(ex);
		}
	}

	/**
	 * The paragraph holds the entity as raw HTML, so it stays a non-breaking space and is not
	 * shown as literal text.
	 */
	private Paragraph2 createNbspLine() {
		final Paragraph2 p = new Paragraph2();
		p.addChild(new RawHtml("&nbsp;"));
		return p;
	}

	/**
	 * A null or empty value adds no row. Otherwise the row has four cells matching the header: an
	 * empty cell, the label, an empty cell, then the value.
	 */
	private void addTableRow(final HtmlTable table, final String label, final String value, final String rowStyle) {
		if(value != null &&  value.length() > 0) {
			final TableRow row = new TableRow(rowStyle);
			row.addCell(new TableCell());

			final TableCell cell = new TableCell();
			cell.addChild(new HtmlText(label, "TableContent"));
			row.addCell(cell);

			row.addCell(new TableCell());

			final TableCell valueCell = new TableCell();
			valueCell.addChild(new HtmlText(value, "TableContent"));
			row.addCell(valueCell);
			table.addRow(row);
		}
	}
}
