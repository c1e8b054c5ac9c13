/*
 * Turns an XMI operation element into an Operation model element in two passes. Creation builds
 * the operation and reads its flags. It imports the ordinary parameters and template parameters,
 * merges Java code details and annotations, and stores the return-type documentation and any ORM
 * detail. A return-kind parameter only has its type kept, as a reference. A later
 * resolveReferences call on the same instance applies that return type, builds the
 * raised-exception entries and binds annotation properties whose values are id references, with
 * the returnType and annotationIdRefs fields carrying that state between the passes.
 */
package xmi.behavior;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import app.melvobex.XmiFormatUtils;
import app.comment.CommentHelper;
import app.model.AnnotationProperty;
import app.model.Annotation2;
import app.model.CodeDetail;
import app.model.CompositeValueSpecification;
import app.model.DocumentationProperty;
import app2.model.ElementList;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.OperationElement;
import app.xml.XmlElement;
import importer.core.TypeReference;
import importer.util.ImportUtils;
import xmi.element.ModelElementImporter;

public class OperationHandler extends ModelElementImporter
{

	@Override
	protected void prepare(XmlElement element, DiagramContext context)
	{
		// Walks the parameter list and prepares each parameter element except the first one whose
		// kind is return, matching addParameters, which imports no Parameter element for it.
		XmlElement parameters = element.getChild("Foundation.Core.BehavioralFeature.parameter", 0);
		boolean foundReturn = false;
		if (parameters != null)
		{
			Iterator it = parameters.children();
			XmiImporter importer = context.getImporter();
			while (it.hasNext())
			{
				XmlElement parameter = (XmlElement) it.next();
				boolean paramReturn = false;
				XmlElement kindElement = parameter.getChild("Foundation.Core.Parameter.kind", 0);
				if (kindElement != null)
				{
					String kindValue = kindElement.getAttribute("xmi.value");
					if (kindValue != null)
					{
						if (kindValue.equals("return"))
						{
							paramReturn = true;
						}
					}
				}
				// Only the first return-kind parameter is skipped; with kinds in, return, return
				// the first and third are prepared and the second is not.
				if (foundReturn == false && paramReturn == true)
				{
					foundReturn = true;
				}
				else
				{
					importer.prepareElement(parameter, context);
				}
			}
		}

		// Template parameters are prepared here as well; addTemplateParameters imports the same
		// children during creation.
		XmlElement templateElements = element.getChild("Foundation.Core.ModelElement.templateParameter", 0);
		if (templateElements != null)
		{
			XmiImporter importer = context.getImporter();
			Iterator it = templateElements.children();
			while (it.hasNext())
			{
				XmlElement parameter = (XmlElement) it.next();
				importer.prepareElement(parameter, context);
			}
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty ownerProperty, final DiagramContext context)
	{
		// The operation is created first so the readers below can fill its generic, feature and
		// behavioral properties; the isQuery and isAbstract tags map to the query and abstract
		// properties.
		ModelElement3 operation = createModelElement(element, "Operation", XmiPropertyReader.getId(element), context, owner, ownerProperty, this);
		XmiPropertyReader.readModelElement(element, operation, context);
		XmiPropertyReader.readFeatureProperties(element, operation);
		XmiPropertyReader.readBehavioralProperties(element, operation);

		XmiPropertyReader.readBooleanTag(element, operation, "Foundation.Core.BehavioralFeature.isQuery", "query");

		XmiPropertyReader.readBooleanTag(element, operation, "Foundation.Core.GeneralizableElement.isAbstract", "abstract");
		// This call also records the return parameter's type in returnType for resolveReferences.
		addParameters(element, operation, context);

		addCodeDetails(element, operation, context);
		setReturnTypeDocumentation(element, operation);

		addTemplateParameters(element, operation, context);

		// Read ORM Details.
		XmlElement extension = ImportUtils.getExtension(element);
		// An ormOperationDetail child of the extension is imported with no owner and stored as the
		// operation's composite ormDetail property.
		if (extension != null)
		{
			XmiImporter importer = context.getImporter();
			XmlElement ormDetailsElement = extension.getChild("ormOperationDetail", 0);
			if (ormDetailsElement != null)
			{
				operation.setModelPropertyAsCompositeMetaModelElement("ormDetail",
						importer.importElement(ormDetailsElement, null, operation.getModelPropertyByName("ormDetail"), context).getModelElement());
			}
		}
		return operation;
	}

	/**
	 * Imports each template parameter child with the operation as owner into its
	 * templateParameters property; with no templateParameter element nothing is added.
	 */
	private void addTemplateParameters(XmlElement element, ModelElement3 operation, DiagramContext context)
	{
		XmlElement templateParametersElement = element.getChild("Foundation.Core.ModelElement.templateParameter", 0);
		if (templateParametersElement != null)
		{
			XmiImporter importer = context.getImporter();
			Iterator it = templateParametersElement.children();

			ModelProperty modelProperty = operation.getModelPropertyByName("templateParameters");
			while (it.hasNext())
			{
				XmlElement parameterElement = (XmlElement) it.next();
				importer.importElement(parameterElement, operation, modelProperty, context);
			}
		}
	}

	/**
	 * Type reference of the return parameter, captured in addParameters and applied in
	 * resolveReferences.
	 */
	private TypeReference returnType = null;

	/**
	 * Unlike prepare, every return-kind parameter here takes the else branch, so with several of
	 * them returnType ends up holding the last one's type and the unique and ordered flags are
	 * read from each in turn.
	 */
	private void addParameters(XmlElement element, ModelElement3 operation, final DiagramContext context)
	{
		XmlElement parametersElement = element.getChild("Foundation.Core.BehavioralFeature.parameter", 0);
		if (parametersElement != null)
		{
			Iterator it = parametersElement.children();
			XmiImporter importer = context.getImporter();
			while (it.hasNext())
			{
				XmlElement parameterElement = (XmlElement) it.next();
				boolean isReturn = false;
				XmlElement kindElement = parameterElement.getChild("Foundation.Core.Parameter.kind", 0);
				if (kindElement != null)
				{
					String kind = kindElement.getAttribute("xmi.value");
					if (kind != null)
					{
						if (kind.equals("return"))
						{
							isReturn = true;
						}
					}
				}

				if (isReturn == false)
				{
					// Ordinary parameters are imported with the operation as owner and a null
					// property.
					importer.importElement(parameterElement, operation, (ModelProperty) null, context);
				}
				else
				{
					returnType = ImportUtils.readTypeReference(parameterElement, operation, "Foundation.Core.Parameter.type", context);
					// The return parameter's isUnique and isOrdered tags are written onto the
					// operation itself, as its unique and ordered properties.
					XmiPropertyReader.readBooleanTag(parameterElement, operation, "Foundation.Core.BehavioralFeature.isUnique", "unique");
					XmiPropertyReader.readBooleanTag(parameterElement, operation, "Foundation.Core.BehavioralFeature.isOrdered", "ordered");

				}
			}
		}
	}

	/**
	 * Reads the CodeDetails extension into the operation's Java code detail, creating the detail
	 * if absent; the final, native and synchronized flags fall back to the detail's current
	 * values, so a missing attribute leaves that flag as it was.
	 */
	private void addCodeDetails(XmlElement element, ModelElement3 operation, DiagramContext context)
	{
		XmlElement extensionElement = ImportUtils.getExtension(element);
		if (extensionElement != null)
		{
			XmlElement codeDetailsElement = extensionElement.getChild("CodeDetails", 0);
			if (codeDetailsElement != null)
			{
				CodeDetail codeDetailDetail = (CodeDetail) XmiPropertyReader.getOrCreateDetail(operation, "JavaOperationCodeDetail", context);
				codeDetailDetail.setFinal(codeDetailsElement.getBoolean("codeDetailsFinal", codeDetailDetail.isFinal()));
				codeDetailDetail.setNative(codeDetailsElement.getBoolean("codeDetailsNative", codeDetailDetail.isNative()));
				codeDetailDetail.setSynchronized(codeDetailsElement.getBoolean("codeDetailsSynchronized", codeDetailDetail.isSynchronized()));

				XmlElement annotationsElement = codeDetailsElement.getChild("javaAnnotations", 0);
				if (annotationsElement != null)
				{
					// Annotations merge by name into the detail's collection: an existing one of
					// that name is reused, otherwise a new one is added, so two entries with the
					// same name share one annotation and their properties accumulate.
					Iterator it = annotationsElement.childrenNamed("javaAnnotation");
					if (it.hasNext())
					{
						ModelElement3 codeDetail = XmiPropertyReader.getOrCreateDetail(operation, "JavaOperationCodeDetail", context);
						if (codeDetail instanceof CodeDetail)
						{
							CodeDetail codeDetailCollection = (CodeDetail) codeDetail;
							while (it.hasNext())
							{
								XmlElement annotationElement = (XmlElement) it.next();
								String annotationName = annotationElement.getString("name", (String) null);
								Annotation2 annotation2 = codeDetailCollection.getAnnotations().get(annotationName);
								if (annotation2 == null)
								{
									// A Java annotation is a code item, which no model repository makes.
									annotation2 = new Annotation2(null);
									context.register(codeDetailCollection);
									annotation2.setName(annotationName);
									codeDetailCollection.getAnnotations().add(annotation2);
								}
								XmlElement annotationPropertiesElement = annotationElement.getChild("javaAnnotationProperties", 0);
								if (annotationPropertiesElement != null)
								{
									Iterator it2 = annotationPropertiesElement.childrenNamed("javaAnnotationProperty");
									while (it2.hasNext())
									{
										XmlElement annotationPropertyElement = (XmlElement) it2.next();
										String annotationPropertyName = annotationPropertyElement.getString("name", (String) null);
										// Properties merge by name the same way; a new one is
										// created from the operation's repository as
										// JavaAnnotationProperty and registered with the context.
										AnnotationProperty property = annotation2.getProperties().get(annotationPropertyName);
										if (property == null)
										{
											property = (AnnotationProperty) operation.getModelRepository().createElement("JavaAnnotationProperty");
											context.register(property);
											CommentHelper.setName(property, annotationPropertyName);
											annotation2.getProperties().add(property);
										}
										// Is there an annoatation property IDREF.
										String annotationProperyIDREF = annotationPropertyElement.getString("idref", (String) null);
										// A property with an idref has its id parked in
										// annotationIdRefs and bound later in
										// applyAnnotationReferences; otherwise the value attribute
										// is set directly, and that value may be null.
										if (annotationProperyIDREF != null)
										{
											// If we have forward refs, then create
											// the repository of forward refs.
											if (annotationIdRefs == null)
											{
												// The map is created only when the first idref
												// appears, so it stays null for operations without
												// referenced annotation values.
												annotationIdRefs = new HashMap<AnnotationProperty, String>();
											}
											// Keyed by property, so a second idref for the same
											// property replaces the first.
											annotationIdRefs.put(property, annotationProperyIDREF);
										}
										else
										{
											property.setValue(annotationPropertyElement.getString("value", (String) null));
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	// Set the return type documentation.
	private void setReturnTypeDocumentation(XmlElement element, ModelElement3 operation)
	{
		// Stores the raw documentation string, then a copy passed through XmiFormatUtils.format as
		// the documentation text; nothing is written when the extension, the
		// returnTypeDocumentation child or its xmi.value attribute is absent.
		XmlElement extensionElement = ImportUtils.getExtension(element);
		if (extensionElement != null)
		{
			XmlElement returnTypeDocElement = extensionElement.getChild("returnTypeDocumentation", 0);
			if (returnTypeDocElement != null)
			{
				String doc = returnTypeDocElement.getAttribute("xmi.value");
				if (doc != null)
				{
					DocumentationProperty returnTypeDoc = (DocumentationProperty)operation.getModelPropertyByName("returnTypeDocumentation");
					
					CommentHelper.setDocumentation(operation, returnTypeDoc, doc);
					CommentHelper.setDocumentationText(operation, returnTypeDoc, XmiFormatUtils.format(doc));
				}
			}
		}
	}

	@Override
	protected void resolveReferences(DiagramContext context)
	{
		ModelElement3 operation = getModelElement();
		// Relies on returnType set in addParameters, so this method must run after createCore on
		// the same instance.
		if (returnType != null)
		{
			ImportUtils.applyTypeReference(operation, "returnType", returnType, context);
		}

		XmlElement extensionElement = ImportUtils.getExtension(getXmlElement());
		if (extensionElement != null)
		{
			XmlElement exceptionsElement = extensionElement.getChild("raisedExceptions", 0);
			if (exceptionsElement != null && operation instanceof OperationElement)
			{
				ElementList raisedExceptions = ((OperationElement) operation).getRaisedExceptions();
				// Each value child names a raised exception either by xmi.idref, resolved through
				// findModel, or by a literal value string. An idref that does not resolve is
				// skipped, with no fallback to the literal. A found element or string is wrapped
				// in a new CompositeValueSpecification, which is created from the project's
				// repository and registered with the context before being added.
				Iterator it = exceptionsElement.childrenNamed("value");
				while (it.hasNext())
				{
					XmlElement valueElement = (XmlElement) it.next();
					String id = valueElement.getString("xmi.idref", (String) null);
					Object value = null;
					if (id != null)
					{
						value = context.findModel(id);
					}
					else
					{
						value = valueElement.getString("value", (String) null);
					}
					if (value != null)
					{
						if (raisedExceptions == null)
						{
							raisedExceptions = ((OperationElement) operation).getRaisedExceptions();
						}
						CompositeValueSpecification valueSpec = (CompositeValueSpecification) context.getProject().getModelRepository().createElement("CompositeValueSpecification");
						context.register(valueSpec);
						ModelProperty2 property = (ModelProperty2) valueSpec.getModelPropertyByName("value");
						property.setValueFromObject(value);
						raisedExceptions.addMetaModelElement(valueSpec);
					}
				}
			}
		}
		applyAnnotationReferences(context);
	}

	// The annotation ID refs, which could be for forward references, which also
	// could be real or unreal.
	private Map<AnnotationProperty, String> annotationIdRefs = null;

	/**
	 * Apply the annotation value property references. These could be either singular references or collection references.
	 */
	private void applyAnnotationReferences(DiagramContext context)
	{
		// Each parked id is looked up first as a model element, then as any object known to the
		// context, which is accepted only if it is a ModelElement3; ids that resolve neither way
		// leave the property's reference unset.
		if (annotationIdRefs != null)
		{
			for (AnnotationProperty property : annotationIdRefs.keySet())
			{
				String idref = annotationIdRefs.get(property);
				ModelElement3 element = context.findModel(idref);
				if (element == null)
				{
					Object obj = context.findObject(idref);
					if (obj instanceof ModelElement3)
					{
						element = (ModelElement3) obj;
					}
				}
				if (element != null)
				{
					property.setReference(element);
				}
			}
		}
	}

}
