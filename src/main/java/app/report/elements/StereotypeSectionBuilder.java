/*
 * Builds the stereotype page section list. It starts with an element-details section for the
 * "classLevelStereotype" and "class" properties. Relationships and the lifeline stereotype rows
 * follow, then tagged values, categories, chart relations, comments and the "appears in" list.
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
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;
import app.doc.tables.TaggedValueSection;

public class StereotypeSectionBuilder extends BasePageRenderer {

	@Override
	protected void addElements(List<Section2> elements, ReportContext params) {
		// The two property names are passed to withProperties in this order.
		elements.add(ElementDetails.withProperties(params, "classLevelStereotype", "class"));
		elements.add(new RelationshipTableSection());
		// The stereotype rows get this builder as their owner. StereotypeRows casts every element
		// it renders to Lifeline.
		elements.add(new StereotypeRows(this));
		elements.add(new TaggedValueSection(params));
		elements.add(new CategorySection2());
		elements.add(new CategorySection());
		elements.add(new ChartRelationSection());
		elements.add(new RelationshipSection());
		elements.add(new CommentSection());
		elements.add(new AppearsInSection());
	}
}
