/*
 * Writes a Classifiers table of the ModelRef entries under a work element's classifiers property.
 * It returns false without output when the model-details option is off or the property is absent
 * or has no children. Otherwise it writes the header, the heading and one row per ModelRef.
 */
package app.model.handlers;

import v.modelsearch.ModelFinder;
import v.nodes.ItemHeaderWriter;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.table.HeadingWriter;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import java.util.Iterator;

/**
 * Writes classifier information.
 */
public class ClassifiersHandler extends ElementHandler {

	@Override
	public boolean doProcess(final HtmlReportContext reportContext, final XmlElement work,
			final ItemHeaderWriter headerWriter) {

		if (reportContext.getProject().getReportOptions().isShowModelDetails() == false) {
			return false;
		}

		final XmlElement property = ModelFinder.findModelProperty(work, "classifiers");
		// Unlike the CRC handlers, an empty property here returns false, so ElementHandler.process
		// adds no paragraph.
		if (property == null || property.getChildCount() == 0) {
			return false;
		}

		headerWriter.write();

		final HtmlWriter html = reportContext.getIndexWriter();
		HeadingWriter.writeHeading(html, ReportStrings.CLASSIFIERS);

		final Table2 table = new Table2(true);
		TableBuilder.addTwoHeaderCells(table, ReportStrings.NAME, ReportStrings.DESCRIPTION, true);

		for (final Iterator i = property.iterateChildrenNamed("ModelRef"); i.hasNext();) {
			final XmlElement ref = (XmlElement) i.next();
			// The row is built from the model only when the reference carries a non-empty value
			// under the attribute key documentaiton_plainText. Otherwise the row gets an empty
			// description.
			final String documentation = ref.getAttributeOrDefault("documentaiton_plainText", (String) null);
			if (documentation != null && documentation.length() > 0) {
				TableBuilder.addDocumentationRowFromModel(table, ref, ref, reportContext, 1);
			} else {
				TableBuilder.addDocumentationRow(table, ref, "", reportContext, 1);
			}
		}
		TableBuilder.addBlankRow(table);
		new TableRenderer(html).writeTable(table);

		return true;
	}

}
