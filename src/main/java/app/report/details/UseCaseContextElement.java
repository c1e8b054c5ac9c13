/*
 * Extends the element details table for use cases so that the context, primary-actor and
 * supporting-actor properties each become one comma-separated row of element nodes. The
 * constructor installs a filter naming five use-case description and layout properties.
 * writeExtraProperty chooses the matching collection from the property name and renders every
 * element through DiagramIconExporter. Only the context list uses display-text options. All other
 * properties go to the base writer.
 */
package app.report.details;

import app.diagram.export.DiagramIconExporter;
import app.diagram.export.ElementNodeOptions;
import app.report.export.ReportContext;
import app.welbeno.ElementText;
import app.htmlelement.HtmlText;
import app.htmlelement.Span;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.UseCase3;
import report.table.TableBuilder;
import app.doc.tables.ElementDetails;
import app.doc.tables.NamedPropertyFilter;

class UseCaseContextElement extends ElementDetails {

	public UseCaseContextElement(ReportContext params) {
		super(params);
		// These five names are given to the filter in a single call, in this order.
		super.setFilter(new NamedPropertyFilter("useCaseDescriptionDiagramId", "UseCaseDescription", "descNameColumnWidth", "descValueColumnWidth", "scheduleRowHeight"));
	}

	@Override
	protected boolean writeExtraProperty(ModelElement3 owner, ModelProperty p, TableBuilder table, ReportContext params) {
		String propertyName = p.getName();
		// propertyName is dereferenced here, so a property with a null name throws
		// NullPointerException.
		if (propertyName.equals("context") || propertyName.equals("primaryActors") || propertyName.equals("supportingActors")) {
			// The owner is cast without a type check; a non-UseCase3 owner with one of these
			// properties throws ClassCastException.
			UseCase3 useCase = (UseCase3)owner;
			ModelElement3[] modelValues = null;
			// The options stay null for both actor lists. Only the context list gets display-text
			// options.
			ElementNodeOptions options = null;
			if (propertyName.equals("context")) {
				ModelElementCollection context = useCase.getContextElements(false);
				if (context != null) {
					modelValues = context.toMetaModelElementArray();
				}
				options = ElementNodeOptions.withDisplayText();
			} else if (propertyName.equals("primaryActors")) {
				ModelElementCollection primary = useCase.getPrimaryActors(false);
				if (primary != null) {
					modelValues = primary.toMetaModelElementArray();
				}
			} else {
				ModelElementCollection supporting = useCase.getSupportingActors(false);
				if (supporting != null) {
					modelValues = supporting.toMetaModelElementArray();
				}
			}
			// An absent or empty collection writes no row, yet the method still returns true, so
			// the base writer is skipped.
			if (modelValues != null && modelValues.length > 0) {
				Span content = new Span("TableContent");
				for (int ctxI = 0; ctxI < modelValues.length; ctxI++) {
					ModelElement3 obj = modelValues[ctxI];
					// The separator goes before every element except the first, so three elements
					// A, B and C render as "A, B, C".
					if (ctxI > 0) {
						content.addChild(new HtmlText(", "));
					}
					content.addChild(DiagramIconExporter.elementNodeWithOptions(obj, params, options));
				}
				// The row label is the localized property name, so each of the three properties
				// keeps its own heading.
				table.addComponentRow(ElementText.localizeLabel(propertyName), content);
			}
			return true;
		}
		return super.writeExtraProperty(owner, p, table, params);
	}
}
