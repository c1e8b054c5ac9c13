/*
 * Writes an Interaction Operands heading and a single Value-column table, with one row for each
 * child's name attribute, followed by a footer spacer. doProcess returns false only when the
 * project features are disabled; otherwise it returns true whether or not a table was written.
 */
package app.model.handlers;

import app.util.Logger;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.HeadingWriter;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import java.util.Iterator;
import v.nodes.ItemHeaderWriter;

/**
 * Renders a list of names as a single-column table.
 *
 * The source of the names is never assigned, so the section is not written.
 */
public class NamesListRenderer extends ElementHandler {

    @Override
	public boolean doProcess(HtmlReportContext context, XmlElement node, ItemHeaderWriter writer) {
		if (!context.getProject().getFeatures().isEnabled())
			return false;

        XmlElement elementNames = null;
		// The heading and table are written only when elementNames is non-null and has children. A
		// child without a name attribute produces an empty row.
		if (elementNames != null && elementNames.getChildCount() != 0) {

			writer.write();
			HtmlWriter htmlWriter = context.getIndexWriter();
			HeadingWriter.writeHeading(htmlWriter, ReportStrings.INTERACTION_OPERANDS);
			Table2 table = new Table2(true);
            TableBuilder.addHeaderCell(table, ReportStrings.VALUE, true);

			try {
				Iterator<XmlElement> it = elementNames.getChildren();
				while (it.hasNext()) {
					XmlElement elem = it.next();
					TableBuilder.addContentRow(table, elem.getAttributeOrDefault("name", ""));
				}
				TableBuilder.addFooterSpacer(table);

				TableRenderer renderer = new TableRenderer(htmlWriter);
				renderer.writeTable(table);
			}
			catch (Exception e) {
				// An exception while building or rendering the table is logged and swallowed, so
				// the method still returns true and the heading already written stays in the
				// output.
				Logger.logError(e);
			}
		}
		return true;
	}
}
