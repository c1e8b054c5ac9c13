/*
 * Imports an XMI attribute in two passes. createCore creates the attribute and copies its scalar
 * properties, initial value expression body, type info, Java transient and volatile flags, Java
 * annotations and optional ORM detail. For association ends it also copies the derived, visible,
 * getter and setter flags from the extension. References whose targets may not be imported yet,
 * namely the attribute type and annotation property idrefs, are stored in fields.
 * resolveReferences applies them, so it must run after createCore.
 */
package xmi.behavior;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.model.Annotation2;
import app.model.AnnotationContainer;
import app.model.AnnotationProperty;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.comment.CommentHelper;
import app.xml.XmlElement;
import app.xml.XmlText2;
import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import importer.core.TypeReference;
import importer.util.ImportUtils;
import xmi.element.ModelElementImporter;

public class AttributeImporter extends ModelElementImporter
{
	/**
	 * Type reference read in createCore and applied to the "type" property in resolveReferences;
	 * when null, the type property is not touched.
	 */
	private TypeReference attributeType;

	@Override
	protected void prepare(XmlElement xmiModelElement, DiagramContext context)
	{
		// nothing to do here
	}

	@Override
	public ModelElement3 createCore(XmlElement xmiModelElement, ModelElement3 parent, ModelProperty property,
			DiagramContext context)
	{
		return createAttribute(xmiModelElement, parent, property, context);
	}

	private ModelElement3 createAttribute(XmlElement xmiModelElement, ModelElement3 parent, ModelProperty property,
			DiagramContext context)
	{
		ModelElement3 me = createForHandle(xmiModelElement, "Attribute", XmiPropertyReader.peekName(xmiModelElement), context, parent,
				property, this);
		XmiPropertyReader.readName(xmiModelElement, me, context);

		XmiPropertyReader.readVisibility(xmiModelElement, me);
		XmiPropertyReader.readOwnerScope(xmiModelElement, me);
		XmiPropertyReader.readChangeability(xmiModelElement, me, "JavaAttributeCodeDetail", context);
		XmiPropertyReader.readMultiplicity(xmiModelElement, me, "Foundation.Core.StructuralFeature.multiplicity", context);
		XmiPropertyReader.readAggregation(xmiModelElement, me);

		String initialValueString = null;
		XmlElement initialValue = xmiModelElement.getChild("Foundation.Core.Attribute.initialValue", 0);
		if (initialValue != null)
		{
			XmlElement expression = initialValue.getChild("Foundation.Data_Types.Expression", 0);
			if (expression != null)
			{
				// A missing body child or a missing text node leaves the initial value unset.
				XmlElement body = expression.getChild("Foundation.Data_Types.Expression.body", 0);
				XmlText2 textNode = body != null ? body.getTextAt(0) : null;
				if (textNode != null)
				{
					initialValueString = textNode.getValue();
				}
			}
		}
		// initialValue is always written, so an attribute without an expression body gets null
		// rather than keeping an earlier value.
		me.setModelPropertyAsString("initialValue", initialValueString);

		attributeType = ImportUtils.readTypeInfo(xmiModelElement, me, "Foundation.Core.StructuralFeature.type", context);

		readAnnotations(xmiModelElement, me, context);

		XmlElement ext = ImportUtils.getExtension(xmiModelElement);
		if (ext != null)
		{
			// The repository imports the ORM detail sub-element as an element of its own, and the
			// element it yields becomes the composite ormDetail value.
			XmiImporter importer = context.getRepository();

			XmlElement ormAttrDetailElement = ext.getChild("ormAttributeDetail", 0);
			if (ormAttrDetailElement != null)
			{
				ModelProperty property2 = me.getModelPropertyByName("ormDetail");
				me.setModelPropertyAsCompositeMetaModelElement("ormDetail", importer.attachElement(ormAttrDetailElement, null, property2, context).getElement());
			}
		}

		// Only association ends read these flags. Each getBoolean call passes the element's
		// current value as the default, so a flag whose xmi.value is not given keeps its value.
		if (me instanceof AssociationEnd3)
		{
			XmlElement tags = ImportUtils.getExtension(xmiModelElement);
			if (tags != null)
			{
				AssociationEnd3 ae = (AssociationEnd3) me;

				XmlElement isDerived = tags.getChild("isDerived", 0);
				if (isDerived != null)
				{
					ae.setDerived(isDerived.getBoolean("xmi.value", ae.isDerived()));
				}
				XmlElement isVisible = tags.getChild("isVisible", 0);
				if (isVisible != null)
				{
					ae.setVisible(isVisible.getBoolean("xmi.value", ae.isVisible()));
				}
				XmlElement hasGetter = tags.getChild("hasGetter", 0);
				if (hasGetter != null)
				{
					ae.setHasGetter(hasGetter.getBoolean("xmi.value", ae.hasGetter()));
				}
				XmlElement hasSetter = tags.getChild("hasSetter", 0);
				if (hasSetter != null)
				{
					ae.setHasSetter(hasSetter.getBoolean("xmi.value", ae.hasSetter()));
				}
			}
		}

		return me;
	}

	/**
	 * Reads Java details from the extension into the JavaAttributeCodeDetail sub-element, which is
	 * fetched or created only when a transient flag, a volatile flag or at least one annotation is
	 * present.
	 */
	private void readAnnotations(XmlElement xmiModelElement, ModelElement3 me, DiagramContext context)
	{
		// read java annotations from XMI
		XmlElement ext2 = ImportUtils.getExtension(xmiModelElement);
		if (ext2 != null)
		{
			XmlElement e = ext2.getChild("javaTransient", 0);
			if (e != null)
			{
				XmiPropertyReader.getOrCreatePrineVio(me, "JavaAttributeCodeDetail", context).setModelPropertyAsBoolean("javaTransient",
						e.getBoolean("xmi.value"));
			}

			e = ext2.getChild("javaVolatile", 0);
			if (e != null)
			{
				XmiPropertyReader.getOrCreatePrineVio(me, "JavaAttributeCodeDetail", context).setModelPropertyAsBoolean("javaVolatile",
						e.getBoolean("xmi.value"));
			}

			XmlElement annotsElement = ext2.getChild("javaAnnotations", 0);
			if (annotsElement != null)
			{
				Iterator annotations = annotsElement.getChildren("javaAnnotation");
				// The code detail is fetched only when at least one javaAnnotation exists, so an
				// empty javaAnnotations block creates nothing.
				if (annotations.hasNext())
				{
					ModelElement3 op = XmiPropertyReader.getOrCreatePrineVio(me, "JavaAttributeCodeDetail", context);
					// Annotations are added only when the detail element is an
					// AnnotationContainer; otherwise the whole list is skipped.
					if (op instanceof AnnotationContainer)
					{
						AnnotationContainer oe = (AnnotationContainer) op;

						while (annotations.hasNext())
						{
							XmlElement annotation = (XmlElement) annotations.next();
							String annotationName = annotation.getAttribute("name", (String) null);
							// Annotations are matched by name, so a repeated name merges its
							// properties into the existing annotation instead of adding a second
							// one.
							Annotation2 ae = oe.getAnnotations().findByName(annotationName);
							if (ae == null)
							{
								// A Java annotation is a code item, which no model repository makes.
								ae = new Annotation2(null);
								// The container is marked dirty because a new annotation is about
								// to be added to it.
								context.markDirty(oe);
								ae.setName(annotationName);
								oe.getAnnotations().add(ae);
							}

							XmlElement properties = annotation.getChild("javaAnnotationProperties", 0);
							if (properties != null)
							{
								Iterator annotationProperties = properties.getChildren("javaAnnotationProperty");
								while (annotationProperties.hasNext())
								{
									XmlElement property = (XmlElement) annotationProperties.next();
									String propertyName = property.getAttribute("name", (String) null);
									AnnotationProperty ape = ae.getProperties().findByName(propertyName);
									if (ape == null)
									{
										// A property not yet on the annotation is created through
										// the model repository as a JavaAnnotationProperty, marked
										// dirty and named.
										ape = (AnnotationProperty) me.getModelRepository().createModelElement("JavaAnnotationProperty");
										context.markDirty(ape);
										CommentHelper.setName(ape, propertyName);
										ae.getProperties().add(ape);
									}
									// An idref takes precedence over a literal value and is kept
									// for resolveReferences, since its target may not be imported
									// yet. A later property with the same name maps to the same
									// key and replaces the earlier idref.
									String idref = property.getAttribute("idref", (String) null);
									if (idref != null)
									{
										// The map is created lazily, so attributes without
										// referenced annotation values keep it null and linking is
										// skipped.
										if (annotationRefs == null)
										{
											annotationRefs = new HashMap<AnnotationProperty, String>();
										}
										annotationRefs.put(ape, idref);
									}
									else
									{
										ape.setValue(property.getAttribute("value", (String) null));
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void resolveReferences(DiagramContext context)
	{
		// The stored type is applied first, then the annotation references are linked.
		ModelElement3 me = getElement();

		if (attributeType != null)
		{
			ImportUtils.applyTypeInfo(me, "type", attributeType, context);
		}

		linkAnnotationRefs(context);
	}

	/**
	 * Annotation properties whose value refers to another element, each keyed to that element's
	 * idref; null until the first idref is seen.
	 */
	private Map<AnnotationProperty, String> annotationRefs = null;

	private void linkAnnotationRefs(DiagramContext context)
	{
		if (annotationRefs != null)
		{
			for (Iterator i = annotationRefs.keySet().iterator(); i.hasNext();)
			{
				AnnotationProperty ae = (AnnotationProperty) i.next();
				String idref = annotationRefs.get(ae);

				// The lookup tries the model index first, then resolved data nodes that are model
				// elements. An idref matching neither leaves the property's reference unset.
				ModelElement3 parent = context.findModel(idref);
				if (parent == null)
				{
					Object dataNode = context.resolveData(idref);
					if (dataNode instanceof ModelElement3)
					{
						parent = (ModelElement3) dataNode;
					}
				}
				if (parent != null)
				{
					ae.setReference(parent);
				}
			}
		}
	}

}
