/*
 * Builds a section list that starts with the plain element details and then a filtered child
 * section. Tagged values, categories, chart relations, comments and the "appears in" list follow.
 */
package app.report.elements;

import java.util.List;

import app.report.export.ReportContext;
import app.report.layout.BasePageRenderer;
import app.doc.tables.AppearsInSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection2;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.FilteredChildSection;
import app.doc.tables.Section2;
import app.doc.tables.TaggedValueSection;

public class HeaderSectionBuilder extends BasePageRenderer {

	@Override
	protected void addElements(List<Section2> elements, ReportContext params) {
		elements.add(new ElementDetails(params));
		// Unlike the other builders in this document, this list has no relationship table or
		// relationship section.
		elements.add(new FilteredChildSection());
		elements.add(new TaggedValueSection(params));
		elements.add(new CategorySection2());
		elements.add(new CategorySection());
		elements.add(new ChartRelationSection());
		elements.add(new CommentSection());
		elements.add(new AppearsInSection());
	}
}
