/*
 * Default page renderer whose title element is an InteractionGuardElement built from the report
 * context.
 */
package app.report.elements;

import app.report.export.ReportContext;
import app.report.layout.DefaultPageRenderer;
import app.doc.tables.ElementDetails;

public class StereotypeTableFactory extends DefaultPageRenderer {

	@Override
	protected ElementDetails createTitleElement(ReportContext params) {
		return new InteractionGuardElement(params);
	}
}
