/*
 * Renders image shapes with the image section first, followed by every section DefaultPageRenderer
 * adds.
 */
package app.report.layout;

import java.util.List;

import app.doc.tables.Section2;
import app.report.export.ReportContext;

public class ImageShapeRenderer extends DefaultPageRenderer {

	@Override
	protected void addElements(List<Section2> sections, ReportContext context) {
		sections.add(new ImageElement());

		super.addElements(sections, context);
	}

}
