/*
 * Supplies subsystem page sections: the package list with OperationTables placed right after
 * element details, and SubsystemOwnedElement in place of the plain filtered child section.
 */
package app.report.layout;

import java.util.List;

import app.doc.tables.AppearsInSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection2;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.OperationTables;
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;
import app.doc.tables.TaggedValueSection;
import app.report.export.ReportContext;

/** Handler to render element description for a page. */
public class SubsystemRenderer extends BasePageRenderer {

	@Override
	protected void addElements(List<Section2> sections, ReportContext context) {
		sections.add(new ElementDetails(context));

		sections.add(new OperationTables());
		sections.add(new RelationshipTableSection());
		// Passing this gives the section and its filter a reference to this renderer; the filter
		// rejects elements of model type Operation.
		sections.add(new SubsystemOwnedElement(this));
		sections.add(new TaggedValueSection(context));
		sections.add(new CategorySection2());
		sections.add(new CategorySection());
		sections.add(new ChartRelationSection());
		sections.add(new RelationshipSection());
		sections.add(new CommentSection());
		sections.add(new AppearsInSection());
	}

}
