package wsdl.generator;

import app.project.Project2;
import app.model.BindingModel;
import app.model.BindingOperationInputModel;
import app.model.BindingOperationModel;
import app.model.BindingOperationOutputModel;
import app.model.DefinitionsModel;
import app.model.InputModel;
import app.model.MessageModel;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.OperationModel;
import app.model.OutputModel;
import app.model.PartModel;
import app.model.PartnerLinkTypeModel;
import app.model.PortModel;
import app.model.PortRoleModel;
import v.model.PortTypeReference;
import app.model.SchemaElement;
import app.model.ServiceModel;
import app.model.TypesModel;
import app.model.XmlModelElement;
import app.model.XsdElementModel;

/**
 * Base for vendor WSDL builders: it creates or reuses the definitions root, records every model
 * change in a ModelChangeSet, and leaves the vendor-specific content to subclasses.
 */
abstract public class AbstractWsdlBuilder extends WsdlBuilderSupport implements WsdlFactory {

	public AbstractWsdlBuilder() {
		// empty
	}

    /**
     * Creates a new definitions element under the request's parent, or as a repository root when
     * there is no parent. The parent is marked modified only in the first case, because a root
     * addition changes no existing element.
     */
    public ModelChangeSet build(ServiceRequest request) {
        ModelChangeSet changes = new ModelChangeSet();
        Project2 project = request.getDocument();
        ModelElement3 parent = request.getParent();
        ModelRepository2 repository = project.getRepository();
        // The definitions element becomes the change-set root and is recorded as created before
        // population starts, so elements added later can hang below it.
        DefinitionsModel definitions = (DefinitionsModel)createElement(repository, "WSDLDefinitions");
        changes.setRoot(definitions);
        changes.addCreated(definitions);
        if (parent != null) {
            parent.addChild(definitions);
            changes.addModified(parent);
        }
        else {
            repository.addRootElement(definitions);
        }
        populate(new WsdlContext(changes, project, definitions));
        return changes;
    }

    /**
     * Populates an existing definitions element. If the parent is anything else, an empty change
     * set with no root is returned and nothing is created.
     */
    public ModelChangeSet build(ParentRequest parentRequest) {
        ModelChangeSet changes = new ModelChangeSet();
        Project2 project = parentRequest.getDocument();
        ModelElement3 parent = parentRequest.getParent();
        if (parent instanceof DefinitionsModel) {
            DefinitionsModel definitions = (DefinitionsModel)parent;
            changes.setRoot(definitions);
            populate(new WsdlContext(changes, project, definitions));
        }
        return changes;
    }

    /**
     * The name stored as the vendor on the definitions element; VendorWsdlFactory reads it back to
     * pick the builder for a ParentRequest.
     */
    abstract protected String getVendorName();

    /**
     * The order matters. Existing namespace declarations must be loaded into the context before
     * populateVendor runs, or ensureNamespace would add duplicate prefixes for namespaces that are
     * already declared.
     */
    protected void populate(WsdlContext context) {
        setVendor(context.getDocument().getRepository(), context.getDefinitions(), getVendorName());
        addNamespaceAttributes(context);
        populateVendor(context);
    }

    abstract protected void populateVendor(WsdlContext context);
    
    /**
     * <p>Returns a <code>XsdElementModel</code> element based on information passed. If no
     * element is found, it creates and returns the newly created element. If an
     * element already exists with the specified name but is of another type,
     * it appends 2, 3, ... to the name until it can find a name not already taken.</p>
     * 
     * <p>No information beyond the element name is used to identify an existing
     * element, therefore, elements with the same names but different structure
     * may be considered to be the same element.</p>
     */
    protected XsdElementModel getUniqueElement(WsdlContext context, String name) {
        // The loop ends only when a name is free or held by an XSD element. For example, if
        // "Order" and "Order2" are taken by other types, the result is "Order3".
        XsdElementModel element = getOrCreateElement(context, name);
        if (element == null) {
            int index = 2;
            element = getOrCreateElement(context, name + index);
            while (element == null) {
                index++;
                element = getOrCreateElement(context, name + index);
            }
        }
        return element;
    }

    /**
     * <p>Returns a <code>XsdElementModel</code> element based on information passed. If no
     * element is found, it creates and returns the newly created element. If an
     * element already exists with the specified name but is of another type,
     * null is returned.</p>
     * 
     * <p>No information beyond the element name is used to identify an existing
     * element, therefore, elements with the same names but different structure
     * may be considered to be the same element.</p>
     */
    protected XsdElementModel getOrCreateElement(WsdlContext context, String name) {
        ModelChangeSet changes = context.getChanges();
        Project2 document = context.getDocument();
        DefinitionsModel definitions = context.getDefinitions();
        ModelRepository2 repository = document.getRepository();
        // Only the first WSDL types child is used, and one is created at its ordered position if
        // none exists.
        TypesModel types = null;
        if (definitions.childrenCount("WSDLTypes") > 0) {
            types = (TypesModel)definitions.getChildAt("WSDLTypes", 0);
        }
        if (types == null) {
            types = (TypesModel)createElement(repository, "WSDLTypes");
            changes.addCreated(types);
            definitions.addChild(types, getInsertionIndex(definitions, "WSDLTypes"));
        }
        // A schema with a target namespace is never reused here, so new elements always land in a
        // schema without one. If every schema has a namespace, a new schema is appended.
        ModelElement3[] children = types.toChildrenArray("XSDSchema");
        SchemaElement schema = null;
        if (children != null) {
            // reuse the first schema without a target namespace
            for (int i = 0; schema == null && i < children.length; i++) {
                schema = (SchemaElement)children[i];
                if (!isEmpty(schema.getTargetNamespace())) {
                    schema = null;
                }
            }
        }
        if (schema == null) {
            schema = (SchemaElement)createElement(repository, "XSDSchema");
            changes.addCreated(schema);
            types.addChild(schema);
        }
        // The lookup is by name only within the chosen schema. A non-element child with this name
        // makes the method return null, which signals the caller to try another name.
        ModelElement3 child = schema.getChildByName(name);
        XsdElementModel element = null;
        if (child instanceof XsdElementModel) {
            element = (XsdElementModel)child;
        }
        else if (child == null) {
            element = (XsdElementModel)createElement(repository, "XSDElement");
            changes.addCreated(element);
            setFeature(repository, element, "name", name);
            // New elements always default to the built-in string type.
            setFeature(repository, element, "type", getBuiltInType(repository, "string"));
            changes.addModified(element);
            schema.addChild(element);
            changes.addModified(schema);
        }
        return element;
    }
    
    /**
     * <p>Returns a <code>MessageModel</code> element based on information passed. If no
     * element is found, it creates and returns the newly created element. If an
     * element already exists with the specified name but is of another type,
     * it appends 2, 3, ... to the name until it can find a name not already taken.</p>
     * 
     * <p>No information beyond the element name is used to identify an existing
     * element, therefore, elements with the same names but different structure
     * may be considered to be the same element.</p>
     */
    protected MessageModel getUniqueMessage(WsdlContext context, String name, String part, XsdElementModel element) {
        // The loop ends once the name is free or already names a message. An existing message is
        // returned unchanged, even if its part differs.
        MessageModel message = getOrCreateMessage(context, name, part, element);
        if (message == null) {
            int index = 2;
            message = getOrCreateMessage(context, name + index, part, element);
            while (message == null) {
                index++;
                message = getOrCreateMessage(context, name + index, part, element);
            }
        }
        return message;
    }

    /**
     * <p>Returns a <code>MessageModel</code> element based on information passed. If no
     * element is found, it creates and returns the newly created element. If an
     * element already exists with the specified name but is of another type,
     * null is returned.</p>
     * 
     * <p>No information beyond the element name is used to identify an existing
     * element, therefore, elements with the same names but different structure
     * may be considered to be the same element.</p>
     */
    protected MessageModel getOrCreateMessage(WsdlContext context, String name, String part, XsdElementModel element) {
        ModelChangeSet changes = context.getChanges();
        Project2 document = context.getDocument();
        DefinitionsModel definitions = context.getDefinitions();
        ModelRepository2 repository = document.getRepository();
        // Messages, port types, services, bindings and partner link types share one name space:
        // any direct child of definitions with the same name blocks creation.
        ModelElement3 child = definitions.getChildByName(name);
        MessageModel message = null;
        if (child instanceof MessageModel) {
            message = (MessageModel)child;
        }
        else if (child == null) {
            // The part is built and filled before it is attached to the message, and the message
            // is inserted into definitions last, at its ordered position.
            PartModel partModel = (PartModel)createElement(repository, "WSDLPart");
            changes.addCreated(partModel);
            setFeature(repository, partModel, "name", part);
            setFeature(repository, partModel, "element", element);
            changes.addModified(partModel);
            message = (MessageModel)createElement(repository, "WSDLMessage");
            changes.addCreated(message);
            setFeature(repository, message, "name", name);
            message.addChild(partModel);
            changes.addModified(message);
            definitions.addChild(message, getInsertionIndex(definitions, "WSDLMessage"));
            changes.addModified(definitions);
        }
        return message;
    }

    /**
     * <p>Returns a <code>PortTypeReference</code> element based on information passed. If no
     * element is found, it creates and returns the newly created element. If an
     * element already exists with the specified name but is of another type,
     * it appends 2, 3, ... to the name until it can find a name not already taken.</p>
     * 
     * <p>No information beyond the element name is used to identify an existing
     * element, therefore, elements with the same names but different structure
     * may be considered to be the same element.</p>
     */
    protected PortTypeReference getUniquePortType(WsdlContext context, String name, String operationName, MessageModel inputMessage, String inputName, MessageModel outputMessage, String outputName) {
        // The same suffix search as getUniqueElement, applied to port types.
        PortTypeReference portType = getOrCreatePortType(context, name, operationName, inputMessage, inputName, outputMessage, outputName);
        if (portType == null) {
            int index = 2;
            portType = getOrCreatePortType(context, name + index, operationName, inputMessage, inputName, outputMessage, outputName);
            while (portType == null) {
                index++;
                portType = getOrCreatePortType(context, name + index, operationName, inputMessage, inputName, outputMessage, outputName);
            }
        }
        return portType;
    }

    /**
     * <p>Returns a <code>PortTypeReference</code> element based on information passed. If no
     * element is found, it creates and returns the newly created element. If an
     * element already exists with the specified name but is of another type,
     * null is returned.</p>
     * 
     * <p>No information beyond the element name is used to identify an existing
     * element, therefore, elements with the same names but different structure
     * may be considered to be the same element.</p>
     */
    protected PortTypeReference getOrCreatePortType(WsdlContext context, String name, String operationName, MessageModel inputMessage, String inputName, MessageModel outputMessage, String outputName) {
        ModelChangeSet changes = context.getChanges();
        Project2 document = context.getDocument();
        DefinitionsModel definitions = context.getDefinitions();
        ModelRepository2 repository = document.getRepository();
        ModelElement3 child = definitions.getChildByName(name);
        PortTypeReference portType = null;
        if (child instanceof PortTypeReference) {
            portType = (PortTypeReference)child;
        }
        else if (child == null) {
            InputModel input = null;
            // An input or output is added only when both its message and its name are non-null, so
            // a one-way operation can be built by passing nulls for the output.
            if (inputMessage != null && inputName != null) {
                input = (InputModel)createElement(repository, "WSDLInput");
                changes.addCreated(input);
                setFeature(repository, input, "name", inputName);
                setFeature(repository, input, "message", inputMessage);
                changes.addModified(input);
            }
            OutputModel output = null;
            if (outputMessage != null && outputName != null) {
                output = (OutputModel)createElement(repository, "WSDLOutput");
                changes.addCreated(output);
                setFeature(repository, output, "name", outputName);
                setFeature(repository, output, "message", outputMessage);
                changes.addModified(output);
            }
            OperationModel operation = (OperationModel)createElement(repository, "WSDLOperation");
            changes.addCreated(operation);
            setFeature(repository, operation, "name", operationName);
            if (input != null) {
                operation.addChild(input);
            }
            if (output != null) {
                operation.addChild(output);
            }
            changes.addModified(operation);
            portType = (PortTypeReference)createElement(repository, "WSDLPortType");
            changes.addCreated(portType);
            setFeature(repository, portType, "name", name);
            portType.addChild(operation);
            changes.addModified(portType);
            definitions.addChild(portType, getInsertionIndex(definitions, "WSDLPortType"));
            changes.addModified(definitions);
        }
        return portType;
    }

    /**
     * <p>Returns a <code>ServiceModel</code> element based on information passed. If no
     * element is found, it creates and returns the newly created element. If an
     * element already exists with the specified name but is of another type,
     * it appends 2, 3, ... to the name until it can find a name not already taken.</p>
     * 
     * <p>No information beyond the element name is used to identify an existing
     * element, therefore, elements with the same names but different structure
     * may be considered to be the same element.</p>
     */
    protected ServiceModel getUniqueService(WsdlContext context, String name, BindingModel binding, String part) {
        // The same suffix search as getUniqueElement, applied to services.
        ServiceModel service = getOrCreateService(context, name, binding, part);
        if (service == null) {
            int index = 2;
            service = getOrCreateService(context, name + index, binding, part);
            while (service == null) {
                index++;
                service = getOrCreateService(context, name + index, binding, part);
            }
        }
        return service;
    }

    /**
     * <p>Returns a <code>ServiceModel</code> element based on information passed. If no
     * element is found, it creates and returns the newly created element. If an
     * element already exists with the specified name but is of another type,
     * null is returned.</p>
     * 
     * <p>No information beyond the element name is used to identify an existing
     * element, therefore, elements with the same names but different structure
     * may be considered to be the same element.</p>
     */
    protected ServiceModel getOrCreateService(WsdlContext context, String name, BindingModel binding, String part) {
        ModelChangeSet changes = context.getChanges();
        Project2 document = context.getDocument();
        DefinitionsModel definitions = context.getDefinitions();
        ModelRepository2 repository = document.getRepository();
        ModelElement3 child = definitions.getChildByName(name);
        ServiceModel service = null;
        if (child instanceof ServiceModel) {
            service = (ServiceModel)child;
        }
        else if (child == null) {
            // Unlike the message and port type builders, the service is inserted into definitions
            // before its features are set, and definitions itself is not recorded as modified. The
            // port and address children are not recorded as created.
            service = (ServiceModel)createElement(repository, "WSDLService");
            definitions.addChild(service, getInsertionIndex(definitions, "WSDLService"));
            changes.addCreated(service);
            setFeature(repository, service, "name", name);
            PortModel port = (PortModel)createChildElement(repository, service, "WSDLPort");
            setFeature(repository, port, "name", part);
            setFeature(repository, port, "binding", binding);
            // create soap:address element "<soap:address location="http://localhost:8080/ode/processes/{port}Service"/>"
            XmlModelElement address = (XmlModelElement)createChildElement(repository, port, "XMLModelElement");
            setFeature(repository, address, "name", "soap:address");
            // The address location is derived from the part, for example part "Buy" gives
            // ".../processes/BuyService".
            addModelAttribute(address, "location", "http://localhost:8080/ode/processes/"+part+"Service", changes, repository);
        }
        return service;
    }
    
    /**
     * <p>Returns a <code>BindingModel</code> element based on information passed. If no
     * element is found, it creates and returns the newly created element. If an
     * element already exists with the specified name but is of another type,
     * it appends 2, 3, ... to the name until it can find a name not already taken.</p>
     * 
     * <p>No information beyond the element name is used to identify an existing
     * element, therefore, elements with the same names but different structure
     * may be considered to be the same element.</p>
     */
    protected BindingModel getUniqueBinding(WsdlContext context, String name, PortTypeReference portType, String operationName, MessageModel message1, MessageModel message2) {
        // The same suffix search as getUniqueElement, applied to bindings.
        BindingModel binding = getOrCreateBinding(context, name, portType, operationName, message1, message2);
        if (binding == null) {
            int index = 2;
            binding = getOrCreateBinding(context, name + index, portType, operationName, message1, message2);
            while (binding == null) {
                index++;
                binding = getOrCreateBinding(context, name + index, portType, operationName, message1, message2);
            }
        }
        return binding;
    }

    /**
     * <p>Returns a <code>BindingModel</code> element based on information passed. If no
     * element is found, it creates and returns the newly created element. If an
     * element already exists with the specified name but is of another type,
     * null is returned.</p>
     * 
     * <p>No information beyond the element name is used to identify an existing
     * element, therefore, elements with the same names but different structure
     * may be considered to be the same element.</p>
     */
    protected BindingModel getOrCreateBinding(WsdlContext context, String name, PortTypeReference portType, String operationName, MessageModel message1, MessageModel message2) {
        // Builds a SOAP document/literal binding with one operation. The input and output bodies
        // are emitted only for the non-null messages; the messages themselves are used only to
        // test for null.
        ModelChangeSet changes = context.getChanges();
        Project2 document = context.getDocument();
        DefinitionsModel definitions = context.getDefinitions();
        ModelRepository2 repository = document.getRepository();
        ModelElement3 child = definitions.getChildByName(name);
        BindingModel binding = null;
        if (child instanceof BindingModel) {
            binding = (BindingModel)child;
        }
        else if (child == null) {
            binding = (BindingModel)createElement(repository, "WSDLBinding");
            definitions.addChild(binding, getInsertionIndex(definitions, "WSDLBinding"));
            changes.addCreated(binding);
            setFeature(repository, binding, "name", name);
            setFeature(repository, binding, "type", portType);
            // create soap:binding element <soap:binding style="document" transport="http://schemas.xmlsoap.org/soap/http"/>
            XmlModelElement soapBinding = (XmlModelElement)createChildElement(repository, binding, "XMLModelElement");
            changes.addCreated(soapBinding);
            setFeature(repository, soapBinding, "name", "soap:binding");
            addModelAttribute(soapBinding, "style", "document", changes, repository);
            addModelAttribute(soapBinding, "transport", "http://schemas.xmlsoap.org/soap/http", changes, repository);
            BindingOperationModel bindingOp = (BindingOperationModel)createChildElement(repository, binding, "WSDLBindingOperation");
            changes.addCreated(bindingOp);
            setFeature(repository, bindingOp, "name", operationName);
            // create soap:operation element "<soap:operation soapAction="" style="document"/>"
            XmlModelElement soapOp = (XmlModelElement)createChildElement(repository, bindingOp, "XMLModelElement");
            changes.addCreated(soapOp);
            setFeature(repository, soapOp, "name", "soap:operation");
            addModelAttribute(soapOp, "soapAction", "", changes, repository);
            addModelAttribute(soapOp, "style", "document", changes, repository);
            if (message1 != null) {
                BindingOperationInputModel bindingOpIn = (BindingOperationInputModel)createChildElement(repository, bindingOp, "WSDLBindingOperationInput");
                changes.addCreated(bindingOpIn);
                // add soap:body element <soap:body use="literal" namespace=""/>
                XmlModelElement soapBody = (XmlModelElement)createChildElement(repository, bindingOpIn, "XMLModelElement");
                changes.addCreated(soapBody);
                setFeature(repository, soapBody, "name", "soap:body");
                addModelAttribute(soapBody, "use", "literal", changes, repository);
                addModelAttribute(soapBody, "namespace", "", changes, repository);
            }
            if (message2 != null) {
                BindingOperationOutputModel bindingOpOut = (BindingOperationOutputModel)createChildElement(repository, bindingOp, "WSDLBindingOperationOutput");
                changes.addCreated(bindingOpOut);
                // add soap:body element <soap:body use="literal" namespace=""/>
                XmlModelElement soapBody = (XmlModelElement)createChildElement(repository, bindingOpOut, "XMLModelElement");
                changes.addCreated(soapBody);
                setFeature(repository, soapBody, "name", "soap:body");
                addModelAttribute(soapBody, "use", "literal", changes, repository);
                addModelAttribute(soapBody, "namespace", "", changes, repository);
            }
        }
        return binding;
    }

    /**
     * <p>Returns a <code>PartnerLinkTypeModel</code> element based on information passed. If no
     * element is found, it creates and returns the newly created element. If an
     * element already exists with the specified name but is of another type,
     * it appends 2, 3, ... to the name until it can find a name not already taken.</p>
     * 
     * <p>No information beyond the element name is used to identify an existing
     * element, therefore, elements with the same names but different structure
     * may be considered to be the same element.</p>
     */
    protected PartnerLinkTypeModel getUniquePartnerLink(WsdlContext context, String name, PortTypeReference portType1, String roleName1, PortTypeReference portType2, String roleName2) {
        // The same suffix search as getUniqueElement, applied to partner link types.
        PartnerLinkTypeModel partnerLink = getOrCreatePartnerLink(context, name, portType1, roleName1, portType2, roleName2);
        if (partnerLink == null) {
            int index = 2;
            partnerLink = getOrCreatePartnerLink(context, name + index, portType1, roleName1, portType2, roleName2);
            while (partnerLink == null) {
                index++;
                partnerLink = getOrCreatePartnerLink(context, name + index, portType1, roleName1, portType2, roleName2);
            }
        }
        return partnerLink;
    }

    /**
     * <p>Returns a <code>PartnerLinkTypeModel</code> element based on information passed. If no
     * element is found, it creates and returns the newly created element. If an
     * element already exists with the specified name but is of another type,
     * null is returned.</p>
     * 
     * <p>No information beyond the element name is used to identify an existing
     * element, therefore, elements with the same names but different structure
     * may be considered to be the same element.</p>
     */
    protected PartnerLinkTypeModel getOrCreatePartnerLink(WsdlContext context, String name, PortTypeReference portType1, String roleName1, PortTypeReference portType2, String roleName2) {
        ModelChangeSet changes = context.getChanges();
        Project2 document = context.getDocument();
        DefinitionsModel definitions = context.getDefinitions();
        ModelRepository2 repository = document.getRepository();
        ModelElement3 child = definitions.getChildByName(name);
        PartnerLinkTypeModel partnerLink = null;
        if (child instanceof PartnerLinkTypeModel) {
            partnerLink = (PartnerLinkTypeModel)child;
        }
        else if (child == null) {
            partnerLink = (PartnerLinkTypeModel)createElement(repository, "BPWSPartnerLinkType");
            definitions.addChild(partnerLink, getInsertionIndex(definitions, "BPWSPartnerLinkType"));
            changes.addCreated(partnerLink);
            setFeature(repository, partnerLink, "name", name);
            // Each role is added only when both its port type and its role name are non-null, so a
            // partner link type can have zero, one or two roles.
            if (portType1 != null && roleName1 != null) {
                PortRoleModel role = (PortRoleModel)createChildElement(repository, partnerLink, "BPWSRole");
                changes.addCreated(role);
                setFeature(repository, role, "name", roleName1);
                setFeature(repository, role, "portType", portType1);
            }
            if (portType2 != null && roleName2 != null) {
                PortRoleModel role = (PortRoleModel)createChildElement(repository, partnerLink, "BPWSRole");
                changes.addCreated(role);
                setFeature(repository, role, "name", roleName2);
                setFeature(repository, role, "portType", portType2);
            }
        }
        return partnerLink;
    }
}
