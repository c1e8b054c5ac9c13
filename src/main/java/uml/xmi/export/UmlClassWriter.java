/*
 * Exports a classifier as an XMI element. Its type is chosen from association links, stereotypes
 * and the prineVio detail: association class, interface, enumeration, primitive, data type or
 * plain class. exportProperties writes the header first, then owned members grouped by kind, then
 * generalizations and interface realizations taken from relationships ending here. Attributes
 * given to addOwnedAttribute before a node exists wait in deferredAttributes until the header is
 * written. Later attributes are added at once, each only if no ownedAttribute with its id is
 * already there.
 */
package uml.xmi.export;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.model.AbstractionInterface;
import app.model.Annotation2;
import app.model.AnnotationList;
import app.model.AnnotationProperty;
import app.model.Association3;
import app.model.Association4;
import app.model.AssociationDetail;
import app.model.AssociationEnd3;
import app.model.AssociationLink;
import app.model.Classifier;
import app.model.DocumentationProperty;
import app.model.Generalization2;
import app.model.InterfaceGeneralization;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ORMClassDetail;
import app.model.PackageElement;
import app.model.RelationshipEnd2;
import app.model.Relationship2;
import uml.model.SkippedChildElement;
import app.model.StereotypeProperty;
import app.model.StereotypeSet;
import app.comment.CommentHelper;
import app.xmi.export2.ModelElementExporter;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.convert2.LazyElementHandle;
import app.convert2.StateMachineBuilder;
import app.xml.XmlElement;

public class UmlClassWriter extends ModelElementExporter implements
		AbstractionInterface {
	/**
	 * Attributes queued by addOwnedAttribute while getNode() returns null. The list is created on
	 * the first such call and drained by writeHeader.
	 */
	private Collection<RelationshipEnd2> deferredAttributes;

	/**
	 * Writes a uml:Class element together with its owned members.
	 */
	@Override
	protected void exportProperties(ModelElement3 element, XmlElement xml,
			ExportContext context) {
		writeHeader(element, xml, context);
		// An Association3 element gets an empty nary marker in its extension.
		if (element instanceof Association3) {
			XmlElement ext = XmiPropertyWriter.getOrCreateExtension(xml);
			ext.addChild("nary");
		}

		// handle literals of Enumeration differently than attributes
		boolean isEnumeration = false;
		// Only a stereotypes property of type StereotypeProperty is checked. An element with the
		// enumeration or Enum stereotype counts as an enumeration; any other case leaves
		// isEnumeration false.
		ModelProperty prop = element.getModelPropertyByName("stereotypes");
		if (prop instanceof StereotypeProperty) {
			StereotypeProperty sss = (StereotypeProperty) prop;
			if (sss != null
					&& (sss.hasStereotype("enumeration") || sss
							.hasStereotype("Enum")))
				isEnumeration = true;
		}

		ModelElement3[] attribs = context.getChildrenByType(element,
				"Attribute");
		if (attribs != null) {
			for (ModelElement3 attrib1 : attribs) {
				// In an enumeration, an attribute with the Constant stereotype is written as
				// ownedLiteral, and every other attribute as ownedAttribute. && short-circuits, so
				// the AssociationEnd3 cast happens only when isEnumeration is true.
				String attribName = isEnumeration
						&& ((AssociationEnd3) attrib1).getStereotypes(false) != null
						&& ((AssociationEnd3) attrib1).getStereotypes(false).hasStereotype(
								"Constant") ? "ownedLiteral" : "ownedAttribute";
				exportOwnedElement(attrib1,
						xml.addChild(attribName),
						context);
			}
		}

		// EnumerationLiteral children are always written as ownedLiteral, after all attributes,
		// whatever their stereotypes are.
		ModelElement3[] ownedLiterals = context.getChildrenByType(element,
				"EnumerationLiteral"); // Enum Literals
		if (ownedLiterals != null) {
			for (ModelElement3 ownedLiteral : ownedLiterals) {
				exportOwnedElement(ownedLiteral, xml.addChild("ownedLiteral"), context);
			}
		}

		ModelElement3[] operations = context.getChildrenByType(element,
				"Operation");
		// len is reused below for ports and relationships. A null array counts as zero.
		int len = operations == null ? 0 : operations.length;
		for (int i = 0; i < len; i++) {
			exportOwnedElement(operations[i], xml.addChild("ownedOperation"), context);
		}

		ModelElement3[] ownedClassifiers = context.getChildrenByType(element,
				"Class"); // Class Nested Classes
		if (ownedClassifiers != null) {
			for (ModelElement3 nestedElement : ownedClassifiers) {
				exportOwnedElement(nestedElement,
						xml.addChild("nestedClassifier"), context);
			}
		}
		// Association Nested Classes
		{
			// collectNestedClassifiers returns an empty array unless writeHeader has already set a
			// class-like xmi:type. This is why the header must be written before this step.
			AssociationLink[] nestedAssocs = UmlClassWriter
					.collectNestedClassifiers(context, element, xml);
			for (AssociationLink as : nestedAssocs) {
				exportOwnedElement(as, xml.addChild("nestedClassifier"), context);
			}
		}

		ModelElement3[] ownedElements = context.getChildrenByType(element,
				"Port"); // Port
		len = ownedElements == null ? 0 : ownedElements.length;
		for (int i = 0; i < len; i++) {
			exportOwnedElement(ownedElements[i], xml.addChild("ownedPort"), context);
		}

		// State children go under a subvertex child of a region that StateMachineBuilder finds or
		// creates for each one, not directly under the class.
		ModelElement3[] userChildren = context.getChildrenByTypes(element,
				StateMachineBuilder.getStateTypeNames());
		if (userChildren != null && userChildren.length > 0) {
			for (ModelElement3 child : userChildren) {
				XmlElement subvertexParent = StateMachineBuilder
						.findOrCreateRegion(child, xml, context);
				exportOwnedElement(child, subvertexParent.addChild("subvertex"),
						context);
			}
		}

		if (element instanceof Classifier) {
			Relationship2[] toRelationships = ((Classifier) element)
					.toToRelationshipArray();
			len = toRelationships == null ? 0 : toRelationships.length;
			for (int i = 0; i < len; i++) {
				ModelElement3 fromModelElement = toRelationships[i];
				// Among relationships ending at this classifier, each Generalization is written as
				// generalization. A Realization becomes interfaceRealization only when
				// shouldSkipGeometry is true and RealizationExporter reports it as an interface
				// realization. Any other relationship is not written here.
				if (fromModelElement.getModelType().equals(
						"Generalization")) {
					super.exportOwnedElement(fromModelElement,
							xml.addChild("generalization"), context);
				} else if (context.shouldSkipGeometry()
						&& fromModelElement.getModelType().equals(
								"Realization")
						&& RealizationExporter.isInterfaceRealization(
								(InterfaceGeneralization) fromModelElement)) {
					super.exportOwnedElement(fromModelElement,
							xml.addChild("interfaceRealization"), context);
				}
			}
		}
		super.exportTemplateSignature(element, xml, context);
	}

	/**
	 * Hands each child of the given element to the exporter's handleElement, except
	 * SkippedChildElement instances. A null children array does nothing.
	 */
	@Override
	protected void exportChild(ModelElement3 child, ExportContext context) {
		// process nested elements
		ModelElement3[] children = context.getChildren(child);
		int len = children == null ? 0 : children.length;
		for (int j = 0; j < len; j++) {
			ModelElement3 me = children[j];
			if (!(me instanceof SkippedChildElement)) {
				context.getExporter().handleElement(me, context);
			}
		}
	}

	/**
	 * Exports each child that is not a SkippedChildElement into a LazyElementHandle built from
	 * childXml and that child's getIdOf value.
	 */
	@Override
	protected void exportContents(ModelElement3 child, XmlElement childXml,
			ExportContext context) {
		// process nested elements
		ModelElement3[] children = context.getChildren(child);
		int len = children == null ? 0 : children.length;
		for (int j = 0; j < len; j++) {
			ModelElement3 me = children[j];
			if (!(me instanceof SkippedChildElement)) {
				context
						.getExporter()
						.exportElement(me, context,
								new LazyElementHandle(childXml, context
										.getIdOf(children[j])));
			}
		}
	}

	/**
	 * Takes the first Association4 that links this package element to an AssociationLink. It
	 * checks relationships starting here (link at the to end) before those ending here (link at
	 * the from end). On a match, it stores both in slot 0 of the one-element arrays and returns
	 * true. A non-package element or no match returns false and leaves the arrays unchanged.
	 */
	private boolean findAssociationEnds(ModelElement3 element,
			AssociationLink[] nestedAssoc, Association4[] nestingAssoc) {
		if (element instanceof PackageElement) {
			PackageElement pe = (PackageElement) element;
			Relationship2[] rels = pe.toFromRelationshipArray();
			int len = rels == null ? 0 : rels.length;
			for (int i = 0; i < len; i++) {
				if (rels[i] instanceof Association4
						&& rels[i].getToElement() instanceof AssociationLink) {
					nestingAssoc[0] = (Association4) rels[i];
					nestedAssoc[0] = (AssociationLink) rels[i].getToElement();
					return true;
				}
			}
			rels = pe.toToRelationshipArray();
			len = rels == null ? 0 : rels.length;
			for (int i = 0; i < len; i++) {
				if (rels[i] instanceof Association4
						&& rels[i].getFromElement() instanceof AssociationLink) {
					nestingAssoc[0] = (Association4) rels[i];
					nestedAssoc[0] = (AssociationLink) rels[i].getFromElement();
					return true;
				}
			}
		}

		return false;
	}

	private void writeHeader(ModelElement3 element, XmlElement xml,
			ExportContext context) {
		StereotypeSet ss = null;
		ModelProperty prop = element.getModelPropertyByName("stereotypes");
		if (prop instanceof StereotypeProperty) {
			ss = (StereotypeSet) ((StereotypeProperty) prop).getValue();
		}

		// Precedence: an association class wins over any stereotype, then the interface,
		// enumeration, primitive and dataType stereotypes. The prineVio interface flag is checked
		// only when a stereotype set exists but none of these match. An element with no stereotype
		// set stays uml:Class.
		String typeValue = "uml:Class";
		AssociationLink[] asocLink = new AssociationLink[1];
		Association4[] assocClass = new Association4[1];
		if (findAssociationEnds(element, asocLink, assocClass)) {
			typeValue = "uml:AssociationClass";
		} else if (ss != null) {
			if (ss.hasStereotype("interface")
					|| ss.hasStereotype("Interface")) {
				typeValue = "uml:Interface";
			} else if (ss.hasStereotype("enumeration")
					|| ss.hasStereotype("Enum")) {
				typeValue = "uml:Enumeration";
			} else if (ss.hasStereotype("primitive")) {
				typeValue = "uml:PrimitiveType";
			} else if (ss.hasStereotype("dataType")) {
				typeValue = "uml:DataType";
			} else if (element instanceof PackageElement) {
				PackageElement pe = (PackageElement) element;
				if (pe.getPrineVio() != null && pe.getPrineVio().isInterface()) {
					typeValue = "uml:Interface";
				}
			}
		}
		xml.setAttribute("xmi:type", typeValue);

		xml.setAttribute("xmi:id", context.getElementId(element));
		XmiPropertyIo.exportName(element, xml);
		XmiPropertyIo.exportVisibility(element, xml);
		XmiPropertyIo.exportBoolean(element, xml, "abstract",
				"isAbstract");
		XmiPropertyWriter.writeIsRoot(element, xml);
		XmiPropertyIo.exportBoolean(element, xml, "leaf",
				"isLeaf");
		XmiPropertyIo.exportBoolean(element, xml, "active", "isActive");
		XmlElement ext = XmiPropertyWriter.getOrCreateExtension(xml);
		ext.addChild("modelType").setAttribute("value",
				element.getModelType());
		// For package elements, the prineVio data, ORM qualifiers and ORM detail go into the
		// extension. The ormQualifiers wrapper is added only when the collection holds at least
		// one element.
		if (element instanceof PackageElement) {
			PackageElement pe = (PackageElement) element;
			writePrineVio(pe, xml, context);
			ModelElementCollection mc = pe.getModelPropertyAsMetaModelElementCollection("ormQualifiers");
			if (mc != null && mc.metaModelElementCount() > 0) {
				XmlElement qualifs = XmiPropertyWriter.getOrCreateExtension(xml).addChild("ormQualifiers");
				ModelElement3[] ormQuals = mc.toMetaModelElementArray();
				for (ModelElement3 ormQual : ormQuals) {
					XmlElement qualif = qualifs.addChild("ormQualifier");
					exportNestedElement(ormQual, qualif, context);
				}
			}

			ORMClassDetail orm = pe.getOrmDetail();
			if (orm != null) {
				XmlElement orem = XmiPropertyWriter.getOrCreateExtension(xml).addChild("ormDetail");
				exportNestedElement(orm, orem, context);
			}
		}

		// The extension gets an association child for the AssociationLink (id, name, leaf,
		// abstract and derived flags, optional ORM detail, and details). It also gets an
		// associationClass child for the Association4 with its from and to ids. The two memberEnd
		// references go on the class element itself.
		if (typeValue.equals("uml:AssociationClass")) {
			AssociationLink link = asocLink[0];
			// export association
			XmlElement ext1 = XmiPropertyWriter.getOrCreateExtension(xml);
			XmlElement linkXml = ext1.addChild("association");
			linkXml.setAttribute("xmi:id", context.getElementId(link));
			XmiPropertyIo.exportName(link, linkXml);
			XmiPropertyIo.exportBoolean(link, linkXml,
					"leaf", "isLeaf");
			XmiPropertyIo.exportBoolean(link, linkXml,
					"abstract", "isAbstract");
			XmiPropertyIo.exportBoolean(link, linkXml,
					"derived", "isDerived");
			xml.addChild("memberEnd").setAttribute(
					"xmi:idref",
					context.getElementId(link.getFrom()));
			xml.addChild("memberEnd").setAttribute(
					"xmi:idref",
					context.getElementId(link.getTo()));
			AssociationDetail detail = link.getAssociationDetail();
			if (detail != null) {
				exportNestedElement(detail, linkXml
						.addChild("ormDetail"), context);
			}
			exportDetails(link, linkXml, context);

			Association4 clazz = assocClass[0];
			linkXml = ext1.addChild("associationClass");
			linkXml.setAttribute("xmi:id", context.getElementId(clazz));
			XmiPropertyIo.exportName(clazz, linkXml);
			linkXml.setAttribute("from", context.getElementId(clazz.getFromElement()));
			linkXml.setAttribute("to", context.getElementId(clazz.getToElement()));
			exportDetails(clazz, linkXml, context);
		}

		if (element instanceof PackageElement) {
			PackageElement pe = (PackageElement) element;
			ext = XmiPropertyWriter.getOrCreateExtension(xml);
			XmlElement bussinessModelElement = ext.addChild("businessModel");
			bussinessModelElement.setAttribute("xmi:value", pe.isBusinessModel());
		}

		// Queued attributes are written at the end of the header. Each is skipped if an
		// ownedAttribute with its id is already on the node.
		if (deferredAttributes != null) {
			for (RelationshipEnd2 ed : deferredAttributes) {
				addAttributeIfAbsent(ed, xml, context);
			}
		}
	}

	/**
	 * Writes only when the prineVio property is a Generalization2; any other value, including
	 * null, writes nothing.
	 */
	static void writePrineVio(ModelElement3 element, XmlElement xml,
			ExportContext context) {
		ModelElement3 javaDet = element
				.getModelPropertyAsCompositeMetaModelElement("prineVio");
		// The javaFinal, javaStatic and javaInterface flags are always written for a
		// Generalization2. hasInterfaceStereotype is added only for an interface whose stereotypes
		// property is a StereotypeProperty, and is true when either spelling of the Interface
		// stereotype is present.
		if (javaDet != null && javaDet instanceof Generalization2) {
			Generalization2 gl = (Generalization2) javaDet;
			XmlElement ext = XmiPropertyWriter.getOrCreateExtension(xml);
			ext.addChild("javaFinal").setAttribute("xmi:value", gl.isFinal());
			ext.addChild("javaStatic").setAttribute("xmi:value", gl.isStatic());
			ext.addChild("javaInterface").setAttribute("xmi:value", gl.isInterface());
			if (gl.isInterface()) {
				ModelProperty prop = element
						.getModelPropertyByName("stereotypes");
				if (prop instanceof StereotypeProperty) {
					boolean hasInterface = ((StereotypeProperty) prop)
							.containsStereotype("Interface")
							|| ((StereotypeProperty) prop)
									.containsStereotype("interface");
					ext.addChild("hasInterfaceStereotype").setAttribute(
							"xmi:value", hasInterface);
				}
			}
			writeAnnotations(xml, gl.getAnnotations(), context);
		}
	}

	static void writeAnnotations(XmlElement xml, AnnotationList annoList,
			ExportContext context) {
		// shouldSkipChildren picks the form. When true, the form is eAnnotations children with
		// details entries; otherwise it is a javaAnnotations extension. In both forms, a property
		// that references a model element is written through context.writeReference, and any other
		// property as its value text. An empty annotation list adds nothing.
		if (context.shouldSkipChildren()) {
			Annotation2[] annos = annoList.getAnnotations();
			int alen = annos == null ? 0 : annos.length;
			if (alen > 0) {
				for (int i = 0; i < alen; i++) {
					Annotation2 c = annos[i];
					// Example: on an owner with xmi:id C1, the third annotation (i = 2) gets
					// C1_annotation2. When called from writeHeader, xmi:id is already set on the
					// owner.
					XmlElement e = xml.addChild("eAnnotations");
					// An annotation is no model element: its id is its owner's id and its place.
					e.setAttribute("xmi:id", xml.getAttribute("xmi:id") + "_annotation" + i);
					e.setAttribute("source", c.getName());
					AnnotationProperty[] prop = c.getPropertyList().getProperties();
					int plen = prop == null ? 0 : prop.length;
					for (int p = 0; p < plen; p++) {
						AnnotationProperty prop1 = prop[p];
						String propId = context.getElementId(prop1);
						XmlElement e1 = e.addChild("details");
						e1.setAttribute("xmi:id", propId);
						e1.setAttribute("key", CommentHelper
										.getName(prop1));
						ModelElement3 refElement = prop1.getReferencedElement();
						// A referencing property keeps the referenced element's nickname as its
						// value. It also gets a javaAnnotationToEAnnotation extension entry that
						// ties the details id to the reference.
						if (refElement != null) {
							e1.setAttribute("value", refElement
									.getNickname());
							XmlElement ext = XmiPropertyWriter.getOrCreateExtension(
									xml).addChild("javaAnnotationToEAnnotation");
							ext.setAttribute("id", propId);
							context.writeReference(refElement, ext,
									"idref", refElement);
						}
						else e1.setAttribute("value", prop1
								.getValueText());
					}
				}
			}
		} else {
			Annotation2[] annos = annoList.getAnnotations();
			int alen = annos == null ? 0 : annos.length;
			if (alen > 0) {
				// The javaAnnotations wrapper is added only when at least one annotation exists. A
				// javaAnnotationProperties wrapper is added only for an annotation that has
				// properties.
				XmlElement ext = XmiPropertyWriter.getOrCreateExtension(xml)
						.addChild("javaAnnotations");
				for (int i = 0; i < alen; i++) {
					Annotation2 anno = annos[i];
					XmlElement anotElem = ext.addChild("javaAnnotation");
					anotElem.setAttribute("name", anno.getName());
					AnnotationProperty[] props = anno.getPropertyList().getProperties();
					int plen = props == null ? 0 : props.length;
					if (plen > 0) {
						XmlElement props1 = anotElem
								.addChild("javaAnnotationProperties");
						for (int j = 0; j < plen; j++) {
							AnnotationProperty prop1 = props[j];
							XmlElement pr1 = props1.addChild("javaAnnotationProperty");
							pr1.setAttribute("name", CommentHelper
									.getName(prop1));
							ModelElement3 refElement = prop1.getReferencedElement();
							if (refElement != null) {
								context.writeReference(refElement, pr1,
										"idref", refElement);
							} else {
								pr1.setAttribute("value", prop1
										.getValueText());
							}
						}
					}
				}
			}
		}
	}

	protected void addOwnedAttribute(RelationshipEnd2 attrib,
			ExportContext context) {
		// Before getNode() returns a node, the attribute is queued for writeHeader. Afterwards it
		// goes straight onto that node through the same duplicate check.
		if (getNode() == null) {
			if (deferredAttributes == null) {
				deferredAttributes = new ArrayList<RelationshipEnd2>();
			}
			deferredAttributes.add(attrib);
		} else {
			addAttributeIfAbsent(attrib, getNode(), context);
		}
	}

	private void addAttributeIfAbsent(RelationshipEnd2 attrib,
			XmlElement xml, ExportContext context) {
		// The check compares the attribute's export id with the xmi:id of each ownedAttribute
		// child already present, and returns without writing on the first match.
		Iterator attribs = xml.childrenIterator("ownedAttribute");
		while (attribs.hasNext()) {
			XmlElement attrib1 = (XmlElement) attribs.next();
			if (context.getElementId(attrib).equals(attrib1.getAttribute("xmi:id"))) {
				return;
			}
		}
		super.exportOwnedElement(attrib, xml.addChild("ownedAttribute"),
				context);
	}

	@Override
	protected void exportDocumentation(ModelElement3 element,
			XmlElement xml, DocumentationProperty docProp,
			ExportContext context) {
		// && binds tighter than ||, so each extension tag is paired with its own element type.
		// Only the association and associationClass entries written by writeHeader take the
		// documentation-only path.
		if ("association".equals(xml.getTagName())
				&& element instanceof AssociationLink
				|| "associationClass".equals(xml.getTagName())
				&& element instanceof Association4) {
			exportDocumentationOnly(xml, element, docProp, context);
		} else {
			super.exportDocumentation(element, xml, docProp, context);
		}
	}

	private static boolean isClassType(XmlElement xml) {
		// Reads the xmi:type already on the element, which is null when absent, and accepts eleven
		// class-like UML types. uml:Enumeration, uml:DataType or a missing type return false.
		String type = xml.getAttributeOrDefault("xmi:type", null);
		return "uml:Class".equals(type)
				|| "uml:Interface".equals(type)
				|| "uml:Stereotype".equals(type)
				|| "uml:Activity".equals(type)
				|| "uml:LoopNode".equals(type)
				|| "uml:StateMachine".equals(type)
				|| "uml:AssociationClass".equals(type)
				|| "uml:Component".equals(type)
				|| "uml:Node".equals(type)
				|| "uml:Package".equals(type)
				|| "uml:Model".equals(type);
	}

	/**
	 * From all children of the element, an AssociationLink child is taken itself, and a Classifier
	 * child adds each AssociationLink found on its from-relationship ends. Hits keep their order,
	 * so a link reached twice is listed twice.
	 */
	public static AssociationLink[] collectNestedClassifiers(ExportContext context,
			ModelElement3 element, XmlElement xml) {
		if (!isClassType(xml))
			return new AssociationLink[0];
		Collection<AssociationLink> fs = new ArrayList<AssociationLink>();
		ModelElement3[] ownedClassifiers = context.getAllChildren(element);
		if (ownedClassifiers != null) {
			for (ModelElement3 nestedElement : ownedClassifiers) {
				if (nestedElement instanceof AssociationLink) {
					fs.add((AssociationLink) nestedElement);
				} else if (nestedElement instanceof Classifier) {
					RelationshipEnd2[] ends = ((Classifier) nestedElement)
							.toFromRelationshipEndArray();
					if (ends != null) {
						for (RelationshipEnd2 end : ends) {
							if (end.getRelationship() instanceof AssociationLink) {
								fs.add((AssociationLink) end.getRelationship());
							}
						}
					}
				}
			}
		}
		return fs.toArray(new AssociationLink[fs.size()]);
	}
}
