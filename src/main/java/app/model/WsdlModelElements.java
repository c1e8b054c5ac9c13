package app.model;

import bpel.model.WsdlContainer;
import bpel.wsdl.util.WsdlModelUtils;
import v.model.LocalElementDeclaration;

/**
 * The elements of the WSDL and XML schema model types that the WSDL reader casts to their own
 * kind (WsdlModelUtils, DocumentModelLoader, the handlers of app.schema.model): each is a
 * PropertyModelElement of that type that also is the type's interface. The repository makes
 * every other type as a plain PropertyModelElement. A type of the WSDL child type table
 * (WsdlModelUtils.getOdeChildTypes) may contain the child types that the table gives it, which is
 * what the reader asks (DocumentModelLoader.allowsModelType) before it makes a child.
 */
final class WsdlModelElements {

    private WsdlModelElements() {
    }

    static PropertyModelElement create(MemoryModelRepository repository, String modelType, String id) {
        switch (modelType) {
        case "WSDLContainer":
            return new Container(repository, modelType, id);
        case "WSDLDefinitions":
            return new Definitions(repository, modelType, id);
        case "WSDLImport":
            return new Import(repository, modelType, id);
        case "WSDLPart":
            return new Part(repository, modelType, id);
        case "WSDLInput":
            return new Input(repository, modelType, id);
        case "WSDLOutput":
            return new Output(repository, modelType, id);
        case "XSDElement":
            return new ElementDecl(repository, modelType, id);
        case "XSDSchema":
            return new Schema(repository, modelType, id);
        case "XSDSimpleType":
            return new SimpleType(repository, modelType, id);
        case "XSDAttribute":
            return new AttributeDecl(repository, modelType, id);
        case "XSDAppinfo":
            return new Source(repository, modelType, id);
        case "XMLNamespaceAttribute":
            return new NamespaceAttribute(repository, modelType, id);
        case "XMLModelAttribute":
            return new ModelAttribute(repository, modelType, id);
        case "ValueSpecification":
            return new Value(repository, modelType, id);
        case "CompositeValueSpecification":
            return new CompositeValue(repository, modelType, id);
        default:
            return WsdlModelUtils.getOdeChildTypes(modelType) != null ? new Contained(repository, modelType, id)
                    : new PropertyModelElement(repository, modelType, id);
        }
    }

    static class Contained extends PropertyModelElement {
        Contained(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String[] getAllowContainModelTypes() {
            return WsdlModelUtils.getOdeChildTypes(getModelType());
        }
    }

    static final class Container extends Contained implements WsdlContainer {
        Container(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }
    }

    static final class Definitions extends Contained implements DefinitionsModel {
        Definitions(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getTargetNamespace() { return getModelPropertyAsString("targetNamespace"); }
        public void setTargetNamespace(String targetNamespace) { setModelPropertyAsString("targetNamespace", targetNamespace); }
        public String getLocation() { return getModelPropertyAsString("location"); }
    }

    static final class Import extends Contained implements ImportDefinition {
        Import(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getImportedDefinition() { return getModelPropertyAsMetaModelElement("importedDefinition"); }
        public ModelElement3 getLocation() { return getModelPropertyAsMetaModelElement("location"); }
        public String getNamespace() { return getModelPropertyAsString("namespace"); }
    }

    static final class Schema extends Contained implements SchemaElement {
        Schema(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getNamespace() { return getModelPropertyAsString("namespace"); }
        public int getAttributeFormDefault() { return getModelPropertyAsInt("attributeFormDefault"); }
        public int getElementFormDefault() { return getModelPropertyAsInt("elementFormDefault"); }
        public String[] getFinalDefault() { return getModelPropertyAsStringArray("finalDefault"); }
        public String getTargetNamespace() { return getModelPropertyAsString("targetNamespace"); }
        public String getVersion() { return getModelPropertyAsString("version"); }
        public String getLang() { return getModelPropertyAsString("lang"); }
    }

    static final class SimpleType extends Contained implements SimpleTypeElement {
        SimpleType(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String[] getFinal() { return getModelPropertyAsStringArray("final"); }
        public void setGlobal(boolean global) { setModelPropertyAsBoolean("global", global); }
        public void setSourcePath(String sourcePath) { setModelPropertyAsString("sourcePath", sourcePath); }
    }

    static final class AttributeDecl extends Contained implements AttributeDeclaration {
        AttributeDecl(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public void setDefaultValue(String defaultValue) { setModelPropertyAsString("default", defaultValue); }
        public void setFixedValue(String fixedValue) { setModelPropertyAsString("fixed", fixedValue); }
        public void setForm(int form) { setModelPropertyAsInt("form", form); }
        public String getDefault() { return getModelPropertyAsString("default"); }
        public String getFixed() { return getModelPropertyAsString("fixed"); }
        public int getForm() { return getModelPropertyAsInt("form"); }
        public int getUse() { return getModelPropertyAsInt("use"); }
        public ModelElement3 getRef() { return getModelPropertyAsMetaModelElement("ref"); }
        public ModelElement3 getType() { return getModelPropertyAsMetaModelElement("type"); }
    }

    static final class Source extends Contained implements SourceElement {
        Source(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getSource() { return getModelPropertyAsString("source"); }
        public void setSource(String value) { setModelPropertyAsString("source", value); }
    }

    static final class NamespaceAttribute extends Contained implements XmlNamespaceAttribute {
        NamespaceAttribute(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getNamespace() { return getModelPropertyAsString("namespace"); }
        public String getPrefix() { return getModelPropertyAsString("prefix"); }
        public String getSchemaLocation() { return getModelPropertyAsString("schemaLocation"); }
    }

    static final class ModelAttribute extends Contained implements XmlModelAttribute {
        ModelAttribute(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public void setValueSpecification(ValueSpecification2 value) { setModelPropertyAsMetaModelElement("valueSpecification", value); }
        public ModelElement3 getReferenced() { return getModelPropertyAsMetaModelElement("referenced"); }
    }

    static final class Value extends Contained implements ValueSpecification2 {
        Value(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getValue() { return getModelPropertyAsMetaModelElement("value"); }
        public String getValueString() { return getModelPropertyAsString("valueString"); }
        public void setValue(String value) { setModelPropertyAsString("valueString", value); }
    }

    static final class CompositeValue extends Contained implements ValueSpecification {
        CompositeValue(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getValue() { return getModelPropertyAsString("value"); }
        public void setValue(String value) { setModelPropertyAsString("value", value); }
        public void setValue(ModelElement3 value) { setModelPropertyAsMetaModelElement("referencedElement", value); }
        public String getBody() { return getModelPropertyAsString("body"); }
        public void setBody(String body) { setModelPropertyAsString("body", body); }
        public void setExpression(String expression) { setModelPropertyAsString("body", expression); }
        public ModelElement3 getReferencedElement() { return getModelPropertyAsMetaModelElement("referencedElement"); }
        public void setReferencedElement(ModelElement3 element) { setModelPropertyAsMetaModelElement("referencedElement", element); }
        public ModelElement3 getType() { return getModelPropertyAsMetaModelElement("type"); }
        public void setType(ModelElement3 type) { setModelPropertyAsMetaModelElement("type", type); }
        public ModelElement3 getElement() { return getModelPropertyAsMetaModelElement("element"); }
        public void setElement(ModelElement3 element) { setModelPropertyAsMetaModelElement("element", element); }
        public void addElement(ModelElement3 element) { addChild(element); }
    }

    static final class Part extends Contained implements PartModel {
        Part(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getElement() { return getModelPropertyAsMetaModelElement("element"); }
        public ModelElement3 getType() { return getModelPropertyAsMetaModelElement("type"); }
    }

    static final class Input extends Contained implements InputModel {
        Input(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getMessage() { return getModelPropertyAsMetaModelElement("message"); }
    }

    static final class Output extends Contained implements OutputModel {
        Output(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getMessage() { return getModelPropertyAsMetaModelElement("message"); }
    }

    /** An element declaration; minOccurs and maxOccurs that the file leaves out are 1, as in XML Schema. */
    static final class ElementDecl extends Contained implements LocalElementDeclaration {
        ElementDecl(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getAbstract() { return getModelPropertyAsString("abstract"); }
        public String[] getBlock() { return getModelPropertyAsStringArray("block"); }
        public String[] getFinal() { return getModelPropertyAsStringArray("final"); }
        public int getForm() { return getModelPropertyAsInt("form"); }
        public int getMaxOccurs() { return getModelPropertyByName("maxOccurs").getValue() == null ? 1 : getModelPropertyAsInt("maxOccurs"); }
        public int getMinOccurs() { return getModelPropertyByName("minOccurs").getValue() == null ? 1 : getModelPropertyAsInt("minOccurs"); }
        public ModelElement3 getRef() { return getModelPropertyAsMetaModelElement("ref"); }
        public ModelElement3 getSubstitutionGroup() { return getModelPropertyAsMetaModelElement("substitutionGroup"); }
        public ModelElement3 getType() { return getModelPropertyAsMetaModelElement("type"); }
    }
}
