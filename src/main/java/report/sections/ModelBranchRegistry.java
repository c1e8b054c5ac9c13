/*
 * Holds one shared instance of each report section builder and hands them out through getters.
 * getInstance builds the registry on its first call, and the constructor creates every section
 * object at that moment. From then on, each getter returns the same object on every call for as
 * long as the class stays loaded. Field and getter names often do not follow the section type they
 * hold, and getBufferBranch, getActivityBranch and getTextBranch return fields stored under other
 * names. Callers should therefore go by each getter's return type.
 */
package report.sections;

public class ModelBranchRegistry {
   /**
    * Assigned only inside getInstance, and only while still null. Nothing in the class resets it,
    * so the first registry built is the one every caller sees.
    */
   private static ModelBranchRegistry INSTANCE = null;
   /**
    * Shared by getDocumentationSection and getTextBranch, which both return this one
    * ActionTypeRows object.
    */
   private ActionTypeRows documentationSection;
   /**
    * An AttributeLinksSection stored under this name; it is a separate object from the GatesBranch
    * held in gatesBranch.
    */
   private AttributeLinksSection gateProvider;
   private AttributeSection modelProvider;
   private ChildrenSection elementProvider;
   private ClassifiersSection childBranch;
   private NonAbstractRows modelBranch;
   private ColumnsSection propertyBranch;
   private ConstraintColumnSection transitionBranch;
   private ExtensionPointSection relationProvider;
   /**
    * The three ModelSectionBase subclasses starting here are each gated by a different model
    * option: gates by enabled, indexes by indexed and activity parameters by nested.
    */
   private GatesBranch gatesBranch;
   private IndexBranch indexBranch;
   private ActivityParameterBranch activityParameterBranch;
   private CoveredLifelinesSection messageBranch;
   private DoActivitySection associationBranch;
   private FlowNodeSection dependencyBranch;
   private ExitSection realizationBranch;
   /**
    * Its fillSection writes at most the element heading.
    */
   private InteractionOperandsSection interactionOperandsSection;
   private OperationsSection sequenceBranch;
   /**
    * Gated by the indexed model option, the same option that gates indexBranch.
    */
   private OrmClassDetailSection ormDetailSection;
   private TaggedValuesRenderer columnBranch;
   private TemplateParametersSection constraintBranch;
   private TriggerSection keyBranch;
   private ReferenceSection enumBranch;
   private CommentSection pinBranch;
   private ParametersSection flowBranch;
   /**
    * The plain ModelPropertiesSection. specificationProperty and guardProperty hold separate
    * instances of two of its subclasses, each of which adds one extra kind of property row.
    */
   private ModelPropertiesSection propertyTemplate;
   private RelationshipSection parameterBranch;
   private SlotsSection nameBranch;
   private SubDiagramsSection valueBranch;
   private UseCaseDescriptionSection stereotypeBranch;
   private VariablesSection tagBranch;
   private ResponsibilitiesSection portBranch;
   private ActivityPartitionsSection nodeBranch;
   private AttributesSectionHandler lifelineBranch;
   private InStatesSection inStatesSection;
   private DeferrableTriggerSection attributeBranch;
   private ContainedElementsSection usageBranch;
   /**
    * This ConstraintSection has no getter of its own name; it is returned by getActivityBranch.
    */
   private ConstraintSection collaborationBranch;
   private EjbCodeDetailSection generalizationBranch;
   private TaggedValueWriter tableBranch;
   private ProcessReport targetBranch;
   private PerformersReport sourceBranch;
   private SpecificationProperty specificationProperty;
   private MappedClassSection operationBranch;
   private DecomposedDiagramSection actionBranch;
   private TypeReport pathBranch;
   private StoredProcedureSection anchorBranch;
   private PortsSection noteBranch;
   private ConcreteOnlyRows choiceBranch;
   private ActivityDiagramRowFilter eventBranch;
   private GuardProperty guardProperty;
   /**
    * nestedArtifactsBranch and nestedNodesBranch both extend ChildrenSection, the type held in
    * elementProvider. They differ only in their label and in the model type they filter on.
    */
   private NestedArtifactsBranch nestedArtifactsBranch;
   private ResidentComponentsSection linkBranch;
   private RegionsSection commentBranch;
   private NestedNodesBranch nestedNodesBranch;
   private AttributesSection activityBranch;
   private ColumnSection stateBranch;
   private AssignmentSection artifactBranch;
   private CategorySection componentBranch;
   private GatewaySection packageBranch;
   private InputSetSection extensionBranch;
   private IoRulesSection profileBranch;
   private OutputSetsReport diagramBranch;
   private PropertiesReport bodyBranch;
   private ResultReport nameValueBranch;
   private LoopTypeRowHandler wireBranch;
   private TaskSectionHandler xmiBranch;
   private ProcessDiagramReport uriBranch;
   private SubProcessReport versionBranch;
   private TriggerSectionHandler yieldBranch;

   /**
    * Private, so the only instance comes from getInstance. Each field is assigned exactly once
    * here and no method reassigns it, so no getter returns null once the registry exists.
    */
   private ModelBranchRegistry() {
      documentationSection = new ActionTypeRows();
      gateProvider = new AttributeLinksSection();
      modelProvider = new AttributeSection();
      elementProvider = new ChildrenSection();
      childBranch = new ClassifiersSection();
      modelBranch = new NonAbstractRows();
      propertyBranch = new ColumnsSection();
      transitionBranch = new ConstraintColumnSection();
      relationProvider = new ExtensionPointSection();

      gatesBranch = new GatesBranch();
      indexBranch = new IndexBranch();
      activityParameterBranch = new ActivityParameterBranch();
      messageBranch = new CoveredLifelinesSection();
      attributeBranch = new DeferrableTriggerSection();
      associationBranch = new DoActivitySection();
      dependencyBranch = new FlowNodeSection();
      generalizationBranch = new EjbCodeDetailSection();
      realizationBranch = new ExitSection();
      interactionOperandsSection = new InteractionOperandsSection();
      sequenceBranch = new OperationsSection();
      specificationProperty = new SpecificationProperty();
      ormDetailSection = new OrmClassDetailSection();
      columnBranch = new TaggedValuesRenderer();
      constraintBranch = new TemplateParametersSection();
      keyBranch = new TriggerSection();
      enumBranch = new ReferenceSection();
      pinBranch = new CommentSection();
      flowBranch = new ParametersSection();
      propertyTemplate = new ModelPropertiesSection();
      parameterBranch = new RelationshipSection();
      nameBranch = new SlotsSection();
      valueBranch = new SubDiagramsSection();
      stereotypeBranch = new UseCaseDescriptionSection();
      tagBranch = new VariablesSection();

      portBranch = new ResponsibilitiesSection();
      nodeBranch = new ActivityPartitionsSection();
      lifelineBranch = new AttributesSectionHandler();
      inStatesSection = new InStatesSection();
      usageBranch = new ContainedElementsSection();
      collaborationBranch = new ConstraintSection();
      tableBranch = new TaggedValueWriter();
      targetBranch = new ProcessReport();
      sourceBranch = new PerformersReport();
      operationBranch = new MappedClassSection();
      actionBranch = new DecomposedDiagramSection();
      pathBranch = new TypeReport();
      anchorBranch = new StoredProcedureSection();
      noteBranch = new PortsSection();
      choiceBranch = new ConcreteOnlyRows();
      eventBranch = new ActivityDiagramRowFilter();
      guardProperty = new GuardProperty();

      nestedArtifactsBranch = new NestedArtifactsBranch();
      linkBranch = new ResidentComponentsSection();
      commentBranch = new RegionsSection();
      nestedNodesBranch = new NestedNodesBranch();
      activityBranch = new AttributesSection();
      stateBranch = new ColumnSection();
      artifactBranch = new AssignmentSection();
      componentBranch = new CategorySection();
      packageBranch = new GatewaySection();
      extensionBranch = new InputSetSection();
      profileBranch = new IoRulesSection();
      diagramBranch = new OutputSetsReport();
      bodyBranch = new PropertiesReport();
      nameValueBranch = new ResultReport();
      wireBranch = new LoopTypeRowHandler();
      xmiBranch = new TaskSectionHandler();
      uriBranch = new ProcessDiagramReport();
      versionBranch = new SubProcessReport();
      yieldBranch = new TriggerSectionHandler();
   }

   /**
    * The first call runs the constructor, which creates every section object at once; each later
    * call returns that same registry.
    */
   public static ModelBranchRegistry getInstance() {
      if (INSTANCE == null) {
         INSTANCE = new ModelBranchRegistry();
      }
      return INSTANCE;
   }

   /**
    * Returns the AssignmentSection stored as artifactBranch. From here through getVersionBranch,
    * each getter returns one field whose name differs from its section type.
    */
   public AssignmentSection getArtifactBranch() {
      return artifactBranch;
   }

   public CategorySection getComponentBranch() {
      return componentBranch;
   }

   public GatewaySection getPackageBranch() {
      return packageBranch;
   }

   public InputSetSection getExtensionBranch() {
      return extensionBranch;
   }

   public IoRulesSection getProfileBranch() {
      return profileBranch;
   }

   public OutputSetsReport getDiagramBranch() {
      return diagramBranch;
   }

   public PropertiesReport getBodyBranch() {
      return bodyBranch;
   }

   public ResultReport getNameValueBranch() {
      return nameValueBranch;
   }

   public LoopTypeRowHandler getWireBranch() {
      return wireBranch;
   }

   public TaskSectionHandler getXmiBranch() {
      return xmiBranch;
   }

   public ProcessDiagramReport getUriBranch() {
      return uriBranch;
   }

   public TriggerSectionHandler getYieldBranch() {
      return yieldBranch;
   }

   public SubProcessReport getVersionBranch() {
      return versionBranch;
   }

   /**
    * Returns the AttributesSectionHandler. It is a separate type and object from the
    * AttributesSection returned by getBufferBranch and the AttributeSection returned by
    * getModelProvider.
    */
   public AttributesSectionHandler getLifelineBranch() {
      return lifelineBranch;
   }

   public ResponsibilitiesSection getPortBranch() {
      return portBranch;
   }

   public ActivityPartitionsSection getNodeBranch() {
      return nodeBranch;
   }

   public VariablesSection getTagBranch() {
      return tagBranch;
   }

   /**
    * Returns the InStatesSection, whose fillSection returns false when model options are disabled
    * or when the inStates property holds no ModelRef.
    */
   public InStatesSection getInStatesSection() {
      return inStatesSection;
   }

   public DeferrableTriggerSection getAttributeBranch() {
      return attributeBranch;
   }

   public ContainedElementsSection getUsageBranch() {
      return usageBranch;
   }

   public SubDiagramsSection getValueBranch() {
      return valueBranch;
   }

   public EjbCodeDetailSection getGeneralizationBranch() {
      return generalizationBranch;
   }

   /**
    * TaggedValueWriter, returned here, and TaggedValuesRenderer, returned by getColumnBranch, are
    * distinct types held in separate fields.
    */
   public TaggedValueWriter getTableBranch() {
      return tableBranch;
   }

   public ProcessReport getTargetBranch() {
      return targetBranch;
   }

   public PerformersReport getSourceBranch() {
      return sourceBranch;
   }

   /**
    * Returns the SpecificationProperty, which adds a row for a property named specification only
    * after its superclass declines that property.
    */
   public SpecificationProperty getSpecificationProperty() {
      return specificationProperty;
   }

   public MappedClassSection getOperationBranch() {
      return operationBranch;
   }

   public DecomposedDiagramSection getActionBranch() {
      return actionBranch;
   }

   public TypeReport getPathBranch() {
      return pathBranch;
   }

   public StoredProcedureSection getAnchorBranch() {
      return anchorBranch;
   }

   /**
    * Returns the same ActionTypeRows object as getTextBranch, so callers of either getter share
    * it.
    */
   public ActionTypeRows getDocumentationSection() {
      return documentationSection;
   }

   public PortsSection getNoteBranch() {
      return noteBranch;
   }

   public ConcreteOnlyRows getChoiceBranch() {
      return choiceBranch;
   }

   public ActivityDiagramRowFilter getEventBranch() {
      return eventBranch;
   }

   /**
    * Returns the GuardProperty, which nests a Name/Value table under a guard property when the
    * guard's model has at least one row to show.
    */
   public GuardProperty getGuardProperty() {
      return guardProperty;
   }

   /**
    * This ChildrenSection subclass fills only when the nested model option is on, as does the one
    * from getNestedNodesBranch.
    */
   public NestedArtifactsBranch getNestedArtifactsBranch() {
      return nestedArtifactsBranch;
   }

   public ResidentComponentsSection getLinkBranch() {
      return linkBranch;
   }

   public RegionsSection getCommentBranch() {
      return commentBranch;
   }

   public NestedNodesBranch getNestedNodesBranch() {
      return nestedNodesBranch;
   }

   /**
    * Returns the field holding an AttributesSection despite the getter's name; keep the mapping
    * when renaming.
    */
   public AttributesSection getBufferBranch() {
      return activityBranch;
   }

   /**
    * Returns the ConstraintSection; the field named activityBranch is exposed through
    * getBufferBranch instead.
    */
   public ConstraintSection getActivityBranch() {
      return collaborationBranch;
   }

   public ColumnSection getStateBranch() {
      return stateBranch;
   }

   /**
    * Returns the AttributeLinksSection stored as gateProvider, not the GatesBranch returned by
    * getGatesBranch.
    */
   public AttributeLinksSection getGateProvider() {
      return gateProvider;
   }

   public AttributeSection getModelProvider() {
      return modelProvider;
   }

   /**
    * Returns the plain ChildrenSection, a separate instance from the two nested branches that
    * extend it.
    */
   public ChildrenSection getElementProvider() {
      return elementProvider;
   }

   public ClassifiersSection getChildBranch() {
      return childBranch;
   }

   public NonAbstractRows getModelBranch() {
      return modelBranch;
   }

   public ColumnsSection getPropertyBranch() {
      return propertyBranch;
   }

   public ConstraintColumnSection getTransitionBranch() {
      return transitionBranch;
   }

   public ExtensionPointSection getRelationProvider() {
      return relationProvider;
   }

   /**
    * Returns the GatesBranch, which shows the Model children of an element's gates property when
    * the enabled option is on.
    */
   public GatesBranch getGatesBranch() {
      return gatesBranch;
   }

   /**
    * Returns the IndexBranch, which lists DBIndex children and expands each index's columns
    * property into per-column tables.
    */
   public IndexBranch getIndexBranch() {
      return indexBranch;
   }

   /**
    * Returns the ActivityParameterBranch, which lists ActivityParameterNode children when the
    * nested option is on.
    */
   public ActivityParameterBranch getActivityParameterBranch() {
      return activityParameterBranch;
   }

   public CoveredLifelinesSection getMessageBranch() {
      return messageBranch;
   }

   public DoActivitySection getAssociationBranch() {
      return associationBranch;
   }

   public FlowNodeSection getDependencyBranch() {
      return dependencyBranch;
   }

   public ExitSection getRealizationBranch() {
      return realizationBranch;
   }

   /**
    * Returns the InteractionOperandsSection; its fillSection can write the element heading even on
    * the path that returns false.
    */
   public InteractionOperandsSection getInteractionOperandsSection() {
      return interactionOperandsSection;
   }

   public OperationsSection getSequenceBranch() {
      return sequenceBranch;
   }

   /**
    * Returns the OrmClassDetailSection, which renders the first model in an element's ormDetail
    * property as a framed Name/Value table.
    */
   public OrmClassDetailSection getOrmDetailSection() {
      return ormDetailSection;
   }

   public TaggedValuesRenderer getColumnBranch() {
      return columnBranch;
   }

   public TemplateParametersSection getConstraintBranch() {
      return constraintBranch;
   }

   public TriggerSection getKeyBranch() {
      return keyBranch;
   }

   public ReferenceSection getEnumBranch() {
      return enumBranch;
   }

   public CommentSection getPinBranch() {
      return pinBranch;
   }

   public ParametersSection getFlowBranch() {
      return flowBranch;
   }

   public ModelPropertiesSection getPropertyTemplate() {
      return propertyTemplate;
   }

   public RelationshipSection getParameterBranch() {
      return parameterBranch;
   }

   public SlotsSection getNameBranch() {
      return nameBranch;
   }

   public UseCaseDescriptionSection getStereotypeBranch() {
      return stereotypeBranch;
   }

   /**
    * The section of a text element: its text and the other properties, as the property rows write
    * them.
    */
   public ActionTypeRows getTextBranch() {
      return documentationSection;
   }
}
