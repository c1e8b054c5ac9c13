/*
 * Holds one lazily created instance of each element handler and section renderer used to write the
 * HTML report, and hands them out by step name. The private constructor builds every handler once,
 * so each getter returns the same object on every call, and any state a handler keeps is shared by
 * all of its names. Many getters are aliases; for example, a large group of step names map onto
 * propertyListRenderer and several onto relationshipRenderer. Only actionRenderer can be replaced
 * after construction, through setActionRenderer.
 */
package app.model.handlers;

public class RendererRegistry {

	/**
	 * Stays null until the first getInstance call and is never cleared, so one registry and its
	 * handlers serve every later caller.
	 */
	private static RendererRegistry instance = null;

	public static RendererRegistry getInstance() {
		// The first call runs the private constructor, which builds every handler; each later call
		// returns that same registry, so handlers are not created per element.
		if (instance == null) instance = new RendererRegistry();
		return instance;
	}

	/**
	 * Private, so getInstance is the only way to obtain a registry. Every field must be assigned
	 * here; the fields have no initializers, so a field left out would make its getters return
	 * null.
	 */
	private RendererRegistry() {
		// Set all the renderer fields
		childModelsRenderer = new ChildModelsHandler();
		// This single PropertyListWriter backs 22 getters, among them getModelRenderer,
		// getNoteRenderer and getPackageRenderer, so any state it holds is seen under every one of
		// those names.
		propertyListRenderer = new PropertyListWriter();
		// This ActionTypeSection is separate from the ActionRenderer built further down;
		// getActionDetailsRenderer returns this object, not actionRenderer.
		actionTypeRenderer = new ActionTypeSection();
		// Also returned by getEventDetailsRenderer.
		triggerRenderer = new TriggerSection();
		// This TaggedValuesSection, reached through getTaggedValuesSection and
		// getStereotypesRenderer, is a different object from the TaggedValuesRenderer assigned to
		// taggedValuesRenderer.
		taggedValuesSection = new TaggedValuesSection();
		// Also returned by getDiagramsRenderer.
		subDiagramsRenderer = new SubDiagramsSection();
		// Also returned by getReferencesRenderer; ExtensionPointRenderer builds its own
		// ReferenceWriter for each property instead of using this one.
		referenceRenderer = new ReferenceWriter();
		// ExtensionPointRenderer likewise creates a new CommentsElement for each comments property
		// rather than using this shared one.
		commentsRenderer = new CommentsElement();
		partitionRenderer = new PartitionSection();
		parameterRenderer = new ParameterWriter();
		// Also returned by getActivityDetailsRenderer.
		activityParameterRenderer = new ActivityParameterSection();
		// Also returned by getAttributesRenderer.
		attributeRenderer = new AttributeSection();
		// Also returned by getOperationsRenderer.
		operationRenderer = new OperationWriter();
		categoryRenderer = new CategorySection();
		ioRulesRenderer = new IoRulesConverter();
		propertiesRenderer = new PropertiesConverter();
		assignmentRenderer = new AssignmentSection();
		resultRenderer = new ResultConverter();
		gatewayRenderer = new GatewayConverter();
		diagramElementsRenderer = new DiagramElementsConverter();
		modelTriggerRenderer = new ModelTriggerHandler();
		modelPropertyRenderer = new ModelPropertyHandler();
		loopTypeRenderer = new LoopTypeHandler();
		subProcessRenderer = new SubProcessHandler();
		taskRenderer = new TaskHandler();
		detailBuilderRenderer = new OrmDetailWriter();
		ejbCodeRenderer = new EjbCodeElement();
		templateParametersRenderer = new TemplateParametersSection();
		abstractCheckRenderer = new AbstractCheckHandler();
		// Also returned by getInputsRenderer.
		inputSetsRenderer = new InputSetsConverter();
		// Also returned by getOutputsRenderer.
		outputSetsRenderer = new OutputSetsConverter();
		coveredLifelinesRenderer = new CoveredLifelinesElement();
		// Reached only through getNamesListRenderer; its doProcess returns true whenever the
		// project features are enabled.
		namesListRenderer = new NamesListRenderer();
		crcAttributeRenderer = new CRCAttributeHandler();
		crcResponsibilityRenderer = new CRCResponsibilityHandler();
		// Shared with getDBColumnsRenderer.
		columnTableRenderer = new ColumnTableElement();
		variablesRenderer = new VariablesSection();
		// Shared with getInstanceSlotsRenderer.
		slotModelRenderer = new SlotModelSection();
		// Shared with getInstanceClassifierRenderer.
		classifiersRenderer = new ClassifiersHandler();
		// Shared with getDBConstraintsRenderer.
		constraintColumnsRenderer = new ConstraintColumnsElement();
		// The same DbIndexRenderer is returned by getDbIndexRenderer and getDBIndexesRenderer, two
		// names that differ only in letter case.
		dbIndexRenderer = new DbIndexRenderer();
		// GatesRenderer has no alias; only getGatesRenderer returns it.
		gatesRenderer = new GatesRenderer();
		// Also returned by getDefinitionRenderer.
		specificationRenderer = new SpecificationRenderer();
		attributeLinkRenderer = new AttributeLinkSection();
		propertyDetailRenderer = new PropertyDetailElement();
		// One DoActivityElement answers to three names: getDoActivityRenderer,
		// getStateDoActivityRenderer and getBehaviorRenderer.
		doActivityRenderer = new DoActivityElement();
		// Shared with getStateExitRenderer.
		exitRenderer = new ExitElement();
		deferrableTriggersRenderer = new DeferrableTriggersElement();
		// Returned by both getExtensionPointRenderer and getExtensionPointsRenderer.
		extensionPointRenderer = new ExtensionPointRenderer();
		// Reached only through getInStatesRenderer.
		inStatesRenderer = new InStatesRenderer();
		// This RelationshipRenderer is shared by six getters, covering relationships, flows,
		// generalizations, realizations and connector ends.
		relationshipRenderer = new RelationshipRenderer();
		// Also returned by getScenarioRenderer.
		useCaseDescriptionRenderer = new UseCaseDescriptionSection();
		processRenderer = new ProcessConverter();
		classModelRenderer = new ClassModelElement();
		decomposedDiagramRenderer = new DecomposedDiagramElement();
		dataTypeRenderer = new DataTypeConverter();
		// Also returned by getProcedureContainerRenderer.
		procedureListRenderer = new ProcedureListElement();
		textValueRenderer = new TextValueHandler();
		excludeIconPathRenderer = new ExcludeIconPathSection();
		activityDiagramIdRenderer = new ActivityDiagramIdSection();
		// Also returned by getTransitionDetailsRenderer, so transition details are written by
		// GuardRenderer's property list together with its nested guard table.
		guardRenderer = new GuardRenderer();
		// Returned under three names: getNestedArtifactsRenderer, getNodeDeploymentRenderer and
		// getComponentArtifactsRenderer.
		nestedArtifactsRenderer = new NestedArtifactsRenderer();
		// Unlike the artifacts renderer, NestedNodesRenderer has only one getter.
		nestedNodesRenderer = new NestedNodesRenderer();
		// Also returned by getComponentRenderer.
		componentRelationshipRenderer = new ComponentRelationshipRenderer();
		// Also returned by getStateRegionsRenderer.
		regionRenderer = new RegionSection();
		// Also returned by getValuesRenderer.
		taggedValuesRenderer = new TaggedValuesRenderer();
		// Also returned by getConditionsRenderer.
		constraintsRenderer = new ConstraintsElement();
		columnSourceRenderer = new ColumnSourceElement();
		// This is the starting ActionRenderer; setActionRenderer may later replace it.
		actionRenderer = new ActionRenderer();
		// Also returned by getStateDetailsRenderer.
		entryRenderer = new EntryElement();
		itemFooterRenderer = new ItemFooterRenderer();
		// Five distinct ChildTypeSection objects, each built from a model type string and a
		// heading string, for example Transition2 paired with "Internal Transitions". Each of the
		// five is returned by exactly one getter.
		internalTransitionsRenderer = new ChildTypeSection("Transition2", "Internal Transitions");
		dbTriggersRenderer = new ChildTypeSection("DBTrigger", "Triggers");
		interfacesRenderer = new ChildTypeSection("Interface", "Interfaces");
		componentPortsRenderer = new ChildTypeSection("Port", "Ports");
		literalsRenderer = new ChildTypeSection("EnumerationLiteral", "Literals");
	}

	// Getter/setter methods for all renderer fields
	public ChildModelsHandler getChildModelsRenderer() { return childModelsRenderer; }
	public PropertyListWriter getPropertyListRenderer() { return propertyListRenderer; }
	public ActionTypeSection getActionTypeRenderer() { return actionTypeRenderer; }
	public TriggerSection getTriggerRenderer() { return triggerRenderer; }
	public TaggedValuesSection getTaggedValuesSection() { return taggedValuesSection; }
	public SubDiagramsSection getSubDiagramsRenderer() { return subDiagramsRenderer; }
	public ReferenceWriter getReferenceRenderer() { return referenceRenderer; }
	public CommentsElement getCommentsRenderer() { return commentsRenderer; }
	public PartitionSection getPartitionRenderer() { return partitionRenderer; }
	public ParameterWriter getParameterRenderer() { return parameterRenderer; }
	public ActivityParameterSection getActivityParameterRenderer() { return activityParameterRenderer; }
	public AttributeSection getAttributeRenderer() { return attributeRenderer; }
	public OperationWriter getOperationRenderer() { return operationRenderer; }
	public CategorySection getCategoryRenderer() { return categoryRenderer; }
	public IoRulesConverter getIoRulesRenderer() { return ioRulesRenderer; }
	public PropertiesConverter getPropertiesRenderer() { return propertiesRenderer; }
	public AssignmentSection getAssignmentRenderer() { return assignmentRenderer; }
	public ResultConverter getResultRenderer() { return resultRenderer; }
	public GatewayConverter getGatewayRenderer() { return gatewayRenderer; }
	public DiagramElementsConverter getDiagramElementsRenderer() { return diagramElementsRenderer; }
	public ModelTriggerHandler getModelTriggerRenderer() { return modelTriggerRenderer; }
	public ModelPropertyHandler getModelPropertyRenderer() { return modelPropertyRenderer; }
	public LoopTypeHandler getLoopTypeRenderer() { return loopTypeRenderer; }
	public SubProcessHandler getSubProcessRenderer() { return subProcessRenderer; }
	public TaskHandler getTaskRenderer() { return taskRenderer; }
	public EjbCodeElement getEjbCodeRenderer() { return ejbCodeRenderer; }
	public OrmDetailWriter getDetailBuilderRenderer() { return detailBuilderRenderer; }
	public TemplateParametersSection getTemplateParametersRenderer() { return templateParametersRenderer; }
	public AbstractCheckHandler getAbstractCheckRenderer() { return abstractCheckRenderer; }
	public InputSetsConverter getInputSetsRenderer() { return inputSetsRenderer; }
	public OutputSetsConverter getOutputSetsRenderer() { return outputSetsRenderer; }
	public CoveredLifelinesElement getCoveredLifelinesRenderer() { return coveredLifelinesRenderer; }
	public NamesListRenderer getNamesListRenderer() { return namesListRenderer; }
	public CRCAttributeHandler getCrcAttributeRenderer() { return crcAttributeRenderer; }
	public CRCResponsibilityHandler getCrcResponsibilityRenderer() { return crcResponsibilityRenderer; }
	public ColumnTableElement getColumnTableRenderer() { return columnTableRenderer; }
	public VariablesSection getVariablesRenderer() { return variablesRenderer; }
	public SlotModelSection getSlotModelRenderer() { return slotModelRenderer; }
	public ClassifiersHandler getClassifiersRenderer() { return classifiersRenderer; }
	public ConstraintColumnsElement getConstraintColumnsRenderer() { return constraintColumnsRenderer; }
	public DbIndexRenderer getDbIndexRenderer() { return dbIndexRenderer; }
	public GatesRenderer getGatesRenderer() { return gatesRenderer; }
	public SpecificationRenderer getSpecificationRenderer() { return specificationRenderer; }
	public AttributeLinkSection getAttributeLinkRenderer() { return attributeLinkRenderer; }
	public DoActivityElement getDoActivityRenderer() { return doActivityRenderer; }
	public PropertyDetailElement getPropertyDetailRenderer() { return propertyDetailRenderer; }
	public ExitElement getExitRenderer() { return exitRenderer; }
	public DeferrableTriggersElement getDeferrableTriggersRenderer() { return deferrableTriggersRenderer; }
	public ExtensionPointRenderer getExtensionPointRenderer() { return extensionPointRenderer; }
	public InStatesRenderer getInStatesRenderer() { return inStatesRenderer; }
	public RelationshipRenderer getRelationshipRenderer() { return relationshipRenderer; }
	public UseCaseDescriptionSection getUseCaseDescriptionRenderer() { return useCaseDescriptionRenderer; }
	public ProcessConverter getProcessRenderer() { return processRenderer; }
	public ClassModelElement getClassModelRenderer() { return classModelRenderer; }
	public DecomposedDiagramElement getDecomposedDiagramRenderer() { return decomposedDiagramRenderer; }
	public DataTypeConverter getDataTypeRenderer() { return dataTypeRenderer; }
	public ProcedureListElement getProcedureListRenderer() { return procedureListRenderer; }
	public TextValueHandler getTextValueRenderer() { return textValueRenderer; }
	public ExcludeIconPathSection getExcludeIconPathRenderer() { return excludeIconPathRenderer; }
	public ActivityDiagramIdSection getActivityDiagramIdRenderer() { return activityDiagramIdRenderer; }
	public GuardRenderer getGuardRenderer() { return guardRenderer; }
	public NestedArtifactsRenderer getNestedArtifactsRenderer() { return nestedArtifactsRenderer; }
	public NestedNodesRenderer getNestedNodesRenderer() { return nestedNodesRenderer; }
	public ComponentRelationshipRenderer getComponentRelationshipRenderer() { return componentRelationshipRenderer; }
	public RegionSection getRegionRenderer() { return regionRenderer; }
	public TaggedValuesRenderer getTaggedValuesRenderer() { return taggedValuesRenderer; }
	public ConstraintsElement getConstraintsRenderer() { return constraintsRenderer; }
	public ColumnSourceElement getColumnSourceRenderer() { return columnSourceRenderer; }
	/**
	 * Reads the field on every call, so it returns whatever setActionRenderer stored last.
	 */
	public ActionRenderer getActionRenderer() { return actionRenderer; }

	// The steps the element handlers of app.menu name: an element's own model is written by the
	// property list, its sections by the renderers above.
	public PropertyListWriter getModelRenderer() { return propertyListRenderer; }
	public PropertyListWriter getDBTableRenderer() { return propertyListRenderer; }
	public PropertyListWriter getInstanceSpecificationRenderer() { return propertyListRenderer; }
	public PropertyListWriter getLifeLineRenderer() { return propertyListRenderer; }
	public PropertyListWriter getFrameRenderer() { return propertyListRenderer; }
	public PropertyListWriter getInteractionOperandRenderer() { return propertyListRenderer; }
	public PropertyListWriter getMessageRenderer() { return propertyListRenderer; }
	public PropertyListWriter getNodeRenderer() { return propertyListRenderer; }
	public PropertyListWriter getSequenceNodeRenderer() { return propertyListRenderer; }
	public PropertyListWriter getStructuredNodeModelRenderer() { return propertyListRenderer; }
	public PropertyListWriter getStructuredActivityNodeRenderer() { return propertyListRenderer; }
	public PropertyListWriter getUIControlRenderer() { return propertyListRenderer; }
	public PropertyListWriter getDFProcessRenderer() { return propertyListRenderer; }
	public PropertyListWriter getRequirementRenderer() { return propertyListRenderer; }
	/**
	 * Returns the same ChildModelsHandler as getChildModelsRenderer. NestedArtifactsRenderer and
	 * NestedNodesRenderer extend that class rather than using this instance.
	 */
	public ChildModelsHandler getChildrenRenderer() { return childModelsRenderer; }
	public RelationshipRenderer getRelationshipsRenderer() { return relationshipRenderer; }
	public ReferenceWriter getReferencesRenderer() { return referenceRenderer; }
	public ItemFooterRenderer getItemFooterRenderer() { return itemFooterRenderer; }
	public EntryElement getStateEntryRenderer() { return entryRenderer; }
	public ExitElement getStateExitRenderer() { return exitRenderer; }
	public DoActivityElement getStateDoActivityRenderer() { return doActivityRenderer; }
	public RegionSection getStateRegionsRenderer() { return regionRenderer; }
	/**
	 * The only getter for the internal-transitions ChildTypeSection.
	 */
	public ChildTypeSection getStateInternalTransitionsRenderer() { return internalTransitionsRenderer; }
	public ColumnTableElement getDBColumnsRenderer() { return columnTableRenderer; }
	/**
	 * Alias of getDbIndexRenderer that differs only in letter case.
	 */
	public DbIndexRenderer getDBIndexesRenderer() { return dbIndexRenderer; }
	public ChildTypeSection getDBTriggersRenderer() { return dbTriggersRenderer; }
	public ConstraintColumnsElement getDBConstraintsRenderer() { return constraintColumnsRenderer; }
	public SlotModelSection getInstanceSlotsRenderer() { return slotModelRenderer; }
	public ClassifiersHandler getInstanceClassifierRenderer() { return classifiersRenderer; }
	public ProcedureListElement getProcedureContainerRenderer() { return procedureListRenderer; }
	/**
	 * Node deployment and component artifacts both resolve to NestedArtifactsRenderer, which lists
	 * child models of type Artifact.
	 */
	public NestedArtifactsRenderer getNodeDeploymentRenderer() { return nestedArtifactsRenderer; }
	public ChildTypeSection getInterfacesRenderer() { return interfacesRenderer; }
	public ComponentRelationshipRenderer getComponentRenderer() { return componentRelationshipRenderer; }
	public ChildTypeSection getComponentPortsRenderer() { return componentPortsRenderer; }
	public NestedArtifactsRenderer getComponentArtifactsRenderer() { return nestedArtifactsRenderer; }

	// The steps the element groups of app.menu (ToolbarGroup*) name; a step already run for an
	// element is skipped (ElementHandler.process), so two names may share one renderer.
	public ActionTypeSection getActionDetailsRenderer() { return actionTypeRenderer; }
	/**
	 * The activity, actor details, connection, note, model overview and package steps all land on
	 * the shared property list writer, as the element steps above do.
	 */
	public PropertyListWriter getActivityRenderer() { return propertyListRenderer; }
	public ActivityParameterSection getActivityDetailsRenderer() { return activityParameterRenderer; }
	public PropertyListWriter getActorDetailsRenderer() { return propertyListRenderer; }
	public DoActivityElement getBehaviorRenderer() { return doActivityRenderer; }
	public RelationshipRenderer getFlowsRenderer() { return relationshipRenderer; }
	public InputSetsConverter getInputsRenderer() { return inputSetsRenderer; }
	public ConstraintsElement getConditionsRenderer() { return constraintsRenderer; }
	public OutputSetsConverter getOutputsRenderer() { return outputSetsRenderer; }
	/**
	 * Stereotypes map to TaggedValuesSection, while getValuesRenderer maps to the separate
	 * TaggedValuesRenderer.
	 */
	public TaggedValuesSection getStereotypesRenderer() { return taggedValuesSection; }
	public SubDiagramsSection getDiagramsRenderer() { return subDiagramsRenderer; }
	public AttributeSection getAttributesRenderer() { return attributeRenderer; }
	public OperationWriter getOperationsRenderer() { return operationRenderer; }
	public RelationshipRenderer getGeneralizationsRenderer() { return relationshipRenderer; }
	public RelationshipRenderer getRealizationsRenderer() { return relationshipRenderer; }
	public PropertyListWriter getConnectionRenderer() { return propertyListRenderer; }
	public RelationshipRenderer getConnectorEndsRenderer() { return relationshipRenderer; }
	public TaggedValuesRenderer getValuesRenderer() { return taggedValuesRenderer; }
	/**
	 * Definition maps to SpecificationRenderer, which writes a specification property either as a
	 * reference row or as text.
	 */
	public SpecificationRenderer getDefinitionRenderer() { return specificationRenderer; }
	public TriggerSection getEventDetailsRenderer() { return triggerRenderer; }
	public PropertyListWriter getNoteRenderer() { return propertyListRenderer; }
	public PropertyListWriter getModelOverviewRenderer() { return propertyListRenderer; }
	public PropertyListWriter getPackageRenderer() { return propertyListRenderer; }
	public PropertyListWriter getPackageDetailsRenderer() { return propertyListRenderer; }
	public ChildTypeSection getLiteralsRenderer() { return literalsRenderer; }
	/**
	 * State details and state entry share one EntryElement.
	 */
	public EntryElement getStateDetailsRenderer() { return entryRenderer; }
	/**
	 * Transition details go to GuardRenderer, which writes the usual property list and adds a
	 * nested table for a guard property.
	 */
	public GuardRenderer getTransitionDetailsRenderer() { return guardRenderer; }
	public UseCaseDescriptionSection getScenarioRenderer() { return useCaseDescriptionRenderer; }
	public ExtensionPointRenderer getExtensionPointsRenderer() { return extensionPointRenderer; }

	// The action renderer can be replaced after initialization
	public void setActionRenderer(ActionRenderer renderer) { this.actionRenderer = renderer; }

	/**
	 * Only the constructor writes these fields, except actionRenderer; none is final, and
	 * setActionRenderer is the only setter.
	 */
	private ChildModelsHandler childModelsRenderer;
	private PropertyListWriter propertyListRenderer;
	private ActionTypeSection actionTypeRenderer;
	private TriggerSection triggerRenderer;
	private TaggedValuesSection taggedValuesSection;
	private SubDiagramsSection subDiagramsRenderer;
	private ReferenceWriter referenceRenderer;
	private CommentsElement commentsRenderer;
	private PartitionSection partitionRenderer;
	private ParameterWriter parameterRenderer;
	private ActivityParameterSection activityParameterRenderer;
	private AttributeSection attributeRenderer;
	private OperationWriter operationRenderer;
	private CategorySection categoryRenderer;
	private IoRulesConverter ioRulesRenderer;
	private PropertiesConverter propertiesRenderer;
	private AssignmentSection assignmentRenderer;
	private ResultConverter resultRenderer;
	private GatewayConverter gatewayRenderer;
	private DiagramElementsConverter diagramElementsRenderer;
	private ModelTriggerHandler modelTriggerRenderer;
	private ModelPropertyHandler modelPropertyRenderer;
	private LoopTypeHandler loopTypeRenderer;
	private SubProcessHandler subProcessRenderer;
	private TaskHandler taskRenderer;
	private OrmDetailWriter detailBuilderRenderer;
	private EjbCodeElement ejbCodeRenderer;
	private TemplateParametersSection templateParametersRenderer;
	private AbstractCheckHandler abstractCheckRenderer;
	private InputSetsConverter inputSetsRenderer;
	private OutputSetsConverter outputSetsRenderer;
	private CoveredLifelinesElement coveredLifelinesRenderer;
	/**
	 * Built in the constructor like the others, but getNamesListRenderer is its only way out.
	 */
	private NamesListRenderer namesListRenderer;
	private CRCAttributeHandler crcAttributeRenderer;
	private CRCResponsibilityHandler crcResponsibilityRenderer;
	private ColumnTableElement columnTableRenderer;
	private VariablesSection variablesRenderer;
	private SlotModelSection slotModelRenderer;
	private ClassifiersHandler classifiersRenderer;
	private ConstraintColumnsElement constraintColumnsRenderer;
	private DbIndexRenderer dbIndexRenderer;
	private GatesRenderer gatesRenderer;
	private SpecificationRenderer specificationRenderer;
	private AttributeLinkSection attributeLinkRenderer;
	private PropertyDetailElement propertyDetailRenderer;
	private DoActivityElement doActivityRenderer;
	private ExitElement exitRenderer;
	private DeferrableTriggersElement deferrableTriggersRenderer;
	private ExtensionPointRenderer extensionPointRenderer;
	private InStatesRenderer inStatesRenderer;
	private RelationshipRenderer relationshipRenderer;
	private UseCaseDescriptionSection useCaseDescriptionRenderer;
	private ProcessConverter processRenderer;
	private ClassModelElement classModelRenderer;
	private DecomposedDiagramElement decomposedDiagramRenderer;
	private DataTypeConverter dataTypeRenderer;
	private ProcedureListElement procedureListRenderer;
	private TextValueHandler textValueRenderer;
	private ExcludeIconPathSection excludeIconPathRenderer;
	private ActivityDiagramIdSection activityDiagramIdRenderer;
	private GuardRenderer guardRenderer;
	private NestedArtifactsRenderer nestedArtifactsRenderer;
	private NestedNodesRenderer nestedNodesRenderer;
	private ComponentRelationshipRenderer componentRelationshipRenderer;
	private RegionSection regionRenderer;
	private TaggedValuesRenderer taggedValuesRenderer;
	private ConstraintsElement constraintsRenderer;
	private ColumnSourceElement columnSourceRenderer;
	/**
	 * Replacing this field affects only later getActionRenderer calls; a caller still holding the
	 * earlier object keeps using it. A null passed to setActionRenderer is stored and returned as
	 * is.
	 */
	private ActionRenderer actionRenderer;
	private EntryElement entryRenderer;
	private ItemFooterRenderer itemFooterRenderer;
	/**
	 * These ChildTypeSection fields are separate instances, each configured in the constructor,
	 * not one shared section.
	 */
	private ChildTypeSection internalTransitionsRenderer;
	private ChildTypeSection dbTriggersRenderer;
	private ChildTypeSection interfacesRenderer;
	private ChildTypeSection componentPortsRenderer;
	private ChildTypeSection literalsRenderer;
}
