/*
 * Writes an Extension Points section for a model that has at least one Extend relationship in its
 * FromSimpleRelationships list. isApplicable checks the feature flag and then looks for a match of
 * ExtendModelFilter. getItems collects, in list order, the Model inside each Extend relationship's
 * extensionPoint property. The base ModelTableRenderer then builds one table for each collected
 * model and calls renderProperty for each of its properties.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.support.NodeList2;
import app.table.TableBuilder;
import app.xml.XmlElement;
import html.builder.Table2;
import java.util.Iterator;
import v.modelsearch.ModelFinder;

/**
 * Renders the extension points referenced by the Extend relationships of a model.
 */
@Deprecated
public class ExtensionPointRenderer extends ModelTableRenderer {

	public ExtensionPointRenderer() {
	}

	@Override
	protected boolean isApplicable(HtmlReportContext context, XmlElement node) {
		// When the project features are disabled, the section is turned off before any XML is
		// read.
		if (!context.getProject().getFeatures().isEnabled())
			return false;

		if (!node.hasChild("FromSimpleRelationships"))
			return false;

		//- check for Extend model type in the relationships
		XmlElement relList = node.getChild("FromSimpleRelationships", 0);
		// The filter only accepts "Model" elements whose modelType is "Extend", so this is
		// non-null exactly when at least one Extend relationship exists.
		XmlElement child = ModelFinder.findFirstMatch(relList, new ExtendModelFilter(this));

		return (child != null);
	}

	@Override
	protected String getSectionTitle() {
		return ReportStrings.EXTENSION_POINTS;
	}

	@Override
	protected Iterator<XmlElement> getItems(XmlElement node) {
		NodeList2 all = new NodeList2();

		// There is no null check: doProcess has already run isApplicable, which confirmed that
		// this list exists.
		XmlElement relList = node.getChild("FromSimpleRelationships", 0);
		Iterator<XmlElement> it = relList.getChildrenNamed("Model");
		while (it.hasNext()) {
			XmlElement child = it.next();
			// An Extend relationship without an extensionPoint property, or without a Model inside
			// that property, is skipped. The section can therefore hold fewer tables than there
			// are relationships, or only a heading.
			if ("Extend".equals(child.getAttribute("modelType"))) {
				//- for Extend models, collect the extension point model
				XmlElement property = ModelFinder.findModelProperty(child, "extensionPoint");
				XmlElement modelRef = (property == null) ? null : property.getChild("Model", 0);
				if (modelRef != null)
					all.add(modelRef);
			}
		}

		return all.iterator();
	}

	@Override
	protected String getItemLabel() {
		return ReportStrings.EXTENSION_POINT;
	}

	@Override
	protected boolean renderProperty(HtmlReportContext context, XmlElement node, XmlElement modelProperty, Table2 table) {
		// This method does not call super.renderProperty, so PropertyWriter never sees these
		// properties; every case that should be written must be handled below.
		String propName = modelProperty.getAttribute("name");
		String label = ExportMessages.translate(modelProperty.getAttribute("displayName"));
		String value = modelProperty.getAttribute("value");

		// Documentation that has text becomes a diagram-element row. Empty documentation falls
		// through to the next branch and is dropped.
		if ("documentation".equals(propName) && modelProperty.getAttribute("plainTextValue").length() > 0) {
			TableBuilder.addDiagramElementRow(table, label, modelProperty, context);
		}
		else if ("returnTypeDocumentation".equals(propName)
				|| "documentation".equals(propName)
				|| "name".equals(propName)
				|| "modelType".equals(propName)) {
			// These are never written; the table header already shows the item's name attribute,
			// taken through getItemName.
			return false;
		}
		else if (value.length() > 0) {
			TableBuilder.addEscapedTextRow(table, label, value);
		}
		else if ("taggedValues".equals(propName) && modelProperty.hasChild("Model")) {
			TaggedValuesSection section = new TaggedValuesSection();
			// Climbs from the property through ModelProperties to its owning model, because
			// addTaggedValues takes the model rather than the property.
			XmlElement model = modelProperty.getParent().getParent();
			section.addTaggedValues(context, model, table);
		}
		else if ("stereotypes".equals(propName) && (modelProperty.getChild("ModelRef", 0) != null)) {
			TableBuilder.addProfileElementRow(table, label, modelProperty, context.getProject().getProfile());
		}
		else if ("references".equals(propName) && ReferenceWriter.isNonEmpty(modelProperty)) {
			// A fresh ReferenceWriter is built for each references property; the shared one held
			// by RendererRegistry is not used.
			ReferenceWriter writer = new ReferenceWriter();
			writer.writeReferenceList(context, modelProperty, table);
		}
		else if ("comments".equals(propName) && CommentsElement.isComment(modelProperty)) {
			CommentsElement writer = new CommentsElement();
			writer.fillCells(context, modelProperty, table);
		}
		else {
			return false;
		}

		// true means a row was written. The base buildItem ignores this result, so it matters only
		// to code that calls renderProperty directly.
		return true;
	}

	/**
	 * Nothing is placed before the property rows of an extension point table.
	 */
	@Override
	protected void renderExtra(HtmlReportContext context, XmlElement node, Table2 table) {
	}
}
