/*
 * Builds the detailed use-case page as a fixed list of fifteen sections. The use-case context
 * section comes first, and extension-point diagrams, scenarios, user stories and the "appears in"
 * list follow. The list order is exactly the order of the add calls.
 */
package app.report.details;

import java.util.List;

import app.report.export.ReportContext;
import app.i18n.LanguageManager;
import app.report.layout.BasePageRenderer;
import app.doc.tables.AppearsInSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection2;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDocWriter;
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.ScenarioSection;
import app.doc.tables.Section2;
import app.doc.tables.TaggedValueSection;
import app.doc.tables.UseCaseSection;
import app.doc.tables.UserStorySection;

public class UseCaseDetailsSectionBuilder extends BasePageRenderer {

	@Override
	protected void addElements(List<Section2> elements, ReportContext params) {
		// The context section is built with params because it reads the report context when it is
		// constructed.
		elements.add(new UseCaseContextElement(params));
		elements.add(new RelationshipTableSection());
		// This section adds the extension-point tables for use cases that have extension
		// relationships.
		elements.add(new DiagramLinkElement());
		elements.add(new ScenarioSection());
		elements.add(new ElementDocWriter());
		elements.add(new UseCaseSection());
		// Two tagged-value sections are added. The first is titled with the translation of
		// "Details", and the second is the diagram variant built from params.
		elements.add(TaggedValueSection.forTitle(LanguageManager.getInstance().translate("Details")));
		elements.add(TaggedValueSection.forDiagram(params));
		elements.add(new CategorySection2());
		elements.add(new CategorySection());
		elements.add(new ChartRelationSection());
		elements.add(new RelationshipSection());
		elements.add(new CommentSection());
		elements.add(new UserStorySection());
		elements.add(new AppearsInSection());
	}
}
