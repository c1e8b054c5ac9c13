/*
 * Converts one class mapping at a time between a ClassMapping tree and an XML element tree, in
 * both directions. The writers walk a class through its type lists, template parameters,
 * attributes, enum literals, operations with their parameters, and nested classes. Each member
 * becomes one child element, with name, comment, modifier and id written by writeElement. The
 * readers use the same element and attribute names and link each piece into the model repository:
 * members by id under their parent's element, type references by address first and then by id. The
 * canonical source path is stamped on written class nodes, and on read it is used to drop classes
 * from other source folders.
 */
package app.mapping.impl;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.convert.ModelUtils;
import app.util.Logger;
import app.mapping4.AssociationMapping;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.ElementMapping;
import app.mapping4.MappingFactory;
import app.mapping4.MappingWriter;
import app.mapping4.OperationMapping;
import app.mapping4.ParameterMapping;
import app.model.AssociationEnd;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PackageElement;
import app.signature.ClassKind;
import app.signature.EnumLiteralList;
import app.signature.EnumLiteralRef;
import app.signature.MemberList;
import app.signature.NameSet;
import app.signature.TemplateArg;
import app.signature.TypeReference;
import app.xml.XmlDocument;
import app.xml.XmlElement;

public class ModelXmlCodec implements MappingWriter {

    /** canonical source-folder path - stored in "basePath" and used to skip class-nodes of other source folders. */
    private String sourceBasePath;

    /** Stores the canonical form of the given source path; failures are logged and leave it null. */
    public ModelXmlCodec(final String path) {

        // getCanonicalPath makes the path absolute and resolves "." and ".." segments, so "src"
        // and "src/../src" end up as the same string and compare equal in readClass. A null path
        // makes new File throw NullPointerException, which the Throwable catch also takes.
        try {
            sourceBasePath = new File(path).getCanonicalPath();
        } catch (Throwable exc) {
            Logger.exception(exc);

            // sourceBasePath stays null here, which turns off the source-folder check in
            // readClass, since that check only compares when both paths are non-null.
            Logger.error("fail to handle source path: " + path);
        }
    }

    // mapping-to-xml ---

    /** Writes an attribute mapping into the given element. */
    public void writeAttribute(XmlElement node, AttributeMapping mapping) {

        // The shared name, comment, modifier and id go first. The attributes below pair one-to-one
        // with readAttribute: the type name under "visibility" and the default value under
        // "initialValue".
        writeElement(mapping, node);

        if (mapping.getTypeName() != null) {
            node.setAttribute("visibility", mapping.getTypeName());
        }
        if (mapping.getDefaultValue() != null) {
            node.setAttribute("initialValue", mapping.getDefaultValue());
        }
        // A null multiplicity writes nothing, and readAttribute then restores it as "1".
        if (mapping.getMultiplicity() != null) {
            node.setAttribute("multiplicity", mapping.getMultiplicity());
        }
        if (mapping.getFeature() != null) {
            // At most one Type child is written, and readAttribute reads only the first Type child
            // (index 0).
            XmlElement factory = node.addChild("Type");

            writeTypeReference(factory, mapping.getFeature());
        }
    }

    /** Writes an enum literal mapping into the given element. */
    public void writeEnumLiteral(XmlElement node, OperationMapping mapping) {

        writeElement(mapping, node);

        // The return-type string is stored under "value", which readEnumLiteral reads back through
        // setReturnType.
        if (mapping.getReturnType() != null) {
            node.setAttribute("value", mapping.getReturnType());
        }
    }

    /** Writes an operation mapping with its parameters into the given element. */
    public void writeOperation(XmlElement node, AssociationMapping mapping) {

        writeElement(mapping, node);

        // Mirrors readAssociation: the type name goes under "visibility", the multiplicity is read
        // back as "1" when left out, and the role name goes under "returnComment".
        if (mapping.getTypeName() != null) {
            node.setAttribute("visibility", mapping.getTypeName());
        }
        if (mapping.getMultiplicity() != null) {
            node.setAttribute("multiplicity", mapping.getMultiplicity());
        }
        if (mapping.getFeature() != null) {
            // The feature goes into a ReturnType child, and readAssociation passes it to readFrom
            // instead of a setter.
            XmlElement rtype = node.addChild("ReturnType");

            writeTypeReference(rtype, mapping.getFeature());
        }
        if (mapping.getRoleName() != null) {
            node.setAttribute("returnComment", mapping.getRoleName());
        }

        // TemplateParameter
        writeTemplateParameters(mapping.getOverrideFeature(), node, "TemplateParameters");

        // Parameter
        ParameterMapping[] params = mapping.getEnds();
        // Parameters become Parameter children in array order. readClass reads them back and
        // attaches them; readOperation does not.
        for (int i = 0; i < params.length; i++) {
            ParameterMapping param = params[i];
            XmlElement paramNode = node.addChild("Parameter");

            writeParameter(paramNode, param);
        }

        // RaisedException
        writeRaisedExceptions(mapping.getEffectiveFeature(), node, "RaisedExceptions");

        // Precondition
        writePreconditions(mapping.getOrderedNames(), node, "Preconditions");

        // Postcondition
        writePostconditions(mapping.getQualifiers(), node, "Postconditions");
    }

    /** Writes a parameter mapping into the given element. */
    public void writeParameter(XmlElement node, ParameterMapping mapping) {

        writeElement(mapping, node);

        // The type name is stored under "defaultValue" and the direction under "index", the same
        // attributes that readParameter reads.
        if (mapping.getTypeName() != null) {
            node.setAttribute("defaultValue", mapping.getTypeName());
        }
        if (mapping.getFeature() != null) {
            XmlElement typeNode = node.addChild("Type");

            writeTypeReference(typeNode, mapping.getFeature());
        }
        // Written every time, unlike the optional attributes above. readParameter reads it with
        // getIntAttribute and does not first check that it exists.
        node.setIntAttribute("index", mapping.getDirection());
    }

    /**
     * Writes a class mapping with its members and nested classes into the given element.
     */
    public void writeClass(XmlElement node, ClassMapping mapping) {

        // Every class node gets this folder, nested ones included, so readClass can filter each of
        // them on load. The value is null when the constructor could not canonicalise the path.
        node.setAttribute("basePath", sourceBasePath, true); //... may be null
        node.setAttribute("path", mapping.getPath());

        writeElement(mapping, node);
        // Stores the numeric value of the kind; readClass turns it back with ClassKind.fromValue,
        // but only when the attribute is present.
        node.setIntAttribute("type", mapping.getKind().getValue());
        if (mapping.getVisibility() != null) {
            node.setAttribute("visibility", mapping.getVisibility());
        }
        if (mapping.getPackageName() != null) {
            node.setAttribute("package", mapping.getPackageName());
        }
        // "Extends"
        writeTypeList(mapping.getExtends(), node, "Extends");

        // "Implements"
        writeTypeList(mapping.getImplements(), node, "Implements");

        // TemplateParameter
        writeTemplateParameters(mapping.getTemplateParameters(), node, "TemplateParameters");

        // Attribute
        {
            // The filter below drops unlinked attributes from the output, so after a save and a
            // load only the linked ones are still on the mapping.
            AttributeMapping[] attributes = mapping.getAttributes();

            for (int i = 0; i < attributes.length; i++) {
                AttributeMapping attribute = attributes[i];

                // only entries matched to a model element
                if (attribute.getModelElement() != null) {
                    XmlElement attributeNode = node.addChild("Attribute");

                    writeAttribute(attributeNode, attribute);
                }
            }
        }

        // EnumLiteral
        {
            // Enum literals are kept as OperationMapping entries and written as EnumLiteral
            // children, filtered the same way.
            OperationMapping[] values = mapping.getOperations();

            for (int i = 0; i < values.length; i++) {
                OperationMapping literal = values[i];

                // only entries matched to a model element
                if (literal.getModelElement() != null) {
                    XmlElement literalNode = node.addChild("EnumLiteral");

                    writeEnumLiteral(literalNode, literal);
                }
            }
        }

        // Operation
        {
            // Operations are kept as AssociationMapping entries. Each linked one is written with
            // its parameters, exceptions and conditions.
            AssociationMapping[] operations = mapping.getAssociations();

            for (int i = 0; i < operations.length; i++) {
                AssociationMapping ops = operations[i];

                // only entries matched to a model element
                if (ops.getModelElement() != null) {
                    XmlElement operationNode = node.addChild("Operation");

                    writeOperation(operationNode, ops);
                }
            }
        }

        // Class
        {
            // Nested classes recurse through writeClass, so each one gets its own basePath, path,
            // members and further nested classes.
            ClassMapping[] children = mapping.getChildClasses();

            for (int i = 0; i < children.length; i++) {
                ClassMapping child = children[i];

                // only entries matched to a model element
                if (child.getModelElement() != null) {
                    XmlElement classNode = node.addChild("Class");

                    writeClass(classNode, child);
                }
            }
        }
    }

    /**
     * Writes a type reference and its type arguments into the given element.
     * @see #readTypeReference
     */
    public void writeTypeReference(XmlElement node, TypeReference mapping) {

        // shortName and fullName are written every time; readTypeReference reads them with
        // getTextAttribute.
        node.setAttribute("shortName", mapping.getShortName());
        node.setAttribute("fullName", mapping.getFullName());

        if (mapping.getTypeModifier() != null) {
            node.setAttribute("typeModifier", mapping.getTypeModifier());
        }
        node.setAttribute("wildcard", mapping.getWildcard());

        // A linked element's id wins over the stored id. A reference resolved since the last load
        // saves its current target, and an unresolved one keeps the id it was read with.
        node.setAttribute("modelId", (mapping.getModelElement() != null ? mapping.getModelElement().getId() : mapping.getModelId()));

        if (mapping.getModelElement() != null) {
            // The address is written only for linked elements. This is why readTypeReference falls
            // back to the id when there is no address or the address lookup fails.
            node.setAttribute("modelAddress", mapping.getModelElement().getAddress());
        }

        // Type arguments nest as Type children of this node and recurse. For example, Map<String,
        // List<X>> gives this node two Type children, and the second one holds its own Type child
        // for X.
        TypeReference[] typeArgs = mapping.getTypeArguments();
        for (int i = 0, iCount = typeArgs.length; i < iCount; i++) {
            TypeReference arg = typeArgs[i];
            XmlElement typeNode = node.addChild("Type");

            writeTypeReference(typeNode, arg);
        }
    }

    private void writeTypeList(final MemberList list, final XmlElement node, final String nodeName) {

        // An empty list writes no container node. readTypeList clears the list first, so a missing
        // container reads back as an empty list.
        if (!list.isEmpty()) {
            XmlElement listNode = node.addChild(nodeName);

            TypeReference[] refs = list.getTypes();
            for (int i = 0; i < refs.length; i++) {
                XmlElement typeNode = listNode.addChild("Type");

                writeTypeReference(typeNode, refs[i]);
            }
        }
    }

    private void writeTemplateParameters(final NameSet set, final XmlElement node, final String nodeName) {

        // Same rule as writeTypeList: an empty set writes no TemplateParameters node, and
        // readTemplateParameters clears the set before reading.
        if (! set.isEmpty()) {
            XmlElement listNode = node.addChild(nodeName);

            TemplateArg[] args = set.getParameters();
            for (int i = 0; i < args.length; i++) {

                XmlElement templateParamNode = listNode.addChild("TemplateParameter");

                // Each parameter carries its name, its default value and any number of bound Type
                // children; readTemplateParameters reads all of them back.
                templateParamNode.setAttribute("name", args[i].getName());
                templateParamNode.setAttribute("defaultValue", args[i].getDefaultValue());

                for (Iterator iterator = args[i].getTypes(); iterator.hasNext(); ) {
                    TypeReference ref = (TypeReference) iterator.next();
                    XmlElement typeNode = templateParamNode.addChild("Type");

                    writeTypeReference(typeNode, ref);
                }
            }
        }
    }

    private void writeRaisedExceptions(final EnumLiteralList list, final XmlElement node, final String nodeName) {

        // An empty list writes no RaisedExceptions node, and readRaisedExceptions clears the list
        // before it reads, so the round trip gives an empty list.
        if (! list.isEmpty()) {
            XmlElement listNode = node.addChild(nodeName);

            EnumLiteralRef[] exceptions = list.getReferences();
            for (int i = 0; i < exceptions.length; i++) {
                XmlElement exceptionNode = listNode.addChild("RaisedException");

                writeRaisedException(exceptionNode, exceptions[i]);
            }
        }
    }

    private void writePreconditions(final String[] list, final XmlElement node, final String nodeName) {

        // Only a null array skips the container. An empty array still writes an empty
        // Preconditions node, which reads back as an empty array.
        if (list != null) {
            XmlElement preconditionsNode = node.addChild(nodeName);

            for (int i = 0, iCount = list.length; i < iCount; i++) {
                String condition = list[i];

                XmlElement conditionNode = preconditionsNode.addChild("Precondition");

                // Values are written as they are. readPreconditions drops blank ones, so an entry
                // such as "  " does not survive a save and a load.
                conditionNode.setAttribute("value", condition);
            }
        }
    }

    private void writePostconditions(final String[] list, final XmlElement node, final String nodeName) {

        // Same rules as writePreconditions: null skips the node, and an empty array writes an
        // empty node.
        if (list != null) {
            XmlElement postconditionNode = node.addChild(nodeName);
            for (int i = 0, iCount = list.length; i < iCount; i++) {
                String condition = list[i];

                XmlElement conditionNode = postconditionNode.addChild("Postcondition");

                conditionNode.setAttribute("value", condition);
            }
        }
    }

    /**
     * Writes a raised exception reference into the given element.
     * @see #readRaisedException
     */
    protected void writeRaisedException(XmlElement node, EnumLiteralRef mapping) {

        // Unlike writeTypeReference, no modelAddress is stored, so readRaisedException can resolve
        // the reference only by its id.
        node.setAttribute("shortName", mapping.getShortName());
        node.setAttribute("fullName", mapping.getFullName());

        node.setAttribute("modelId", (mapping.getModelElement() != null
                ? mapping.getModelElement().getId()
                    : mapping.getModelId()));
    }

    /** Writes the data common to all mappings. */
    public void writeElement(ElementMapping mapping, XmlElement node) {

        // Name
        node.setAttribute("name", mapping.getName());

        // Comment
        if (mapping.getQualifier() != null) {
            node.setAttribute("comment", mapping.getQualifier());
        }

        // Modifier
        node.setIntAttribute("modifier", mapping.getFlags());

        // Only linked mappings get an id. readClass uses it to find each member again among its
        // parent's children; readElement itself never reads it back.
        if (mapping.getModelElement() != null) {
            node.setAttribute("id", mapping.getModelElement().getId());
        }
    }

    // xml-to-mapping ---

    /** Reads an attribute mapping from the given element. */
    public AttributeMapping readAttribute(MappingFactory fct, ClassMappingRegistry context, ModelRepository2 model, XmlElement node) {

        // The factory creates the mapping for the given registry. All field reading is shared with
        // the overload that takes no repository.
        AttributeMapping mapping = fct.createAttribute(context);

        readAttribute(node, mapping, model);
        return mapping;
    }

    public void readAttribute(XmlElement node, AttributeMapping mapping) {
        // With no repository, type references keep only their stored ids and stay unlinked.
        readAttribute(node, mapping, null);
    }

    private void readAttribute(XmlElement node, AttributeMapping mapping, ModelRepository2 model) {

        readElement(node, mapping);

        mapping.setTypeName(node.getAttribute("visibility"));
        mapping.setDefaultValue(node.getAttribute("initialValue"));
        // A missing multiplicity reads as "1", so an attribute written without one comes back with
        // "1" and not null.
        mapping.setMultiplicity(node.getAttributeOrDefault("multiplicity", "1"));

        // Only the first Type child counts, matching writeAttribute, which writes at most one.
        XmlElement typeNode = node.getChild("Type", 0);
        if (typeNode != null) {
            TypeReference ref = readTypeReference(typeNode, model);

            mapping.setFeature(ref);
        }
    }

    /** Reads an enum literal mapping from the given element. */
    public OperationMapping readEnumLiteral(MappingFactory fct, ClassMappingRegistry context, ModelRepository2 model, XmlElement node) {

        // The model is not used here, since enum literals carry no type references. readClass
        // links the model element after this returns.
        OperationMapping mapping = fct.createOperation(context);

        readElement(node, mapping);

        mapping.setReturnType(node.getAttribute("value"));
        return mapping;
    }

    /**
     * Reads a class mapping with its members and nested classes from the given element.
     * @return the class mapping, or null if the element belongs to another source folder
     */
    public ClassMapping readClass(MappingFactory fct, ClassMappingRegistry context, ModelRepository2 model, XmlElement node) {

        // consider just class-nodes that fit to the current source-folder
        String basePath = node.getAttribute("basePath");
        // Drops the node only when both paths are known and differ. For example, a stored
        // "/w/a/src" checked against a current "/w/b/src" returns null, while a node with no
        // basePath is always accepted.
        if (basePath != null && sourceBasePath != null && !sourceBasePath.equals(basePath)) {
            return null;
        }

        String id = node.getAttribute("id");
        // The repository must be non-null, because it is dereferenced here. A missing class
        // element only causes a warning: the class is still read, unlinked, and loadClass later
        // creates an element for it.
        ModelElement3 classElement = model.findById(id);

        if (classElement == null) {
            Logger.warning("missing class: " + id);
        }
        ClassMapping mapping = fct.createClass(context);

        // The class's own fields and type lists are read with the same repository, so their type
        // references are linked too.
        readClass(node, mapping, model);

        // link model
        mapping.setModelElement(classElement);

        // Attribute
        for (Iterator iterator = node.getChildren("Attribute"); iterator.hasNext(); ) {
            XmlElement attribNode = (XmlElement) iterator.next();

            String attrID = attribNode.getAttribute("id");
            // Member ids are looked up among the class element's children. With no class element
            // every member stays unlinked, but it is still read and added.
            ModelElement3 attrElement = (mapping.getModelElement() != null ? mapping.getModelElement().getChildById(attrID) : null);

            if (attrElement == null && mapping.getModelElement() != null) {
                // the attribute may belong to one of the class's relationship ends
                AssociationEnd[] relationshipEnds = ModelUtils.getRelationshipEnds((PackageElement) mapping.getModelElement());
                // The cast that fills relationshipEnds needs the class element to be a
                // PackageElement. The first end whose id equals attrID is taken, and a null attrID
                // matches none, because equals(null) is false.
                for (int i = 0; i < relationshipEnds.length; i++) {
                    if (relationshipEnds[i].getId().equals(attrID)) {
                        attrElement = relationshipEnds[i];
                        break;
                    }
                }
            }
            // The attribute's fields are read even when no element matched, and setModelElement
            // then receives null.
            AttributeMapping attrib = readAttribute(fct, context, model, attribNode);
            attrib.setModelElement(attrElement);

            mapping.addAttribute(attrib);
        }

        // EnumLiteral
        for (Iterator iterator = node.getChildren("EnumLiteral"); iterator.hasNext(); ) {
            XmlElement enumNode = (XmlElement) iterator.next();

            String enumID = enumNode.getAttribute("id");
            // Enum literals are matched by id only among the class's children, with no
            // relationship-end fallback.
            ModelElement3 enumElement = (mapping.getModelElement() != null ? mapping.getModelElement().getChildById(enumID) : null);

            OperationMapping enumLiteral = readEnumLiteral(fct, context, model, enumNode);
            enumLiteral.setModelElement(enumElement);

            mapping.addOperation(enumLiteral);
        }

        // Operation
        for (Iterator iterator = node.getChildren("Operation"); iterator.hasNext(); ) {
            XmlElement opNode = (XmlElement) iterator.next();

            String opID = opNode.getAttribute("id");
            // Parameters are looked up under the operation's element, not the class's. An unlinked
            // operation therefore leaves all its parameters unlinked.
            ModelElement3 opElement = (mapping.getModelElement() != null ? mapping.getModelElement().getChildById(opID) : null);

            AssociationMapping association = readOperation(fct, context, model, opNode);
            association.setModelElement(opElement);

            // Parameter
            for (Iterator iterator2 = opNode.getChildren("Parameter"); iterator2.hasNext(); ) {
                XmlElement paramNode = (XmlElement) iterator2.next();

                String paramID = paramNode.getAttribute("id");
                ModelElement3 paramElement = (opElement != null ? opElement.getChildById(paramID) : null);
                ParameterMapping param = readParameter(fct, context, model, paramNode);
                param.setModelElement(paramElement);

                // Each parameter read is passed to setOppositeEnd in document order, one call per
                // Parameter child.
                association.setOppositeEnd(param);
            }
            association.setUnique(false);

            mapping.addAssociation(association);
        }

        // Class
        for (Iterator iterator = node.getChildren("Class"); iterator.hasNext(); ) {
            XmlElement clssNode = (XmlElement) iterator.next();

            // Nested classes run through the full read. A nested class from another source folder
            // returns null and is skipped together with its whole subtree.
            ClassMapping child = readClass(fct, context, model, clssNode);

            if (child != null) {
                mapping.addChildClass(child);
            }
        }
        return mapping;
    }

    /** Reads the class's own data (not its members, which need a factory) into the mapping. */
    public void readClass(XmlElement node, ClassMapping mapping) {
        readClass(node, mapping, null);
    }

    private void readClass(XmlElement node, ClassMapping mapping, ModelRepository2 model) {

        readElement(node, mapping);

        mapping.setPath(node.getAttribute("path"));
        mapping.setVisibility(node.getAttribute("visibility"));

        String packgName = node.getAttribute("package");
        if (packgName != null) {
            // Spaces become underscores, so "my pkg.util" is stored as "my_pkg.util". replaceAll
            // treats " " as a regex that matches one space.
            packgName = packgName.replaceAll(" ", "_");
        }
        mapping.setPackageName(packgName);

        // With no type attribute the kind stays as it was on the mapping, for example the
        // factory's default.
        if (node.hasAttribute("type")) {
            mapping.setKind(ClassKind.fromValue(node.getIntAttribute("type")));
        }

        // "Extends"
        readTypeList(node, "Extends", mapping.getExtends(), model);

        // "Implements"
        readTypeList(node, "Implements", mapping.getImplements(), model);

        // TemplateParameter
        readTemplateParameters(node, "TemplateParameters", mapping.getTemplateParameters(), model);
    }

    public ClassMapping readClass(InputStream in, MappingFactory fct, ClassMappingRegistry context, ModelRepository2 model) {
        // Stream entry point. Parsing, linking, registration and document disposal happen in the
        // final loadClass.
        return loadClass(in, fct, context, model);
    }

    public void writeClass(ClassMapping mapping, OutputStream out) {
        // Stream entry point that hands over to the final saveClass, which builds and writes the
        // document.
        saveClass(mapping, out);
    }

    /** Reads the wildcard, the id of the linked element and the type arguments into the reference. */
    public void readTypeReference(XmlElement node, TypeReference ref) {
        // Unlike the overload that returns a new reference, this one fills an existing reference
        // and never links it to an element. It sets only the wildcard, the id and the type
        // arguments, not the names or the modifier.
        ref.setWildcard(node.getShortAttribute("wildcard", (short) 0));
        ref.setModelId(node.getAttribute("modelId"));
        for (Iterator iterator = node.getChildren("Type"); iterator.hasNext(); ) {
            // The cast picks the repository overload, because a bare null would match both
            // readTypeReference(XmlElement, TypeReference) and readTypeReference(XmlElement,
            // ModelRepository2). With a null model the arguments keep only their stored ids.
            ref.addTypeArgument(readTypeReference((XmlElement) iterator.next(), (ModelRepository2) null));
        }
    }

    public AssociationMapping readAssociation(MappingFactory fct, ClassMappingRegistry context, ModelRepository2 model, XmlElement node) {
        // Operations are stored as AssociationMapping, so reading an association means reading an
        // operation.
        return readOperation(fct, context, model, node);
    }

    /**
     * Reads an operation mapping from the given element; its parameters are read by readClass.
     */
    public AssociationMapping readOperation(MappingFactory fct, ClassMappingRegistry context, ModelRepository2 model, XmlElement node) {

        // Parameters are not read here; only readClass attaches them. Calling this on its own
        // gives an operation without parameters.
        AssociationMapping mapping = fct.createAssociation(context);

        readAssociation(node, mapping, model);
        return mapping;
    }

    public void readAssociation(XmlElement node, AssociationMapping mapping) {
        // With no repository, the return type, template bounds and raised exceptions keep only
        // their stored ids.
        readAssociation(node, mapping, null);
    }

    private void readAssociation(XmlElement node, AssociationMapping mapping, ModelRepository2 model) {

        readElement(node, mapping);

        mapping.setTypeName(node.getAttribute("visibility"));
        mapping.setMultiplicity(node.getAttributeOrDefault("multiplicity", "1"));

        XmlElement returnTypeNode = node.getChild("ReturnType", 0);
        if (returnTypeNode != null) {
            TypeReference ref = readTypeReference(returnTypeNode, model);

            // The return type goes to readFrom instead of a setter, and is skipped when the
            // ReturnType child is missing.
            mapping.readFrom(ref);
        }

        // A missing returnComment sets the role name to whatever getAttribute returns for an
        // absent attribute.
        mapping.setRoleName(node.getAttribute("returnComment"));

        // TemplateParameter
        readTemplateParameters(node, "TemplateParameters", mapping.getOverrideFeature(), model);

        // Parameter
        // already parsed in readClass()

        // RaisedException
        readRaisedExceptions(node, "RaisedExceptions", mapping.getEffectiveFeature(), model);

        // Precondition
        mapping.setOrderedNames(readPreconditions(node, "Preconditions"));

        // Postcondition
        mapping.setQualifiers(readPostconditions(node, "Postconditions"));
    }

    /**
     * Reads a parameter mapping from the given element.
     */
    public ParameterMapping readParameter(MappingFactory fct, ClassMappingRegistry context, ModelRepository2 model, XmlElement node) {

        // The factory creates the parameter; readClass then links it and attaches it to its
        // operation.
        ParameterMapping mapping = fct.createParameter(context);

        readParameter(node, mapping, model);
        return mapping;
    }

    public void readParameter(XmlElement node, ParameterMapping mapping) {
        readParameter(node, mapping, null);
    }

    private void readParameter(XmlElement node, ParameterMapping mapping, ModelRepository2 model) {

        readElement(node, mapping);

        mapping.setTypeName(node.getAttribute("defaultValue"));
        // Read with getIntAttribute and no presence check, unlike the optional "type" attribute in
        // readClass.
        mapping.setDirection(node.getIntAttribute("index"));

        XmlElement typeNode = node.getChild("Type", 0);
        if (typeNode != null) {
            TypeReference ref = readTypeReference(typeNode, model);

            mapping.setFeature(ref);
        }
    }

    private void readTypeList(XmlElement node, String listName, MemberList list, ModelRepository2 model) {

        // Clearing first makes the read replace the mapping's earlier types instead of adding to
        // them.
        list.clear();

        XmlElement listNode = node.getChild(listName, 0);
        if (listNode != null) {

            Iterator types = listNode.getChildren("Type");

            while (types.hasNext()) {
                XmlElement typeNode = (XmlElement) types.next();

                // Each Type child becomes one reference, in document order, resolved against the
                // given repository.
                list.add(readTypeReference(typeNode,  model));
            }
        }
    }

    /**
     * Reads a type reference and its type arguments from the given element.
     * @see #writeTypeReference
     */
    public TypeReference readTypeReference(XmlElement node, ModelRepository2 model) {

        // The names are read with getTextAttribute. typeModifier is optional and becomes null when
        // absent, matching writeTypeReference, which skips a null modifier.
        TypeReference ref = new TypeReference(
                node.getTextAttribute("shortName"),
                node.getTextAttribute("fullName"),
                node.getAttributeOrDefault("typeModifier", (String) null));

        ref.setWildcard(node.getShortAttribute("wildcard", (short) 0));

        String addr = node.getAttribute("modelAddress");
        String id = node.getAttribute("modelId");
        // The address wins when present. When the lookup by address fails, the id is tried,
        // and if that fails too the stored id is kept for later resolution.
        ModelElement3 element = null;
        // With a null model nothing is looked up and the stored id is kept. Otherwise: address
        // found, linked by address; address missing or not found but id found, linked by id;
        // neither found, modelId holds the stored id, which may itself be null.
        if (model != null) {
            if (addr != null) {
                element = model.findByAddress(addr);
            }
            if (element == null) {
                element = model.findById(id);
            }
        }

        if (element != null) {
            ref.setModelElement(element);

        } else {
            ref.setModelId(id);
        }

        // TypeArgument
        for (Iterator iterator = node.getChildren("Type"); iterator.hasNext(); ) {
            XmlElement argNode = (XmlElement) iterator.next();

            // Arguments are resolved against the same repository, recursively and to any depth.
            TypeReference arg = readTypeReference(argNode, model);

            ref.addTypeArgument(arg);
        }
        return ref;
    }

    private void readTemplateParameters(XmlElement node, String setName, NameSet set, ModelRepository2 model) {

        // Clearing first makes the read replace the earlier template parameters, so a missing
        // container leaves the set empty.
        set.clear();
        XmlElement nameSetNode = node.getChild(setName, 0);

        if (nameSetNode != null) {
            Iterator params = nameSetNode.getChildren("TemplateParameter");

            TemplateArg arg;
            while (params.hasNext()) {
                XmlElement paramNode = (XmlElement) params.next();

                arg = new TemplateArg(
                        paramNode.getTextAttribute("name"),
                        paramNode.getTextAttribute("defaultValue"));

                for (Iterator iterator2 = paramNode.getChildren("Type"); iterator2.hasNext(); ) {
                    XmlElement typeNode = (XmlElement) iterator2.next();

                    // Each bound Type is resolved like any other type reference, by address and
                    // then by id.
                    arg.addType(readTypeReference(typeNode, model));
                }
                set.add(arg);
            }
       }
    }

    private void readRaisedExceptions(XmlElement node, String exceptionsName, EnumLiteralList list, ModelRepository2 model) {

        // Clearing first makes a missing RaisedExceptions node read back as an empty list.
        list.clear();
        XmlElement exceptionsNode = node.getChild(exceptionsName, 0);

        if (exceptionsNode != null) {
            Iterator operationExceptions = exceptionsNode.getChildren("RaisedException");

            while (operationExceptions.hasNext()) {
                XmlElement exceptionNode = (XmlElement) operationExceptions.next();

                list.add(readRaisedException(exceptionNode, model));
            }
        }
    }

    private String[] readPreconditions(XmlElement node, String preconditionsName) {

        // Returns an empty array, never null, when the container is missing or every value in it
        // is blank.
        List<String> preconditions = new ArrayList<String>();
        XmlElement preconditionsNode = node.getChild(preconditionsName, 0);
        if (preconditionsNode != null) {
            Iterator preconditionIterator = preconditionsNode.getChildren("Precondition");

            while (preconditionIterator.hasNext()) {
                XmlElement preconditionNode = (XmlElement) preconditionIterator.next();

                String val = preconditionNode.getAttribute("value");
                // Blank values such as "" or "   " are skipped. Kept values are not trimmed, so "
                // x " stays " x ".
                if (val != null && val.trim().length() > 0) {
                    preconditions.add(val);
                }
            }
        }
        return preconditions.toArray(new String[preconditions.size()]);
    }

    private String[] readPostconditions(XmlElement node, String postconditionsName) {

        List<String> postconditions = new ArrayList<String>();
        // Same rules as readPreconditions: the result is never null and blank values are dropped.
        XmlElement postconditionsNode = node.getChild(postconditionsName, 0);
        if (postconditionsNode != null) {
            Iterator postconditionIterator = postconditionsNode.getChildren("Postcondition");

            while (postconditionIterator.hasNext()) {
                XmlElement postconditionNode = (XmlElement) postconditionIterator.next();

                String val = postconditionNode.getAttribute("value");
                if (val != null && val.trim().length() > 0) {
                    postconditions.add(val);
                }
            }
        }
        return postconditions.toArray(new String[postconditions.size()]);
    }

    /**
     * Reads a raised exception reference from the given element.
     * @see #writeRaisedException
     */
    protected EnumLiteralRef readRaisedException(XmlElement node, ModelRepository2 model) {

        EnumLiteralRef mapping = new EnumLiteralRef(
                node.getTextAttribute("shortName"),
                node.getTextAttribute("fullName"));

        String id = node.getAttribute("modelId");
        // With a null model the id is kept unresolved. There is no address lookup, since
        // writeRaisedException stores none.
        ModelElement3 element = (model == null ? null : model.findById(id));

        if (element != null) {
            mapping.setModelElement(element);

        } else {
            mapping.setModelId(id);
        }

        return mapping;
    }

    /** Reads the data common to all mappings. */
    public void readElement(XmlElement node, ElementMapping mapping) {

        // Name
        mapping.setName(node.getAttribute("name"));

        // Comment
        mapping.setQualifier(node.getAttribute("comment"));

        // Modifier
        mapping.setFlags(node.getIntAttribute("modifier"));
    }

    /** Reads a class mapping from the stream and registers it in the context. */
    public final ClassMapping loadClass(InputStream in, MappingFactory fct, ClassMappingRegistry context, ModelRepository2 model) {

        XmlDocument doc = new XmlDocument();
        // When parse returns null, the reading below is skipped and the method returns null.
        XmlDocument dom = doc.parse(in);
        XmlElement node = null;

        if (dom != null) {
            node = dom.getRootElement();
        }

        ClassMapping newClass = null;

        if (node != null) {
            // Also returns null, with nothing registered, when the root class belongs to another
            // source folder.
            newClass = readClass(fct, context, model, node);

            if (newClass != null) {
                // A class with no matching element gets a fresh "Class" element created under the
                // node's id. The repository must be non-null here as well.
                if (newClass.getModelElement() == null) {
                    // no model element found - create one for the class
                    newClass.setModelElement(model.createElement("Class", node.getAttribute("id"), (String) null, false));
                }
                // Registration comes after linking, so each class registered here has a model
                // element.
                context.register(newClass);
            }
        }

        // Reached on each normal return, including the null results for an empty parse, a missing
        // root or a rejected folder.
        doc.dispose();

        return newClass;
    }

    /** Writes the class mapping to the stream. */
    public final void saveClass(ClassMapping mapping, OutputStream out) {

        XmlDocument doc = new XmlDocument();

        // The class is written as the single Class child of the document node, which is the root
        // that loadClass reads back.
        writeClass(doc.getDocumentNode().addChild("Class"), mapping);

        doc.write(out);
        // The document is disposed right after it is written to the stream; the stream itself is
        // not closed here.
        doc.dispose();
    }
}
