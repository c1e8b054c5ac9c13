/*
 * Builds the use-case page section list. Actor goals come first, followed by relationships, tagged
 * values, categories, chart relations, comments and the "appears in" list.
 */
package app.report.details;

import java.util.List;

import app.report.export.ReportContext;
import app.report.layout.BasePageRenderer;
import app.doc.tables.AppearsInSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection2;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;
import app.doc.tables.TaggedValueSection;

public class UseCaseSectionBuilder extends BasePageRenderer {

	@Override
	protected void addElements(List<Section2> elements, ReportContext params) {
		// In place of the plain details section this list uses ActorGoalsElement. For Actor owners
		// it writes goals as a single row, and every other property goes through the normal
		// details handling.
		elements.add(new ActorGoalsElement(params));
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
