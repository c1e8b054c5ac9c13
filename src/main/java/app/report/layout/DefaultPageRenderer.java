/*
 * Fallback renderer that RendererRegistry builds for any model type without a registered class,
 * and the base of ImageShapeRenderer. Its sections follow the package list, except that the
 * filtered child section is added only for a fixed set of container types, and the first section
 * comes from the overridable createTitleElement.
 */
package app.report.layout;

import java.util.List;

import app.doc.tables.AppearsInSection;
import app.doc.tables.CategorySection;
import app.doc.tables.CategorySection2;
import app.doc.tables.ChartRelationSection;
import app.doc.tables.CommentSection;
import app.doc.tables.ElementDetails;
import app.doc.tables.FilteredChildSection;
import app.doc.tables.RelationshipSection;
import app.doc.tables.RelationshipTableSection;
import app.doc.tables.Section2;
import app.doc.tables.TaggedValueSection;
import app.report.export.ReportContext;

/** Handler to render element description for a page. */
public class DefaultPageRenderer extends BasePageRenderer {

	/**
	 * Set once by the constructor and read on every addElements call.
	 */
	private boolean categoryContainer = false;

	/**
	 * Passes a null type, which leaves categoryContainer false, so no filtered child section is
	 * added.
	 */
	public DefaultPageRenderer() {
		this(null);
	}

	/** Creates class instance.
	 * @param type desired model type
	 */
	public DefaultPageRenderer(String type) {
		// Only exact, case-sensitive matches count: BMMAssetCategoryContainer turns the flag on,
		// while Package or null leaves it off.
		if(type != null
				&& (type.equals("BMMAssessmentCategoryContainer")
						|| type.equals("BMMAssetCategoryContainer")
						|| type.equals("BMMBusinessRuleEnforcementLevelContainer")
						|| type.equals("BMMInfluencerCategoryContainer")
						|| type.equals("BMMInfluencingOrganizationCategoryContainer")
						|| type.equals("BMMOrganizationUnitCategoryContainer")
						|| type.equals("BusinessRuleTypeContainer")
						|| type.equals("Glossary")))
			categoryContainer = true;
	}

	@Override
	protected void addElements(List<Section2> sections, ReportContext context) {
		// Subclasses can swap the first section by overriding createTitleElement.
		sections.add(createTitleElement(context));
		if(categoryContainer)
			sections.add(new FilteredChildSection());

		sections.add(new RelationshipTableSection());
		sections.add(new TaggedValueSection(context));
		sections.add(new CategorySection2());
		sections.add(new CategorySection());
		sections.add(new ChartRelationSection());
		sections.add(new RelationshipSection());
		sections.add(new CommentSection());
		sections.add(new AppearsInSection());
	}

	/** Creates title element. */
	protected ElementDetails createTitleElement(ReportContext context) { return new ElementDetails(context); }

}
