/*
 * Constants naming the XMI element and attribute strings of the general UML model: packages,
 * classifiers and their features, expressions, actions, collaborations, instances, components and
 * deployment, associations, dependencies, generalizations, stereotypes and comments. Values
 * starting with UML: name elements, and those with a dot after the type name are nested property
 * elements that carry a relation or value of the enclosing element. Bare values such as name or
 * xmi.id are attributes. Many relations appear in both forms, an element constant and a plain
 * attribute constant, since XMI can write a reference nested or as an attribute.
 */
package xmi.tags;

public interface UmlModelTags {
    // Model ..
    public static final String MODEL = "UML:Model";
    // State Machine ..
    public static final String STATE_MACHINE_TOP = "UML:StateMachine.top";
    public static final String SUBMACHINE_STATE = "UML:SubmachineState";
    /**
     * STATE_MACHINE is the machine element itself; the top and transitions constants are its
     * nested properties, holding the top state and the transition list.
     */
    public static final String STATE_MACHINE = "UML:StateMachine";
    public static final String STATE_MACHINE_TRANSITIONS = "UML:StateMachine.transitions";

    // Activity Diagram ..
    public static final String ACTIVITY_GRAPH = "UML:ActivityGraph";

    // attributes common to namespaces ..
    public static final String NAMESPACE_OWNED_ELEMENT = "UML:Namespace.ownedElement";

    /**
     * A different string from the namespace form above, so matching one does not match the other.
     */
    public static final String ELEMENT_OWNED_ELEMENT = "UML:Element.ownedElement";

    public static final String CLASSIFIER = "UML:Classifier";
    /**
     * Nested element holding a classifier's features, such as its attributes and operations.
     */
    public static final String CLASSIFIER_FEATURE = "UML:Classifier.feature";

    public static final String STRUCTURAL_FEATURE_TYPE = "UML:StructuralFeature.type";

    /**
     * Nested multiplicity of a structural feature; MULTIPLICITY_NAME is the attribute form.
     */
    public static final String STRUCTURAL_FEATURE_MULTIPLICITY = "UML:StructuralFeature.multiplicity";

    /**
     * Tagged values: the ModelElement.taggedValue property holds TaggedValue elements, whose
     * nested parts give the owning element, the TagDefinition type and the data value.
     */
    public static final String MODEL_ELEMENT_TAGGED_VALUE = "UML:ModelElement.taggedValue";
    public static final String TAGGED_VALUE = "UML:TaggedValue";
    public static final String TAGGED_VALUE_MODEL_ELEMENT = "UML:TaggedValue.modelElement";
    public static final String TAGGED_VALUE_TYPE = "UML:TaggedValue.type";
    public static final String TAGGED_VALUE_DATA_VALUE = "UML:TaggedValue.dataValue";
    public static final String TAG_DEFINITION = "UML:TagDefinition";

    /**
     * Property holding ElementReference elements that point at other model elements.
     */
    public static final String MODEL_ELEMENT_REFERENCE = "UML:ModelElement.elementReference";
    public static final String ELEMENT_REFERENCE = "UML:ElementReference";
    
    /**
     * Expression element and its body; BOOLEAN_EXPRESSION is a typed variant, and LANGUAGE and
     * BODY are the attribute forms of its language and text.
     */
    public static final String EXPRESSION =  "UML:Expression";
    public static final String EXPRESSION_BODY =  "UML:Expression.body"; 
    public static final String BOOLEAN_EXPRESSION = "UML:BooleanExpression";


    // Common XMI Attributes
    public static final String XMI_ID = "xmi.id";
    /**
     * By XMI convention xmi.id gives an element an identifier and xmi.idref refers to that
     * identifier from elsewhere in the document.
     */
    public static final String XMI_IDREF = "xmi.idref";

    // UMLModelElement Attributes
    public static final String NAME = "name";
    public static final String VALUE = "value";
    public static final String VISIBILITY = "visibility";

    public static final String OWNER = "owner";
    public static final String TARGET_REF = "target";
    /**
     * Boolean attributes marking an element as abstract, as a root or leaf of its generalization
     * hierarchy, or as active.
     */
    public static final String IS_ABSTRACT = "isAbstract";
    public static final String IS_ROOT = "isRoot";
    public static final String IS_LEAF = "isLeaf";
    public static final String IS_ACTIVE = "isActive";  // Classifiers

    /**
     * Attribute form of a stereotype reference; MODEL_ELEMENT_STEREOTYPE is the nested element
     * form.
     */
    public static final String STEREOTYPE_NAME = "stereotype";
    public static final String MODEL_ELEMENT_REF = "modelElement";  // Tagged Value
    public static final String TAG = "tag";
    public static final String LANGUAGE = "language"; // Expression
    public static final String BODY = "body";
    /**
     * Attribute form of a base reference, matching elements such as CLASSIFIER_ROLE_BASE and
     * UseCaseTags.EXTEND_BASE.
     */
    public static final String BASE = "base";

    // foundation.core model element elements ..
    public static final String PACKAGE = "UML:Package";
    public static final String BOUNDARY = "UML:Boundary";
    public static final String CLASS = "UML:Class";
    public static final String INTERFACE = "UML:Interface";
    public static final String ENUMERATION = "UML:Enumeration";
    /**
     * ENUMERATION_LITERAL is the property of an Enumeration that holds its literals, each written
     * as an ENUMERATION_LITERAL_ITEM element.
     */
    public static final String ENUMERATION_LITERAL = "UML:Enumeration.literal";
    public static final String ENUMERATION_LITERAL_ITEM = "UML:EnumerationLiteral";
    public static final String EXTENSION_POINT = "UML:ExtensionPoint";

    public static final String ATTRIBUTE = "UML:Attribute";
    /**
     * Nested element holding an attribute's initial value.
     */
    public static final String ATTRIBUTE_INITIAL_VALUE = "UML:Attribute.initialValue";
    
    /**
     * Attribute form of a feature's type; STRUCTURAL_FEATURE_TYPE is the nested element form.
     */
    public static final String TYPE = "type";


    /**
     * Attributes of a feature: whether it can change, whether it belongs to each instance or to
     * the classifier, and its multiplicity in attribute form.
     */
    public static final String CHANGEABILITY = "changeability";
    public static final String OWNER_SCOPE = "ownerScope";
    public static final String MULTIPLICITY_NAME = "multiplicity";

    /**
     * Operation element, distinct from OPERATION, the bare attribute form that matches
     * CALL_ACTION_OPERATION.
     */
    public static final String OPERATION_ELEMENT = "UML:Operation";

    public static final String PARAMETER = "UML:Parameter";

    /**
     * Template parameters: the ModelElement.templateParameter property holds TemplateParameter
     * elements, each with its parameter and a default element.
     */
    public static final String MODEL_ELEMENT_TEMPLATE_PARAMETER = "UML:ModelElement.templateParameter";
    public static final String TEMPLATE_PARAMETER_PARAMETER = "UML:TemplateParameter.parameter";
    public static final String TEMPLATE_PARAMETER = "UML:TemplateParameter";
    public static final String TEMPLATE_PARAMETER_DEFAULT_ELEMENT = "UML:TemplateParameter.defaultElement";


    // Common Behavior ..
    public static final String ACTION_SEQUENCE = "UML:ActionSequence";
    /**
     * Action element kinds, siblings of ACTION_SEQUENCE, which groups a series of actions.
     */
    public static final String CREATE_ACTION = "UML:CreateAction";
    public static final String CALL_ACTION = "UML:CallAction";
    public static final String RETURN_ACTION = "UML:ReturnAction";
    public static final String SEND_ACTION = "UML:SendAction";
    public static final String UNINTERPRETED_ACTION = "UML:UninterpretedAction";


    public static final String TERMINATE_ACTION = "UML:TerminateAction";
    public static final String DESTROY_ACTION = "UML:DestroyAction";


    /**
     * Nested element naming the operation a call action invokes.
     */
    public static final String CALL_ACTION_OPERATION = "UML:CallAction.operation";


    /**
     * Nested element holding the target of an action.
     */
    public static final String ACTION_TARGET = "UML:Action.target";

    public static final String OBJECT_SET_EXPRESSION = "UML:ObjectSetExpression";

    public static final String OPERATION = "operation";

    /**
     * Bare attributes: KIND is a generic kind field, and IS_ASYNCHRONOUS marks an action as
     * asynchronous.
     */
    public static final String KIND = "kind";
    public static final String IS_ASYNCHRONOUS = "isAsynchronous";

    /**
     * A collaboration holds interactions and an interaction holds messages, each through its
     * nested property element.
     */
    public static final String COLLABORATION = "UML:Collaboration";
    public static final String COLLABORATION_INTERACTION = "UML:Collaboration.interaction";

    public static final String INTERACTION = "UML:Interaction";
    public static final String INTERACTION_MESSAGE = "UML:Interaction.message";

    public static final String OBJECT = "UML:Object";

    /**
     * INSTANCE_ELEMENT is the general instance element; INSTANCE is the bare attribute form used
     * by link ends.
     */
    public static final String INSTANCE_ELEMENT = "UML:Instance";
    public static final String USE_CASE_INSTANCE = "UML:UseCaseInstance";
    public static final String SUBSYSTEM_INSTANCE = "UML:SubsystemInstance";

    /**
     * ClassifierRole element and its base property, naming the classifier the role stands for.
     */
    public static final String CLASSIFIER_ROLE = "UML:ClassifierRole";
    public static final String CLASSIFIER_ROLE_BASE = "UML:ClassifierRole.base";

    /**
     * Component and deployment names: element forms for residence and deployment relations come
     * first, and RESIDENT, CONTAINER, DEPLOYED_COMPONENT and DEPLOYMENT_LOCATION are their
     * attribute forms.
     */
    public static final String COMPONENT = "UML:Component";

    public static final String COMPONENT_INSTANCE = "UML:ComponentInstance";

    public static final String COMPONENT_RESIDENT_ELEMENT = "UML:Component.residentElement";

    public static final String COMPONENT_INSTANCE_RESIDENT = "UML:ComponentInstance.resident";

    /**
     * ElementResidence links a resident element to its container component through its two nested
     * properties.
     */
    public static final String ELEMENT_RESIDENCE = "UML:ElementResidence";

    public static final String ELEMENT_RESIDENCE_RESIDENT = "UML:ElementResidence.resident";

    public static final String ELEMENT_RESIDENCE_CONTAINER = "UML:ElementResidence.container";

    public static final String NODE = "UML:Node";

    public static final String NODE_DEPLOYED_COMPONENT = "UML:Node.deployedComponent";

    public static final String COMPONENT_DEPLOYMENT_LOCATION = "UML:Component.deploymentLocation";

    public static final String NODE_INSTANCE = "UML:NodeInstance";
    public static final String NODE_INSTANCE_RESIDENT = "UML:NodeInstance.resident";


    /**
     * Nested property listing the dependencies in which an element is the supplier.
     */
    public static final String MODEL_ELEMENT_SUPPLIER_DEPENDENCY = "UML:ModelElement.supplierDependency";

    public static final String RESIDENT = "resident";
    public static final String CONTAINER = "container";

    public static final String DEPLOYED_COMPONENT = "deployedComponent";
    public static final String DEPLOYMENT_LOCATION = "deploymentLocation";

    public static final String DATA_TYPE = "UML:DataType";
    public static final String DATA_VALUE = "UML:DataValue";

    /**
     * Multiplicity is nested: a Multiplicity holds MultiplicityRange elements, whose lower and
     * upper bounds come as nested elements or as the LOWER and UPPER attributes.
     */
    public static final String MULTIPLICITY = "UML:Multiplicity";
    public static final String MULTIPLICITY_RANGE = "UML:Multiplicity.range";
    public static final String MULTIPLICITY_RANGE_ELEMENT = "UML:MultiplicityRange";
    public static final String MULTIPLICITY_RANGE_LOWER = "UML:MultiplicityRange.lower";
    public static final String MULTIPLICITY_RANGE_UPPER = "UML:MultiplicityRange.upper";
    public static final String LOWER = "lower";
    public static final String UPPER = "upper";


    // Association Stuff ..
    public static final String ASSOCIATION = "UML:Association";
    /**
     * An association lists its ends under ASSOCIATION_CONNECTION; each AssociationEnd names its
     * participant and multiplicity as nested elements.
     */
    public static final String ASSOCIATION_CONNECTION = "UML:Association.connection";
    public static final String ASSOCIATION_END = "UML:AssociationEnd";
    public static final String ASSOCIATION_END_ROLE = "UML:AssociationEndRole";
    public static final String ASSOCIATION_END_PARTICIPANT = "UML:AssociationEnd.participant";
    public static final String ASSOCIATION_END_MULTIPLICITY = "UML:AssociationEnd.multiplicity";
    public static final String ASSOCIATION_CLASS = "UML:AssociationClass";
    /**
     * Attributes of an association end: navigability, ordering, aggregation kind, target scope and
     * the participant in attribute form.
     */
    public static final String IS_NAVIGABLE = "isNavigable";
    public static final String ORDERING = "ordering";
    public static final String AGGREGATION = "aggregation";
    public static final String TARGET_SCOPE = "targetScope";
    public static final String PARTICIPANT = "participant";

    public static final String ASSOCIATION_ASSOCIATION_END = "Association.associationEnd";
    public static final String CLASSIFIER_ASSOCIATION_END = "Classifier.associationEnd";

    // Dependency ..
    public static final String DEPENDENCY = "UML:Dependency";
    /**
     * Kinds of dependency, each written with the supplier and client properties below.
     */
    public static final String ABSTRACTION = "UML:Abstraction";
    public static final String BINDING = "UML:Binding";
    public static final String PERMISSION = "UML:Permission";
    public static final String USAGE = "UML:Usage";

    public static final String DEPENDENCY_SUPPLIER = "UML:Dependency.supplier";
    public static final String DEPENDENCY_CLIENT = "UML:Dependency.client";
    public static final String MODEL_ELEMENT = "UML:ModelElement";
    public static final String MODEL_ELEMENT_NAME = "UML:ModelElement.name";
    /**
     * Attribute forms of the dependency supplier and client.
     */
    public static final String SUPPLIER = "supplier";
    public static final String CLIENT = "client";

    // Generalization ..
    public static final String GENERALIZATION = "UML:Generalization";
    /**
     * A generalization links a parent and a child element, given either by these nested elements
     * or by the PARENT and CHILD attributes.
     */
    public static final String GENERALIZATION_PARENT = "UML:Generalization.parent";
    public static final String GENERALIZATION_CHILD = "UML:Generalization.child";
    public static final String GENERALIZABLE_ELEMENT = "UML:GeneralizableElement";

    public static final String PARENT = "parent";
    public static final String CHILD = "child";

    /**
     * Alternative attribute-name pairs for the same two generalization ends, alongside PARENT and
     * CHILD.
     */
    public static final String SUPERTYPE = "supertype";
    public static final String SUBTYPE = "subtype";

    public static final String GENERAL = "general";
    public static final String SPECIFIC = "specific";

    // Collaborations stuff ..

    public static final String ASSOCIATION_ROLE = "UML:AssociationRole";
    public static final String ASSOCIATION_ROLE_MULTIPLICITY = "UML:AssociationRole.multiplicity";
    public static final String LINK = "UML:Link";
    public static final String LINK_END = "UML:LinkEnd";

    /**
     * A Link names its association and lists its LinkEnd elements; each end names an instance and
     * an association end.
     */
    public static final String LINK_ASSOCIATION = "UML:Link.association";
    public static final String LINK_CONNECTION = "UML:Link.connection";

    public static final String LINK_END_INSTANCE = "UML:LinkEnd.Instance";
    public static final String LINK_END_ASSOCIATION_END = "UML:LinkEnd.AssociationEnd";

    public static final String MESSAGE = "UML:Message";
    /**
     * A Message names its sender, receiver and action as nested elements; SENDER, RECEIVER and
     * ACTION are the attribute forms.
     */
    public static final String MESSAGE_SENDER = "UML:Message.sender";
    public static final String MESSAGE_RECEIVER = "UML:Message.receiver";
    public static final String MESSAGE_ACTION = "UML:Message.action";

    public static final String STIMULUS = "UML:Stimulus";
    /**
     * A Stimulus names its sender, receiver, dispatch action and communication link, each with a
     * matching attribute form.
     */
    public static final String STIMULUS_SENDER = "UML:Stimulus.sender";
    public static final String STIMULUS_RECEIVER = "UML:Stimulus.receiver";
    public static final String STIMULUS_DISPATCH_ACTION = "UML:Stimulus.dispatchAction";
    public static final String STIMULUS_COMMUNICATION_LINK = "UML:Stimulus.communicationLink";

    // Extension Stuff ..
    public static final String MODEL_ELEMENT_STEREOTYPE = "UML:ModelElement.stereotype";
    /**
     * Stereotype element and its definedTag property, which holds the tags the stereotype defines.
     */
    public static final String STEREOTYPE_ELEMENT = "UML:Stereotype";

    public static final String STEREOTYPE_DEFINED_TAG = "UML:Stereotype.definedTag";
    
    

    public static final String INSTANCE = "instance";
    /**
     * Attribute forms of the link-end and stimulus references that also appear as nested elements.
     */
    public static final String ASSOCIATION_END_KEY = "associationEnd";
    public static final String SENDER = "sender";
    public static final String RECEIVER = "receiver";
    public static final String ACTION = "action";
    
    public static final String DISPATCH_ACTION = "dispatchAction";
    public static final String COMMUNICATION_LINK = "communicationLink";

    /**
     * Comment element and its nested body text.
     */
    public static final String COMMENT = "UML:Comment";
    public static final String COMMENT_BODY = "UML:Comment.body";


}
