package app.report.sections2;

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

/**
 * Builds a section list that starts with the plain element details section. It then adds the
 * relationship table, tagged values, both category sections, chart relations, relationships,
 * comments and the "appears in" list.
 */
public class CompactSectionBuilder extends BasePageRenderer {

	@Override
	protected void addElements(List<Section2> elements, ReportContext params) {
		// The details section gets params at construction; the other sections take none, except
		// TaggedValueSection.
		elements.add(new ElementDetails(params));
		elements.add(new RelationshipTableSection());
		elements.add(new TaggedValueSection(params));
		elements.add(new CategorySection2());
		elements.add(new CategorySection());
		elements.add(new ChartRelationSection());
		elements.add(new RelationshipSection());
		elements.add(new CommentSection());
		elements.add(new AppearsInSection());
	}
}
