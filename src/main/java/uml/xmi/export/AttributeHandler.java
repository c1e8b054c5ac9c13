/*
 * Chooses how a feature element is exported and delegates the work to a FeatureExporter strategy.
 * prepareElement picks an enum-literal, attribute or association-end exporter and stores it with a
 * kind marker in fields. exportProperties then uses those fields, so prepareElement must run first
 * for the same element. onFinish drops the association attribute when the association it names is
 * not being exported.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.export.RegisteredExporter;
import app.xmi.export2.ModelElementExporter;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.EnumerationLiteral;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;

public class AttributeHandler extends ModelElementExporter {
	/**
	 * Strategy chosen for the element last passed to prepareElement; null when the element matches
	 * none of the three kinds.
	 */
	private FeatureExporter handler;
	/**
	 * Name of the empty marker child added to the extension: "attribute", "associationEnd" or
	 * null.
	 */
	private String elementKind;

	public AttributeHandler() {

	}
	/**
	 * Called when an element is prepared for exporting.
	 */
	@Override
	protected void prepareElement(ModelElement3 element, ExportContext context) {
		super.prepareElement(element, context);
		FeatureExporter handler = null;
		String kind = null;
		// The checks run in this order: EnumerationLiteral first, then AssociationEnd3, then
		// AssociationEnd2. A genuine EnumerationLiteral gets no kind marker.
		if (element instanceof EnumerationLiteral) {
			handler = createEnumLiteralHandler();
		} else if (element instanceof AssociationEnd3) {
			// It could be an atrribute or an enumeration literal in UML 2
			boolean isEnumLiteral = false;
			// An AssociationEnd3 counts as an enum literal only if it has the Constant stereotype
			// and its parent is a PackageElement stereotyped "enumeration" or "Enum".
			// getStereotypeSet(false) may return null, so it is checked first.
			if (((AssociationEnd3) element).getStereotypeSet(false)!=null &&
					((AssociationEnd3) element).getStereotypeSet(false).hasStereotype("Constant")
					&& (Object) element.getParent() instanceof PackageElement) {
				PackageElement classifier = (PackageElement) (Object) element.getParent();
				if ((classifier.getStereotypeSet().hasStereotype("enumeration"))
						|| (classifier.getStereotypeSet().hasStereotype("Enum")))
					isEnumLiteral = true;
			}
			if (isEnumLiteral) {
				handler = createEnumLiteralHandler();
			} else {
			 	handler = createAttributeHandler(); }
			// Kind stays "attribute" even when the element is exported as an enum literal.
			kind = "attribute";
		} else if (element instanceof AssociationEnd2) {
			handler = createAssociationEndHandler();
			kind = "associationEnd";
		}
		this.handler = handler;
		this.elementKind = kind;
		// References are registered only when a strategy was found; unknown elements are prepared
		// with no strategy and export nothing in exportProperties.
		if (this.handler != null) {
			this.handler.registerReferences(element, context);
		}
	}


	@Override
	protected void exportProperties(ModelElement3 element,XmlElement xml, ExportContext context)
	{
		// The kind marker is added before the strategy runs, so it comes first in the extension.
		if (elementKind != null) {
			XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xml);
			extension.addChild(elementKind);
		}
		if (handler != null) {
			handler.exportElement(element, xml, context);
		}
	}

	/**
	 * Factory methods are protected so subclasses can supply other strategies; each new exporter
	 * gets this handler as its owner.
	 */
	protected FeatureExporter createAttributeHandler()
	{
		return new AttributeExporter(this);
	}

	protected FeatureExporter createAssociationEndHandler()
	{
		return new AssociationEndExporter(this);
	}

	protected FeatureExporter createEnumLiteralHandler()
	{
		return new EnumLiteralExporter(this);
	}

	@Override
	protected void onFinish(ExportContext context)
	{
		super.onFinish(context);
		//remove the association id
		XmlElement node = getNode();
		if(node !=null){
		// The attribute is removed if no exporter is registered for the id, or if that exporter is
		// disabled; for example, an association left out of the export leaves no dangling
		// reference.
		String assoc_id = node.getAttribute("association",(String)null);
		if(assoc_id !=null){
			//this is association id, but we need to make sure it should export the association
			RegisteredExporter exporter = context.getExporter().lookup(assoc_id);
			if(exporter ==null || !exporter.getEnabled()){
				//it should be removed
				node.removeAttribute("association");
			}
		}
		}
	}
}
