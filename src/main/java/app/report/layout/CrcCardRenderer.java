/*
 * Supplies a short section list for CRC card pages: element details, the record handler section,
 * responsibilities and chart relations, with no tagged value, category, comment or appears-in
 * sections.
 */
package app.report.layout;

import java.util.List;

import app.doc.tables.ChartRelationSection;
import app.doc.tables.CrcResponsibilitySection;
import app.doc.tables.ElementDetails;
import app.doc.tables.RecordHandler;
import app.doc.tables.Section2;
import app.report.export.ReportContext;

/** Handler to render element description for a page. */
public class CrcCardRenderer extends BasePageRenderer {

	@Override
	protected void addElements(List<Section2> sections, ReportContext context) {
		sections.add(new ElementDetails(context));
		sections.add(new RecordHandler());
		sections.add(new CrcResponsibilitySection());
		sections.add(new ChartRelationSection());
	}

}
