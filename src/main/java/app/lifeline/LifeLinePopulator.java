/*
 * Fills an InteractionLifeLine from the XML extension: three boolean flags, an optional
 * multiplicity detail, and the owned concurrents, activations and attribute links. Each collection
 * entry is resolved through the context's repository and appended to the element's composite
 * collection. populate does the flags and multiplicity first, then calls the three collection
 * helpers, each of which reads the extension again itself. A missing collection property is
 * created as a ModelElementList, so populating again appends to the existing list instead of
 * replacing it.
 */
package app.lifeline;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;

public class LifeLinePopulator implements ElementPopulator {
	
	final LifelineImporter owner;

	public LifeLinePopulator(LifelineImporter importer) {
		owner = importer;
	}

	public String getElementType() {
		return "InteractionLifeLine";
	}

	public void populate(ModelElement3 element, XmlElement xml, DiagramContext context) {
		XmlElement extension = TypeReferenceHelper.getExtension(xml);
		if (extension != null) {
			// Each flag is set only when its child element exists; an absent child leaves the
			// property unchanged.
			XmlElement active = extension.getChild("active", 0);
			if (active != null) {
				element.setModelPropertyAsBoolean("active", active.getBooleanAttribute("xmi.value"));
			}
			XmlElement stopped = extension.getChild("stopped", 0);
			if (stopped != null) {
				element.setModelPropertyAsBoolean("stopped", stopped.getBooleanAttribute("xmi.value"));
			}
			XmlElement multi = extension.getChild("multiObject", 0);
			if (multi  != null) {
				element.setModelPropertyAsBoolean("multiObject", multi.getBooleanAttribute("xmi.value"));
			}
			XmlElement multiPlicityDetail = extension.getChild("multiplicityDetail", 0);
			if (multiPlicityDetail != null) {
				// Only the first child is used. It is resolved with a null owner, unlike the
				// collection entries, which pass the lifeline as owner.
				XmlElement attLink = multiPlicityDetail.getChildAt(0);
				if (attLink != null) {
					element.setModelPropertyAsCompositeMetaModelElement("multiplicityDetail",
							context.getRepository().resolveOwnedElement(attLink, null, element.getModelPropertyByName("multiplicityDetail"), context).getElement());
				}
			}
		}
		// These helpers run even without an extension; in that case only populateActivations still
		// changes the element.
		populateConcurrents(xml, element, context);
		populateActivations(xml, element, context);
		populateAttributeLinks(xml, element, context);
	}

	private void populateConcurrents(XmlElement xml,
			ModelElement3 element, DiagramContext context) {
		XmlElement extension = TypeReferenceHelper.getExtension(xml);
		if (extension != null) {
			XmlElement conc = extension.getChild("concurrents", 0);
			if (conc != null) {
				Iterator iter = conc.getChildren();
				// The concurrents list is created only when there is at least one child, so an
				// empty concurrents element leaves the property as it was.
				if (iter != null && iter.hasNext()) {
					ModelProperty concDf = element.getModelPropertyByName("concurrents");
					ModelElementCollection conConc = element.getModelPropertyAsCompositeMetaModelElementCollection("concurrents");
					if (conConc == null) {
						conConc = new ModelElementList();
						element.setModelPropertyAsCompositeMetaModelElementCollection("concurrents", conConc);
					}
					XmiImporter rep = context.getRepository();
					while (iter.hasNext()) {
						// Each child is resolved as an element owned by the lifeline under the
						// concurrents property, and the result is appended in XML order.
						conConc.addMetaModelElement(rep.resolveOwnedElement((XmlElement) iter.next(), element, concDf, context).getElement());
					}
				}
			}
		}
	}
	
	private void populateAttributeLinks(XmlElement xml,
			ModelElement3 element, DiagramContext context) {
		XmlElement extension = TypeReferenceHelper.getExtension(xml);
		if (extension != null) {
			XmlElement conc = extension.getChild("attributeLinks", 0);
			if (conc != null) {
				Iterator iter = conc.getChildren();
				// Same pattern as concurrents, applied to the attributeLinks property.
				if (iter != null && iter.hasNext()) {
					ModelProperty concDf = element.getModelPropertyByName("attributeLinks");
					ModelElementCollection conConc = element.getModelPropertyAsCompositeMetaModelElementCollection("attributeLinks");
					if (conConc == null) {
						conConc = new ModelElementList();
						element.setModelPropertyAsCompositeMetaModelElementCollection("attributeLinks", conConc);
					}
					XmiImporter rep = context.getRepository();
					while (iter.hasNext()) {
						conConc.addMetaModelElement(rep.resolveOwnedElement((XmlElement) iter.next(), element, concDf, context).getElement());
					}
				}
			}
		}
	}

	private void populateActivations(XmlElement xml, ModelElement3 element,
			DiagramContext context) {
		// Unlike the other two helpers, activations always ends up with a list, even when the XML
		// has no extension or no activations children.
		ModelProperty concDf = element.getModelPropertyByName("activations");
		ModelElementCollection conConc = element.getModelPropertyAsCompositeMetaModelElementCollection("activations");
		if (conConc == null) {
			conConc = new ModelElementList();
			element.setModelPropertyAsCompositeMetaModelElementCollection("activations", conConc);
		}

		XmlElement extension = TypeReferenceHelper.getExtension(xml);
		if (extension != null) {
			XmlElement conc = extension.getChild("activations", 0);
			if (conc != null) {
				Iterator iter = conc.getChildren();
				if (iter != null && iter.hasNext()) {
					
					XmiImporter rep = context.getRepository();
					while (iter.hasNext()) {
						conConc.addMetaModelElement(rep.resolveOwnedElement((XmlElement) iter.next(), element, concDf, context).getElement());
					}
				}
			}
		}
	}

}
