package app.model;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.codegen.sync.ActionState;
import app2.model.TimeEventType;
import javassist.util.proxy.MethodHandler;
import javassist.util.proxy.ProxyFactory;
import javassist.util.proxy.ProxyObject;

/**
 * The elements of the UML model types, as the importers (the Visual UML element handlers of
 * uml.xmi.handlers) make them and cast them: each is a PropertyModelElement of its type that also
 * is the interface the handlers cast it to (a "Class" is a PackageElement, an "Attribute" an
 * AssociationEnd3, ...). The class of each type is generated once, as a subclass of
 * PropertyModelElement that implements the type's interfaces; their default members run as
 * written, and each other member the interfaces declare and PropertyModelElement lacks holds its
 * value as the property of its name: getX() and isX() read the property "x", setX(value) writes
 * it; a list the element holds (a ModelElementCollection) is made empty on first read. A member of
 * another form is not one a model element holds, and fails.
 */
final class UmlModelElements {

    /** Model type, then the interfaces its element is. */
    private static final Map<String, Class<?>[]> KINDS = new HashMap<>();

    /** The generated class of each model type. */
    private static final Map<String, Class<?>> CLASSES = new ConcurrentHashMap<>();

    static {
        kind("Model", ModelFolder.class, DiagramOwner.class);
        kind("CRCCard", CrcCard.class);
        kind("Package", ClassElement2.class);
        kind("Class", ModelClass.class);
        kind("Attribute", AssociationEnd3.class, app2.meta.NamedAttributeElement.class, RealizingClassifier.class, Column2.class, ModelAttribute.class);
        kind("Operation", OperationElement.class, Column2.class, ModelOperation.class, app2.model.Bounds.class);
        // a transition's call trigger names its operation, the event the state machine generators read
        kind("CallTrigger", app2.model.BoundedElement.class);
        kind("Transition2", CompositeElement2.class);
        kind("EnumerationLiteral", EnumerationLiteral.class, OperationElement.class);
        kind("ORMAttributeDetail", AttributeDetail.class);
        kind("ORMAssociationEndDetail", AssociationEndDetail.class);
        kind("ORMClassDetail", ORMClassDetail.class);
        kind("ORMAssociationDetail", AssociationDetail.class);
        kind("DBForeignKey", v.model.ForeignKey.class);
        kind("DBForeignKeyConstraint", ForeignKeyConstraint.class);
        kind("CompositeAssociationDBColumn", CompositeColumnLink.class);
        kind("DBColumn", ColumnElement.class);
        kind("DBTableDomain", TableContainer.class);
        kind("TestCase", app2.model.TestCaseElement.class);
        kind("TestCaseStep", TableRow.class);
        kind("EntityRecordContainer", KeyContainer.class);
        kind("EntityRecord", KeyElement.class);
        kind("EntityRecordCell", KeyColumn.class);
        kind("Parameter", v.model.Parameter2.class, Column2.class, Parameter.class);
        kind("TemplateParameter", TemplateParam.class);
        kind("Actor", ActorNode2.class);
        kind("ActorGoal", Goal.class);
        kind("UseCase", UseCase3.class);
        kind("UseCaseNote", app.projectdata.UseCaseNote.class);
        kind("CMMNCaseFileItem", ElementReference.class);
        kind("CMMNCaseFileItemDefinition", ReferencedElement.class);
        kind("Requirement", Classifier2.class, RequirementElement.class);
        kind(ElementContainer.MODEL_TYPE, ElementContainer.class);
        kind("Association", AssociationLink.class, ModelDependency.class);
        kind("AssociationEnd", AssociationEnd.class);
        kind("NARY", Association3.class);
        kind("Generalization", Generalization.class, Relationship.class, GeneralizationElement.class);
        kind("GeneralizationSet", GeneralizationSet.class);
        kind("TemplateTypeBindInfo", TemplateBindInfo.class);
        kind("TemplateTypeBindDetails", TypeBindDetails.class);
        kind("DotNetGeneralizationCodeDetail", v.model.GeneralizationCodeDetail.class);
        kind("DotNetClassCodeDetail", ModelBody.class);
        kind("CompositeValueSpecification", ValueSpecification.class);
        kind("DotNetAttributeCodeDetail", DotNetCodeDetail.class);
        kind("DotNetOperationCodeDetail", ReturnTypeInfo.class);
        kind("DotNetParameterCodeDetail", ParameterInfo.class);
        kind("Dependency", Dependency.class);
        kind("Usage", Usage.class);
        kind("Extend", ExtendElement.class);
        kind("Stereotype", Stereotype2.class);
        kind("ImageShape", ImageShape.class);
        kind("DFProcess", ProcessElement.class);
        kind("Realization", InterfaceGeneralization.class, Relationship.class, RealizationElement.class);
        kind("ControlFlow", ControlFlowElement.class);
        kind("ObjectFlow", ObjectNodeElement.class);
        kind("CombinedFragment", CombinedFragment.class);
        kind("Message", ActionElement.class, MessageElement.class);
        kind("Activation", ActionType.class);
        kind("InteractionOperand", InteractionOperand.class);
        kind("InteractionConstraint", InteractionConstraint.class);
        kind("NOTE", NoteElement.class, NoteModel.class);
        kind("InteractionLifeLine", Lifeline.class);
        kind("InteractionLifeLineLink", LifelineLink.class);
        kind("InteractionLifeLineLinkEnd", RelationshipEnd2.class);
        kind("InstanceSpecification", InstanceSpecElement.class, app2.model.DeploymentTargetElement.class);
        kind("Slot", Slot.class);
        kind("Component", InstanceSpecElement.class, ComponentElement.class);
        kind("Node", NodeElement.class, InstanceSpecElement.class);
        kind("ActivityAction", ActivityElement2.class, ActionState.class);
        kind("AcceptEventAction", AcceptEventAction.class);
        kind("SendSignalAction", AcceptEventAction.class, SendSignalElement.class);
        kind("Event", ActivityNode.class);
        kind("EventTypeTime", TimeEventType.class);
        kind("CollaborationOccurrence", CollaborationOccurrence.class);
        kind("TaggedValue", TaggedValue.class);
        kind("TaggedValueContainer", TaggedValueContainer.class);
        kind("TaggedValueDefinitionContainer", StereotypeDefinition.class);
        kind("TaggedValueDefinition", ClassDescriptor.class);
        kind("ExtensionPoint", ExtensionPointModel.class);
        kind("StepContainer", ModelContainer2.class);
        kind("UserStory", ModelContainer2.class, UserStoryElement.class);
        kind("UseCaseStatement", StatementElement.class);
        kind("BookmarkFolder", BookmarkFolder.class);
        kind("Bookmark", BookmarkEntry.class);
        kind("UseCaseDescriptionItemContainer", UseCaseDescription2.class);
        kind("UseCaseDescriptionItem", app2.model.DescribedItem.class);
        kind("FlowOfEventItemContainer", app2.model.FlowModel.class);
        kind("WFScenario", StateMachine2.class);
        kind("Step", ModelNode.class);
        kind("Extension", MetaModel2.class);
        kind("TestingProcedure", app.metamodel.TestingProcedure.class, app2.cez.StepEntry.class);
        kind("TestingProcedureContainer", app.metamodel.TestingProcedureContainer.class, app2.cez.ContainerItem.class);
        kind("ActionTypeReturn", ReturnAction.class);
        kind("ActionTypeSend", SendActionType.class);
        kind("ActionTypeCall", ActionCall.class);
        kind("JavaClassCodeDetail", Generalization2.class);
        kind("EJBClassCodeDetail", EjbClassCodeDetail.class);
        kind("ORMNamedQuery", NamedQuery.class);
        kind("JavaAttributeCodeDetail", AnnotationContainer.class);
        kind("JavaOperationCodeDetail", CodeDetail.class);
        kind("JavaParameterCodeDetail", ParameterDetail.class);
        kind("JavaAnnotationProperty", AnnotationProperty.class);
        kind("EJBAssociationEndCodeDetail", EndCodeDetail.class);
        kind("EJBAttributeCodeDetail", AttributeCodeDetail.class, EndCodeDetail.class);
        kind("EJBOperationCodeDetail", OperationCodeDetail.class);
        kind("ConstraintElement", ConstraintElement.class);
        kind("Region", RegionElement.class);
        kind("ActivitySwimlane2", ModelPackage.class);
        kind("CandidateItem", CandidateItemElement.class);
        kind("InteractionOccurrence", CallElement.class);
        kind("DurationConstraint", DurationConstraint.class);
        kind("Comment", CommentElement.class);
        kind("Interaction", InteractionElement.class);
        // an interaction as a frame of a sequence diagram shows it
        kind("Frame", InteractionElement.class);
        kind("Anchor", AnchorRelationship.class);
        kind("Object", ObjectElement.class);
        kind("SysMLBlock", SysMLBlock.class);
        kind("DBTableDomainRelationship", DbTableDomainRelationship.class);
        kind("EventTypeChange", ChangeEvent.class);
        kind("ChangeTrigger", ChangeTrigger.class);
        kind("Collaboration", app2.model.CollaborationElement.class);
        kind("DiagramOverview", DiagramOverviewElement.class);
        kind("DFExternalEntity", app2.model.ExternalEntityElement.class);
        kind("DFDataFlow", DataFlow.class);
        kind("BPProperty", ProcessProperty.class);
        kind("BPTextAnnotation", TextAnnotationElement.class);
        kind("BPMessageFlow", MessageFlow.class);
        kind("BPLinkTrigger", LinkTrigger.class, CatchThrowTrigger.class);
        kind("BPLinkResult", LinkResult.class);
        kind("BPCancelResult", CancelResult.class);
        kind("BPCancelTrigger", CancelTrigger.class);
        kind("BPErrorTrigger", ErrorTrigger.class);
        kind("InteractionOverview", app2.model.InteractionOverviewElement.class);
        kind("BPAssignment", Assignment.class);
        kind("Qualifier", AttributeOwner.class, Qualifier.class);
        kind("Port", RealizingClassifier.class);
        kind("State2", Classifier3.class);
        kind("Activity", ActivityElement2.class);
        kind("TypeInfo", app.model2.TypeInfo.class);
        kind("ActionTypeDestroy", DestroyAction.class);
        kind("ObjectNode", InStateElement.class);
        kind("ExpansionRegion", ExpansionRegionElement.class);
        kind("ActivityPartition", PartitionElement.class);
        kind("Voice", RecordEntry.class);
        kind("StructuredConnector", StructuredConnector.class);
        kind("InitialPseudoState", InitialPseudoStateElement.class);
        kind("Choice", ChoiceElement.class);
        kind("ShallowHistory", ShallowHistoryElement.class);
        kind("Terminate", TerminateElement.class);
        kind("Junction", JunctionElement.class);
        kind("Fork", ForkElement.class);
        kind("Join", JoinElement.class);
        kind("FinalState2", FinalStateElement.class);
        kind("EntryPoint", EntryPointElement.class);
        kind("DecisionNode", DecisionNodeElement.class);
        kind("MergeNode", MergeNodeElement.class);
        kind("JoinNode", JoinNodeElement.class);
        kind("ForkNode", ForkNodeElement.class);
        kind("ActivityFinalNode", ActivityFinalNodeElement.class);
        // the glossary of the repository importer
        kind("Glossary", GlossaryFolder.class, app2.model.GlossaryElement.class);
        // the profiles that hold stereotypes
        kind("Profile", ProfileNode.class);
        // the elements that open in an editor of their own
        kind("FactType", app2.model.FactTypeElement.class);
        kind("FactTypeRole", FactTypeRole.class);
        kind("GlossaryLabel", GlossaryLabel.class);
        kind("TimeInstance", app.metamodel.ConstrainedElement.class);
        kind("UIFrame", FrameElement.class);
        kind("MindLink", app2.model.MindLinkModel.class);
        for (String type : new String[] { "BPDataInput", "BPDataOutput" }) {
            kind(type, IdentifiedElement.class);
        }
        kind("BPDataObject", IdentifiedElement.class, DataObject.class);
        kind("BPParticipant", bpmn.model.Participant.class);
        kind("BPParticipantMultiplicity", bpmn.model.ParticipantMultiplicity.class);
        kind("BPResourceParameterBinding", bpmn.model.ResourceParameterBinding.class);
        kind("BPItemDefinition", ItemDefinition.class);
        kind("BPMessage", Message2.class);
        kind("BPResource", Resource.class);
        kind("BPResourceParameter", ResourceParameter.class);
        kind("BPResourceAssignmentExpression", AssignmentExpression.class);
        kind("BPLane", ProcessDefinition.class);
        kind("BPDataStore", app.elements.ResourceCapacity.class);
        kind("BPCompensationResult", CompensationResult.class);
        // the relationships the repository importer and the database reverse make, each a
        // ModelRelationship (a Relationship2) as the diagram builder's relationship resolver and the
        // model tree read them
        for (String type : new String[] { "Message", "Extend", "Include", "Transition2", "ActivityObjectFlow",
                "Abstraction", "Anchor", "ExceptionHandler", "AssociationClass", "Generalization", "Realization",
                "Dependency", "Usage", "Association", "DBForeignKey" }) {
            Class<?>[] interfaces = KINDS.getOrDefault(type, new Class<?>[0]);
            Class<?>[] all = java.util.Arrays.copyOf(interfaces, interfaces.length + 1);
            all[interfaces.length] = ModelRelationship.class;
            KINDS.put(type, all);
        }
        kind("UITextField", app2.model.UITextField.class);
        // the enterprise architecture model of the exchange-format importer: its elements are
        // classifiers that its relationships join
        for (String type : new String[] { "Composition", "Aggregation", "Assignment", "Realization", "UsedBy",
                "Triggering", "Flow", "Specialization", "Association", "CommunicationPath", "Network",
                "DistributionNetwork", "Provide", "Require" }) {
            kind("AlvoTor" + type, ModelRelationship.class);
        }
        kind("AlvoTorNetwork", ModelRelationship.class, SupplementaryElement.class, AlvoTorNetworkElement.class);
        kind("AlvoTorCommunicationPath", ModelRelationship.class, ExtraElement.class, AlvoTorCommunicationPathElement.class);
        kind("AlvoTorFlow", ModelRelationship.class, AlvoTorFlowElement.class);
        kind("AlvoTorNode", Classifier.class, AlvoTorNodeElement.class);
        kind("AlvoTorInfluence", app2.model.InfluenceRelationship.class);
        kind("AlvoTorGrouping", GroupElement.class);
        kind("Style", StyleItem.class);
        kind("ImageSpecification", ImageSpecification.class);
        // the REST resources that the REST API generators and their documentation read
        kind("RestResource", RestOperation.class);
        kind("RestResourceRequestBody", Representation.class);
        kind("RestResourceResponseBody", Representation.class);
        kind("RestResourceParameter", OperationParameter.class);
    }

    /** The interfaces of an enterprise architecture element: every other AlvoTor model type. */
    private static Class<?>[] kindOf(String modelType) {
        Class<?>[] interfaces = KINDS.get(modelType);
        if (interfaces == null && modelType.startsWith("AlvoTor")) {
            interfaces = new Class<?>[] { Classifier.class, AlvoTorElement.class };
        }
        return interfaces;
    }

    private static final MethodHandle NO_BODY = MethodHandles.constant(Object.class, null);

    private static final Map<Class<?>, Map<Method, MethodHandle>> BODIES = new ConcurrentHashMap<>();

    private static final MethodHandler PROPERTIES = new MethodHandler() {
        public Object invoke(Object self, Method method, Method proceed, Object[] args) {
            return property((PropertyModelElement) self, method, args);
        }
    };

    private UmlModelElements() {
    }

    private static void kind(String modelType, Class<?>... interfaces) {
        KINDS.put(modelType, interfaces);
    }

    /** A new element of a UML model type; null for a type that is none of them. */
    static PropertyModelElement create(MemoryModelRepository repository, String modelType, String id) {
        Class<?>[] interfaces = kindOf(modelType);
        if (interfaces == null) {
            return null;
        }
        try {
            Class<?> type = CLASSES.computeIfAbsent(modelType, t -> generate(interfaces));
            PropertyModelElement element = (PropertyModelElement) type
                    .getDeclaredConstructor(MemoryModelRepository.class, String.class, String.class)
                    .newInstance(repository, modelType, id);
            ((ProxyObject) element).setHandler(PROPERTIES);
            return element;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make an element of type " + modelType, e);
        }
    }

    /** The class of the elements of a model type: its generated class, a plain element for other types. */
    static Class<?> elementClass(String modelType) {
        Class<?>[] interfaces = kindOf(modelType);
        return interfaces == null ? PropertyModelElement.class : CLASSES.computeIfAbsent(modelType, t -> generate(interfaces));
    }

    private static Class<?> generate(Class<?>[] interfaces) {
        ProxyFactory factory = new ProxyFactory();
        factory.setSuperclass(PropertyModelElement.class);
        factory.setInterfaces(interfaces);
        // A method that two unrelated interfaces declare (one abstract and one default, or two
        // defaults) has no single body to inherit: the first of the kind's interfaces that gives it a
        // body gives the body, the handler calls it.
        java.util.Map<String, java.util.Set<Class<?>>> declarers = new java.util.HashMap<>();
        for (Class<?> type : interfaces) {
            for (Method method : type.getMethods()) {
                declarers.computeIfAbsent(method.getName() + java.util.Arrays.toString(method.getParameterTypes()),
                        k -> new java.util.HashSet<>()).add(method.getDeclaringClass());
            }
        }
        factory.setFilter(method -> Modifier.isAbstract(method.getModifiers())
                || unrelated(declarers.get(method.getName() + java.util.Arrays.toString(method.getParameterTypes())))
                        && !inheritsBody(method));
        return factory.createClass(MethodHandles.lookup());
    }

    /**
     * Whether the method has no single most specific declaration: two of the declaring interfaces
     * that no other declaring interface extends.
     */
    private static boolean unrelated(java.util.Set<Class<?>> declarers) {
        if (declarers == null) {
            return false;
        }
        int mostSpecific = 0;
        for (Class<?> a : declarers) {
            boolean extended = false;
            for (Class<?> b : declarers) {
                if (a != b && a.isAssignableFrom(b)) {
                    extended = true;
                }
            }
            if (!extended) {
                mostSpecific++;
            }
        }
        return mostSpecific > 1;
    }

    /** Whether the element class itself gives the method a body. */
    private static boolean inheritsBody(Method method) {
        try {
            return !Modifier.isAbstract(PropertyModelElement.class.getMethod(method.getName(), method.getParameterTypes()).getModifiers());
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private static Object property(PropertyModelElement element, Method method, Object[] args) {
        MethodHandle body = BODIES.computeIfAbsent(element.getClass(), c -> new ConcurrentHashMap<>())
                .computeIfAbsent(method, m -> firstBody(element.getClass(), m));
        if (body != NO_BODY) {
            try {
                return body.bindTo(element).invokeWithArguments(args);
            } catch (RuntimeException | Error e) {
                throw e;
            } catch (Throwable e) {
                throw new java.lang.reflect.UndeclaredThrowableException(e);
            }
        }
        String name = method.getName();
        Class<?> type = method.getReturnType();
        if (args.length == 0 && name.length() > 3 && name.startsWith("get")) {
            return read(element, propertyName(name.substring(3)), type);
        }
        if (args.length == 0 && name.length() > 2 && name.startsWith("is") && type == boolean.class) {
            return read(element, propertyName(name.substring(2)), type);
        }
        if (args.length == 0 && name.length() > 3 && name.startsWith("has") && type == boolean.class) {
            return read(element, name, type);
        }
        if (args.length == 1 && name.length() > 3 && name.startsWith("set") && type == void.class) {
            element.getModelPropertyByName(propertyName(name.substring(3))).setValue(args[0]);
            return null;
        }
        throw new UnsupportedOperationException(element.getModelType() + " holds no " + name);
    }

    /**
     * The body of a method that two unrelated interfaces declare: the first of the kind's interfaces
     * that gives it a body wins. NO_BODY where none does: the method is a property.
     */
    private static MethodHandle firstBody(Class<?> type, Method method) {
        Class<?> first = null;
        for (Class<?> candidate : type.getInterfaces()) {
            try {
                if (first == null && candidate.getMethod(method.getName(), method.getParameterTypes()).isDefault()) {
                    first = candidate;
                }
            } catch (NoSuchMethodException e) {
                // not one of the declaring interfaces
            }
        }
        if (first == null) {
            return NO_BODY;
        }
        try {
            return MethodHandles.privateLookupIn(type, MethodHandles.lookup())
                    .findSpecial(first, method.getName(), MethodType.methodType(method.getReturnType(), method.getParameterTypes()), type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot call " + first.getName() + "." + method.getName(), e);
        }
    }

    private static Object read(PropertyModelElement element, String property, Class<?> type) {
        Object value = element.getModelPropertyByName(property).getValue();
        if (type == boolean.class) {
            return value instanceof Boolean ? value : Boolean.valueOf(value != null && Boolean.parseBoolean(value.toString()));
        }
        if (type == int.class) {
            // a number read back from the project file is its text
            return element.getModelPropertyByName(property).getIntValue();
        }
        if (type == long.class) {
            return element.getModelPropertyByName(property).getLongValue();
        }
        if (type == byte.class) {
            return value instanceof Number ? ((Number) value).byteValue() : parsed(value, Byte::valueOf, (byte) 0);
        }
        if (type == double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : parsed(value, Double::valueOf, 0d);
        }
        if (type == String.class) {
            return value == null ? null : value instanceof ModelElement3 ? ((ModelElement3) value).getName() : value.toString();
        }
        if (type == java.util.Iterator.class) {
            // an iterator getter (an operation's template parameters, ...) runs over the elements
            // the property holds, none while it holds nothing
            if (value instanceof Iterable) {
                return ((Iterable<?>) value).iterator();
            }
            return value == null ? java.util.Collections.emptyIterator() : java.util.Collections.singleton(value).iterator();
        }
        if (value == null && (ModelElementList.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())
                || type == ModelElementCollection.class)) {
            // a list the element holds (its activations, the lifelines a fragment covers, ...)
            // starts empty, made on first use
            try {
                value = (type == ModelElementCollection.class ? ModelElementList.class : type).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make a " + type.getName(), e);
            }
            element.getModelPropertyByName(property).setValue(value);
        }
        return type.isInstance(value) ? value : null;
    }

    /** A number read back from the project file as its text; none where it holds no number. */
    private static Object parsed(Object value, java.util.function.Function<String, Object> parse, Object none) {
        if (value == null) {
            return none;
        }
        try {
            return parse.apply(value.toString().trim());
        } catch (NumberFormatException e) {
            return none;
        }
    }

    private static String propertyName(String capitalized) {
        return Character.toLowerCase(capitalized.charAt(0)) + capitalized.substring(1);
    }
}
