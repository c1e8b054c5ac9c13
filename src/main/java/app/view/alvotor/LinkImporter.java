/*
 * Imports a relationship between model elements in two passes. prepare gets the relationship from
 * the importer by id with the configured meta type and copies documentation and tagged values.
 * link needs the relationship that prepare stored, and connects its ends to the elements named by
 * the source and target attributes. Ends that stay unset are reported to the importer, and a link
 * with a refused end is deleted.
 */
package app.view.alvotor;

import app.docs.DocumentationUtils;
import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.Relationship2;
import app.report.ImportError;
import app.xml.XmlElement;
import app.xml.XmlText2;
import alvotor.importer.ModelImporter;

public class LinkImporter extends AbstractDiagramImporter implements ModelElementProvider {
	private final String metaType;
	private ModelRelationship link;

	public LinkImporter(XmlElement xmlElement, ModelElement3 parentModel,
			String modelType) {
		super(xmlElement, parentModel);
		this.metaType = modelType;
	}

	@Override
	public void prepare(ModelImporter importer) {
		XmlElement xmlElement = getXmlNode();
		String id = xmlElement.getAttribute("id", null);
		String name = xmlElement.getAttribute("name", null);
		// The importer's result is cast to ModelRelationship, so the meta type must name a
		// relationship kind.
		this.link = ((ModelRelationship) importer.getOrCreateElement(id,
				getModelElement3(), name, this.metaType));
		XmlElement documentationElement = xmlElement.getChild("documentation", 0);

		if (documentationElement != null) {
			XmlText2 xmlText2 = documentationElement.getTextNode(0); // get documentation text node
			if (xmlText2 != null) {
				String documentation = xmlText2.getText();
				if (documentation != null) {
					// In documentation mode 1 the HTML text goes on the link and the plain text on
					// its meta model element; otherwise the HTML is cleared and the plain text
					// goes on the link.
					if (this.link.getModelRepository().getProjectOptions().getDocumentationMode() == '\001') {
						DocumentationUtils.setHtmlDocumentation(this.link, documentation);
						DocumentationUtils.setDocumentation(this.link.getMetaModelElement(),
								documentation);
					} else {
						DocumentationUtils.setHtmlDocumentation(this.link, null);
						DocumentationUtils.setDocumentation(this.link, documentation);
					}
				}
			}
		}

		ClassImporter.applyTaggedValues(xmlElement, this.link);
	}

	@Override
	public void link(ModelImporter importer) {
		XmlElement xmlElement = getXmlNode();
		String sourceId = xmlElement.getAttribute("source", null);
		String targetId = xmlElement.getAttribute("target", null);
		// Either lookup may yield null, which the checks below treat as a missing end.
		ModelElement3 fromModel = importer.findElement(sourceId);
		ModelElement3 toModel = importer.findElement(targetId);

		// A deleted element counts as absent, so the link is never attached to it.
		if ((fromModel != null) && (fromModel.isDeleted()))
			fromModel = null;
		if ((toModel != null) && (toModel.isDeleted()))
			toModel = null;
		// Only Classifier ends are attached: a Relationship2 takes them through setFrom and setTo,
		// any other link through the classifier of its Association2 end.
		if ((fromModel instanceof Classifier)) {
			if ((this.link instanceof Relationship2))
				((Relationship2) this.link).setFrom((Classifier) fromModel);
			else {
				((Association2) this.link).getFrom().setClassifier((Classifier) fromModel);
			}
		}
		if ((toModel instanceof Classifier)) {
			if ((this.link instanceof Relationship2))
				((Relationship2) this.link).setTo((Classifier) toModel);
			else {
				((Association2) this.link).getTo().setClassifier((Classifier) toModel);
			}
		}
		String message;
		// a link missing an end is reported; it is deleted only when an end was rejected
		if ((this.link.getFromModelElement() == null)
				|| (this.link.getToModelElement() == null)) {
			// With no end rejected the link is reported but kept.
			boolean fromRejected = (fromModel != null) && (this.link.getFromModelElement() == null);
			// An end is rejected when a live element was found for it but the end is still unset.
			// Example: the source resolves to a non-Classifier and the target to an accepted
			// Classifier. Only fromRejected is true, so the from-element message is reported with
			// code 2 and the link is deleted.
			boolean toRejected = (toModel != null) && (this.link.getToModelElement() == null);
			if (!fromRejected && !toRejected) {
				importer.reportIssue(new ImportError(this.link, importer
						.getModel(), xmlElement));
			} else {
				if (fromRejected && toRejected) {
					message = " does not accept " + fromModel.getModelType()
							+ " and " + toModel.getModelType()
							+ " as from/to elements.";
					importer.reportIssue(new ImportError(this.link, importer
							.getModel(), 2, message, xmlElement));
				} else if (fromRejected) {
					message = " does not accept " + fromModel.getModelType()
							+ " as from element.";
					importer.reportIssue(new ImportError(this.link, importer
							.getModel(), 2, message, xmlElement));
				} else if (toRejected) {
					message = " does not accept " + toModel.getModelType()
							+ " as to element.";
					importer.reportIssue(new ImportError(this.link, importer
							.getModel(), 2, message, xmlElement));
				}
				this.link.delete(null);
			}
		}
	}

	public ModelElement3 getModelElement() {
		return this.link;
	}
}
