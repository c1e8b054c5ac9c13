package app.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import bpel.model.WsdlContainer;
import v.model.AnnotationDocElement;
import v.model.AnyAttributeElement;
import v.model.AnyElement;
import v.model.AttrDefElement;
import v.model.AttrDefaultElement;
import v.model.AttrElement;
import v.model.AttrGroupElement;
import v.model.AttrValueElement;
import v.model.AttributeUseElement;
import v.model.ComplexTypeElement;
import v.model.DefaultValueElement;
import v.model.DoctypeElement;
import v.model.EnumValueElement;
import v.model.EnumerationElement;
import v.model.ExtensionElement;
import v.model.FieldXPathElement;
import v.model.FixedAttrElement;
import v.model.GroupOccurrence;
import v.model.GroupRefElement;
import v.model.ImportElement;
import v.model.IncludeElement;
import v.model.ItemTypeElement;
import v.model.KeyrefElement;
import v.model.LocalElementDeclaration;
import v.model.MixedElement;
import v.model.OccurrenceElement;
import v.model.PortTypeReference;
import v.model.RedefineElement;
import v.model.RefElement;
import v.model.RestrictionElement;
import v.model.SequenceElement;
import v.model.UnionElement;
import v.model.UniqueElement;
import v.model.ValueElement;
import v.model.XPathElement;
import bpel.wsdl.util.WsdlModelUtils;

/**
 * The elements of the WSDL and XML schema model types, as the WSDL reader (the handlers of
 * app.schema.model, DocumentModelLoader) and the writers of v.xsd.writer use them: each is a
 * PropertyModelElement of its type that also is the interface its writer casts it to, holding
 * each member as the property of that name. A type may contain the child types that the WSDL
 * child type table gives it (WsdlModelUtils.getOdeChildTypes), which the reader asks
 * (DocumentModelLoader.allowsModelType) before it makes a child; its properties are of the kinds
 * that the reader's handlers set (AbstractHandler.applyReferenceAttribute, applyIntAttribute,
 * applyStringAttribute, applyBooleanAttribute, applyListAttribute). The repository makes every
 * UML model types as UmlModelElements gives them, and every other type as a plain
 * PropertyModelElement.
 */
final class WsdlModelElements {

    private static final String[] XSD_TYPES = { "XSDSimpleType", "XSDComplexType" };
    private static final String[] XSD_COMPONENTS = { "XSDElement", "XSDAttribute", "XSDAttributeGroup", "XSDGroup" };
    private static final String[] VALUE_TYPES = { "XSDSimpleType", "XSDComplexType", "XSDElement" };

    /** Model type, then property name, then the kind the reader sets it as. */
    private static final Map<String, Map<String, String>> KINDS = new HashMap<>();

    static {
        kinds("BPWSProperty", "element", "Reference", "type", "Reference");
        kinds("BPWSPropertyAlias", "propertyName", "Reference", "messageType", "Reference", "part", "Reference", "element", "Reference", "type", "Reference", "query", "String");
        kinds("BPWSQuery", "queryLanguage", "String");
        kinds("BPWSRole", "portType", "Reference");
        kinds("WSDLBinding", "type", "Reference");
        kinds("WSDLFault", "message", "Reference");
        kinds("WSDLImport", "namespace", "String");
        kinds("WSDLInput", "message", "Reference");
        kinds("WSDLOutput", "message", "Reference");
        kinds("WSDLPart", "element", "Reference", "type", "Reference");
        kinds("WSDLPort", "binding", "Reference");
        kinds("XMLModelAttribute", "value", "Reference");
        kinds("XMLModelText", "value", "Reference");
        kinds("XSDAll", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDAnnotation", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDAny", "processContents", "Int", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDAnyAttribute", "processContents", "Int", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDAppinfo", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDAttribute", "use", "Int", "type", "Reference", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference", "fixed", "String", "default", "String");
        kinds("XSDAttributeGroup", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDChoice", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDComplexContent", "mixed", "Boolean", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDComplexType", "abstract", "Boolean", "mixed", "Boolean", "final", "List", "block", "List", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDDocumentation", "source", "String", "xmlLang", "String", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDElement", "abstract", "Boolean", "form", "Int", "maxOccurs", "Int", "minOccurs", "Int", "nullable", "Boolean", "block", "List", "ref", "Reference", "substitutionGroup", "Reference", "type", "Reference");
        kinds("XSDEnumeration", "value", "Reference", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDExtension", "base", "Reference", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDField", "xpath", "String", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDFractionDigits", "fixed", "Boolean", "value", "Int", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDGroup", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDImport", "namespace", "String", "schemaLocation", "String", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDInclude", "schemaLocation", "String", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDKey", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDKeyref", "refer", "Reference", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDLength", "fixed", "Boolean", "value", "Int", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDList", "itemType", "Reference", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDMaxExclusive", "fixed", "Boolean", "value", "Int", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDMaxInclusive", "fixed", "Boolean", "value", "Int", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDMaxLength", "fixed", "Boolean", "value", "Int", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDMinExclusive", "fixed", "Boolean", "value", "Int", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDMinInclusive", "fixed", "Boolean", "value", "Int", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDMinLength", "fixed", "Boolean", "value", "Int", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDNotation", "system", "String", "public", "String", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDPattern", "value", "String", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDRedefine", "schemaLocation", "String", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDRestriction", "schemaLocation", "String", "base", "Reference", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDSchema", "attributeFormDefault", "Int", "elementFormDefault", "Int", "targetNamespace", "String", "version", "String", "xmlLang", "String", "blockDefault", "List", "finalDefault", "List", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDSelector", "xpath", "String", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDSequence", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDSimpleContent", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDSimpleType", "final", "List");
        kinds("XSDTotalDigits", "fixed", "Boolean", "value", "Int", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDUnion", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDUnique", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
        kinds("XSDWhiteSpace", "fixed", "Boolean", "value", "Int", "maxOccurs", "Int", "minOccurs", "Int", "ref", "Reference");
    }

    private WsdlModelElements() {
    }

    private static void kinds(String modelType, String... nameAndKind) {
        Map<String, String> kinds = new HashMap<>();
        for (int i = 0; i < nameAndKind.length; i += 2) {
            kinds.put(nameAndKind[i], nameAndKind[i + 1]);
        }
        KINDS.put(modelType, kinds);
    }

    static PropertyModelElement create(MemoryModelRepository repository, String modelType, String id) {
        switch (modelType) {
        case "UIFrame":
            return new UIModelElements.Window(repository, modelType, id);
        case "UIMenuBar":
            return new UIModelElements.MenuBar(repository, modelType, id);
        case "UIMenu":
            return new UIModelElements.Menu(repository, modelType, id);
        case "UIMenuItem":
        case "UIMenuSeparator":
            return new UIModelElements.MenuItem(repository, modelType, id);
        case "UITable":
            return new UIModelElements.Table(repository, modelType, id);
        case "UITableModel":
            return new UIModelElements.TableModel(repository, modelType, id);
        case "UITableColumn":
            return new UIModelElements.TableColumn(repository, modelType, id);
        case "AnalysisView":
            return new AnalysisViewElement(repository, modelType, id);
        case "DBTable":
            return new DatabaseElement(repository, modelType, id);
        case "DBColumn":
            return new DatabaseColumn(repository, modelType, id);
        case "DBIndex":
            return new DatabaseIndex(repository, modelType, id);
        case "ViewpointLookup":
            return new ViewpointElements.Lookup(repository, modelType, id);
        case "ViewpointStakeholder":
            return new ViewpointElements.StakeholderElement(repository, modelType, id);
        case "Profile":
            return new ProfileModelElement(repository, modelType, id);
        case "Viewpoint":
            return new ViewpointElements.ViewpointElement(repository, modelType, id);
        case "BusinessRule":
            return new BusinessRuleElements.Rule(repository, modelType, id);
        case "BMMOrganizationUnit":
        case "BMMInfluencingOrganization":
            return new BmmCategoryElements.Categorized(repository, modelType, id);
        case "BMMOrganizationUnitCategory":
            return new BmmCategoryElements.UnitCategory(repository, modelType, id);
        case "BMMInfluencingOrganizationCategory":
            return new BmmCategoryElements.OrganizationCategory(repository, modelType, id);
        case "BMMInternalInfluencer":
        case "BMMExternalInfluencer":
            return new BmmCategoryElements.Influencer(repository, modelType, id);
        case "BMMInfluencerCategory":
            return new BmmCategoryElements.InfluencerCategory(repository, modelType, id);
        case "BMMInfluencerCategoryContainer":
            return new BmmCategoryElements.InfluencerCategoryContainer(repository, modelType, id);
        case "Message":
        case "ActivityAction":
            return new ActionModelElement(repository, modelType, id);
        case "CallBehaviorAction":
            return new ActionModelElement.CallBehavior(repository, modelType, id);
        case "BPPool":
            return new BpmnModelElements.Pool(repository, modelType, id);
        case "BPSequenceFlow":
            return new BpmnModelElements.SequenceFlow(repository, modelType, id);
        case "BPStartEvent":
            return new BpmnModelElements.StartEventElement(repository, modelType, id);
        case "BPEndEvent":
            return new BpmnModelElements.EndEventElement(repository, modelType, id);
        case "BPIntermediateEvent":
            return new BpmnModelElements.IntermediateEventElement(repository, modelType, id);
        case "BPGateway":
            return new BpmnModelElements.GatewayElement(repository, modelType, id);
        case "BPMessageTrigger":
            return new BpmnModelElements.MessageTrigger(repository, modelType, id);
        case "BPEscalationTrigger":
            return new BpmnModelElements.EscalationTriggerElement(repository, modelType, id);
        case "BPSignalTrigger":
        case "BPMultipleTrigger":
            return new BpmnModelElements.CatchThrowInterruptingTrigger(repository, modelType, id);
        case "BPCompensationTrigger":
            return new BpmnModelElements.CatchThrowTriggerElement(repository, modelType, id);
        case "BPTimerTrigger":
            return new BpmnModelElements.TimerTrigger(repository, modelType, id);
        case "BPParallelMultipleTrigger":
            return new BpmnModelElements.InterruptingTriggerElement(repository, modelType, id);
        case "BPProcedure":
            return new BpmnModelElements.ProcedureElement(repository, modelType, id);
        case "BPProcedureStep":
            return new BpmnModelElements.ProcedureStepElement(repository, modelType, id);
        case "BPTask":
            return new BpmnModelElements.TaskElement(repository, modelType, id);
        case "BPManualTask":
            return new BpmnModelElements.ManualTaskElement(repository, modelType, id);
        case "BPScriptTask":
            return new BpmnModelElements.ScriptTaskElement(repository, modelType, id);
        case "XPDLImplementation":
            return new BpmnModelElements.XpdlImplementationElement(repository, modelType, id);
        case "BPSubProcess":
            return new BpmnModelElements.FlowObject(repository, modelType, id);
        case "ChartType":
            return new ChartModelElements.ChartType(repository, modelType, id);
        case "ChartCode":
            return new ChartModelElements.ChartCode(repository, modelType, id);
        case "ChartRelationship":
            return new ChartModelElements.Relationship(repository, modelType, id);
        case "AlvoTorAccess":
            return new AccessRelationElement(repository, modelType, id);
        case "BusinessRuleGroup":
            return new BusinessRuleElements.Group(repository, modelType, id);
        case "ActorReference":
            return new ActorReferenceElement(repository, modelType, id);
        case "BPChoreographyTask":
        case "BPChoreographySubProcess":
            return new ChoreographyActivityElement(repository, modelType, id);
        case "BPCallChoreographyActivity":
            return new CallChoreographyElement(repository, modelType, id);
        case "BPWSProperty":
            return new BpwsPropertyNode(repository, modelType, id);
        case "BPWSPropertyAlias":
            return new BpwsPropertyAliasNode(repository, modelType, id);
        case "BPWSQuery":
            return new BpwsQueryNode(repository, modelType, id);
        case "BPWSRole":
            return new BpwsRoleNode(repository, modelType, id);
        case "CompositeValueSpecification":
            return new CompositeValueSpecificationNode(repository, modelType, id);
        case "ValueSpecification":
            return new ValueSpecificationNode(repository, modelType, id);
        case "WSDLBinding":
            return new WsdlBindingNode(repository, modelType, id);
        case "WSDLContainer":
            return new WsdlContainerNode(repository, modelType, id);
        case "WSDLDefinitions":
            return new WsdlDefinitionsNode(repository, modelType, id);
        case "WSDLFault":
            return new WsdlFaultNode(repository, modelType, id);
        case "WSDLImport":
            return new WsdlImportNode(repository, modelType, id);
        case "WSDLInput":
            return new WsdlInputNode(repository, modelType, id);
        case "WSDLOutput":
            return new WsdlOutputNode(repository, modelType, id);
        case "WSDLPart":
            return new WsdlPartNode(repository, modelType, id);
        case "WSDLPort":
            return new WsdlPortNode(repository, modelType, id);
        case "XMLModelAttribute":
            return new XmlModelAttributeNode(repository, modelType, id);
        case "XMLModelText":
            return new XmlModelTextNode(repository, modelType, id);
        case "XMLNamespaceAttribute":
            return new XmlNamespaceAttributeNode(repository, modelType, id);
        case "XSDAll":
            return new XsdAllNode(repository, modelType, id);
        case "XSDAny":
            return new XsdAnyNode(repository, modelType, id);
        case "XSDAnyAttribute":
            return new XsdAnyAttributeNode(repository, modelType, id);
        case "XSDAppinfo":
            return new XsdAppinfoNode(repository, modelType, id);
        case "XSDAttribute":
            return new XsdAttributeNode(repository, modelType, id);
        case "XSDAttributeGroup":
            return new XsdAttributeGroupNode(repository, modelType, id);
        case "XSDChoice":
            return new XsdChoiceNode(repository, modelType, id);
        case "XSDComplexContent":
            return new XsdComplexContentNode(repository, modelType, id);
        case "XSDComplexType":
            return new XsdComplexTypeNode(repository, modelType, id);
        case "XSDDocumentation":
            return new XsdDocumentationNode(repository, modelType, id);
        case "XSDElement":
            return new XsdElementNode(repository, modelType, id);
        case "XSDEnumeration":
            return new XsdEnumerationNode(repository, modelType, id);
        case "XSDExtension":
            return new XsdExtensionNode(repository, modelType, id);
        case "XSDField":
            return new XsdFieldNode(repository, modelType, id);
        case "XSDFractionDigits":
            return new XsdFractionDigitsNode(repository, modelType, id);
        case "XSDGroup":
            return new XsdGroupNode(repository, modelType, id);
        case "XSDImport":
            return new XsdImportNode(repository, modelType, id);
        case "XSDInclude":
            return new XsdIncludeNode(repository, modelType, id);
        case "XSDKeyref":
            return new XsdKeyrefNode(repository, modelType, id);
        case "XSDLength":
            return new XsdLengthNode(repository, modelType, id);
        case "XSDList":
            return new XsdListNode(repository, modelType, id);
        case "XSDMaxExclusive":
            return new XsdMaxExclusiveNode(repository, modelType, id);
        case "XSDMaxInclusive":
            return new XsdMaxInclusiveNode(repository, modelType, id);
        case "XSDMaxLength":
            return new XsdMaxLengthNode(repository, modelType, id);
        case "XSDMinExclusive":
            return new XsdMinExclusiveNode(repository, modelType, id);
        case "XSDMinInclusive":
            return new XsdMinInclusiveNode(repository, modelType, id);
        case "XSDMinLength":
            return new XsdMinLengthNode(repository, modelType, id);
        case "XSDNotation":
            return new XsdNotationNode(repository, modelType, id);
        case "XSDPattern":
            return new XsdPatternNode(repository, modelType, id);
        case "XSDRedefine":
            return new XsdRedefineNode(repository, modelType, id);
        case "XSDRestriction":
            return new XsdRestrictionNode(repository, modelType, id);
        case "XSDSchema":
            return new XsdSchemaNode(repository, modelType, id);
        case "XSDSelector":
            return new XsdSelectorNode(repository, modelType, id);
        case "XSDSequence":
            return new XsdSequenceNode(repository, modelType, id);
        case "XSDSimpleType":
            return new XsdSimpleTypeNode(repository, modelType, id);
        case "XSDTotalDigits":
            return new XsdTotalDigitsNode(repository, modelType, id);
        case "XSDUnion":
            return new XsdUnionNode(repository, modelType, id);
        case "XSDWhiteSpace":
            return new XsdWhiteSpaceNode(repository, modelType, id);
        default:
            PropertyModelElement uml = UmlModelElements.create(repository, modelType, id);
            if (uml != null) {
                return uml;
            }
            return WsdlModelUtils.getOdeChildTypes(modelType) != null ? new Contained(repository, modelType, id)
                    : new PropertyModelElement(repository, modelType, id);
        }
    }

    /** A table of the database model, which the DDL generation keeps by its persistence. */
    static class DatabaseElement extends PropertyModelElement implements PersistableElement, ClassElement {
        DatabaseElement(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
            // The table owns its constraints; the reverse engineering reads them without a null check.
            setModelPropertyAsCompositeMetaModelElementCollection("constraints", new ModelElementList());
        }
    }

    /** A column of a table of the database model: the column element whose values are its properties. */
    static class DatabaseColumn extends PropertyColumn implements ColumnElement {
        DatabaseColumn(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
            // the reverse records an unmatched type's name among its user types without a null check
            setModelPropertyAsCompositeMetaModelElementCollection("userTypes", new ModelElementList());
        }
    }

    /** An index of a table of the database model: its values are its properties of the same names. */
    static class DatabaseIndex extends PropertyModelElement implements IndexElement {
        DatabaseIndex(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
            // the reverse engineering fills its columns without a null check
            setModelPropertyAsMetaModelElementCollection("columns", new IndexColumns());
        }

        public boolean isUnique() { return getModelPropertyAsBoolean("unique"); }

        public boolean isClustered() { return getModelPropertyAsBoolean("clustered"); }

        public boolean isBitmap() { return getModelPropertyAsBoolean("bitmap"); }

        public int getClusteringType() { return getModelPropertyAsInt("clusteringType"); }

        public int getIndexType() { return getModelPropertyAsInt("type"); }

        public void setType(int type) { setModelPropertyAsInt("type", type); }

        public String getTablespace() { return getModelPropertyAsString("tablespace"); }

        public void setTablespace(String tablespace) { setModelPropertyAsString("tablespace", tablespace); }

        public String getFunction() { return getModelPropertyAsString("function"); }

        public String getCriteria() { return getModelPropertyAsString("criteria"); }

        public String getDdlClauses() { return getModelPropertyAsString("ddlClauses"); }

        public void setStorage(String storage) { setModelPropertyAsString("storage", storage); }

        public void setComment(String comment) { setModelPropertyAsString("comment", comment); }

        public void setTemporary(boolean temporary) { setModelPropertyAsBoolean("temporary", temporary); }

        public void setVirtual(boolean virtual) { setModelPropertyAsBoolean("virtual", virtual); }
    }

    static class Contained extends PropertyModelElement {
        Contained(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String[] getAllowContainModelTypes() {
            return WsdlModelUtils.getOdeChildTypes(getModelType());
        }

        ModelProperty newProperty(String name) {
            Map<String, String> kinds = KINDS.get(getModelType());
            String kind = kinds == null ? null : kinds.get(name);
            if (kind == null) {
                return super.newProperty(name);
            }
            switch (kind) {
            case "Int":
                return new AttributeModel(this, name, name.endsWith("Occurs") ? 1 : 0);
            case "String":
                return new ExpressionProperty(this, name, null);
            case "Boolean":
                return new BooleanProperty(this, name, false);
            default:
                return new ModelPropertyReference(this, name,
                        "WSDLBinding".equals(getModelType()) ? new String[] { "WSDLPortType" } : allowedTypes(name));
            }
        }

        /** The model types a reference of that name may point to. */
        private static String[] allowedTypes(String name) {
            switch (name) {
            case "type":
            case "base":
            case "itemType":
                return XSD_TYPES;
            case "value":
                return VALUE_TYPES;
            case "element":
            case "ref":
            case "refer":
            case "substitutionGroup":
                return XSD_COMPONENTS;
            case "message":
            case "messageType":
                return new String[] { "WSDLMessage" };
            case "binding":
                return new String[] { "WSDLBinding" };
            case "portType":
                return new String[] { "WSDLPortType" };
            case "part":
                return new String[] { "WSDLPart" };
            case "propertyName":
                return new String[] { "BPWSProperty" };
            default:
                return XSD_COMPONENTS;
            }
        }

        /** The value in its text form: an element by its name, a flag only when set; null when unset. */
        String text(String name) {
            Object value = getModelPropertyByName(name).getValue();
            if (value instanceof Boolean) {
                return ((Boolean) value).booleanValue() ? "true" : null;
            }
            if (value instanceof ModelElement3) {
                return ((ModelElement3) value).getName();
            }
            return value == null ? null : value.toString();
        }

        /** A list's entries as texts: a value specification by its value; null when unset. */
        String[] texts(String name) {
            Object value = getModelPropertyByName(name).getValue();
            if (value instanceof String[]) {
                return (String[]) value;
            }
            if (!(value instanceof Collection)) {
                return null;
            }
            Collection<?> entries = (Collection<?>) value;
            String[] texts = new String[entries.size()];
            int index = 0;
            for (Iterator<?> it = entries.iterator(); it.hasNext();) {
                Object entry = it.next();
                if (entry instanceof ValueSpecification2) {
                    ModelElement3 referenced = ((ValueSpecification2) entry).getValue();
                    entry = referenced != null ? referenced.getName() : ((ValueSpecification2) entry).getValueString();
                }
                texts[index++] = String.valueOf(entry);
            }
            return texts;
        }
    }

    static final class BpwsPropertyNode extends Contained implements PropertyModel {
        BpwsPropertyNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getElement() { return (ModelElement3) getModelPropertyAsMetaModelElement("element"); }
        public ModelElement3 getType() { return (ModelElement3) getModelPropertyAsMetaModelElement("type"); }
    }

    static final class BpwsPropertyAliasNode extends Contained implements PropertyAliasModel {
        BpwsPropertyAliasNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getElement() { return (ModelElement3) getModelPropertyAsMetaModelElement("element"); }
        public ModelElement3 getMessageType() { return (ModelElement3) getModelPropertyAsMetaModelElement("messageType"); }
        public ModelElement3 getPart() { return (ModelElement3) getModelPropertyAsMetaModelElement("part"); }
        public ModelElement3 getPropertyName() { return (ModelElement3) getModelPropertyAsMetaModelElement("propertyName"); }
        public String getQuery() { return text("query"); }
        public ModelElement3 getType() { return (ModelElement3) getModelPropertyAsMetaModelElement("type"); }
    }

    static final class BpwsQueryNode extends Contained implements QueryModel {
        BpwsQueryNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getElement() { return text("element"); }
    }

    static final class BpwsRoleNode extends Contained implements PortRoleModel {
        BpwsRoleNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public PortTypeReference getPortType() { return (PortTypeReference) getModelPropertyAsMetaModelElement("portType"); }
    }

    static final class CompositeValueSpecificationNode extends Contained implements ValueSpecification {
        CompositeValueSpecificationNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getValue() { return text("value"); }
        public void setValue(String value) { setModelPropertyAsString("value", value); }
        public void setValue(ModelElement3 value) { setModelPropertyAsMetaModelElement("value", value); }
        public String getBody() { return text("body"); }
        public void setBody(String body) { setModelPropertyAsString("body", body); }
        public void setExpression(String expression) { setModelPropertyAsString("expression", expression); }
        public ModelElement3 getReferencedElement() { return (ModelElement3) getModelPropertyAsMetaModelElement("referencedElement"); }
        public void setReferencedElement(ModelElement3 element) { setModelPropertyAsMetaModelElement("referencedElement", element); }
        public ModelElement3 getType() { return (ModelElement3) getModelPropertyAsMetaModelElement("type"); }
        public void setType(ModelElement3 type) { setModelPropertyAsMetaModelElement("type", type); }
        public ModelElement3 getElement() { return (ModelElement3) getModelPropertyAsMetaModelElement("element"); }
        public void setElement(ModelElement3 element) { setModelPropertyAsMetaModelElement("element", element); }
        public void addElement(ModelElement3 element) { addChild(element); }
    }

    static final class ValueSpecificationNode extends Contained implements ValueSpecification2 {
        ValueSpecificationNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getValue() { return (ModelElement3) getModelPropertyAsMetaModelElement("value"); }
        public String getValueString() { return text("value"); }
        public void setValue(String value) { setModelPropertyAsString("value", value); }
    }

    static final class WsdlBindingNode extends Contained implements BindingModel {
        WsdlBindingNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public PortTypeReference getPortType() { return (PortTypeReference) getModelPropertyAsMetaModelElement("portType"); }
        public ModelElement3 getType() { return (ModelElement3) getModelPropertyAsMetaModelElement("type"); }
    }

    static final class WsdlContainerNode extends Contained implements WsdlContainer {
        WsdlContainerNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

    }

    static final class WsdlDefinitionsNode extends Contained implements DefinitionsModel {
        WsdlDefinitionsNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getTargetNamespace() { return text("targetNamespace"); }
        public void setTargetNamespace(String targetNamespace) { setModelPropertyAsString("targetNamespace", targetNamespace); }
        public String getLocation() { return text("location"); }
    }

    static final class WsdlFaultNode extends Contained implements FaultModel {
        WsdlFaultNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getMessage() { return (ModelElement3) getModelPropertyAsMetaModelElement("message"); }
    }

    static final class WsdlImportNode extends Contained implements ImportDefinition {
        WsdlImportNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getImportedDefinition() { return (ModelElement3) getModelPropertyAsMetaModelElement("importedDefinition"); }
        public ModelElement3 getLocation() { return (ModelElement3) getModelPropertyAsMetaModelElement("location"); }
        public String getNamespace() { return text("namespace"); }
    }

    static final class WsdlInputNode extends Contained implements InputModel {
        WsdlInputNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getMessage() { return (ModelElement3) getModelPropertyAsMetaModelElement("message"); }
    }

    static final class WsdlOutputNode extends Contained implements OutputModel {
        WsdlOutputNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getMessage() { return (ModelElement3) getModelPropertyAsMetaModelElement("message"); }
    }

    static final class WsdlPartNode extends Contained implements PartModel {
        WsdlPartNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getElement() { return (ModelElement3) getModelPropertyAsMetaModelElement("element"); }
        public ModelElement3 getType() { return (ModelElement3) getModelPropertyAsMetaModelElement("type"); }
    }

    static final class WsdlPortNode extends Contained implements PortModel {
        WsdlPortNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getBinding() { return (ModelElement3) getModelPropertyAsMetaModelElement("binding"); }
    }

    static final class XmlModelAttributeNode extends Contained implements XmlModelAttribute {
        XmlModelAttributeNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public void setValueSpecification(ValueSpecification2 value) { setModelPropertyAsMetaModelElement("referenced", value); }
        public ModelElement3 getReferenced() { return (ModelElement3) getModelPropertyAsMetaModelElement("referenced"); }
    }

    static final class XmlModelTextNode extends Contained implements ValueElement {
        XmlModelTextNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getValue() { return text("value"); }
    }

    static final class XmlNamespaceAttributeNode extends Contained implements XmlNamespaceAttribute {
        XmlNamespaceAttributeNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getNamespace() { return text("namespace"); }
        public String getPrefix() { return text("prefix"); }
        public String getSchemaLocation() { return text("schemaLocation"); }
    }

    static final class XsdAllNode extends Contained implements OccurrenceElement {
        XsdAllNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public int getMinOccurs() { return getModelPropertyByName("minOccurs").getIntValue(); }
    }

    static final class XsdAnyNode extends Contained implements AnyElement {
        XsdAnyNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public int getMaxOccurs() { return getModelPropertyByName("maxOccurs").getIntValue(); }
        public int getMinOccurs() { return getModelPropertyByName("minOccurs").getIntValue(); }
        public String[] getNamespace() { return texts("namespace"); }
        public int getProcessContents() { return getModelPropertyByName("processContents").getIntValue(); }
    }

    static final class XsdAnyAttributeNode extends Contained implements AnyAttributeElement {
        XsdAnyAttributeNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public int getMaxOccurs() { return getModelPropertyByName("maxOccurs").getIntValue(); }
        public int getMinOccurs() { return getModelPropertyByName("minOccurs").getIntValue(); }
        public String[] getNamespace() { return texts("namespace"); }
        public int getProcessContents() { return getModelPropertyByName("processContents").getIntValue(); }
    }

    static final class XsdAppinfoNode extends Contained implements SourceElement {
        XsdAppinfoNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getSource() { return text("source"); }
        public void setSource(String value) { setModelPropertyAsString("source", value); }
    }

    static final class XsdAttributeNode extends Contained implements AttributeDeclaration {
        XsdAttributeNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public void setDefaultValue(String defaultValue) { setModelPropertyAsString("default", defaultValue); }
        public void setFixedValue(String fixedValue) { setModelPropertyAsString("fixed", fixedValue); }
        public void setForm(int form) { setModelPropertyAsInt("form", form); }
        public String getDefault() { return text("default"); }
        public String getFixed() { return text("fixed"); }
        public int getForm() { return getModelPropertyByName("form").getIntValue(); }
        public int getUse() { return getModelPropertyByName("use").getIntValue(); }
        public ModelElement3 getRef() { return (ModelElement3) getModelPropertyAsMetaModelElement("ref"); }
        public ModelElement3 getType() { return (ModelElement3) getModelPropertyAsMetaModelElement("type"); }
    }

    static final class XsdAttributeGroupNode extends Contained implements RefElement {
        XsdAttributeGroupNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getRef() { return (ModelElement3) getModelPropertyAsMetaModelElement("ref"); }
    }

    static final class XsdChoiceNode extends Contained implements GroupOccurrence {
        XsdChoiceNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public int getMaxOccurs() { return getModelPropertyByName("maxOccurs").getIntValue(); }
        public int getMinOccurs() { return getModelPropertyByName("minOccurs").getIntValue(); }
    }

    static final class XsdComplexContentNode extends Contained implements MixedElement {
        XsdComplexContentNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getMixed() { return text("mixed"); }
    }

    static final class XsdComplexTypeNode extends Contained implements ComplexTypeElement {
        XsdComplexTypeNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getAbstract() { return text("abstract"); }
        public String[] getBlock() { return texts("block"); }
        public String[] getFinal() { return texts("final"); }
        public String getMixed() { return text("mixed"); }
    }

    static final class XsdDocumentationNode extends Contained implements AnnotationDocElement {
        XsdDocumentationNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getLang() { return text("xmlLang"); }
        public String getSource() { return text("source"); }
    }

    static final class XsdElementNode extends Contained implements LocalElementDeclaration {
        XsdElementNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getAbstract() { return text("abstract"); }
        public String[] getBlock() { return texts("block"); }
        public String[] getFinal() { return texts("final"); }
        public int getForm() { return getModelPropertyByName("form").getIntValue(); }
        public int getMaxOccurs() { return getModelPropertyByName("maxOccurs").getIntValue(); }
        public int getMinOccurs() { return getModelPropertyByName("minOccurs").getIntValue(); }
        public ModelElement3 getRef() { return (ModelElement3) getModelPropertyAsMetaModelElement("ref"); }
        public ModelElement3 getSubstitutionGroup() { return (ModelElement3) getModelPropertyAsMetaModelElement("substitutionGroup"); }
        public ModelElement3 getType() { return (ModelElement3) getModelPropertyAsMetaModelElement("type"); }
    }

    static final class XsdEnumerationNode extends Contained implements EnumerationElement {
        XsdEnumerationNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getValue() { return (ModelElement3) getModelPropertyAsMetaModelElement("value"); }
    }

    static final class XsdExtensionNode extends Contained implements RestrictionElement {
        XsdExtensionNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getBase() { return (ModelElement3) getModelPropertyAsMetaModelElement("base"); }
    }

    static final class XsdFieldNode extends Contained implements XPathElement {
        XsdFieldNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getXpath() { return text("xpath"); }
    }

    static final class XsdFractionDigitsNode extends Contained implements UniqueElement {
        XsdFractionDigitsNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getFixed() { return text("fixed"); }
        public int getValue() { return getModelPropertyByName("value").getIntValue(); }
    }

    static final class XsdGroupNode extends Contained implements GroupRefElement {
        XsdGroupNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public int getMaxOccurs() { return getModelPropertyByName("maxOccurs").getIntValue(); }
        public int getMinOccurs() { return getModelPropertyByName("minOccurs").getIntValue(); }
        public ModelElement3 getRef() { return (ModelElement3) getModelPropertyAsMetaModelElement("ref"); }
    }

    static final class XsdImportNode extends Contained implements ImportElement {
        XsdImportNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getNamespace() { return text("namespace"); }
        public String getSchemaLocation() { return text("schemaLocation"); }
    }

    static final class XsdIncludeNode extends Contained implements IncludeElement {
        XsdIncludeNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getSchemaLocation() { return text("schemaLocation"); }
    }

    static final class XsdKeyrefNode extends Contained implements KeyrefElement {
        XsdKeyrefNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getRefer() { return (ModelElement3) getModelPropertyAsMetaModelElement("refer"); }
    }

    static final class XsdLengthNode extends Contained implements FixedAttrElement {
        XsdLengthNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getFixed() { return text("fixed"); }
        public int getValue() { return getModelPropertyByName("value").getIntValue(); }
    }

    static final class XsdListNode extends Contained implements ItemTypeElement {
        XsdListNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getItemType() { return (ModelElement3) getModelPropertyAsMetaModelElement("itemType"); }
    }

    static final class XsdMaxExclusiveNode extends Contained implements AttrDefaultElement {
        XsdMaxExclusiveNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getFixed() { return text("fixed"); }
        public ModelElement3 getValue() { return (ModelElement3) getModelPropertyAsMetaModelElement("value"); }
    }

    static final class XsdMaxInclusiveNode extends Contained implements AttrElement {
        XsdMaxInclusiveNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getFixed() { return text("fixed"); }
        public ModelElement3 getValue() { return (ModelElement3) getModelPropertyAsMetaModelElement("value"); }
    }

    static final class XsdMaxLengthNode extends Contained implements AttrValueElement {
        XsdMaxLengthNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getFixed() { return text("fixed"); }
        public int getValue() { return getModelPropertyByName("value").getIntValue(); }
    }

    static final class XsdMinExclusiveNode extends Contained implements AttrDefElement {
        XsdMinExclusiveNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getFixed() { return text("fixed"); }
        public ModelElement3 getValue() { return (ModelElement3) getModelPropertyAsMetaModelElement("value"); }
    }

    static final class XsdMinInclusiveNode extends Contained implements AttrGroupElement {
        XsdMinInclusiveNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getFixed() { return text("fixed"); }
        public ModelElement3 getValue() { return (ModelElement3) getModelPropertyAsMetaModelElement("value"); }
    }

    static final class XsdMinLengthNode extends Contained implements AttributeUseElement {
        XsdMinLengthNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getFixed() { return text("fixed"); }
        public int getValue() { return getModelPropertyByName("value").getIntValue(); }
    }

    static final class XsdNotationNode extends Contained implements DoctypeElement {
        XsdNotationNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getPublic() { return text("public"); }
        public String getSystem() { return text("system"); }
    }

    static final class XsdPatternNode extends Contained implements EnumValueElement {
        XsdPatternNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getValue() { return text("value"); }
    }

    static final class XsdRedefineNode extends Contained implements RedefineElement {
        XsdRedefineNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getSchemaLocation() { return text("schemaLocation"); }
    }

    static final class XsdRestrictionNode extends Contained implements ExtensionElement {
        XsdRestrictionNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getBase() { return (ModelElement3) getModelPropertyAsMetaModelElement("base"); }
        public String getSchemaLocation() { return text("schemaLocation"); }
    }

    static final class XsdSchemaNode extends Contained implements SchemaElement {
        XsdSchemaNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getNamespace() { return text("namespace"); }
        public int getAttributeFormDefault() { return getModelPropertyByName("attributeFormDefault").getIntValue(); }
        public int getElementFormDefault() { return getModelPropertyByName("elementFormDefault").getIntValue(); }
        public String[] getFinalDefault() { return texts("finalDefault"); }
        public String getTargetNamespace() { return text("targetNamespace"); }
        public String getVersion() { return text("version"); }
        public String getLang() { return text("xmlLang"); }
    }

    static final class XsdSelectorNode extends Contained implements FieldXPathElement {
        XsdSelectorNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getXpath() { return text("xpath"); }
    }

    static final class XsdSequenceNode extends Contained implements SequenceElement {
        XsdSequenceNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public int getMaxOccurs() { return getModelPropertyByName("maxOccurs").getIntValue(); }
        public int getMinOccurs() { return getModelPropertyByName("minOccurs").getIntValue(); }
    }

    static final class XsdSimpleTypeNode extends Contained implements SimpleTypeElement {
        XsdSimpleTypeNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String[] getFinal() { return texts("final"); }
        public void setGlobal(boolean global) { setModelPropertyAsBoolean("global", global); }
        public void setSourcePath(String sourcePath) { setModelPropertyAsString("sourcePath", sourcePath); }
    }

    static final class XsdTotalDigitsNode extends Contained implements DefaultValueElement {
        XsdTotalDigitsNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getFixed() { return text("fixed"); }
        public int getValue() { return getModelPropertyByName("value").getIntValue(); }
    }

    static final class XsdUnionNode extends Contained implements UnionElement {
        XsdUnionNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String[] getMemberTypes() { return texts("memberTypes"); }
    }

    static final class XsdWhiteSpaceNode extends Contained implements XsdFacetModel {
        XsdWhiteSpaceNode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getFixed() { return text("fixed"); }
        public int getValue() { return getModelPropertyByName("value").getIntValue(); }
    }
}
