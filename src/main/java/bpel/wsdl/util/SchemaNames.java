/*
 * Holds fixed arrays of XML model, XSD, WSDL and BPWS type names, each array being one set of
 * names with no code attached. Nearly every set starts from the same five base names, four XML
 * model names plus ValueSpecification, and adds the XSD, WSDL or BPWS names that belong with them.
 * Most sets in the first run have a counterpart at the matching position in the second run, for
 * example contentModelNames and contentAnnotationNames. The interface extends ModelTypes, so an
 * implementing class reaches these arrays and the ModelTypes members by simple name. Interface
 * fields are implicitly public static final, and final fixes only the array reference, so every
 * reader shares one array object and must treat its elements as read-only.
 */
package bpel.wsdl.util;

import app.model.ModelTypes;

/**
 * Name lists of the XML, XSD, WSDL and BPWS model types.
 */
public interface SchemaNames extends ModelTypes
{
	/**
	 * The base XML model names followed by every XSD, WSDL and BPWS name.
	 */
	public static final String[] allSchemaElementNames = {
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"XSDAll",
		"XSDAnnotation",
		"XSDAny",
		"XSDAnyAttribute",
		"XSDAppinfo",
		"XSDAttribute",
		"XSDAttributeGroup",
		"XSDChoice",
		"XSDComplexContent",
		"XSDComplexType",
		"XSDDocumentation",
		"XSDElement",
		"XSDEnumeration",
		"XSDExtension",
		"XSDField",
		"XSDFractionDigits",
		"XSDGroup",
		"XSDImport",
		"XSDInclude",
		"XSDKey",
		"XSDKeyref",
		"XSDLength",
		"XSDList",
		"XSDMaxExclusive",
		"XSDMaxInclusive",
		"XSDMaxLength",
		"XSDMinExclusive",
		"XSDMinInclusive",
		"XSDMinLength",
		"XSDNotation",
		"XSDPattern",
		"XSDRedefine",
		"XSDRestriction",
		"XSDSchema",
		"XSDSelector",
		"XSDSequence",
		"XSDSimpleContent",
		"XSDSimpleType",
		"XSDTotalDigits",
		"XSDUnion",
		"XSDUnique",
		"XSDWhiteSpace",
		"WSDLBinding",
		"WSDLBindingOperation",
		"WSDLBindingOperationFault",
		"WSDLBindingOperationInput",
		"WSDLBindingOperationOutput",
		"WSDLDefinitions",
		"WSDLDocumentation",
		"WSDLFault",
		"WSDLImport",
		"WSDLInput",
		"WSDLMessage",
		"WSDLOperation",
		"WSDLOutput",
		"WSDLPart",
		"WSDLPort",
		"WSDLPortType",
		"WSDLService",
		"WSDLTypes",
		"BPWSPartnerLinkType",
		"BPWSProperty",
		"BPWSPropertyAlias",
		"BPWSQuery",
		"BPWSRole"
	};


	/**
	 * The five base names, which recur in each non-empty list that follows; unlike
	 * allSchemaElementNames it includes ValueSpecification, giving a length of 5 rather than 4.
	 */
	public static final String[] commonChildNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Length 0, so a loop over it runs no times and a search in it never finds a name.
	 */
	public static final String[] noNames1 = {};

	/**
	 * Also empty, but each {} initializer makes its own array, so this is not == to noNames1
	 * although both hold nothing.
	 */
	public static final String[] noNames2 = {};

	/**
	 * The same empty content appears again in noNames4 to noNames6, just before the second run of
	 * lists.
	 */
	public static final String[] noNames3 = {};

	/**
	 * Seven entries: the base five, then XSDAnnotation and XSDElement, exactly the two children
	 * XML Schema allows inside all.
	 */
	public static final String[] annotatedElementNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDElement"
	};

	/**
	 * XSDAppinfo and XSDDocumentation are the two child kinds XML Schema allows inside annotation;
	 * they sit at indexes 5 and 6.
	 */
	public static final String[] appinfoDocumentationNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAppinfo",
		"XSDDocumentation"
	};

	/**
	 * Six entries, the base five with XSDAnnotation at index 5; annotationOnlyNamesB through
	 * annotationOnlyNamesS hold these same six names in this order, each as a separate array.
	 */
	public static final String[] annotationOnlyNamesA = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * Same six names as annotationOnlyNamesA, so Arrays.equals on the two gives true while ==
	 * gives false.
	 */
	public static final String[] annotationOnlyNamesB = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * Equal element by element to commonChildNames, basePlainNames and each baseChildNames list.
	 */
	public static final String[] baseChildNamesOnly = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * XSDAnnotation and XSDSimpleType are the children XML Schema allows in attribute and list;
	 * simpleTypeAnnotationNamesAlt and simpleTypeAnnotationNamesTwo repeat this set exactly.
	 */
	public static final String[] simpleTypeAnnotationNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDSimpleType"
	};

	/**
	 * Nine entries; annotation plus the three attribute-side names is the child set XML Schema
	 * permits inside attributeGroup.
	 */
	public static final String[] attributeAnnotationNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDAttribute",
		"XSDAttributeGroup",
		"XSDAnyAttribute"
	};

	/**
	 * Eleven entries: annotation plus element, group, choice, sequence and any, the children XML
	 * Schema permits in sequence and choice; particleNames holds the same names in the same order.
	 */
	public static final String[] particleAnnotationNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDElement",
		"XSDGroup",
		"XSDChoice",
		"XSDSequence",
		"XSDAny"
	};

	/**
	 * Annotation plus restriction and extension, the children allowed in simpleContent and
	 * complexContent; restrictionExtensionNamesAlt repeats it.
	 */
	public static final String[] restrictionExtensionNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDRestriction",
		"XSDExtension"
	};

	/**
	 * Fourteen entries; XSDAnnotation sits at index 5 here but at index 0 in
	 * contentAnnotationNames, the matching list of the second run.
	 */
	public static final String[] contentModelNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDSimpleContent",
		"XSDComplexContent",
		"XSDGroup",
		"XSDChoice",
		"XSDSequence",
		"XSDAttribute",
		"XSDAttributeGroup",
		"XSDAnyAttribute"
	};

	/**
	 * Base five only, the same content as commonChildNames.
	 */
	public static final String[] basePlainNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Eleven entries: annotation, the two type names and unique, key and keyref, which is the
	 * child set XML Schema allows in element.
	 */
	public static final String[] identityConstraintNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDComplexType",
		"XSDSimpleType",
		"XSDUnique",
		"XSDKey",
		"XSDKeyref"
	};

	/**
	 * Annotation-only, six entries, same content as annotationOnlyNamesA.
	 */
	public static final String[] annotationOnlyNamesC = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * Thirteen entries: annotation, group, all, choice, sequence and the three attribute names,
	 * the set XML Schema allows in a complex-content extension.
	 */
	public static final String[] groupAttributeNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDGroup",
		"XSDAll",
		"XSDChoice",
		"XSDSequence",
		"XSDAttribute",
		"XSDAttributeGroup",
		"XSDAnyAttribute"
	};

	/**
	 * Annotation-only set, length 6, XSDAnnotation last.
	 */
	public static final String[] annotationOnlyNamesD = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * Its counterpart annotationNamesE holds the same six names with XSDAnnotation moved to index
	 * 0.
	 */
	public static final String[] annotationOnlyNamesE = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * Nine entries; annotation with all, choice and sequence is what XML Schema permits inside a
	 * group definition.
	 */
	public static final String[] allChoiceSequenceNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDAll",
		"XSDChoice",
		"XSDSequence"
	};

	/**
	 * Annotation-only, six entries.
	 */
	public static final String[] annotationOnlyNamesF = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * Annotation-only, six entries, mirrored by annotationNamesG.
	 */
	public static final String[] annotationOnlyNamesG = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * Eight entries: annotation, selector and field, the children of unique, key and keyref;
	 * selectorFieldNamesAlt and selectorFieldNamesTwo hold the same eight.
	 */
	public static final String[] selectorFieldNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDSelector",
		"XSDField"
	};

	/**
	 * Same eight names as selectorFieldNames, held in its own array.
	 */
	public static final String[] selectorFieldNamesAlt = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDSelector",
		"XSDField"
	};

	/**
	 * Annotation-only, six entries.
	 */
	public static final String[] annotationOnlyNamesH = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * Same seven names as simpleTypeAnnotationNames; XML Schema allows just annotation and
	 * simpleType inside union as well.
	 */
	public static final String[] simpleTypeAnnotationNamesAlt = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDSimpleType"
	};

	/**
	 * Annotation-only; XSDAnnotation at index 5 of 6.
	 */
	public static final String[] annotationOnlyNamesI = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * Annotation-only, six entries.
	 */
	public static final String[] annotationOnlyNamesJ = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * Annotation-only, six entries.
	 */
	public static final String[] annotationOnlyNamesK = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * Annotation-only, six entries.
	 */
	public static final String[] annotationOnlyNamesL = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * Annotation-only, six entries.
	 */
	public static final String[] annotationOnlyNamesM = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * Annotation-only, six entries.
	 */
	public static final String[] annotationOnlyNamesN = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * Annotation-only, six entries.
	 */
	public static final String[] annotationOnlyNamesO = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * Annotation-only, six entries, mirrored by annotationNamesP.
	 */
	public static final String[] annotationOnlyNamesP = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * Ten entries: annotation with simpleType, complexType, group and attributeGroup, the set XML
	 * Schema allows inside redefine.
	 */
	public static final String[] simpleTypeComplexTypeGroupNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDSimpleType",
		"XSDComplexType",
		"XSDGroup",
		"XSDAttributeGroup"
	};

	/**
	 * Twenty-six entries: base five, annotation, simpleType, the twelve facets from
	 * XSDMinExclusive to XSDPattern, four model groups and three attribute names, covering what
	 * XML Schema allows inside restriction for both simple and complex content.
	 */
	public static final String[] facetNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDSimpleType",
		"XSDMinExclusive",
		"XSDMinInclusive",
		"XSDMaxExclusive",
		"XSDMaxInclusive",
		"XSDTotalDigits",
		"XSDFractionDigits",
		"XSDLength",
		"XSDMinLength",
		"XSDMaxLength",
		"XSDEnumeration",
		"XSDWhiteSpace",
		"XSDPattern",
		"XSDGroup",
		"XSDAll",
		"XSDChoice",
		"XSDSequence",
		"XSDAttribute",
		"XSDAttributeGroup",
		"XSDAnyAttribute"
	};

	/**
	 * Seventeen entries following the XML Schema content of schema, in which annotation belongs
	 * both to the leading include, import and redefine group and after each top-level declaration;
	 * XSDAnnotation therefore appears at indexes 8 and 16, giving 16 distinct names.
	 */
	public static final String[] schemaDeclarationNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDInclude",
		"XSDImport",
		"XSDRedefine",
		"XSDAnnotation",
		"XSDSimpleType",
		"XSDComplexType",
		"XSDGroup",
		"XSDAttributeGroup",
		"XSDElement",
		"XSDAttribute",
		"XSDNotation",
		"XSDAnnotation"
	};

	/**
	 * Annotation-only, six entries.
	 */
	public static final String[] annotationOnlyNamesQ = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * Same eleven names in the same order as particleAnnotationNames.
	 */
	public static final String[] particleNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDElement",
		"XSDGroup",
		"XSDChoice",
		"XSDSequence",
		"XSDAny"
	};

	/**
	 * Same eight names as restrictionExtensionNames.
	 */
	public static final String[] restrictionExtensionNamesAlt = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDRestriction",
		"XSDExtension"
	};

	/**
	 * Restriction, list, or union annotated
	 */
	public static final String[] restrictionListUnionNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDRestriction",
		"XSDList",
		"XSDUnion"
	};

	/**
	 * Annotation-only, six entries.
	 */
	public static final String[] annotationOnlyNamesR = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * Third copy of the seven-name annotation and simpleType set.
	 */
	public static final String[] simpleTypeAnnotationNamesTwo = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDSimpleType"
	};

	/**
	 * Third copy of the eight-name selector and field set.
	 */
	public static final String[] selectorFieldNamesTwo = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation",
		"XSDSelector",
		"XSDField"
	};

	/**
	 * Last annotation-only list of the first run; the lists after it add WSDL and BPWS names
	 * instead of XSD ones.
	 */
	public static final String[] annotationOnlyNamesS = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"XSDAnnotation"
	};

	/**
	 * In the WSDL lists, WSDLDocumentation fills the slot XSDAnnotation held; WSDLBindingOperation
	 * is the repeated child of a WSDL binding.
	 */
	public static final String[] wsdlBindingOperationNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"WSDLDocumentation",
		"WSDLBindingOperation"
	};

	/**
	 * Nine entries; input, output, fault is the order kept by the counterpart
	 * wsdlBindingOperationIoFaultNames.
	 */
	public static final String[] wsdlBindingOperationIoNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"WSDLDocumentation",
		"WSDLBindingOperationInput",
		"WSDLBindingOperationOutput",
		"WSDLBindingOperationFault"
	};

	/**
	 * Base five plus WSDLDocumentation only, six entries.
	 */
	public static final String[] wsdlDocumentationNamesA = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"WSDLDocumentation"
	};

	/**
	 * Same six names as wsdlDocumentationNamesA.
	 */
	public static final String[] wsdlDocumentationNamesB = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"WSDLDocumentation"
	};

	/**
	 * Same six names as wsdlDocumentationNamesA.
	 */
	public static final String[] wsdlDocumentationNamesC = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"WSDLDocumentation"
	};

	/**
	 * Fifteen entries: seven WSDL top-level names then three BPWS names, so in this set partner
	 * link types, properties and property aliases stand as peers of messages and services.
	 */
	public static final String[] wsdlDefinitionNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"WSDLImport",
		"WSDLDocumentation",
		"WSDLTypes",
		"WSDLMessage",
		"WSDLPortType",
		"WSDLBinding",
		"WSDLService",
		"BPWSPartnerLinkType",
		"BPWSProperty",
		"BPWSPropertyAlias"
	};

	/**
	 * Base five only.
	 */
	public static final String[] baseChildNamesTwo = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Documentation-only WSDL set, six entries.
	 */
	public static final String[] wsdlDocumentationNamesD = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"WSDLDocumentation"
	};

	/**
	 * Documentation-only WSDL set, six entries.
	 */
	public static final String[] wsdlDocumentationNamesE = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"WSDLDocumentation"
	};

	/**
	 * Documentation-only WSDL set, six entries.
	 */
	public static final String[] wsdlDocumentationNamesF = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"WSDLDocumentation"
	};

	/**
	 * Seven entries; WSDLPart is the repeated child of a WSDL message.
	 */
	public static final String[] wsdlPartNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"WSDLDocumentation",
		"WSDLPart"
	};

	/**
	 * Nine entries: documentation, then the input, output and fault children of a portType
	 * operation.
	 */
	public static final String[] wsdlIoFaultNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"WSDLDocumentation",
		"WSDLInput",
		"WSDLOutput",
		"WSDLFault"
	};

	/**
	 * Documentation-only WSDL set, mirrored by wsdlDocumentationNamesO.
	 */
	public static final String[] wsdlDocumentationNamesG = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"WSDLDocumentation"
	};

	/**
	 * Base five only, mirrored by baseChildNamesEleven.
	 */
	public static final String[] baseChildNamesThree = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Documentation-only WSDL set, six entries.
	 */
	public static final String[] wsdlDocumentationNamesH = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"WSDLDocumentation"
	};

	/**
	 * WSDLOperation after documentation, as in a portType.
	 */
	public static final String[] wsdlOperationNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"WSDLDocumentation",
		"WSDLOperation"
	};

	/**
	 * WSDLPort after documentation, as in a service.
	 */
	public static final String[] wsdlPortNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"WSDLDocumentation",
		"WSDLPort"
	};

	/**
	 * The only list of the first run that mixes a WSDL name with an XSD one: documentation plus
	 * XSDSchema, the content of WSDL types.
	 */
	public static final String[] wsdlSchemaNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"WSDLDocumentation",
		"XSDSchema"
	};

	/**
	 * BPWSRole directly after the base five, with no documentation name; six entries.
	 */
	public static final String[] bpwsRoleNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"BPWSRole"
	};

	/**
	 * Base five only.
	 */
	public static final String[] baseChildNamesFour = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Like bpwsRoleNames, carries no documentation name; BPWSQuery is its one extra entry.
	 */
	public static final String[] bpwsQueryNames = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification",
		"BPWSQuery"
	};

	/**
	 * Base five only.
	 */
	public static final String[] baseChildNamesFive = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Base five only.
	 */
	public static final String[] baseChildNamesSix = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Base five only; the last non-empty list of the first run.
	 */
	public static final String[] baseChildNamesSeven = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Length 0, like noNames1.
	 */
	public static final String[] noNames4 = {};

	/**
	 * Length 0, a separate array from noNames4.
	 */
	public static final String[] noNames5 = {};

	/**
	 * Length 0; the reordered second run starts right after it.
	 */
	public static final String[] noNames6 = {};

	/**
	 * The lists from here on repeat the ones above, with the base names placed last.
	 */
	public static final String[] annotationElementNames = 
	{
		"XSDAnnotation",
		"XSDElement",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * XSDAppinfo at index 0 and XSDDocumentation at 1, base names at 2 to 6.
	 */
	public static final String[] appinfoDocumentationNamesAlt = 
	{
		"XSDAppinfo",
		"XSDDocumentation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * XSDAnnotation at index 0, base names at 1 to 5, mirroring annotationOnlyNamesA.
	 */
	public static final String[] annotationNamesA = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Same six names as annotationNamesA.
	 */
	public static final String[] annotationNamesB = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * With no extra names, moving the base names last changes nothing, so this equals
	 * baseChildNamesOnly element by element.
	 */
	public static final String[] baseChildNamesEight = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Mirrors simpleTypeAnnotationNames with its two XSD names at indexes 0 and 1.
	 */
	public static final String[] simpleTypeAnnotationNamesThree = 
	{
		"XSDAnnotation",
		"XSDSimpleType",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Four XSD names at 0 to 3, then base five, nine entries.
	 */
	public static final String[] attributeAnnotationNamesAlt = 
	{
		"XSDAnnotation",
		"XSDAttribute",
		"XSDAttributeGroup",
		"XSDAnyAttribute",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Six XSD names at 0 to 5, then base five; eleven entries, as in particleAnnotationNames.
	 */
	public static final String[] particleAnnotationNamesAlt = 
	{
		"XSDAnnotation",
		"XSDElement",
		"XSDGroup",
		"XSDChoice",
		"XSDSequence",
		"XSDAny",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Same eight names as restrictionExtensionNames, with XSDRestriction at index 1 instead of 6.
	 */
	public static final String[] restrictionAnnotationNames = 
	{
		"XSDAnnotation",
		"XSDRestriction",
		"XSDExtension",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Nine XSD names first; the base five occupy indexes 9 to 13 of the fourteen.
	 */
	public static final String[] contentAnnotationNames = 
	{
		"XSDAnnotation",
		"XSDSimpleContent",
		"XSDComplexContent",
		"XSDGroup",
		"XSDChoice",
		"XSDSequence",
		"XSDAttribute",
		"XSDAttributeGroup",
		"XSDAnyAttribute",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Base five only.
	 */
	public static final String[] baseChildNamesNine = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Annotation, the two type names and the three identity names lead at indexes 0 to 5.
	 */
	public static final String[] identityAnnotationNames = 
	{
		"XSDAnnotation",
		"XSDComplexType",
		"XSDSimpleType",
		"XSDUnique",
		"XSDKey",
		"XSDKeyref",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Annotation-first, six entries.
	 */
	public static final String[] annotationNamesC = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Eight XSD names then base five, thirteen entries, as in groupAttributeNames.
	 */
	public static final String[] groupAnnotationNames = 
	{
		"XSDAnnotation",
		"XSDGroup",
		"XSDAll",
		"XSDChoice",
		"XSDSequence",
		"XSDAttribute",
		"XSDAttributeGroup",
		"XSDAnyAttribute",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Annotation-first, six entries.
	 */
	public static final String[] annotationNamesD = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Annotation-first, six entries.
	 */
	public static final String[] annotationNamesE = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Four XSD names lead, nine entries.
	 */
	public static final String[] allChoiceSequenceAnnotationNames = 
	{
		"XSDAnnotation",
		"XSDAll",
		"XSDChoice",
		"XSDSequence",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Annotation-first, six entries.
	 */
	public static final String[] annotationNamesF = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Annotation-first, six entries.
	 */
	public static final String[] annotationNamesG = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * XSDAnnotation, XSDSelector and XSDField at indexes 0 to 2.
	 */
	public static final String[] selectorFieldAnnotationNames = 
	{
		"XSDAnnotation",
		"XSDSelector",
		"XSDField",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Same eight names as selectorFieldAnnotationNames.
	 */
	public static final String[] selectorFieldAnnotationNamesAlt = 
	{
		"XSDAnnotation",
		"XSDSelector",
		"XSDField",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Annotation-first, six entries.
	 */
	public static final String[] annotationNamesH = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Annotation and simpleType at 0 and 1, base five after.
	 */
	public static final String[] simpleTypeAnnotationNamesFour = 
	{
		"XSDAnnotation",
		"XSDSimpleType",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Annotation-first, six entries.
	 */
	public static final String[] annotationNamesI = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Annotation-first, six entries.
	 */
	public static final String[] annotationNamesJ = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Annotation-first, six entries.
	 */
	public static final String[] annotationNamesK = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Annotation-first, six entries.
	 */
	public static final String[] annotationNamesL = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Annotation-first, six entries.
	 */
	public static final String[] annotationNamesM = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Annotation-first, six entries.
	 */
	public static final String[] annotationNamesN = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Annotation-first, six entries.
	 */
	public static final String[] annotationNamesO = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Annotation-first, six entries, mirroring annotationOnlyNamesP.
	 */
	public static final String[] annotationNamesP = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Five XSD names then base five, ten entries, mirroring simpleTypeComplexTypeGroupNames.
	 */
	public static final String[] typeGroupAnnotationNames = 
	{
		"XSDAnnotation",
		"XSDSimpleType",
		"XSDComplexType",
		"XSDGroup",
		"XSDAttributeGroup",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Twenty-one XSD names then base five, twenty-six entries; the twelve facets now span indexes
	 * 2 to 13.
	 */
	public static final String[] facetAnnotationNames = 
	{
		"XSDAnnotation",
		"XSDSimpleType",
		"XSDMinExclusive",
		"XSDMinInclusive",
		"XSDMaxExclusive",
		"XSDMaxInclusive",
		"XSDTotalDigits",
		"XSDFractionDigits",
		"XSDLength",
		"XSDMinLength",
		"XSDMaxLength",
		"XSDEnumeration",
		"XSDWhiteSpace",
		"XSDPattern",
		"XSDGroup",
		"XSDAll",
		"XSDChoice",
		"XSDSequence",
		"XSDAttribute",
		"XSDAttributeGroup",
		"XSDAnyAttribute",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Same seventeen entries as schemaDeclarationNames, with XSDAnnotation at indexes 3 and 11 and
	 * the base names at 12 to 16.
	 */
	public static final String[] redefineNames = 
	{
		"XSDInclude",
		"XSDImport",
		"XSDRedefine",
		"XSDAnnotation",
		"XSDSimpleType",
		"XSDComplexType",
		"XSDGroup",
		"XSDAttributeGroup",
		"XSDElement",
		"XSDAttribute",
		"XSDNotation",
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Annotation-first, six entries.
	 */
	public static final String[] annotationNamesQ = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Same eleven names as particleAnnotationNamesAlt.
	 */
	public static final String[] particleAnnotationNamesTwo = 
	{
		"XSDAnnotation",
		"XSDElement",
		"XSDGroup",
		"XSDChoice",
		"XSDSequence",
		"XSDAny",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Same eight names in the same order as restrictionAnnotationNames.
	 */
	public static final String[] restrictionExtensionAnnotationNames = 
	{
		"XSDAnnotation",
		"XSDRestriction",
		"XSDExtension",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Restriction, list, or union annotated
	 */
	public static final String[] restrictionListUnionAnnotationNames = 
	{
		"XSDAnnotation",
		"XSDRestriction",
		"XSDList",
		"XSDUnion",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Annotation-first, six entries.
	 */
	public static final String[] annotationNamesR = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Fifth copy of the annotation and simpleType set, annotation first.
	 */
	public static final String[] simpleTypeAnnotationNamesFive = 
	{
		"XSDAnnotation",
		"XSDSimpleType",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Same eight names as selectorFieldAnnotationNames.
	 */
	public static final String[] selectorFieldAnnotationNamesTwo = 
	{
		"XSDAnnotation",
		"XSDSelector",
		"XSDField",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Last annotation-first XSD list; WSDL counterparts follow.
	 */
	public static final String[] annotationNamesS = 
	{
		"XSDAnnotation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * WSDLDocumentation at index 0 and WSDLBindingOperation at 1, then base five.
	 */
	public static final String[] wsdlBindingOperationDocumentationNames = 
	{
		"WSDLDocumentation",
		"WSDLBindingOperation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Input, output and fault at indexes 1 to 3 after documentation.
	 */
	public static final String[] wsdlBindingOperationIoFaultNames = 
	{
		"WSDLDocumentation",
		"WSDLBindingOperationInput",
		"WSDLBindingOperationOutput",
		"WSDLBindingOperationFault",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Documentation first, mirroring wsdlDocumentationNamesA.
	 */
	public static final String[] wsdlDocumentationNamesI = 
	{
		"WSDLDocumentation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Documentation first, mirroring wsdlDocumentationNamesB.
	 */
	public static final String[] wsdlDocumentationNamesJ = 
	{
		"WSDLDocumentation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Documentation first, mirroring wsdlDocumentationNamesC.
	 */
	public static final String[] wsdlDocumentationNamesK = 
	{
		"WSDLDocumentation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Ten WSDL and BPWS names at indexes 0 to 9, then base five; fifteen entries, the same set as
	 * wsdlDefinitionNames.
	 */
	public static final String[] wsdlImportDefinitionNames = 
	{
		"WSDLImport",
		"WSDLDocumentation",
		"WSDLTypes",
		"WSDLMessage",
		"WSDLPortType",
		"WSDLBinding",
		"WSDLService",
		"BPWSPartnerLinkType",
		"BPWSProperty",
		"BPWSPropertyAlias",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Base five only.
	 */
	public static final String[] baseChildNamesTen = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Documentation first, six entries.
	 */
	public static final String[] wsdlDocumentationNamesL = 
	{
		"WSDLDocumentation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Documentation first, six entries.
	 */
	public static final String[] wsdlDocumentationNamesM = 
	{
		"WSDLDocumentation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Documentation first, six entries.
	 */
	public static final String[] wsdlDocumentationNamesN = 
	{
		"WSDLDocumentation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * WSDLPart at index 1 after documentation.
	 */
	public static final String[] wsdlPartDocumentationNames = 
	{
		"WSDLDocumentation",
		"WSDLPart",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Input, output and fault at indexes 1 to 3.
	 */
	public static final String[] wsdlIoFaultDocumentationNames = 
	{
		"WSDLDocumentation",
		"WSDLInput",
		"WSDLOutput",
		"WSDLFault",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Documentation first, six entries.
	 */
	public static final String[] wsdlDocumentationNamesO = 
	{
		"WSDLDocumentation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Base five only.
	 */
	public static final String[] baseChildNamesEleven = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Documentation first, six entries.
	 */
	public static final String[] wsdlDocumentationNamesP = 
	{
		"WSDLDocumentation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * WSDLOperation at index 1 after documentation.
	 */
	public static final String[] wsdlOperationDocumentationNames = 
	{
		"WSDLDocumentation",
		"WSDLOperation",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * WSDLPort at index 1 after documentation.
	 */
	public static final String[] wsdlPortDocumentationNames = 
	{
		"WSDLDocumentation",
		"WSDLPort",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * XSDSchema at index 1, the only XSD name among the WSDL counterparts.
	 */
	public static final String[] wsdlSchemaDocumentationNames = 
	{
		"WSDLDocumentation",
		"XSDSchema",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * BPWSRole at index 0, base names after it; no documentation name, as in bpwsRoleNames.
	 */
	public static final String[] bpwsRoleBaseNames = 
	{
		"BPWSRole",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Base five only.
	 */
	public static final String[] baseChildNamesTwelve = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * BPWSQuery at index 0, with no documentation name.
	 */
	public static final String[] bpwsQueryBaseNames = 
	{
		"BPWSQuery",
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Base five only.
	 */
	public static final String[] baseChildNamesThirteen = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

	/**
	 * Base five only; the last list in the interface.
	 */
	public static final String[] baseChildNamesFourteen = 
	{
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};

}
