/*
 * Page renderer whose section list holds only an ImageTableElement.
 */
package app.report.details;

import java.util.List;

import app.report.export.ReportContext;
import app.report.layout.BasePageRenderer;
import app.doc.tables.Section2;

public class FooterSectionBuilder extends BasePageRenderer {

	@Override
	protected void addElements(List<Section2> elements, ReportContext params) {
		// This is the only section added, so pages from this renderer show just the state-item
		// image table.
		elements.add(new ImageTableElement());
	}
}
