/*
 * Gives the page renderer ten sections, appended in a fixed order from the element details to the
 * appears-in section. Here the relationship table comes right after the details and before the
 * filtered children.
 */
package app.report.sections;

import java.util.List;

import app.doc.tables.AppearsInSection;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection2;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.FilteredChildSection;
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;
import app.doc.tables.TaggedValueSection;
import app.report.export.ReportContext;
import app.report.layout.BasePageRenderer;

public class BasicRankSections
	extends BasePageRenderer
{
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void addElements(List<Section2> elements, ReportContext rctx)
	{
		elements.add(new ElementDetails(rctx));

		elements.add(new RelationshipTableSection());

		elements.add(new FilteredChildSection());

		// Only the tagged-value section and the details section take the report context; every
		// other section is built with no arguments.
		elements.add(new TaggedValueSection(rctx));

		elements.add(new CategorySection2());

		elements.add(new CategorySection());

		elements.add(new ChartRelationSection());

		elements.add(new RelationshipSection());

		elements.add(new CommentSection());

		elements.add(new AppearsInSection());
	}
}
