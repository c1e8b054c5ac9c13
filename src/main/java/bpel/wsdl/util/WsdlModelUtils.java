/*
 * Utility methods for WSDL and XML Schema models: per-vendor tables of allowed child types, a
 * vendor marker stored on each WSDL definitions element, and the lookup of the single WSDL
 * container in a model repository. getWsdlContainer first merges the children of every other WSDL
 * container into one primary container, fixing the links from pool shapes on the business process
 * diagram as it does, and only then returns that container, so every caller that goes through it
 * sees the merged state. Element creation, property changes and deletion are each wrapped in a
 * ContainedModelElement that is built around the element before its attachToParent,
 * addUnlistedChildren or resyncChildren call. The remaining helpers clean up names, walk parent
 * chains for inherited properties, set XML attributes only when they have a value, and read or
 * write text files line by line.
 */
package bpel.wsdl.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.project.Project2;
import app.model.ContainerElement;
import app.model.ValueSpecification;
import app.model.ModelParent;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import bpel.model.WsdlContainer;
import app.model.DefinitionsModel;
import app.model.SchemaElement;
import app.model.SimpleTypeElement;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.DiagramElement;
import ui.diagram.AssociationElement;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;
import bpel.generated.DefinitionRef;
import app.shapes.LaneShape;
import app.xml.XmlElement;

/**
 * 
 * This class contains common utility methods for the WSDL model and XML schema model classes.
 * 
 */
public class WsdlModelUtils implements SchemaNames {

	/**
	 * Used both as the model type passed to the repository lookups and as the element name
	 * searched for and created in findWsdlContainer.
	 */
	public static final String wsdlContainerType = "WSDLContainer";

	/**
	 * Maps a parent model type name to the array of child type names allowed under it for the ODE
	 * vendor; the arrays come from the SchemaNames interface, and countValidChildren relies on
	 * their order.
	 */
	private static final Map odeChildTypes = new HashMap();
	/**
	 * Same kind of table for the Oracle vendor; it is assigned inside the static block, after the
	 * ODE entries are filled.
	 */
	private static final Map oracleChildTypes;

	/**
	 * Also the fallback result of getDefinitionType when no recognised vendor value is stored.
	 */
	public static final String odeVendor = "ODE";
	public static final String oracleVendor = "Oracle";
	/**
	 * Name of the CompositeValueSpecification child that holds the vendor marker on a definitions
	 * element.
	 */
	public static final String definitionTypeName = "DefinitionType";

	static {

		// Keys are model type names; a type with no entry makes getOdeChildTypes return null.
		odeChildTypes.put("XMLModelElement", commonChildNames);
		odeChildTypes.put("XMLModelAttribute", noNames1);
		odeChildTypes.put("XMLModelText", noNames2);
		odeChildTypes.put("XMLNamespaceAttribute", noNames3);
		odeChildTypes.put("XSDAll", annotatedElementNames);
		odeChildTypes.put("XSDAnnotation", appinfoDocumentationNames);
		odeChildTypes.put("XSDAny", annotationOnlyNamesA);
		odeChildTypes.put("XSDAnyAttribute", annotationOnlyNamesB);
		odeChildTypes.put("XSDAppinfo", baseChildNamesOnly);
		odeChildTypes.put("XSDAttribute", simpleTypeAnnotationNames);
		odeChildTypes.put("XSDAttributeGroup", attributeAnnotationNames);
		odeChildTypes.put("XSDChoice", particleAnnotationNames);
		odeChildTypes.put("XSDComplexContent", restrictionExtensionNames);
		odeChildTypes.put("XSDComplexType", contentModelNames);
		odeChildTypes.put("XSDDocumentation", basePlainNames);
		odeChildTypes.put("XSDElement", identityConstraintNames);
		odeChildTypes.put("XSDEnumeration", annotationOnlyNamesC);
		odeChildTypes.put("XSDExtension", groupAttributeNames);
		odeChildTypes.put("XSDField", annotationOnlyNamesD);
		odeChildTypes.put("XSDFractionDigits", annotationOnlyNamesE);
		odeChildTypes.put("XSDGroup", allChoiceSequenceNames);
		odeChildTypes.put("XSDImport", annotationOnlyNamesF);
		odeChildTypes.put("XSDInclude", annotationOnlyNamesG);
		odeChildTypes.put("XSDKey", selectorFieldNames);
		odeChildTypes.put("XSDKeyref", selectorFieldNamesAlt);
		odeChildTypes.put("XSDLength", annotationOnlyNamesH);
		odeChildTypes.put("XSDList", simpleTypeAnnotationNamesAlt);
		odeChildTypes.put("XSDMaxExclusive", annotationOnlyNamesI);
		odeChildTypes.put("XSDMaxInclusive", annotationOnlyNamesJ);
		odeChildTypes.put("XSDMaxLength", annotationOnlyNamesK);
		odeChildTypes.put("XSDMinExclusive", annotationOnlyNamesL);
		odeChildTypes.put("XSDMinInclusive", annotationOnlyNamesM);
		odeChildTypes.put("XSDMinLength", annotationOnlyNamesN);
		odeChildTypes.put("XSDNotation", annotationOnlyNamesO);
		odeChildTypes.put("XSDPattern", annotationOnlyNamesP);
		odeChildTypes.put("XSDRedefine", simpleTypeComplexTypeGroupNames);
		odeChildTypes.put("XSDRestriction", facetNames);
		odeChildTypes.put("XSDSchema", schemaDeclarationNames);
		odeChildTypes.put("XSDSelector", annotationOnlyNamesQ);
		odeChildTypes.put("XSDSequence", particleNames);
		odeChildTypes.put("XSDSimpleContent", restrictionExtensionNamesAlt);
		odeChildTypes.put("XSDSimpleType", restrictionListUnionNames);
		odeChildTypes.put("XSDTotalDigits", annotationOnlyNamesR);
		odeChildTypes.put("XSDUnion", simpleTypeAnnotationNamesTwo);
		odeChildTypes.put("XSDUnique", selectorFieldNamesTwo);
		odeChildTypes.put("XSDWhiteSpace", annotationOnlyNamesS);

		// WSDL element types of the ODE table.
		odeChildTypes.put("WSDLBinding", wsdlBindingOperationNames);
		odeChildTypes.put("WSDLBindingOperation", wsdlBindingOperationIoNames);
		odeChildTypes.put("WSDLBindingOperationFault", wsdlDocumentationNamesA);
		odeChildTypes.put("WSDLBindingOperationInput", wsdlDocumentationNamesB);
		odeChildTypes.put("WSDLBindingOperationOutput",
				wsdlDocumentationNamesC);
		odeChildTypes.put("WSDLDefinitions", wsdlDefinitionNames);
		odeChildTypes.put("WSDLDocumentation", baseChildNamesTwo);
		odeChildTypes.put("WSDLFault", wsdlDocumentationNamesD);
		odeChildTypes.put("WSDLImport", wsdlDocumentationNamesE);
		odeChildTypes.put("WSDLInput", wsdlDocumentationNamesF);
		odeChildTypes.put("WSDLMessage", wsdlPartNames);
		odeChildTypes.put("WSDLOperation", wsdlIoFaultNames);
		odeChildTypes.put("WSDLOutput", wsdlDocumentationNamesG);
		odeChildTypes.put("WSDLPart", baseChildNamesThree);
		odeChildTypes.put("WSDLPort", wsdlDocumentationNamesH);
		odeChildTypes.put("WSDLPortType", wsdlOperationNames);
		odeChildTypes.put("WSDLService", wsdlPortNames);
		odeChildTypes.put("WSDLTypes", wsdlSchemaNames);

		// Partner link and property types of the ODE table.
		odeChildTypes.put("BPWSPartnerLinkType", bpwsRoleNames);
		odeChildTypes.put("BPWSProperty", baseChildNamesFour);
		odeChildTypes.put("BPWSPropertyAlias", bpwsQueryNames);
		odeChildTypes.put("BPWSQuery", baseChildNamesFive);
		odeChildTypes.put("BPWSRole", baseChildNamesSix);

		// The Oracle table has the same keys as the ODE table, each mapped to its own name array.
		oracleChildTypes = new HashMap();

		oracleChildTypes.put("XMLModelElement", baseChildNamesSeven);
		oracleChildTypes.put("XMLModelAttribute", noNames4);
		oracleChildTypes.put("XMLModelText", noNames5);
		oracleChildTypes.put("XMLNamespaceAttribute", noNames6);
		oracleChildTypes.put("XSDAll", annotationElementNames);
		oracleChildTypes.put("XSDAnnotation", appinfoDocumentationNamesAlt);
		oracleChildTypes.put("XSDAny", annotationNamesA);
		oracleChildTypes.put("XSDAnyAttribute", annotationNamesB);
		oracleChildTypes.put("XSDAppinfo", baseChildNamesEight);
		oracleChildTypes.put("XSDAttribute", simpleTypeAnnotationNamesThree);
		oracleChildTypes
				.put("XSDAttributeGroup", attributeAnnotationNamesAlt);
		oracleChildTypes.put("XSDChoice", particleAnnotationNamesAlt);
		oracleChildTypes.put("XSDComplexContent", restrictionAnnotationNames);
		oracleChildTypes.put("XSDComplexType", contentAnnotationNames);
		oracleChildTypes.put("XSDDocumentation", baseChildNamesNine);
		oracleChildTypes.put("XSDElement", identityAnnotationNames);
		oracleChildTypes.put("XSDEnumeration", annotationNamesC);
		oracleChildTypes.put("XSDExtension", groupAnnotationNames);
		oracleChildTypes.put("XSDField", annotationNamesD);
		oracleChildTypes.put("XSDFractionDigits", annotationNamesE);
		oracleChildTypes.put("XSDGroup", allChoiceSequenceAnnotationNames);
		oracleChildTypes.put("XSDImport", annotationNamesF);
		oracleChildTypes.put("XSDInclude", annotationNamesG);
		oracleChildTypes.put("XSDKey", selectorFieldAnnotationNames);
		oracleChildTypes.put("XSDKeyref", selectorFieldAnnotationNamesAlt);
		oracleChildTypes.put("XSDLength", annotationNamesH);
		oracleChildTypes.put("XSDList", simpleTypeAnnotationNamesFour);
		oracleChildTypes.put("XSDMaxExclusive", annotationNamesI);
		oracleChildTypes.put("XSDMaxInclusive", annotationNamesJ);
		oracleChildTypes.put("XSDMaxLength", annotationNamesK);
		oracleChildTypes.put("XSDMinExclusive", annotationNamesL);
		oracleChildTypes.put("XSDMinInclusive", annotationNamesM);
		oracleChildTypes.put("XSDMinLength", annotationNamesN);
		oracleChildTypes.put("XSDNotation", annotationNamesO);
		oracleChildTypes.put("XSDPattern", annotationNamesP);
		oracleChildTypes.put("XSDRedefine", typeGroupAnnotationNames);
		oracleChildTypes.put("XSDRestriction", facetAnnotationNames);
		oracleChildTypes.put("XSDSchema", redefineNames);
		oracleChildTypes.put("XSDSelector", annotationNamesQ);
		oracleChildTypes.put("XSDSequence", particleAnnotationNamesTwo);
		oracleChildTypes.put("XSDSimpleContent",
				restrictionExtensionAnnotationNames);
		oracleChildTypes.put("XSDSimpleType",
				restrictionListUnionAnnotationNames);
		oracleChildTypes.put("XSDTotalDigits", annotationNamesR);
		oracleChildTypes.put("XSDUnion", simpleTypeAnnotationNamesFive);
		oracleChildTypes.put("XSDUnique", selectorFieldAnnotationNamesTwo);
		oracleChildTypes.put("XSDWhiteSpace", annotationNamesS);

		oracleChildTypes.put("WSDLBinding", wsdlBindingOperationDocumentationNames);
		oracleChildTypes.put("WSDLBindingOperation", wsdlBindingOperationIoFaultNames);
		oracleChildTypes.put("WSDLBindingOperationFault", wsdlDocumentationNamesI);
		oracleChildTypes.put("WSDLBindingOperationInput", wsdlDocumentationNamesJ);
		oracleChildTypes.put("WSDLBindingOperationOutput", wsdlDocumentationNamesK);
		oracleChildTypes.put("WSDLDefinitions", wsdlImportDefinitionNames);
		oracleChildTypes.put("WSDLDocumentation", baseChildNamesTen);
		oracleChildTypes.put("WSDLFault", wsdlDocumentationNamesL);
		oracleChildTypes.put("WSDLImport", wsdlDocumentationNamesM);
		oracleChildTypes.put("WSDLInput", wsdlDocumentationNamesN);
		oracleChildTypes.put("WSDLMessage", wsdlPartDocumentationNames);
		oracleChildTypes.put("WSDLOperation", wsdlIoFaultDocumentationNames);
		oracleChildTypes.put("WSDLOutput", wsdlDocumentationNamesO);
		oracleChildTypes.put("WSDLPart", baseChildNamesEleven);
		oracleChildTypes.put("WSDLPort", wsdlDocumentationNamesP);
		oracleChildTypes.put("WSDLPortType", wsdlOperationDocumentationNames);
		oracleChildTypes.put("WSDLService", wsdlPortDocumentationNames);
		oracleChildTypes.put("WSDLTypes", wsdlSchemaDocumentationNames);

		oracleChildTypes.put("BPWSPartnerLinkType", bpwsRoleBaseNames);
		oracleChildTypes.put("BPWSProperty", baseChildNamesTwelve);
		oracleChildTypes.put("BPWSPropertyAlias", bpwsQueryBaseNames);
		oracleChildTypes.put("BPWSQuery", baseChildNamesThirteen);
		oracleChildTypes.put("BPWSRole", baseChildNamesFourteen);

	}

	/**
	 * This method sets the vendor type for the given WSDL definition.
	 */
	public static final void setDefinitionType(
			ModelRepository2 modelRepository, ModelElement3 modelElement,
			String vendorType) {
		// Walks up the parents; if the element is not under any DefinitionsModel, the call does
		// nothing.
		DefinitionsModel wsdlDefinition = findDefinitionsAncestor(modelElement);
		if (wsdlDefinition != null) {
			ValueSpecification compositeValueSpec = (ValueSpecification) wsdlDefinition
					.getChildByName("CompositeValueSpecification",
							definitionTypeName);
			// The marker child is created only on the first call, so repeated calls reuse one
			// child named DefinitionType instead of adding duplicates.
			if (compositeValueSpec == null) {
				compositeValueSpec = (ValueSpecification) WsdlModelUtils.createChildElement(modelRepository, wsdlDefinition, "CompositeValueSpecification");
				compositeValueSpec.setName(definitionTypeName);
			}
			// The value is stored as given, but getDefinitionType only recognises the two vendor
			// constants, so any other value reads back as ODE.
			compositeValueSpec.setValue(vendorType);
		}
	}

	/**
	 * This method returns the vendor type for the given WSDL definition. The
	 * default vendor type is ODE.
	 */
	public static final String getDefinitionType(ModelElement3 modelElement) {
		// No definitions ancestor, no marker child, or an unrecognised value all end at the ODE
		// default below.
		DefinitionsModel wsdlDefinition = findDefinitionsAncestor(modelElement);
		if (wsdlDefinition != null) {
			ValueSpecification compositeValueSpec = (ValueSpecification) wsdlDefinition
					.getChildByName("CompositeValueSpecification",
							definitionTypeName);
			if (compositeValueSpec != null) {
				// Compared against each constant, so a value such as "oracle" in lower case does
				// not match and yields ODE.
				if (odeVendor.equals(compositeValueSpec.getValue()))
					return odeVendor;
				else if (oracleVendor.equals(compositeValueSpec.getValue()))
					return oracleVendor;
			}
		}
		// Example: a stored value of "Other" matches neither branch and returns "ODE".
		return odeVendor;
	}

	/**
	 * Returns the element itself when it is a DefinitionsModel, otherwise recurses up through
	 * getParent until a match or a null parent, which gives null.
	 */
	public static final DefinitionsModel findDefinitionsAncestor(
			ModelElement3 modelElement) {
		if (modelElement instanceof DefinitionsModel)
			return (DefinitionsModel) modelElement;
		else if (modelElement != null)
			return findDefinitionsAncestor(modelElement.getParent());
		return null;
	}

	/**
	 * Moves the children of every WSDL container other than the primary one into the primary, and
	 * keeps pool shapes linked to the definitions they reference.
	 */
	private static final void mergeWsdlContainers(
			ModelRepository2 modelRepository) {
		// Without a business process diagram the method returns at once, so no merging happens at
		// all in that case.
		Diagram3 businessProcessDiagram = modelRepository.getOwnerProject().getDiagramModel().getDiagrams(
				"BusinessProcessDiagram");
		if (businessProcessDiagram == null)
			return;
		boolean moveDefinitions = false;
		Map containerMap = null;
		// Passes false so the lookup does not call back into this method and recurse.
		WsdlContainer primaryWsdlContainer = findWsdlContainer(modelRepository,
				false);
		Iterator wsdlContainers = modelRepository.iterateElements(WsdlModelUtils.wsdlContainerType);
		while (wsdlContainers.hasNext()) {
			WsdlContainer childWsdlContainer = (WsdlContainer) wsdlContainers
					.next();
			// The primary container is skipped so its own children are not re-added to itself.
			if (childWsdlContainer != primaryWsdlContainer) {
				Iterator definitions = childWsdlContainer.childIterator();
				while (definitions.hasNext()) {
					ModelElement3 modelElement = (ModelElement3) definitions.next();
					if (modelElement instanceof DefinitionsModel) {
						// The map from a definitions element to the pool container linked to it is
						// built only once, on the first DefinitionsModel found, by scanning the
						// BPPool shapes of every business process diagram.
						if (containerMap == null) {
							containerMap = new HashMap();
							Diagram2[] diagramObjects = businessProcessDiagram
									.getDiagramObjects();
							for (int i = 0; i < diagramObjects.length; i++) {
								BusinessProcessDiagramUI businessProcessDiagramUI = (BusinessProcessDiagramUI) diagramObjects[i];
								if (businessProcessDiagramUI.hasChildElements()) {
									Iterator associationElements = businessProcessDiagramUI
											.childElementIterator();
									while (associationElements.hasNext()) {
										AssociationElement associationElement = (AssociationElement) associationElements
												.next();
										// Only pool shapes are considered; other association
										// elements are ignored.
										if ("BPPool"
												.equals(associationElement
														.getTypeName())) {
											LaneShape laneShape = (LaneShape) associationElement
													.getShape();
											if (laneShape.hasModelElement()) {
												ModelElement3 container = laneShape
														.getModelElement();
												if (container instanceof ContainerElement) {
													ContainerElement containerElement = (ContainerElement) container;
													ModelElement3 definitionsModel = containerElement
															.getLinkedElement();
													// Pool containers with no linked element are not put
													// into the map.
													if (definitionsModel != null)
														containerMap.put(
																definitionsModel,
																containerElement);
												}
											}
										}
									}
								}
							}
						}
						// Records that at least one moved definitions element is linked from a
						// pool, which triggers the relinking after the loop.
						if (containerMap.get(modelElement) != null)
							moveDefinitions = true;
					}
					// Every child is moved, not only definitions elements.
					primaryWsdlContainer.addChild(modelElement);
				}
			}
		}
		// When set, each mapped pool container gets setLinkedElement called again with its
		// definitions, now under the primary container; mappings for definitions that were not
		// moved are set again too.
		if (moveDefinitions) {
			Set definitionKeys = containerMap.keySet();
			Iterator definitionKeysIterator = definitionKeys.iterator();
			while (definitionKeysIterator.hasNext()) {
				ModelElement3 definitionsModel = (ModelElement3) definitionKeysIterator
						.next();
				((ContainerElement) containerMap.get(definitionsModel))
						.setLinkedElement(definitionsModel);
			}
		}
	}

	/**
	 * Always merges first, so callers get the one container that holds all definitions.
	 */
	public static final WsdlContainer getWsdlContainer(
			ModelRepository2 modelRepository) {
		return findWsdlContainer(modelRepository, true);
	}

	/**
	 * The merge flag is false only for the call made from mergeWsdlContainers itself.
	 */
	private static final WsdlContainer findWsdlContainer(
			ModelRepository2 modelRepository, boolean merge) {
		if (merge)
			mergeWsdlContainers(modelRepository);
		// First choice is the container with the expected name.
		ModelElement3 modelElement = modelRepository.findNamedElement(wsdlContainerType,"WSDLContainer");
		if (modelElement != null)
			return (WsdlContainer) modelElement;
		// Falls back to the first container of that type by iteration, then by findElements.
		Iterator modelElements = modelRepository
				.iterateElements(wsdlContainerType);
		if (modelElements != null && modelElements.hasNext())
			return (WsdlContainer) modelElements.next();
		modelElements = modelRepository.findElements(wsdlContainerType);
		if (modelElements != null && modelElements.hasNext())
			return (WsdlContainer) modelElements.next();
		// When no container exists at all, one is created with the expected name, so this method
		// does not return null from its own branches.
		return (WsdlContainer) modelRepository.createNamedElement(
				wsdlContainerType, "WSDLContainer");
	}

	/**
	 * Returns definitions in the order their DefinitionRef objects appear on the WSDL diagram,
	 * matched through element ids.
	 */
	public static final DefinitionsModel[] getOrderedDefinitions(
			ModelRepository2 modelRepository) {
		ArrayList retval = new ArrayList();
		if (modelRepository != null) {
			HashMap modelElementMap = new HashMap();
			// getWsdlContainer merges containers before the definitions are collected.
			WsdlContainer wsdlContainer = WsdlModelUtils.getWsdlContainer(modelRepository);
			if (wsdlContainer != null) {
				ModelElement3[] definitions = wsdlContainer
						.toChildrenArray("WSDLDefinitions");
				if (definitions != null) {
					for (int i = 0; i < definitions.length; i++) {
						modelElementMap.put(definitions[i].getId(),
								definitions[i]);
					}
				}
			}
			// Definitions with no reference on the diagram are left out, and a definition
			// referenced twice appears twice.
			Project2 project = modelRepository.getOwnerProject();
			if (project != null) {
				DiagramModel2 diagramModel = project.getDiagramModel();
				if (diagramModel != null) {
					Diagram3 wsdlDiagram = diagramModel
							.getDiagrams("WSDLDiagram");
					if (wsdlDiagram != null) {
						Diagram2[] diagramObjects = wsdlDiagram.getDiagramObjects();
						if (diagramObjects != null) {
							for (int i = 0; i < diagramObjects.length; i++) {
								// Diagram objects of other kinds are skipped.
								if (diagramObjects[i] instanceof DefinitionRef) {
									String definitionId = ((DefinitionRef) diagramObjects[i]).getDefinitionId();
									if (definitionId != null) {
										ModelElement3 modelElement = (ModelElement3) modelElementMap
												.get(definitionId);
										// A reference whose id has no matching definition is
										// dropped.
										if (modelElement != null)
											retval.add(modelElement);
									}
								}
							}
						}
					}
				}
			}
		}
		// Always returns an array; with a null repository or no diagram it is empty.
		DefinitionsModel[] retvalArray = new DefinitionsModel[retval.size()];
		retval.toArray(retvalArray);
		return retvalArray;
	}

	/**
	 * Creates a root element of the given type and attaches it through a ContainedModelElement
	 * wrapper before returning it.
	 */
	public static final ModelElement3 createRootElement(
			ModelRepository2 modelRepository, String modelType) {
		ModelElement3 modelElement = modelRepository
				.createRootModelElement(modelType);
		// The wrapper is created and attachToParent is called on every element this method
		// creates.
		new ContainedModelElement(modelRepository, modelElement).attachToParent();
		return modelElement;
	}

	/**
	 * Creates the child through the parent and then attaches it the same way as createRootElement.
	 */
	public static final ModelElement3 createChildElement(
			ModelRepository2 modelRepository, ModelElement3 parentElement,
			String modelType) {
		ModelElement3 modelElement = parentElement.createChild(modelType);
		new ContainedModelElement(modelRepository, modelElement).attachToParent();
		return modelElement;
	}

	/**
	 * Changes a named property and then lets a ContainedModelElement wrapper add unlisted
	 * children.
	 */
	public static final void setElementProperty(
			ModelRepository2 modelRepository, ModelElement3 modelElement,
			String propertyName, Object propertyValue) {
		ContainedModelElement containedModelElement = new ContainedModelElement(
				modelRepository, modelElement);
		ModelProperty modelProperty = modelElement
				.getModelPropertyByName(propertyName);
		// An unknown property name makes the call do nothing, including no addUnlistedChildren
		// call.
		if (modelProperty != null) {
			modelProperty.setValueFromObject(propertyValue);
			containedModelElement.addUnlistedChildren();
		}
	}

	/**
	 * The wrapper is built before the element is deleted, and resyncChildren is called on it after
	 * the delete.
	 */
	public static final void deleteElement(ModelRepository2 modelRepository,
			ModelElement3 modelElement) {
		ContainedModelElement containedModelElement = new ContainedModelElement(
				modelRepository, modelElement);
		// Passes null as the argument to delete.
		modelElement.delete(null);
		containedModelElement.resyncChildren();
	}

	/**
	 * Returns null for a model type that has no entry in the ODE table.
	 */
	public static final String[] getOdeChildTypes(String parentModelType) {
		return (String[]) odeChildTypes.get(parentModelType);
	}

	public static final String[] getOracleChildTypes(String parentModelType) {
		return (String[]) oracleChildTypes.get(parentModelType);
	}

	/**
	 * The diagram label goes through sanitizeName, so a null label gives an empty string.
	 */
	public static final String getDiagramObjectName(Diagram2 diagramObject) {
		return sanitizeName(diagramObject.getLabel());
	}

	public static final String getNamedObjectName(DiagramElement namedObject) {
		if (namedObject != null) {
			return getSafeName(namedObject.getReferencedElement());
		}
		return null;
	}

	public static final String getSafeName(ModelElement3 modelElement) {
		if (modelElement != null) {
			return sanitizeName(modelElement.getName());
		}
		return null;
	}

	/**
	 * Keeps only ASCII letters, digits and underscores; a null source becomes the empty string.
	 */
	public static final String sanitizeName(String source) {
		if (source == null)
			source = "";
		// Example: "Order Service-1" becomes "OrderService1"; a name made only of punctuation
		// becomes "".
		return source.replaceAll("[^a-zA-Z0-9_]", "");
	}

	/**
	 * Inherits the target namespace from the nearest element up the parent chain that has a
	 * non-blank one.
	 */
	public static final String getTargetNamespace(ModelElement3 modelElement) {
		if (modelElement != null) {
			String targetNamespace = modelElement
					.getModelPropertyAsString("targetNamespace");
			// A blank value counts as missing, so the result is either non-blank or null when no
			// ancestor has one.
			if (isBlank(targetNamespace))
				targetNamespace = getTargetNamespace(modelElement.getParent());
			return targetNamespace;
		}
		return null;
	}

	/**
	 * Same parent-chain inheritance as getTargetNamespace, for the importLocation property.
	 */
	public static final String getImportLocation(ModelElement3 modelElement) {
		if (modelElement != null) {
			String importLocation = modelElement
					.getModelPropertyAsString("importLocation");
			if (isBlank(importLocation))
				importLocation = getImportLocation(modelElement.getParent());
			return importLocation;
		}
		return null;
	}

	/**
	 * Returns the nearest element, itself included, whose importLocation is non-blank, or null
	 * when none has one.
	 */
	public static final ModelElement3 getImportRoot(ModelElement3 modelElement) {
		if (modelElement != null) {
			String importLocation = modelElement
					.getModelPropertyAsString("importLocation");
			if (isBlank(importLocation))
				return getImportRoot(modelElement.getParent());
			return modelElement;
		}
		return null;
	}

	/**
	 * Counts the leading children whose type appears in the ODE list of the parent's type at or
	 * before the given child type.
	 */
	public static final int countValidChildren(ModelElement3 modelElement,
			String vendorChildType) {
		String[] validChildTypes = WsdlModelUtils.getOdeChildTypes(modelElement
				.getModelType());
		int ordinal = -1;
		// Finds the position of the given type in the ODE list; if it is not there, ordinal stays
		// -1 and the count below is zero.
		for (int i = 0; ordinal == -1 && i < validChildTypes.length; i++) {
			if (isSameString(validChildTypes[i], vendorChildType))
				ordinal = i;
		}
		int count = 0;
		Iterator children = modelElement.childIterator();
		while (children.hasNext()) {
			ModelElement3 childElement = (ModelElement3) children.next();
			String childType = childElement.getModelType();
			boolean childFound = false;
			// A child matches when its type is any of the list entries up to and including
			// ordinal.
			for (int j = 0; !childFound && j <= ordinal; j++) {
				childFound = isSameString(validChildTypes[j], childType);
			}
			// Counting stops at the first child that does not match. Example: list [A, B, C], type
			// B gives ordinal 1; children A, A, B, C, A give 3.
			if (childFound)
				count++;
			else
				break;
		}
		return count;
	}

	/**
	 * This method returns true if the given schema element is an XML schema
	 * 
	 * @param element a schema element
	 * @return true if the given schema element is an XML schema
	 */
	public static final boolean isXmlSchemaType(ModelElement3 element) {
		// Any element that is neither a SchemaElement nor a SimpleTypeElement gives false.
		if (element instanceof SchemaElement) {
			if (isXmlSchemaRoot((SchemaElement) element))
				return true;
		} else if (element instanceof SimpleTypeElement) {
			if (isXmlSchemaSimpleType((SimpleTypeElement) element))
				return true;
		}

		return false;
	}

	/**
	 * This method returns true if the given schema element is the root element
	 * for an XML schema
	 * 
	 * @param element a schema root element
	 * @return true if the given schema element is the root element for an XML
	 *         schema
	 */
	public static final boolean isXmlSchemaRoot(SchemaElement element) {
		// Both the name and the namespace must equal the XML Schema namespace URI.
		if (isSameString("http://www.w3.org/2001/XMLSchema", element.getName())
				&& isSameString("http://www.w3.org/2001/XMLSchema", element.getNamespace()))
			return true;
		return false;
	}

	/**
	 * This method returns true if the given schema element is a simple type for
	 * an XML schema
	 * 
	 * @param element a schema simple type
	 * @return true if the given schema element is a simple type for an XML
	 *         schema
	 */
	public static final boolean isXmlSchemaSimpleType(SimpleTypeElement element) {
		// A simple type counts only when its direct parent is the XML Schema root element.
		ModelParent parent = element.getParent();
		if (parent instanceof SchemaElement)
			return isXmlSchemaRoot((SchemaElement) parent);
		return false;
	}

	/**
	 * This method returns a simple type element for the given XML schema type
	 * 
	 * @param modelRepository a model repository reference.
	 * @param simpleTypeName a simple type name from the scheme
	 *        "http://www.w3.org/2001/XMLSchema"
	 * @return a simple type element for the given XML schema type or null if no
	 *         type is found.
	 */
	public static final SimpleTypeElement findXmlSchemaSimpleType(
			ModelRepository2 modelRepository, String simpleTypeName) {
		// Searches the merged WSDL container's schema children for the XML Schema root.
		Iterator iterator = WsdlModelUtils
				.getWsdlContainer(
						modelRepository).childIterator(
						"XSDSchema");
		while (iterator.hasNext()) {
			SchemaElement schemaElement = (SchemaElement) iterator.next();
			if ("http://www.w3.org/2001/XMLSchema".equals(schemaElement.getName())
					&& "http://www.w3.org/2001/XMLSchema"
							.equals(schemaElement.getNamespace())) {
				Iterator simpleTypeIterator = schemaElement.childIterator("XSDSimpleType");
				while (simpleTypeIterator.hasNext()) {
					SimpleTypeElement simpleTypeElement = (SimpleTypeElement) simpleTypeIterator
							.next();
					// Returns the first simple type whose name matches exactly, case included.
					if (simpleTypeName.equals(simpleTypeElement.getName()))
						return simpleTypeElement;
				}
			}
		}
		return null;
	}

	/**
	 * This method sets the "name" attribute for the given XML element if the
	 * name value is not blank.
	 * 
	 * @param xmlElement an XML element
	 * @param modelElement a model element whose name value will be used as the
	 *        name attribute value
	 * @return true if the "name" attribute value is set.
	 */
	public boolean setNameAttributeOf(XmlElement xmlElement, ModelElement3 modelElement) {
		return setNameAttribute(xmlElement, getSafeName(modelElement));
	}

	/**
	 * This method sets the "name" attribute for the given XML element if the
	 * name value is not blank.
	 * 
	 * @param xmlElement an XML element
	 * @param name a name value
	 * @return true if the "name" attribute value is set.
	 */
	public boolean setNameAttribute(XmlElement xmlElement, String name) {
		return setAttributeIfPresent(xmlElement, "name", name);
	}

	/**
	 * This method sets the given attribute for the given XML element if the
	 * attribute name and value are not blank.
	 * 
	 * @param xmlElement an XML element
	 * @param attributeName an attribute name
	 * @param attributeValue an attribute value
	 * @return true if the attribute value is set.
	 */
	public boolean setAttributeIfPresent(XmlElement xmlElement,
			String attributeName, String attributeValue) {
		// A null or whitespace-only name or value writes nothing and returns false; the name and
		// value helpers above and below all end here.
		if (!isBlank(attributeName) && !isBlank(attributeValue)) {
			xmlElement.setAttribute(attributeName, attributeValue);
			return true;
		}
		return false;
	}

	/** As setAttributeIfPresent. */
	public boolean setAttribute(XmlElement xmlElement, String attributeName, String attributeValue) {
		return setAttributeIfPresent(xmlElement, attributeName, attributeValue);
	}

	/** As setAttributeIfPresent. */
	public boolean writeAttribute(XmlElement xmlElement, String attributeName, String attributeValue) {
		return setAttributeIfPresent(xmlElement, attributeName, attributeValue);
	}

	/** As setNameAttribute. */
	public boolean setName(XmlElement xmlElement, String name) {
		return setNameAttribute(xmlElement, name);
	}

	/**
	 * Whitespace-only text counts as blank, the same as null.
	 */
	public static final boolean isBlank(String text) {
		return (text == null || text.trim().length() == 0);
	}

	/**
	 * Two nulls are equal; a null and a non-null string are not.
	 */
	public static final boolean isSameString(String string1, String string2) {
		// Also covers the case where both arguments are null.
		if (string1 == string2)
			return true;
		return (string1 != null && string1.equals(string2));
	}

	/**
	 * Reads the file line by line and joins the lines with "\n".
	 */
	public static final String readFileText(File file) throws IOException {
		StringBuffer retval = new StringBuffer();

		FileInputStream fileInputStream = new FileInputStream(file);
		// Uses the platform default character set.
		InputStreamReader inputStreamReader = new InputStreamReader(
				fileInputStream);
		BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

		try {
			String inputLine = bufferedReader.readLine();
			while (inputLine != null) {
				// Every line gets "\n" appended, so a file whose last line has no line break still
				// comes back ending with one, and "\r\n" breaks come back as "\n".
				retval.append(inputLine + "\n");
				inputLine = bufferedReader.readLine();
			}
		} finally {
			// Streams are closed whether or not reading succeeds.
			fileInputStream.close();
			inputStreamReader.close();
			bufferedReader.close();
		}

		return retval.toString();
	}

	/**
	 * Writes each "\n"-separated line with println, so line breaks become the platform line
	 * separator.
	 */
	public static final void writeFileText(File file, String text)
			throws IOException {
		PrintStream printStream = new PrintStream(file);

		// split drops trailing empty strings, so "a\nb\n" writes two lines; empty text gives one
		// empty string, so it writes one empty line.
		String[] inputLines = text.split("\n");
		for (int i = 0; i < inputLines.length; i++)
			printStream.println(inputLines[i]);

		// Flushes and closes the stream.
		printStream.flush();
		printStream.close();
	}
}
