/*
 * Converts an association end into a uml:Property element: UML attributes go on the element itself
 * and tool-specific data goes into its XMI extension. The AttributeHandler that owns this exporter
 * calls registerReferences while the element is being prepared and exportElement when properties
 * are written. Nested parts such as qualifiers and ORM detail are handed back to that owner
 * through exportNestedElement. The association attribute written here may later be removed by
 * AttributeHandler.onFinish if the association it points to is not exported.
 */
package uml.xmi.export;

import app.report.ImportError;
import app.xmi.export.ExportContext;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.AssociationLink;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.model.Qualifier;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import xmi.model.XmiPropertyWriter;

public class AssociationEndExporter extends FeatureExporter {
	/**
	 * Handler that chose this exporter; it writes nested elements such as qualifiers and ORM
	 * detail.
	 */
	final AttributeHandler owner;

	protected AssociationEndExporter(AttributeHandler owner) {
		this.owner = owner;
	}

	/**
	 * Register the object in the collection.
	 */
	@Override
	public void registerReferences(ModelElement3 element, ExportContext context) {
		if (element instanceof AssociationEnd2) {
			Qualifier qualifier = ((AssociationEnd2) element)
					.getQualifier();
			if (qualifier != null) {
				context.getExporter().resolveName(qualifier, context);
			}
		}
	}

	/**
	 * Export an association end function
	 */
	@Override
	public XmlElement exportElement(ModelElement3 element, XmlElement xmlElem,
			ExportContext context) {
		// The cast assumes AttributeHandler only picks this exporter for AssociationEnd2 elements;
		// any other type would throw ClassCastException.
		AssociationEnd2 aend = (AssociationEnd2) element;
		xmlElem.setAttribute("xmi:type", "uml:Property");
		xmlElem.setAttribute("xmi:id", context.getElementId(aend));
		XmiPropertyIo.exportName(aend, xmlElem);
		
		//set the attributes
		XmiPropertyIo.exportNavigable(aend, xmlElem);
		// The false flag is passed on unchanged to the shared multiplicity writer used by
		// AttributeExporter too.
		XmiPropertyIo.exportMultiplicity(aend, xmlElem, context, false);
		XmiPropertyIo.exportVisibility(aend, xmlElem);
		xmlElem.setAttribute("isLeaf", aend.isLeaf());
		xmlElem.setAttribute("isStatic", aend.isStatic());
		// Ordering is optional: without it neither isOrdered nor isUnique is written.
		if(aend.getOrdering() !=null){
			xmlElem.setAttribute("isOrdered", aend.getOrdering().isOrdered());
			xmlElem.setAttribute("isUnique",aend.getOrdering().isUnique());
		}
		xmlElem.setAttribute("isReadOnly",aend.isReadOnly());
		xmlElem.setAttribute("isDerived",aend.isDerived());
		xmlElem.setAttribute("isDerivedUnion",aend.isDerivedUnion());
		
		//exoprt the aggregation: UML gives the whole's kind on the part's end, the paired end the import reads it from
		XmiPropertyIo.exportAggregation(aend.getOtherEnd(), xmlElem);
		//the type
		XmiPropertyWriter.writeType(aend,xmlElem, "type", context);
		// An end with no type records an ImportError against its association and writes no type
		// id; otherwise the type attribute carries the type's element id.
		if (aend.getType() == null) {
			ImportError error = new ImportError(aend.getAssociation(),context.getModel().getModelRoot(),xmlElem);
			context.addImportError(error);
		} else {
			xmlElem.setAttribute("type", context.getElementId(aend.getType()));
		}
		//the association id
		AssociationLink assoLink = (AssociationLink) aend.getAssociation();
		//callcuate the association id
		PackageElement[] other = new PackageElement[1];
		// When findOtherEnd succeeds the association attribute names the element it found;
		// otherwise it falls back to the link's own id.
		if(ConnectorExporter.findOtherEnd(assoLink, other)){
			xmlElem.setAttribute("association",context.getElementId(other[0]));
		}else {
			xmlElem.setAttribute("association",context.getElementId(assoLink));
		}
		//the extension part
		XmlElement extension = XmiPropertyWriter
				.getOrCreateExtension(xmlElem);
		AssociationEnd3 refAttr = aend.getReferencedAttribute();
		if (refAttr != null) {
			XmlElement refAttrElem = extension.addChild("referencedAttribute");
			refAttrElem.setAttribute("xmi:value", context.getElementId(refAttr));
		}
		addQualifiers(aend, xmlElem, context);
		// Setter and getter markers are written only when true, so a missing marker means false.
		if (aend.hasSetter()) {
			XmlElement setter = extension.addChild("hasSetter");
			setter.setAttribute("xmi:value", true);
		}
		if (aend.hasGetter()) {
			XmlElement getter = extension.addChild("hasGetter");
			getter.setAttribute("xmi:value", true);
		}
		// ORM detail is a composite model property exported as a nested element under the
		// extension's ormDetail child.
		ModelElement3 ormDetail = aend.getModelPropertyAsCompositeMetaModelElement("ormDetail");
		if (ormDetail != null) {
			XmlElement detailElem =XmiPropertyWriter.getOrCreateExtension(xmlElem).addChild("ormDetail");
			owner.exportNestedElement(ormDetail, detailElem, context);
		}
		return xmlElem;

	}

	/**
	 * The qualifier is written under the extension, and each of its children gets its own
	 * qualifier element added directly on xmlElem, not under the extension. A null child array
	 * counts as zero children, so only the qualifier itself is written. For example, a qualifier
	 * with two children produces one extension child plus two qualifier elements on xmlElem.
	 */
	private void addQualifiers(ModelElement3 element, XmlElement xmlElem,
			ExportContext context) {
		if (element instanceof AssociationEnd2) {
			Qualifier qualifier = ((AssociationEnd2) element)
					.getQualifier();
			if (qualifier != null) {
				XmlElement extension = XmiPropertyWriter.getOrCreateExtension(xmlElem);
				XmlElement qualifierElem = extension.addChild("qualifier");
				owner.exportNestedElement(qualifier, qualifierElem, context);
				ModelElement3[] children = context.getAllChildren(qualifier);
				int count = (children == null) ? 0 : children.length;
				for (int i = 0; i < count; i++) {
					ModelElement3 child = children[i];
					qualifierElem = xmlElem.addChild("qualifier");
					owner.exportNestedElement(child, qualifierElem, context);
				}
			}
		}
	}
}
