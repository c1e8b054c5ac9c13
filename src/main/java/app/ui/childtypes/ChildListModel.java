/*
 * Builds the combo box model listing the element types that can be added as children. A static
 * initializer reads the platform flags once at class load and gathers the enabled type names into
 * ALL_TYPES. Each instance turns either that array or a short container list into ChildEntry rows
 * sorted by translated display name. When preference groups exist, it then puts preferred rows,
 * recent rows and header strings in front. getSize and getElementAt serve only the visible list
 * that refilter derives from entries, so refilter has to run after entries change. setSelectedItem
 * refuses the header strings.
 */
package app.ui.childtypes;

import java.util.ArrayList;

import app.project.IconProvider;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.schema.ElementSchema;
import app.settings2.ModelTypePreferences;
import app.diagram7.ItemCollections;
import app.config2.PlatformFlags;
import app2.typelist.ElementTypeModel;
import app.i18n.LanguageManager;

public class ChildListModel extends ElementTypeModel {

    /**
     * Headers are stored in the entry list as plain strings, not ChildEntry objects. The renderer
     * draws any such value as a separator row. populate inserts string literals with this same
     * text, so these constants and those literals must stay equal for setSelectedItem to reject
     * the headers.
     */
    public static final String PREFERRED_CHILD = "Preferred Child";

    public static final String RECENT_CHILD = "Recent Child";

    public static final String OTHERS = "Others";

    /**
     * Filled once by the static initializer from the flag values at class load, so later flag
     * changes do not alter it. populate does not modify it; it copies the array before appending
     * extra types.
     */
    static String[] ALL_TYPES = null;

    /**
     * Used in place of ALL_TYPES when only containers are wanted. This list ignores the platform
     * flags, so Class appears here even when the class diagram flag keeps it out of ALL_TYPES.
     */
    static String[] CONTAINER_TYPES;

    /**
     * Helpers are called only from inside the AlvoTor branch; the order they add in does not
     * matter, because populate re-sorts by display name.
     */
    private static void addPhysicalTypes(ArrayList arraylist) {
        // Adds its four types without any check, relying on the caller's flag test.
        arraylist.add("AlvoTorEquipment");
        arraylist.add("AlvoTorFacility");
        arraylist.add("AlvoTorMaterial");
        arraylist.add("AlvoTorDistributionNetworkBox");
    }

    /**
     * Like the helper above, this adds its three types with no flag check of its own.
     */
    private static void addStrategyTypes(ArrayList arraylist) {
        arraylist.add("AlvoTorResource");
        arraylist.add("AlvoTorCapability");
        arraylist.add("AlvoTorCourseOfAction");
    }

    private static void addCmmnTypes(ArrayList arraylist) {
        // Unlike the two helpers above, this one tests its own flag, which is why the initializer
        // calls it outside any flag block.
        if(PlatformFlags.cmmnEnabled) {
            arraylist.add("CMMNCase");
            arraylist.add("CMMNCaseFile");
            arraylist.add("CMMNCaseFileItem");
            arraylist.add("CMMNCasePlanModel");
            arraylist.add("CMMNCaseTask");
            arraylist.add("CMMNCaseTaskDiscretionaryItem");
            arraylist.add("CMMNCaseTaskPlanItem");
            arraylist.add("CMMNDecisionTask");
            arraylist.add("CMMNDecisionTaskDiscretionaryItem");
            arraylist.add("CMMNDecisionTaskPlanItem");
            arraylist.add("CMMNEntryCriterion");
            arraylist.add("CMMNExitCriterion");
            arraylist.add("CMMNHumanTask");
            arraylist.add("CMMNHumanTaskDiscretionaryItem");
            arraylist.add("CMMNHumanTaskPlanItem");
            arraylist.add("CMMNGeneralTask");
            arraylist.add("CMMNGeneralTaskDiscretionaryItem");
            arraylist.add("CMMNGeneralTaskPlanItem");
            arraylist.add("CMMNMilestone");
            arraylist.add("CMMNMilestonePlanItem");
            arraylist.add("CMMNPlanFragment");
            arraylist.add("CMMNPlanFragmentDiscretionaryItem");
            arraylist.add("CMMNPlanningTable");
            arraylist.add("CMMNProcessTask");
            arraylist.add("CMMNProcessTaskDiscretionaryItem");
            arraylist.add("CMMNProcessTaskPlanItem");
            arraylist.add("CMMNStage");
            arraylist.add("CMMNStageDiscretionaryItem");
            arraylist.add("CMMNStagePlanItem");
            arraylist.add("CMMNTextAnnotation");
            arraylist.add("CMMNTimerEventListener");
            arraylist.add("CMMNTimerEventListenerPlanItem");
            arraylist.add("CMMNGeneralEventListener");
            arraylist.add("CMMNGeneralEventListenerPlanItem");
            arraylist.add("CMMNUserEventListener");
            arraylist.add("CMMNUserEventListenerPlanItem");
        }
    }

    private static void addPertTypes(ArrayList arraylist) {
        // Guards itself with its own flag, just as the CMMN helper does.
        if ( PlatformFlags.pertEnabled )
        {
            arraylist.add("PERTDependency");
            arraylist.add("PERTLane");
            arraylist.add("PERTTask");
        }
    }

    private static void addDocumentationTypes(ArrayList arraylist) {
        // Adds nothing unless its own flag is set.
        if ( PlatformFlags.documentationCabinetEnabled )
        {
            arraylist.add("DocumentationCabinetCabinet");
            arraylist.add("DocumentationCabinetDrawer");
            arraylist.add("DocumentationCabinetLink");
        }
    }

    static {
        // Names are appended in feature-group order. That order never reaches the screen, because
        // populate re-sorts every entry by display name.
        ArrayList arraylist = new ArrayList();
        // These four and InformationItem at the end are added whatever the flags are, so ALL_TYPES
        // always has at least five names.
        arraylist.add("Model");
        arraylist.add("NOTE");
        arraylist.add("Package");
        arraylist.add("Subsystem");
        if (PlatformFlags.classDiagramEnabled) {
            arraylist.add("Class");
            arraylist.add("NARY");
            arraylist.add("Collaboration");
        }
        if (PlatformFlags.useCaseDiagramEnabled) {
            arraylist.add("Actor");
            arraylist.add("UseCase");
            arraylist.add("System");
        }
        if (PlatformFlags.candidateItemEnabled) {
            arraylist.add("CandidateItem");
        }
        if (PlatformFlags.crcCardEnabled) {
            arraylist.add("CRCCard");
        }
        if (PlatformFlags.diagramOverviewEnabled) {
            arraylist.add("DiagramOverview");
        }
        if (PlatformFlags.sequenceDiagramEnabled) {
            arraylist.add("Activation");
            arraylist.add("CombinedFragment");
            arraylist.add("Concurrent");
            arraylist.add("Continuation");
            arraylist.add("Frame");
            arraylist.add("Gate");
            arraylist.add("InteractionActor");
            arraylist.add("InteractionLifeLine");
            arraylist.add("InteractionOccurrence");
        }
        if (PlatformFlags.interactionEnabled) {
            arraylist.add("Interaction");
        }
        if (PlatformFlags.timingDiagramEnabled) {
            arraylist.add("TimingFrame");
            arraylist.add("TimeUnit");
            arraylist.add("LifeLine");
            arraylist.add("StateCondition");
        }
        if (PlatformFlags.activityDiagramEnabled) {
            arraylist.add("FinalState");
            arraylist.add("DecisionNode");
            arraylist.add("MergeNode");
            arraylist.add("ForkNode");
            arraylist.add("JoinNode");
            arraylist.add("Activity");
            arraylist.add("ActivityAction");
            arraylist.add("AcceptEventAction");
            arraylist.add("SendSignalAction");
            arraylist.add("ActivityEdgeConnector");
            arraylist.add("InitialNode");
            arraylist.add("ActivityFinalNode");
            arraylist.add("FlowFinalNode");
            arraylist.add("ActivityParameterNode");
            arraylist.add("ActivitySwimlane2");
            arraylist.add("InputPin");
            arraylist.add("OutputPin");
            arraylist.add("ValuePin");
            arraylist.add("InterruptibleActivityRegion");
            arraylist.add("ExpansionRegion");
            arraylist.add("ExpansionNode");
            arraylist.add("ObjectNode");
            arraylist.add("CentralBufferNode");
            arraylist.add("DataStoreNode");
            arraylist.add("SwimLane");
        }
        if (PlatformFlags.stateMachineDiagramEnabled) {
            arraylist.add("StateMachine");
            arraylist.add("HistoryState");
            arraylist.add("JunctionPoint");
            arraylist.add("State2");
            arraylist.add("Terminate");
            arraylist.add("ShallowHistory");
            arraylist.add("DeepHistory");
            arraylist.add("Fork");
            arraylist.add("Join");
            arraylist.add("Junction");
            arraylist.add("FinalState2");
            arraylist.add("InitialPseudoState");
            arraylist.add("Choice");
            arraylist.add("EntryPoint");
            arraylist.add("ExitPoint");
            arraylist.add("SubmachineState2");
        }
        if (PlatformFlags.componentDiagramEnabled) {
            arraylist.add("Component");
        }
        if (PlatformFlags.deploymentDiagramEnabled) {
            arraylist.add("Node");
            arraylist.add("Artifact");
            arraylist.add("DeploymentSpecification");
        }
        if (PlatformFlags.instanceSpecificationEnabled) {
            arraylist.add("InstanceSpecification");
        }
        if (PlatformFlags.compositeStructureEnabled) {
            arraylist.add("Collaboration2");
            arraylist.add("CollaborationOccurrence");
            arraylist.add("Port");
        }
        if (PlatformFlags.databaseEnabled) {
            arraylist.add("DBTable");
            arraylist.add("ProcedureContainer");
            arraylist.add("ProcedureResultSet");
            arraylist.add("DBSequence");
        }
        if (PlatformFlags.bpmnEnabled) {
            arraylist.add("BPParticipant");
            arraylist.add("BPTask");
            arraylist.add("BPSubProcess");
            arraylist.add("BPStartEvent");
            arraylist.add("BPIntermediateEvent");
            arraylist.add("BPEndEvent");
            arraylist.add("BPGateway");
            arraylist.add("BPPool");
            arraylist.add("BPGroup");
            arraylist.add("BPTextAnnotation");
            arraylist.add("BPDataObject");
            arraylist.add("BPChoreographyTask");
            arraylist.add("BPChoreographySubProcess");
            arraylist.add("BPCallActivity");
            arraylist.add("BPCallChoreographyActivity");
            arraylist.add("BPDataInput");
            arraylist.add("BPDataOutput");
            arraylist.add("BPDataStore");
        }
        if (PlatformFlags.alvoTorEnabled) {
            arraylist.add("AlvoTorApplicationCollaboration");
            arraylist.add("AlvoTorApplicationComponent");
            arraylist.add("AlvoTorApplicationFunction");
            arraylist.add("AlvoTorApplicationInteraction");
            arraylist.add("AlvoTorApplicationInterface");
            arraylist.add("AlvoTorApplicationService");
            arraylist.add("AlvoTorNetworkBox");
            arraylist.add("AlvoTorCommunicationPathBox");
            arraylist.add("AlvoTorArtifact");
            arraylist.add("AlvoTorBusinessActor");
            arraylist.add("AlvoTorBusinessCollaboration");
            arraylist.add("AlvoTorTechnologyCollaboration");
            arraylist.add("AlvoTorBusinessEvent");
            arraylist.add("AlvoTorTechnologyEvent");
            arraylist.add("AlvoTorApplicationEvent");
            arraylist.add("AlvoTorImplementationEvent");
            arraylist.add("AlvoTorBusinessFunction");
            arraylist.add("AlvoTorBusinessInteraction");
            arraylist.add("AlvoTorBusinessInterface");
            arraylist.add("AlvoTorBusinessObject");
            arraylist.add("AlvoTorBusinessProcess");
            arraylist.add("AlvoTorTechnologyProcess");
            arraylist.add("AlvoTorApplicationProcess");
            arraylist.add("AlvoTorBusinessRole");
            arraylist.add("AlvoTorBusinessService");
            arraylist.add("AlvoTorContract");
            arraylist.add("AlvoTorDataObject");
            arraylist.add("AlvoTorDevice");
            arraylist.add("AlvoTorGrouping");
            arraylist.add("AlvoTorInfrastructureInterface");
            arraylist.add("AlvoTorInfrastructureService");
            arraylist.add("AlvoTorInfrastructureFunction");
            arraylist.add("AlvoTorStakeholder");
            arraylist.add("AlvoTorDriver");
            arraylist.add("AlvoTorOutcome");
            arraylist.add("AlvoTorAssessment");
            arraylist.add("AlvoTorGoal");
            arraylist.add("AlvoTorPrinciple");
            arraylist.add("AlvoTorRequirement");
            arraylist.add("AlvoTorConstraint");
            arraylist.add("AlvoTorInfluence");
            addPhysicalTypes(arraylist);
            addStrategyTypes(arraylist);
            arraylist.add("AlvoTorPlateau");
            arraylist.add("AlvoTorGap");
            arraylist.add("AlvoTorDeliverable");
            arraylist.add("AlvoTorWorkPackage");
            arraylist.add("AlvoTorLocation");
            arraylist.add("AlvoTorJunction");
            arraylist.add("AlvoTorOrJunction");
            arraylist.add("AlvoTorMeaning");
            arraylist.add("AlvoTorNode");
            arraylist.add("AlvoTorProduct");
            arraylist.add("AlvoTorRepresentation");
            arraylist.add("AlvoTorSystemSoftware");
            arraylist.add("AlvoTorValue");
        }
        if (PlatformFlags.conversationEnabled) {
            arraylist.add("CallConversation");
            arraylist.add("ConversationCommunication");
            arraylist.add("SubConversation");
        }
        if (PlatformFlags.requirementEnabled) {
            arraylist.add("Requirement");
            arraylist.add("RequirementModel");
            arraylist.add("TestCase");
        }
        if (PlatformFlags.dataFlowDiagramEnabled) {
            arraylist.add("DFDataStore");
            arraylist.add("DFExternalEntity");
            arraylist.add("DFProcess");
            arraylist.add("SubLevelInFlow");
            arraylist.add("SubLevelOutFlow");
        }
        if (PlatformFlags.epcEnabled) {
            arraylist.add("EPCEvent");
            arraylist.add("EPCFunction");
            arraylist.add("EPCRole");
            arraylist.add("EPCSystem");
            arraylist.add("EPCAndOperator");
            arraylist.add("EPCOrOperator");
            arraylist.add("EPCXOROperator");
            arraylist.add("EPCOrganizationUnit");
            arraylist.add("EPCProcessPath");
            arraylist.add("EPCInformationResource");
        }
        if (PlatformFlags.processMapEnabled) {
            arraylist.add("PMProcess");
            arraylist.add("PMSend");
            arraylist.add("PMReceive");
        }
        if (PlatformFlags.sysmlEnabled) {
            arraylist.add("SysMLActivityBlock");
            arraylist.add("SysMLBlock");
            arraylist.add("SysMLConstraintBlock");
            arraylist.add("SysMLValueType");
            arraylist.add("SysMLFlowPort");
            arraylist.add("SysMLUnit");
            arraylist.add("SysMLSignal");
            arraylist.add("SysMLFlowSpecification");
            arraylist.add("SysMLQuantityKind");
        }
        if (PlatformFlags.mindMapEnabled) {
            arraylist.add("MindMapNode");
        }
        if (PlatformFlags.ocUnitEnabled) {
            arraylist.add("OCUnit");
        }
        if ( PlatformFlags.bsElementEnabled )
        {
            arraylist.add("BSElement");
        }
        addCmmnTypes(arraylist);
        if (PlatformFlags.bmmEnabled) {
            arraylist.add("BMMAsset");
            arraylist.add("BMMAssessment");
            arraylist.add("BMMBusinessPolicy");
            arraylist.add("BMMEnd");
            arraylist.add("BMMExternalInfluencer");
            arraylist.add("BMMGoal");
            arraylist.add("BMMInfluencingOrganization");
            arraylist.add("BMMInternalInfluencer");
            arraylist.add("BMMLiability");
            arraylist.add("BMMMeans");
            arraylist.add("BMMMission");
            arraylist.add("BMMObjective");
            arraylist.add("BMMOrganizationUnit");
            arraylist.add("BMMPotentialReward");
            arraylist.add("BMMRisk");
            arraylist.add("BMMStrategy");
            arraylist.add("BMMTactic");
            arraylist.add("BMMVision");
            arraylist.add("BMMBusinessProcess");
        }
        if (PlatformFlags.glossaryEnabled) {
            arraylist.add("Glossary");
        }
        // Either of the two rule flags enables both rule types together.
        if (PlatformFlags.businessRuleEnabled || PlatformFlags.ruleGroupEnabled) {
            arraylist.add("BusinessRule");
            arraylist.add("BusinessRuleGroup");
        }
        if (PlatformFlags.factTypeEnabled) {
            arraylist.add("FactType");
        }
        if (PlatformFlags.decisionTableEnabled) {
            arraylist.add("DTBDecisionTable");
        }
        addPertTypes(arraylist);
        addDocumentationTypes(arraylist);
        arraylist.add("InformationItem");
        // Sized exactly to the collected names, so toArray fills this array in place instead of
        // allocating a new one.
        ALL_TYPES = new String[arraylist.size()];
        arraylist.toArray(ALL_TYPES);
        // Built after ALL_TYPES and not derived from it.
        CONTAINER_TYPES = (new String[] {
                "Package", "Class", "Subsystem", "Model", "Collaboration"
        });
    }

    /**
     * The full ordered row list, mixing ChildEntry objects and header strings. populate builds it
     * once, and nothing in this class removes from it afterwards.
     */
    private ArrayList entries = new ArrayList();

    /**
     * The rows actually exposed to the list, rebuilt from entries by every refilter call.
     */
    private ArrayList visibleEntries = new ArrayList();

    /**
     * Per-key type groups (primary, secondary, recent). It stays null when no key is given, and
     * then no header rows or preference rows are built.
     */
    private ItemCollections elementGroups;

    /**
     * A null key has two effects: no groups are loaded, and populate filters types by schema. With
     * a key, the schema filter is off and the grouped layout is built. elementGroups must be set
     * before populate runs, because populate reads it.
     */
    public ChildListModel(String preferencesKey, boolean containersOnly, String version, ModelElement3 modelElement) {
        if (preferencesKey != null) {
            elementGroups = ModelTypePreferences.getTypePreferences(preferencesKey);
        }
        populate(containersOnly, preferencesKey == null, version, modelElement);

    }

    /**
     * containersOnly picks containers only, filterBySchema skips types whose schema value is non-zero, and version set to
     * "1.x" adds one extra type. After this runs, an item is always selected.
     */
    private void populate(boolean containersOnly, boolean filterBySchema, String version, ModelElement3 modelElement) {
        String[] types = null;
        if (containersOnly)
            types = CONTAINER_TYPES;
        else {
            types = ALL_TYPES;
            if ("1.x".equals(version)) {
                String extendedTypes[] = new String[types.length + 1];
                for (int i = 0; i < types.length; i++)
                    extendedTypes[i] = types[i];
                extendedTypes[types.length] = "ActivityObject";
                types = extendedTypes;
            }
                // Only in the full-list branch, BPLane is appended when the parent element is a
                // pool or lane. This test follows the version test, so both extras can apply,
                // giving ALL_TYPES.length + 2 names.
                if (modelElement != null){
                String currentModelType = modelElement.getModelType();
                if ("BPPool".equals(currentModelType) || "BPLane".equals(currentModelType)) {
                    String extendedTypes[] = new String[types.length + 1];
                    for (int i = 0; i < types.length; i++)
                        extendedTypes[i] = types[i];
                    extendedTypes[types.length] = "BPLane";
                    types = extendedTypes;
                }
            }

        }
        LanguageManager lmngr = LanguageManager.getInstance();
        for(int i = 0; i < types.length; i++)
        {
            ElementSchema pes;
            // The schema is looked up only when filtering is on. A type with no registered schema
            // is kept, and so is one whose value is 0.
            if(filterBySchema && (pes = ModelRegistry.getInstance().getSchema(types[i])) != null && pes.getValue() != 0)
                continue;
            ChildEntry ce = new ChildEntry(this);
            ce.typeName = types[i];
            // The sorted rows use the two-argument label lookup. The preference rows further down
            // use the one-argument form.
            ce.displayName = lmngr.translate(IconProvider.getInstance().getLabel(types[i], true));
            boolean inserted = false;
            // Insertion sort on display name. The new entry goes before the first existing entry
            // that compares greater. For example, with Actor and Class present, Box is not less
            // than Actor but is less than Class, so it lands at index 1. Ties go after existing
            // equal names. compareTo is case-sensitive, so uppercase initials sort before
            // lowercase ones.
            for(int j = 0; j < entries.size(); j++)
            {
                ChildEntry ce2 = (ChildEntry)entries.get(j);
                if(ce.displayName.compareTo(ce2.displayName) < 0)
                {
                    entries.add(j, ce);
                    inserted = true;
                    break;
                }
            }

            // No larger name was found, as happens for the first entry or the alphabetically last
            // one, so the entry is appended at the end.
            if(!inserted)
                entries.add(ce);
        }

        if(elementGroups != null)
        {
            // Others goes in first, and every later group is inserted at index 0. Each group
            // therefore ends up above this header and above the sorted types.
            entries.add(0, "Others");
            String recentItems[] = elementGroups.getRecentItems();
            if(recentItems != null && recentItems.length > 0)
            {
                if(containersOnly)
                {
                    boolean addedRecent = false;
                    // Walking the array backwards while inserting at index 0 keeps the array's own
                    // order. Recent items a, b, c become rows a, b, c in that order.
                    for(int k = recentItems.length - 1; k >= 0; k--)
                    {
                        // In container mode, only recent Class and Package types are kept; other
                        // recent types are dropped.
                        if("Class".equals(recentItems[k]) || "Package".equals(recentItems[k]))
                        {
                            ChildEntry ce = new ChildEntry(this);
                            ce.typeName = recentItems[k];
                            ce.displayName = lmngr.translate(IconProvider.getInstance().getLabel(recentItems[k]));
                            ce.recent = true;
                            entries.add(0, ce);
                            addedRecent = true;
                        }
                    }
                    // The header is added only when at least one recent row survived the
                    // Class/Package test, so no empty section appears.
                    if(addedRecent)
                        entries.add(0, "Recent Child");

                } else
                {
                    for(int l = recentItems.length - 1; l >= 0; l--)
                    {
                        ChildEntry ce = new ChildEntry(this);
                        ce.typeName = recentItems[l];
                        ce.displayName = lmngr.translate(IconProvider.getInstance().getLabel(recentItems[l]));
                        ce.recent = true;
                        entries.add(0, ce);
                    }

                    // In this branch the array is known to be non-empty, so the header always has
                    // rows beneath it.
                    entries.add(0, "Recent Child");
                }
            }
            // addedPreferred is shared by the secondary and primary loops, so both groups sit
            // under a single header. Their rows carry recent set to true as well.
            String secondaryItems[] = elementGroups.getSecondaryItems();
            boolean addedPreferred = false;
            if(secondaryItems != null && secondaryItems.length > 0)
            {
                if(containersOnly)
                {
                    // Secondary and primary items share the single "Preferred Child" header that
                    // is driven by addedPreferred. Both loops set recent=true as well.
                    for(int i1 = secondaryItems.length - 1; i1 >= 0; i1--)
                        if("Class".equals(secondaryItems[i1]) || "Package".equals(secondaryItems[i1]))
                        {
                            ChildEntry ce = new ChildEntry(this);
                            ce.typeName = secondaryItems[i1];
                            ce.displayName = lmngr.translate(IconProvider.getInstance().getLabel(secondaryItems[i1]));
                            ce.recent = true;
                            entries.add(0, ce);
                            addedPreferred = true;
                        }

                } else
                {
                    for(int j1 = secondaryItems.length - 1; j1 >= 0; j1--)
                    {
                        ChildEntry ce = new ChildEntry(this);
                        ce.typeName = secondaryItems[j1];
                        ce.displayName = lmngr.translate(IconProvider.getInstance().getLabel(secondaryItems[j1]));
                        ce.recent = true;
                        entries.add(0, ce);
                        addedPreferred = true;
                    }

                }
            }
            // Primary rows are inserted after the secondary ones, so they end up above them,
            // directly under the preferred header.
            String primaryItems[] = elementGroups.getPrimaryItems();
            if(primaryItems != null && primaryItems.length > 0)
            {
                if(containersOnly)
                {
                    for(int k1 = primaryItems.length - 1; k1 >= 0; k1--)
                        if("Class".equals(primaryItems[k1]) || "Package".equals(primaryItems[k1]))
                        {
                            ChildEntry ce = new ChildEntry(this);
                            ce.typeName = primaryItems[k1];
                            ce.displayName = lmngr.translate(IconProvider.getInstance().getLabel(primaryItems[k1]));
                            ce.recent = true;
                            entries.add(0, ce);
                            addedPreferred = true;
                        }

                } else
                {
                    for(int l1 = primaryItems.length - 1; l1 >= 0; l1--)
                    {
                        ChildEntry ce = new ChildEntry(this);
                        ce.typeName = primaryItems[l1];
                        ce.displayName = lmngr.translate(IconProvider.getInstance().getLabel(primaryItems[l1]));
                        ce.recent = true;
                        entries.add(0, ce);
                        addedPreferred = true;
                    }

                }
            }
            // The resulting order is: the Preferred Child header, primary rows, secondary rows,
            // the Recent Child header, recent rows, the Others header, then the sorted types. The
            // same type can appear both in a group and in the sorted part.
            if(addedPreferred)
                entries.add(0, "Preferred Child");
            refilter();
            // Index 0 of entries is always a header here, and setSelectedItem would ignore it.
            // When no filter text is set, index 1 is the first real row after that header, so it
            // is selected instead.
            setSelectedItem(visibleEntries.get(1));
        } else
        {
            refilter();
            // Without groups there are no headers, so index 0 is the alphabetically first type.
            setSelectedItem(visibleEntries.get(0));
        }
    }

    /**
     * Rebuilds visibleEntries from entries using the inherited filterText, then notifies
     * listeners. When filterText is null or empty, every row is copied through unchanged.
     */
    @Override
    public void refilter()
    {
        visibleEntries.clear();
        int size = entries.size();
        if(filterText != null && filterText.length() > 0)
        {
            // Both the prefix and each display name are lowercased, so matching ignores case. For
            // example, the prefix "cl" matches "Class".
            String prefix = filterText.toLowerCase();
            for(int k = 0; k < size; k++)
            {
                Object entry = entries.get(k);
                // Header strings are skipped while filtering, so a filtered list is flat and has
                // no section rows.
                if(entry instanceof ChildEntry)
                {
                    ChildEntry ce = (ChildEntry)entry;
                    // contains uses ChildEntry.equals. When a type appears both in a group and in
                    // the sorted part with the same type and display name, only the first, upper
                    // copy is shown.
                    if(ce.displayName.toLowerCase().startsWith(prefix) && !visibleEntries.contains(ce))
                        visibleEntries.add(ce);
                }
            }

        } else
        {
            // With no filter, every row is copied, including headers and any repeated type rows.
            for(int i = 0; i < size; i++)
                visibleEntries.add(entries.get(i));

        }
        // Listeners are told that the contents changed, so the list view picks up the new rows.
        fireContentsChanged(this, -1, -1);
    }

    /**
     * Returns true only when no rows are visible, for example when no display name starts with the
     * typed prefix.
     */
    @Override
    public boolean isFiltered()
    {
        return visibleEntries.isEmpty();
    }

    /**
     * Counts visible rows, not entries. Indexes from the list view always refer to visibleEntries.
     */
    public int getSize()
    {
        return visibleEntries.size();
    }

    public Object getElementAt(int i)
    {
        return visibleEntries.get(i);
    }

    /**
     * Header strings are silently dropped, so the previous selection stays in place. This covers
     * calls from populate and from the list UI alike.
     */
    @Override
    public void setSelectedItem(Object item)
    {
        if(PREFERRED_CHILD.equals(item) || RECENT_CHILD.equals(item) || OTHERS.equals(item))
        {
        } else
        {
            super.setSelectedItem(item);
        }
    }
}
