/*
 * Builds a section list whose details section handles only the "taggedValues" property. Instead of
 * a tagged-value section it adds an attribute table. The relationship, category, chart-relation,
 * comment and "appears in" sections follow in the usual order.
 */
package app.report.sections2;

import java.util.List;

import app.report.export.ReportContext;
import app.report.layout.BasePageRenderer;
import app.doc.tables.AppearsInSection;
import app.doc.tables.AttributeTableSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection2;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;

public class TaggedValueSectionBuilder extends BasePageRenderer {

	@Override
	protected void addElements(List<Section2> elements, ReportContext params) {
		// withProperties is given only "taggedValues" here.
		elements.add(ElementDetails.withProperties(params, "taggedValues"));
		elements.add(new RelationshipTableSection());
		// An AttributeTableSection fills the place that other builders give to TaggedValueSection.
		elements.add(new AttributeTableSection());
		elements.add(new CategorySection2());
		elements.add(new CategorySection());
		elements.add(new ChartRelationSection());
		elements.add(new RelationshipSection());
		elements.add(new CommentSection());
		elements.add(new AppearsInSection());
	}
}
