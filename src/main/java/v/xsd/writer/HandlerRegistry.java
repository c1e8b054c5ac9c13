/*
 * Maps model type names to writer classes and to the prefixed tag names those writers emit, and
 * builds writers on request. Both tables are filled once, when the single instance is constructed,
 * and are only read afterwards. createHandler looks up the element's model type in the class
 * table, creates a new writer by reflection and gives it the tag name from the name table.
 * getElementName reads the name table alone. A type missing from the class table produces null and
 * an error log entry rather than an exception.
 */
package v.xsd.writer;

import java.util.Hashtable;
import java.util.Map;

import app.util.Logger;
import app.model.ModelElement3;

public class HandlerRegistry {

  /**
   * Created during class initialisation, so the constructor and both populate methods run exactly
   * once, before any caller can reach getInstance.
   */
  private static HandlerRegistry instance = new HandlerRegistry();
  
  /**
   * Maps a model type string to a writer Class. The map is raw, so createHandler casts its values
   * on read. Hashtable rejects null keys, so every lookup needs a non-null type.
   */
  private Map handlerClasses;
  /**
   * Maps a model type string to its prefixed tag, for example XSDSequence to xsd:sequence. Nearly
   * all keys match those of handlerClasses.
   */
  private Map elementNames;
  
  /**
   * The two populate calls fill independent tables, so their order does not matter. Both must
   * finish before either map is read.
   */
  private HandlerRegistry() {
    populateHandlers();
    populateNames();
  }
  
  public static HandlerRegistry getInstance() {
    return instance;
  }

  /**
   * Returns a new writer for the element's model type with its tag name set. It returns null when
   * the type has no registered class or creating the writer fails. Each call creates a separate
   * instance, so elements never share a writer. The element must be non-null, and its model type
   * must be non-null because Hashtable.get throws on a null key. Example: an element of type
   * XSDSequence gets a new SequenceWriter named xsd:sequence.
   */
  public ElementWriter createHandler(ModelElement3 e) {
     ElementWriter handler = null;
     String modelType = e.getModelType();
     Class clazz = (Class) handlerClasses.get(modelType);
     if(clazz != null) {
       // The name can be null when only handlerClasses knows the type. XMLNamespaceAttribute is
       // such a key, so its writer receives setElementName(null).
       String elementName = (String) elementNames.get(modelType);
       try {
         // newInstance needs an accessible no-argument constructor. Its failures, and a
         // ClassCastException when the class is not an ElementWriter, are caught below and logged.
         // If setElementName throws after the object exists, the unnamed instance is still
         // returned.
         handler = (ElementWriter) clazz.newInstance();
         handler.setElementName(elementName);
       } catch(Exception ex) {
         Logger.logException(ex);
       }
     } else {
       // Unknown types are logged, not thrown, so callers must handle a null writer.
       Logger.logError("No handler for model type: " + modelType);
     }
     return handler;
  }
  
  /**
   * The prefixes xml:, xsd:, wsdl:, plnk: and bpws: are fixed strings here and do not depend on
   * any namespace manager.
   */
  private void populateNames() {
     elementNames = new Hashtable();
     // Xml Model
     elementNames.put("XMLModelElement","xml:modelElement");
     elementNames.put("XMLModelAttribute","xml:modelAttribute");
     elementNames.put("XMLModelText","xml:modelText");
     //
     // XSD
     //
     elementNames.put("XSDAll","xsd:all");
     elementNames.put("XSDAnnotation","xsd:annotation");
     elementNames.put("XSDAny","xsd:any");
     elementNames.put("XSDAnyAttribute","xsd:anyAttribute");
     elementNames.put("XSDAppinfo","xsd:appinfo");
     elementNames.put("XSDAttribute","xsd:attribute");
     elementNames.put("XSDAttributeGroup","xsd:attributeGroup");
     elementNames.put("XSDChoice","xsd:choice");
     elementNames.put("XSDComplexContent","xsd:complexContent");
     elementNames.put("XSDComplexType","xsd:complexType");
     elementNames.put("XSDDocumentation","xsd:documentation");
     elementNames.put("XSDElement","xsd:element");
     elementNames.put("XSDEnumeration","xsd:enumeration");
     elementNames.put("XSDExtension","xsd:extension");
     elementNames.put("XSDField","xsd:field");
     elementNames.put("XSDFractionDigits","xsd:fractionDigits");
     elementNames.put("XSDGroup","xsd:group");
     elementNames.put("XSDImport","xsd:import");
     elementNames.put("XSDInclude","xsd:include");
     elementNames.put("XSDKey","xsd:key");
     elementNames.put("XSDKeyref","xsd:keyref");
     elementNames.put("XSDLength","xsd:length");
     elementNames.put("XSDList","xsd:list");
     elementNames.put("XSDMaxExclusive","xsd:maxExclusive");
     elementNames.put("XSDMaxInclusive","xsd:maxInclusive");
     elementNames.put("XSDMaxLength","xsd:maxLength");
     elementNames.put("XSDMinExclusive","xsd:minExclusive");
     elementNames.put("XSDMinInclusive","xsd:minInclusive");
     elementNames.put("XSDMinLength","xsd:minLength");
     elementNames.put("XSDNotation","xsd:notation");
     elementNames.put("XSDPattern","xsd:pattern");
     elementNames.put("XSDRedefine","xsd:redefine");
     elementNames.put("XSDRestriction","xsd:restriction");
     elementNames.put("XSDSchema","xsd:schema");
     elementNames.put("XSDSelector","xsd:selector");
     elementNames.put("XSDSequence","xsd:sequence");
     elementNames.put("XSDSimpleContent","xsd:simpleContent");
     elementNames.put("XSDSimpleType","xsd:simpleType");
     elementNames.put("XSDTotalDigits","xsd:totalDigits");
     elementNames.put("XSDUnion","xsd:union");
     elementNames.put("XSDUnique","xsd:unique");
     elementNames.put("XSDWhiteSpace","xsd:whiteSpace");
     
     //
     // WSDL
     //
     elementNames.put("WSDLBinding","wsdl:binding");
     // Binding-level and portType-level entries share tag names: wsdl:operation, wsdl:fault,
     // wsdl:input and wsdl:output. Only the model type keys tell them apart, so a tag cannot be
     // mapped back to a single type.
     elementNames.put("WSDLBindingOperation","wsdl:operation");
     elementNames.put("WSDLBindingOperationFault","wsdl:fault");
     elementNames.put("WSDLBindingOperationInput","wsdl:input");
     elementNames.put("WSDLBindingOperationOutput","wsdl:output");
     elementNames.put("WSDLDefinitions","wsdl:definitions");
     elementNames.put("WSDLDocumentation","wsdl:documentation");
     elementNames.put("WSDLFault","wsdl:fault");
     elementNames.put("WSDLImport","wsdl:import");
     elementNames.put("WSDLInput","wsdl:input");
     elementNames.put("WSDLMessage","wsdl:message");
     elementNames.put("WSDLOperation","wsdl:operation");
     elementNames.put("WSDLOutput","wsdl:output");
     elementNames.put("WSDLPart","wsdl:part");
     elementNames.put("WSDLPort","wsdl:port");
     elementNames.put("WSDLPortType","wsdl:portType");
     elementNames.put("WSDLService","wsdl:service");
     elementNames.put("WSDLTypes","wsdl:types");

     //
     // WSBPEL partner link
     //
     elementNames.put("BPWSPartnerLinkType", "plnk:partnerLinkType");

     //
     // Property
     // 
     elementNames.put("BPWSProperty", "bpws:property");
     elementNames.put("BPWSPropertyAlias", "bpws:propertyAlias");

     //
     // Query
     // 
     elementNames.put("BPWSQuery", "bpws:query");

     // Uses the plnk prefix, like BPWSPartnerLinkType, rather than the bpws prefix of the property
     // and query entries above.
     elementNames.put("BPWSRole", "plnk:role");
  }
  
  /**
   * Each value is a Class object, not an instance; createHandler instantiates it for every
   * request.
   */
  private void populateHandlers() {
    handlerClasses = new Hashtable();
    // Xml Model
    handlerClasses.put("XMLModelElement",ElementRefWriter.class);
    handlerClasses.put("XMLModelAttribute",RefNameWriter.class);
    handlerClasses.put("XMLModelText",ValueWriter.class);
    // Has no counterpart in populateNames, so getElementName returns null for this type.
    handlerClasses.put("XMLNamespaceAttribute", NamespaceWriter.class);
    //
    // XSD
    //
    handlerClasses.put("XSDAll",LocalElementWriter.class);
    handlerClasses.put("XSDAnnotation",EmptyContentWriter.class);
    handlerClasses.put("XSDAny",AnyWriter.class);
    handlerClasses.put("XSDAnyAttribute",AnyAttributeWriter.class);
    handlerClasses.put("XSDAppinfo",SourceWriter.class);
    handlerClasses.put("XSDAttribute",ElementDeclWriter.class);
    handlerClasses.put("XSDAttributeGroup",RefWriter.class);
    handlerClasses.put("XSDChoice",GroupWriter.class);
    handlerClasses.put("XSDComplexContent",MixedWriter.class);
    handlerClasses.put("XSDComplexType",ComplexTypeWriter.class);
    handlerClasses.put("XSDDocumentation",AnnotationDocWriter.class);
    handlerClasses.put("XSDElement",LocalElementDeclWriter.class);
    handlerClasses.put("XSDEnumeration",EnumerationWriter.class);
    handlerClasses.put("XSDExtension",RestrictionBaseWriter.class);
    handlerClasses.put("XSDField",XPathWriter.class);
    handlerClasses.put("XSDFractionDigits",UniqueWriter.class);
    handlerClasses.put("XSDGroup",GroupRefWriter.class);
    handlerClasses.put("XSDImport",ImportWriter.class);
    handlerClasses.put("XSDInclude",IncludeWriter.class);
    handlerClasses.put("XSDKey",NoOpWriter.class);
    handlerClasses.put("XSDKeyref",KeyrefWriter.class);
    handlerClasses.put("XSDLength",FixedAttrWriter.class);
    handlerClasses.put("XSDList",ItemTypeWriter.class);
    handlerClasses.put("XSDMaxExclusive",AttrDefaultWriter.class);
    handlerClasses.put("XSDMaxInclusive",AttrWriter.class);
    handlerClasses.put("XSDMaxLength",AttrValueWriter.class);
    handlerClasses.put("XSDMinExclusive",AttrDefWriter.class);
    handlerClasses.put("XSDMinInclusive",AttrGroupWriter.class);
    handlerClasses.put("XSDMinLength",AttributeUseWriter.class);
    handlerClasses.put("XSDNotation",DoctypeWriter.class);
    handlerClasses.put("XSDPattern",EnumValueWriter.class);
    handlerClasses.put("XSDRedefine",RedefineWriter.class);
    handlerClasses.put("XSDRestriction",ExtensionWriter.class);
    handlerClasses.put("XSDSchema",SchemaWriter.class);
    handlerClasses.put("XSDSelector",FieldWriter.class);
    handlerClasses.put("XSDSequence",SequenceWriter.class);
    handlerClasses.put("XSDSimpleContent",EmptyGroupWriter.class);
    handlerClasses.put("XSDSimpleType",FinalWriter.class);
    handlerClasses.put("XSDTotalDigits",AttributeWriter.class);
    handlerClasses.put("XSDUnion",UnionWriter.class);
    handlerClasses.put("XSDUnique",XsdUniqueHandler.class);
    handlerClasses.put("XSDWhiteSpace",XsdWhiteSpaceHandler.class);
    
    //
    // WSDL
    //
    handlerClasses.put("WSDLBinding",WsdlBindingHandler.class);
    handlerClasses.put("WSDLBindingOperation",WsdlBindingOperationHandler.class);
    handlerClasses.put("WSDLBindingOperationFault",WsdlBindingFaultHandler.class);
    handlerClasses.put("WSDLBindingOperationInput",WsdlBindingInputHandler.class);
    handlerClasses.put("WSDLBindingOperationOutput",WsdlBindingOutputHandler.class);
    handlerClasses.put("WSDLDefinitions",WsdlDefinitionsHandler.class);
    handlerClasses.put("WSDLDocumentation",WsdlDocumentationHandler.class);
    handlerClasses.put("WSDLFault",WsdlFaultHandler.class);
    handlerClasses.put("WSDLImport",WsdlImportHandler.class);
    handlerClasses.put("WSDLInput",WsdlInputHandler.class);
    handlerClasses.put("WSDLMessage",WsdlMessageHandler.class);
    handlerClasses.put("WSDLOperation",WsdlOperationHandler.class);
    handlerClasses.put("WSDLOutput",WsdlOutputHandler.class);
    handlerClasses.put("WSDLPart",WsdlPartHandler.class);
    handlerClasses.put("WSDLPort",WsdlPortHandler.class);
    handlerClasses.put("WSDLPortType",WsdlPortTypeHandler.class);
    handlerClasses.put("WSDLService",WsdlServiceHandler.class);
    handlerClasses.put("WSDLTypes",WsdlTypesHandler.class);
    
    //
    // WSBPEL partner link
    //
    handlerClasses.put("BPWSPartnerLinkType", PartnerLinkTypeHandler.class);
    
    //
    // Property
    // 
    handlerClasses.put("BPWSProperty", PropertyHandler.class);
    handlerClasses.put("BPWSPropertyAlias", PropertyAliasHandler.class);

    //
    // Query
    // 
    handlerClasses.put("BPWSQuery", QueryHandler.class);

    handlerClasses.put("BPWSRole", RoleHandler.class);
  }
  
  /**
   * Returns the tag name without creating a writer. The result is null for types absent from the
   * name table, including XMLNamespaceAttribute.
   */
  public String getElementName(String modelType) {
     return (String) elementNames.get(modelType);
  }
  
}
