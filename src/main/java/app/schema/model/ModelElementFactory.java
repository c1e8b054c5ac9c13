/*
 * Chooses and creates the handler for one XML element while a document is loaded into a model.
 * createElement qualifies the node name through the loader and looks it up in typeNames to get a
 * model type name. It then renames the WSDL operation, input, output and fault types by the
 * parent's model type, asks the loader whether the parent may hold that type, and instantiates the
 * class that handlerClasses gives for the type by reflection. Both tables are filled once in the
 * constructor and only read afterwards. Any failure along the way is logged and ends in a
 * PortTypeHandler tagged "XMLModelElement", so the result is never null.
 */
package app.schema.model;

import java.util.Hashtable;
import java.util.Map;

import app.util.Logger;
import app.model.ModelElement3;
import app.wsdl.DocumentModelLoader;
import app.xml.XmlElement;

public class ModelElementFactory
{
	/**
	 * Shared instance built when the class loads; because the constructor is public, other
	 * instances can exist, each building its own two tables.
	 */
	private static ModelElementFactory instance = new ModelElementFactory();

	public static ModelElementFactory getInstance()
	{
		return instance;
	}
	/**
	 * Qualified node name to model type name, e.g. "xsd:element" to "XSDElement"; the unprefixed
	 * key "import" maps to XSDImport just like "xsd:import".
	 */
	private Map typeNames;
	/**
	 * Model type name to the handler Class that createElement instantiates; a type name with no
	 * entry here is logged as "no handler" and gets the fallback handler.
	 */
	private Map handlerClasses;

	public ModelElementFactory()
	{
		// Both tables must be filled before createElement runs; neither init method reads the
		// other's table, so their order does not matter.
		initTypeNames();
		initHandlerClasses();
	}

	/**
	 * A null parent marks an element with no model parent: it skips the renaming and the loader's
	 * containment check, so any known node name is accepted.
	 */
	public ElementHandler createElement(XmlElement element, ModelElement3 parent, DocumentModelLoader loader)
	{
		ElementHandler handler = null;
		// The lookup key is whatever qualifyName returns, so table keys must match its form; an
		// unmatched key leaves typeName null and leads to the fallback. A null key would make
		// Hashtable.get throw NullPointerException.
		String qualifiedName = loader.qualifyName(element.getNodeName(), element);
		String typeName = (String) typeNames.get(qualifiedName);
		// WSDL reuses operation, input, output and fault for both port types and bindings, so the
		// parent's model type picks the binding variant. Example: "wsdl:input" maps to WSDLInput,
		// but under a parent of type WSDLBindingOperation it becomes WSDLBindingOperationInput and
		// gets WsdlBindingOperationInputHandler instead of WsdlInputHandler.
		if (parent != null)
		{
			if ("WSDLBinding".equals(parent.getModelType()) && "WSDLOperation".equals(typeName)) //$NON-NLS-1$ //$NON-NLS-2$
			{
				// An operation directly under a binding becomes a binding operation, whose own
				// children are then renamed by the branch below.
				typeName = "WSDLBindingOperation"; //$NON-NLS-1$
			}
			else if ("WSDLBindingOperation".equals(parent.getModelType())) //$NON-NLS-1$
			{
				if ("WSDLInput".equals(typeName)) //$NON-NLS-1$
				{
					typeName = "WSDLBindingOperationInput"; //$NON-NLS-1$
				}
				else if ("WSDLOutput".equals(typeName)) //$NON-NLS-1$
				{
					typeName = "WSDLBindingOperationOutput"; //$NON-NLS-1$
				}
				else if ("WSDLFault".equals(typeName)) //$NON-NLS-1$
				{
					typeName = "WSDLBindingOperationFault"; //$NON-NLS-1$
				}
			}
		}
		if (typeName != null)
		{
			// The loader decides containment; a rejection is only logged and still ends in the
			// fallback handler below.
			if (parent == null || loader.allowsModelType(parent, typeName))
			{
				Class handlerClass = (Class) handlerClasses.get(typeName);
				if (handlerClass != null)
				{
					try
					{
						// Reflection needs a public no-argument constructor, and the cast needs
						// the class to implement ElementHandler; any failure is caught, logged and
						// leaves handler null for the fallback.
						handler = (ElementHandler) handlerClass.newInstance();
						if (handler != null)
						{
							// Records the resolved type name on the handler, including any binding
							// rename made above.
							handler.setTypeName(typeName);
						}
					}
					catch (Exception ex)
					{
						Logger.logException(ex);
					}
				}
				else
				{
					Logger.log("no handler for model type: " + typeName);  //$NON-NLS-1$
				}
			}
			else
			{
				String parentTypeName = null;
				if (parent != null)
				{
					parentTypeName = parent.getModelType();
				}

				Logger.log("parent not allow to cotain " + element.getNodeName() + " , parent model type : " + parentTypeName);
			}
		}
		else
		{
			Logger.log("not handle node name: " + element.getNodeName() + " / " + qualifiedName);  //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Reached when the name is unknown, the parent rejects the type, the type has no handler
		// class, or instantiation failed.
		if (handler == null)
		{
			Logger.log("use XMLModelElement for node name: " + element.getNodeName());  //$NON-NLS-1$
			handler = new PortTypeHandler();
			// The fallback uses the same handler class that the table registers for
			// "XMLModelElement".
			handler.setTypeName("XMLModelElement");  //$NON-NLS-1$
		}

		return handler;
	}

	/**
	 * Keys carry the xsd, wsdl or bpws prefix; each value must also be a key in handlerClasses to
	 * get its own handler rather than the fallback.
	 */
	private void initTypeNames()
	{
		typeNames = new Hashtable();
		typeNames.put("xsd:all", "XSDAll");
		typeNames.put("xsd:annotation", "XSDAnnotation");
		typeNames.put("xsd:any", "XSDAny");
		typeNames.put("xsd:anyAttribute", "XSDAnyAttribute");
		typeNames.put("xsd:appinfo", "XSDAppinfo");
		typeNames.put("xsd:attribute", "XSDAttribute");
		typeNames.put("xsd:attributeGroup", "XSDAttributeGroup");
		typeNames.put("xsd:choice", "XSDChoice");
		typeNames.put("xsd:complexContent", "XSDComplexContent");
		typeNames.put("xsd:complexType", "XSDComplexType");
		typeNames.put("xsd:documentation", "XSDDocumentation");
		typeNames.put("xsd:element", "XSDElement");
		typeNames.put("xsd:enumeration", "XSDEnumeration");
		typeNames.put("xsd:extension", "XSDExtension");
		typeNames.put("xsd:field", "XSDField");
		typeNames.put("xsd:fractionDigits", "XSDFractionDigits");
		typeNames.put("xsd:group", "XSDGroup");
		typeNames.put("xsd:import", "XSDImport");
		typeNames.put("import", "XSDImport");
		typeNames.put("xsd:include", "XSDInclude");
		typeNames.put("xsd:key", "XSDKey");
		typeNames.put("xsd:keyref", "XSDKeyref");
		typeNames.put("xsd:length", "XSDLength");
		typeNames.put("xsd:list", "XSDList");
		typeNames.put("xsd:maxExclusive", "XSDMaxExclusive");
		typeNames.put("xsd:maxInclusive", "XSDMaxInclusive");
		typeNames.put("xsd:maxLength", "XSDMaxLength");
		typeNames.put("xsd:minExclusive", "XSDMinExclusive");
		typeNames.put("xsd:minInclusive", "XSDMinInclusive");
		typeNames.put("xsd:minLength", "XSDMinLength");
		typeNames.put("xsd:notation", "XSDNotation");
		typeNames.put("xsd:pattern", "XSDPattern");
		typeNames.put("xsd:redefine", "XSDRedefine");
		typeNames.put("xsd:restriction", "XSDRestriction");
		typeNames.put("xsd:schema", "XSDSchema");
		typeNames.put("xsd:selector", "XSDSelector");
		typeNames.put("xsd:sequence", "XSDSequence");
		typeNames.put("xsd:simpleContent", "XSDSimpleContent");
		typeNames.put("xsd:simpleType", "XSDSimpleType");
		typeNames.put("xsd:totalDigits", "XSDTotalDigits");
		typeNames.put("xsd:union", "XSDUnion");
		typeNames.put("xsd:unique", "XSDUnique");
		typeNames.put("xsd:whiteSpace", "XSDWhiteSpace");

		typeNames.put("wsdl:binding", "WSDLBinding");
		typeNames.put("wsdl:bindingOperation", "WSDLBindingOperation");
		typeNames.put("wsdl:bindingOperationFault", "WSDLBindingOperationFault");
		typeNames.put("wsdl:bindingOperationInput", "WSDLBindingOperationInput");
		typeNames.put("wsdl:bindingOperationOutput", "WSDLBindingOperationOutput");
		typeNames.put("wsdl:definitions", "WSDLDefinitions");
		typeNames.put("wsdl:documentation", "WSDLDocumentation");
		typeNames.put("wsdl:fault", "WSDLFault");
		typeNames.put("wsdl:import", "WSDLImport");
		typeNames.put("wsdl:input", "WSDLInput");
		typeNames.put("wsdl:message", "WSDLMessage");
		typeNames.put("wsdl:operation", "WSDLOperation");
		typeNames.put("wsdl:output", "WSDLOutput");
		typeNames.put("wsdl:part", "WSDLPart");
		typeNames.put("wsdl:port", "WSDLPort");
		typeNames.put("wsdl:portType", "WSDLPortType");
		typeNames.put("wsdl:service", "WSDLService");
		typeNames.put("wsdl:types", "WSDLTypes");

		typeNames.put("bpws:partnerLinkType", "BPWSPartnerLinkType");
		typeNames.put("bpws:property", "BPWSProperty");
		typeNames.put("bpws:propertyAlias", "BPWSPropertyAlias");
		typeNames.put("bpws:query", "BPWSQuery");
		typeNames.put("bpws:role", "BPWSRole");
	}

	/**
	 * Filled with one entry per model type; each class must be an ElementHandler with a public
	 * no-argument constructor for createElement to instantiate it.
	 */
	private void initHandlerClasses()
	{
		handlerClasses = new Hashtable();
		handlerClasses.put("XMLModelElement", PortTypeHandler.class);
		handlerClasses.put("XMLModelAttribute", SimpleValueHandler.class);
		handlerClasses.put("XMLModelText", ValueElementHandler.class);

		handlerClasses.put("XSDAll", MinOccursHandler.class);
		handlerClasses.put("XSDAnnotation", NoOpComponentHandler.class);
		handlerClasses.put("XSDAny", ParticleWildcardHandler.class);
		handlerClasses.put("XSDAnyAttribute", WildcardHandler.class);
		handlerClasses.put("XSDAppinfo", SourceHandler.class);
		handlerClasses.put("XSDAttribute", AttributeDeclHandler.class);
		handlerClasses.put("XSDAttributeGroup", RefHandler.class);
		handlerClasses.put("XSDChoice", OccursHandler.class);
		handlerClasses.put("XSDComplexContent", MixedHandler.class);
		handlerClasses.put("XSDComplexType", TypeDerivationHandler.class);
		handlerClasses.put("XSDDocumentation", DocumentationHandler.class);
		handlerClasses.put("XSDElement", ElementDeclHandler.class);
		handlerClasses.put("XSDEnumeration", ValueFacetHandler.class);
		handlerClasses.put("XSDExtension", RestrictionHandler.class);
		handlerClasses.put("XSDField", XPathHandler.class);
		handlerClasses.put("XSDFractionDigits", FixedValueHandler.class);
		handlerClasses.put("XSDGroup", ParticleRefHandler.class);
		handlerClasses.put("XSDImport", ImportHandler.class);
		handlerClasses.put("XSDInclude", IncludeHandler.class);
		handlerClasses.put("XSDKey", EmptyHandler.class);
		handlerClasses.put("XSDKeyref", KeyRefHandler.class);
		handlerClasses.put("XSDLength", DefaultValueHandler.class);
		handlerClasses.put("XSDList", ListHandler.class);
		handlerClasses.put("XSDMaxExclusive", ConstantHandler.class);
		handlerClasses.put("XSDMaxInclusive", EnumerationHandler.class);
		handlerClasses.put("XSDMaxLength", PatternHandler.class);
		handlerClasses.put("XSDMinExclusive", MinInclusiveHandler.class);
		handlerClasses.put("XSDMinInclusive", MaxInclusiveHandler.class);
		handlerClasses.put("XSDMinLength", LengthFacetHandler.class);
		handlerClasses.put("XSDNotation", DoctypeHandler.class);
		handlerClasses.put("XSDPattern", LiteralValueHandler.class);
		handlerClasses.put("XSDRedefine", RedefineHandler.class);
		handlerClasses.put("XSDRestriction", ExtensionHandler.class);
		handlerClasses.put("XSDSchema", SchemaHandler.class);
		handlerClasses.put("XSDSelector", SelectorHandler.class);
		handlerClasses.put("XSDSequence", SequenceHandler.class);
		handlerClasses.put("XSDSimpleContent", SimpleContentHandler.class);
		handlerClasses.put("XSDSimpleType", SimpleTypeHandler.class);
		handlerClasses.put("XSDTotalDigits", TotalDigitsHandler.class);
		handlerClasses.put("XSDUnion", UnionHandler.class);
		handlerClasses.put("XSDUnique", UniqueHandler.class);
		handlerClasses.put("XSDWhiteSpace", WhiteSpaceHandler.class);

		handlerClasses.put("WSDLBinding", WsdlBindingHandler.class);
		handlerClasses.put("WSDLBindingOperation", WsdlBindingOperationHandler.class);
		handlerClasses.put("WSDLBindingOperationFault", WsdlBindingOperationFaultHandler.class);
		handlerClasses.put("WSDLBindingOperationInput", WsdlBindingOperationInputHandler.class);
		handlerClasses.put("WSDLBindingOperationOutput", WsdlBindingOperationOutputHandler.class);
		handlerClasses.put("WSDLDefinitions", WsdlDefinitionsHandler.class);
		handlerClasses.put("WSDLDocumentation", WsdlDocumentationHandler.class);
		handlerClasses.put("WSDLFault", WsdlFaultHandler.class);
		handlerClasses.put("WSDLImport", WsdlImportHandler.class);
		handlerClasses.put("WSDLInput", WsdlInputHandler.class);
		handlerClasses.put("WSDLMessage", WsdlMessageHandler.class);
		handlerClasses.put("WSDLOperation", WsdlOperationHandler.class);
		handlerClasses.put("WSDLOutput", WsdlOutputHandler.class);
		handlerClasses.put("WSDLPart", WsdlPartHandler.class);
		handlerClasses.put("WSDLPort", WsdlPortHandler.class);
		handlerClasses.put("WSDLPortType", WsdlPortTypeHandler.class);
		handlerClasses.put("WSDLService", WsdlServiceHandler.class);
		handlerClasses.put("WSDLTypes", WsdlTypesHandler.class);

		handlerClasses.put("BPWSPartnerLinkType", BpwsPartnerLinkTypeHandler.class);
		handlerClasses.put("BPWSProperty", BpwsPropertyHandler.class);
		handlerClasses.put("BPWSPropertyAlias", BpwsPropertyAliasHandler.class);
		handlerClasses.put("BPWSQuery", BpwsQueryHandler.class);
		handlerClasses.put("BPWSRole", BpwsRoleHandler.class);
	}
}
