/*
 * Imports XMI template parameters in two steps. createCore builds the TemplateParameter and
 * records the default element id and the owner id. It also builds TypeInfo, TemplateTypeBindInfo
 * and TemplateTypeBindDetails children from the extension and queues each resolved type reference
 * as a PendingBinding; bindTemplateType calls itself for nested arguments, so all bindings gather
 * in one collection. resolveReferences, which needs the fields createCore set, adds the parameter
 * to its owner's templateParameters, sets its default value and applies the queued bindings. It
 * deletes the parameter when the owner id, the owner or the owner's templateParameters collection
 * is missing.
 */
package app.xmi.uml;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.AbstractionInterface;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.report.ImportError;
import app.xml.XmlElement;
import app.xml.XmlNode;
import importer.core.TypeReference;
import model.typeref.TypeReferenceHelper;
import io.uml.xmi.XmiTagNames;

public class TemplateParameterHandler extends ModelElementImporter implements
		AbstractionInterface, XmiTagNames {
	/**
	 * xmi.id of the XML grandparent, as returned by readOwnerId.
	 */
	private String ownerId;
	/**
	 * idref of the default element, turned into a string value in resolveReferences.
	 */
	private String defaultElementId;
	/**
	 * Queued type bindings; left null when none were found, so resolveReferences skips applying
	 * them.
	 */
	private Collection pendingBindings;

	@Override
	protected void prepare(XmlElement handler, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handler,
			ModelElement3 owner, ModelProperty property, DiagramContext context) {
		ModelElement3 parameter = createForHandle(handler,
				"TemplateParameter",
				UseCaseXmiReader.readName(handler), context, owner, property,
				this);
		UseCaseXmiReader.importName(handler, parameter, context);

		// Process default element
		XmlElement _defaultElement = handler.getChildElement(
				"UML:TemplateParameter.defaultElement", 0);
		if (_defaultElement != null) {
			XmlElement idrefElement = _defaultElement.getChildElement(
					"UML:ModelElement", 0);
			if (idrefElement != null) {
				defaultElementId = idrefElement.getAttribute("xmi.idref", null);
			}
		}

		ownerId = readOwnerId(handler);

		// types
		Collection bindings = new ArrayList();

		XmlElement ext = TypeReferenceHelper.getExtension(handler);
		if (ext != null) {
			XmlElement typesElement = ext.getChildElement("types", 0);
			if (typesElement != null) {
				Iterator typeIter = typesElement.getChildren("type");
				ModelProperty tiProperty = parameter.getModelPropertyByName("types");
				ModelElementCollection types = parameter.getModelPropertyAsCompositeMetaModelElementCollection("types");
				ModelElement3 typeInfo;
				TypeReference ref;
				while (typeIter.hasNext()) {
					XmlElement typeElement = (XmlElement) typeIter.next();
					// A TypeInfo with the same xmi.id already in the collection is reused instead
					// of being created and added again.
					String id = typeElement.getAttribute("xmi.id", null);
					typeInfo = types.getMetaModelElementById(id);
					if (typeInfo == null) {
						typeInfo = createForHandle(typeElement,
								"TypeInfo",
								UseCaseXmiReader.readName(typeElement), context, null,
								tiProperty, this);
						types.addMetaModelElement(typeInfo);
					}
					UseCaseXmiReader.importName(typeElement, typeInfo, context);
					
					// The type is only resolved here; setting it waits for resolveReferences
					// through a PendingBinding on the type property.
					ref = TypeReferenceHelper
							.resolveType(typeElement, typeInfo, "type", context);
					if (ref != null) {
						bindings.add(new PendingBinding(ref, typeInfo, "type"));
					}
					
					XmlElement templateParameterBindInfoElement = typeElement.getChildElement("templateParameterBindInfo", 0);
					if (templateParameterBindInfoElement != null) {
						// Reuses the TypeInfo's existing bind info or creates and stores one, then
						// fills it through bindTemplateType.
						ModelElement3 templateTypeBinding = typeInfo.getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
						if (templateTypeBinding == null) {
							templateTypeBinding = createForHandle(templateParameterBindInfoElement,
									"TemplateTypeBindInfo",
									UseCaseXmiReader.readName(templateParameterBindInfoElement), context, null,
									typeInfo.getModelPropertyByName("templateTypeBindInfo"), this);
							typeInfo.setModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo", templateTypeBinding);
						}
						bindTemplateType(templateTypeBinding, templateParameterBindInfoElement, context, bindings);
					}
				}
			}
		}

		if (bindings.size() > 0) {
			pendingBindings = bindings;
		}

		return parameter;
	}
	
	/**
	 * Fills one TemplateTypeBindInfo: queues its type as a binding on bindedType and builds one
	 * TemplateTypeBindDetails per detail child. A detail whose arguments are given as a child
	 * element gets a nested TemplateTypeBindInfo, and this method recurses into it, so the nesting
	 * depth follows the XML.
	 */
	private void bindTemplateType(
			ModelElement3 bindingElement, 
			XmlElement templateParameterBindInfoElement, 
			DiagramContext context, 
			Collection bindings) {
		UseCaseXmiReader.importName(templateParameterBindInfoElement, bindingElement, context);
		TypeReference ref = TypeReferenceHelper
				.resolveType(templateParameterBindInfoElement, bindingElement, "type", context);
		if (ref != null) {
			bindings.add(new PendingBinding(ref, bindingElement, "bindedType"));
		}
		
		// Process details
		XmlElement detailsElement = templateParameterBindInfoElement.getChildElement("details", 0);
		if (detailsElement != null) {
			ModelProperty detailsProperty = bindingElement.getModelPropertyByName("details");
			Iterator detailsIterator = detailsElement.getChildren("templateParameterBindDetail");
			ModelElementCollection details = bindingElement.getModelPropertyAsCompositeMetaModelElementCollection("details");
			while (detailsIterator.hasNext()) {
				XmlElement templateParameterBindDetailElement = (XmlElement)detailsIterator.next();
				// Details are matched by the context's binding id; a detail with no match is
				// created and added.
				String id = context.getBindingId(templateParameterBindDetailElement);
				ModelElement3 detail = details.getMetaModelElementById(id);
				if (detail == null) {
					detail = createForHandle(templateParameterBindDetailElement,
							"TemplateTypeBindDetails",
							UseCaseXmiReader.readName(detailsElement), context, null,
							detailsProperty, this);
					details.addMetaModelElement(detail);
				}
				UseCaseXmiReader.importName(templateParameterBindDetailElement, detail, context);
				
				// wildcard keeps its current value when the attribute is absent.
				detail.setModelPropertyAsInt("wildcard", templateParameterBindDetailElement.getIntAttribute("wildcard", detail.getModelPropertyAsInt("wildcard")));
				
				String argumentsText = templateParameterBindDetailElement.getAttribute("arguments", null);
				// An arguments attribute is stored as text; only when it is absent is an arguments
				// child element imported as a nested binding, reusing any existing argument
				// element.
				if (argumentsText != null) {
					ModelProperty2 argumentsProperty = (ModelProperty2)detail.getModelPropertyByName("arguments");
					argumentsProperty.setValue(argumentsText);
				}
				else {
					XmlElement argumentsElement = templateParameterBindDetailElement.getChildElement("arguments", 0);
					if (argumentsElement != null) {
						ModelProperty2 argumentsProperty = (ModelProperty2)detail.getModelPropertyByName("arguments");
						ModelElement3 argument = argumentsProperty.getMetaModelElementValue();
						if (argument == null) {
							argument = context.getProject().getElementFactory().createByType("TemplateTypeBindInfo");
							context.markDirty(argument);
							argumentsProperty.setValue(argument);
						}
						bindTemplateType(argument, argumentsElement, context, bindings);
					}
				}
			}
		}
	}

	/**
	 * Returns the xmi.id of the element two levels up, where the owner sits above the wrapping
	 * element; returns null when either ancestor is missing.
	 */
	protected String readOwnerId(XmlElement handler) {
		XmlNode parent = handler.getParent();
		if (parent != null) {
			XmlNode owner = parent.getParent();
			if (owner != null) {
				return ((XmlElement) owner).getAttribute("xmi.id",
						null);
			}
		}
		return null;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		ModelElement3 parameter = getElement();
		// Each of the three failures, no owner id, owner not found, or owner without
		// templateParameters, records an import error and deletes the parameter.
		if (ownerId != null) {
			ModelElement3 owner = context.findModel(ownerId);
			if (owner != null) {
				ModelElementCollection templateParameters = owner
						.getModelPropertyAsCompositeMetaModelElementCollection("templateParameters");
				if (templateParameters != null) {
					templateParameters.addMetaModelElement(parameter);

					// Apply default element
					if (defaultElementId != null) {
						// The default element is stored as the string that context.getValue
						// returns for its id, not as a model link.
						parameter.setModelPropertyAsString(
								"defaultValue",
								context.getValue(defaultElementId));
					}
					
					// Queued bindings run only once the owner is found, in the order they were
					// collected.
					if (pendingBindings != null) {
						PendingBinding[] bindings = new PendingBinding[pendingBindings
								.size()];
						pendingBindings.toArray(bindings);
						for (int i = 0; i < bindings.length; i++) {
							bindings[i].apply(context);
						}
					}
				} else {
					// Owner does not support Template Parameter
					context
							.addImportError(new ImportError(
									owner,
									context.getProject().getElementFactory(),
									2,
									" does not support Template Parameter",
									getHandle()));
					parameter.delete(null);
				}
			} else {
				// Model error: owner not found
				context
						.addImportError(new ImportError(
								parameter,
								context.getProject().getElementFactory(),
								2,
								"'s owner not found. Failed to create the model. Owner id: "
										+ ownerId, getHandle()));
				parameter.delete(null);
			}
		} else {
			// Model error: owner id not found
			context.addImportError(new ImportError(parameter, context
					.getProject().getElementFactory(),
					2,
					"'s owner id not found. Failed to create the model.",
					getHandle()));
			parameter.delete(null);
		}
	}
	
	
}
