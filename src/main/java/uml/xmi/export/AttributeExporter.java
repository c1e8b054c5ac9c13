/*
 * Converts a plain attribute into a uml:Property element. Its UML flags go on the element, and
 * Java, ORM and accessor data go into the XMI extension. It is one of the strategies
 * AttributeHandler picks in prepareElement and calls from exportProperties. It resolves nothing in
 * advance, so registerReferences is empty.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.model.AnnotationContainer;
import app.model.AssociationEnd3;
import app.model.AttributeDetail;
import app.model.ModelElement3;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import xmi.model.XmiPropertyWriter;

public class AttributeExporter extends FeatureExporter {
	final AttributeHandler owner;

	protected AttributeExporter(AttributeHandler owner) {
		this.owner = owner;
	}

	@Override
	public void registerReferences(ModelElement3 element, ExportContext context) {
		// Attributes have no references that must be resolved before export.
		;
	}

	@Override
	public XmlElement exportElement(ModelElement3 element, XmlElement xmlElem,
			ExportContext context) {
		// The cast assumes the element is an AssociationEnd3, which AttributeHandler checks before
		// choosing this exporter.
		AssociationEnd3 attr = (AssociationEnd3) element;
		xmlElem.setAttribute("xmi:type", "uml:Property");
		xmlElem.setAttribute("xmi:id", context.getElementId(attr));
		XmiPropertyIo.exportName(attr, xmlElem);
		//export attribute statics
		XmiPropertyIo.exportVisibility(attr, xmlElem);
		XmiPropertyIo.exportChangeability(attr, xmlElem);
		XmiPropertyIo.exportMultiplicity(attr, xmlElem, context, false);
		XmiPropertyIo.exportName(attr, xmlElem);
		xmlElem.setAttribute("isLeaf", attr.isLeaf());
		xmlElem.setAttribute("isStatic", attr.isStatic());
		// Ordering is optional; without it isOrdered and isUnique are left out.
		if(attr.getOrdering()!=null){
			xmlElem.setAttribute("isOrdered", attr.getOrdering().isOrdered());
			xmlElem.setAttribute("isUnique", attr.getOrdering().isUnique());
		}
		xmlElem.setAttribute("isReadOnly", attr.isReadOnly());
		xmlElem.setAttribute("isDerived", attr.isDerived());
		xmlElem.setAttribute("isDerivedUnion", attr.isDerivedUnion());
		xmlElem.setAttribute("isID", attr.isID());
		//the extension part
		XmlElement extension = XmiPropertyWriter
				.getOrCreateExtension(xmlElem);
		//the initial value
		XmiPropertyWriter.writeDefaultValue(attr, xmlElem, "initialValue", context);
		//the type
		XmiPropertyWriter.writeType(attr, xmlElem, "type", context);
		//annotatinos
		AnnotationContainer annotations = attr.getAnnotationContainer();
		// With an annotation container, javaTransient and javaVolatile are always written, with
		// either true or false; without one, neither they nor any annotations appear.
		if (annotations != null) {
			XmlElement javaTransientElem = extension.addChild("javaTransient");
			javaTransientElem.setAttribute("xmi:value", annotations.isTransient());
			XmlElement javaVolatileElem = extension.addChild("javaVolatile");
			javaVolatileElem.setAttribute("xmi:value", annotations.isVolatile());
			UmlClassWriter.writeAnnotations(xmlElem, annotations.getAnnotations(),
					context);
		}
		// ORM detail is exported as a nested element through the owning handler.
		AttributeDetail attrDetail = attr.getAttributeDetail();
		if (attrDetail != null) {
			XmlElement ormDetailElem = extension.addChild("ormDetail");
			owner.exportNestedElement(attrDetail, ormDetailElem, context);
		}
		// isVisble is always written, unlike the setter and getter markers, which appear only when
		// true.
		XmlElement visElem = extension.addChild("isVisble");
		visElem.setAttribute("xmi:value", attr.isVisible());
		if (attr.hasSetter()) {
			XmlElement setterElem = extension.addChild("hasSetter");
			setterElem.setAttribute("xmi:value", true);
		}
		if (attr.hasGetter()) {
			XmlElement getterElem = extension.addChild("hasGetter");
			getterElem.setAttribute("xmi:value", true);
		}
		return xmlElem;
	}

}
