package app.report.export;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.diagram.export.ExplorerNodeFactory;
import app.htmlelement.Div;
import app.i18n.LanguageListener;
import app.i18n.LanguageManager;
import app.htmlelement.HtmlLink;
import app.diagram.export.IconExporter;
import app.diagram.export.ImageReferenceRewriter;
import app.diagram.sort.TextProviderFactory;
import app.docs.PageRegistry;
import app.publish.PublishSettings;
import app.publisher.DiagramReferenceRules;
import app.publisher.PublishSelection;
import app.publisher.VoicePublisher;
import app.project.Project2;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.ElementSource;
import app.content.PageBuilder;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement2;
import app.view.AttributePresentation;
import app.diagram.file.EditorTypeNames;
import model.convert.SignatureFormatter;

/**
 * Shared state for one report export run: named properties under the ENV_* keys, the user's
 * publish settings, the optional selection, lazily built helpers and per-repository element
 * sources. Nothing here is synchronized, so one instance is meant for one export on one thread.
 */
public class ReportContext {

	/**
	 * Model type names whose elements are exported even when no diagram shows them. isExportable
	 * matches getModelType() against this set exactly and case-sensitively, so a type name spelled
	 * differently here is treated as unknown.
	 */
	private Set<String> knownElementTypes = new HashSet<String>();
    /**
     * Raw map keyed by the ENV_* and other string constants. Values are untyped, and callers cast
     * on read, so a key must always be given a value of the type its getter expects.
     */
    private Map properties = new HashMap();
    private PageRegistry settings = new PageRegistry();
    /**
     * Stays null until setReportConfig is called. isDocumented dereferences it without a check, so
     * the config must be set before any documentation filtering happens.
     */
    private PublishSettings reportConfig = null;
    private PageBuilder pageBuilder = new PageBuilder();
    private TextProviderFactory templateCache;
    private VoicePublisher nameRegistry;

    private IconExporter listener;
    private ImageReferenceRewriter handler;

    /**
     * Keys into the properties map. getProject reads ENV_VPP_PRJ and casts it to Project2, so that
     * key must hold a Project2 before getProject, isIncluded or getRootElements is used.
     */
    public static final String ENV_VPP_PRJ = "env_vpp_prj";
    public static final String ENV_PROJECT_EXPORTER_OUTPUT = "env_project_exporter_output";
    public static final String ENV_MODEL_FILTER = "env_model_filter";
    public static final String ENV_ABSOLUTE_REPORT_DIR = "env_absolute_report_dir";
    public static final String ENV_ABSOLUTE_CONTENT_DIR = "env_absolute_content_dir";
    public static final String ENV_ABSOLUTE_IMAGE_DIR = "env_absolute_image_dir";
    public static final String ENV_ABSOLUTE_ICONS_DIR = "env_absolute_icons_dir";
    public static final String ENV_RELATIVE_CONTENT_DIR = "env_relative_content_dir";
    public static final String ENV_ABSOLUTE_VOICES_DIR = "env_absolute_voices_dir";
    public static final String ENV_RELATIVE_VOICES_DIR = "env_relative_voices_dir";
    public static final String ENV_REFERENCES_DIR_NAME = "env_references_dir_name";
    public static final String USE_CASE_RANKS_FILENAME = "use_case_ranks_filename";
    public static final String ENV_NAVIGATOR_PANE_NAME = "env_navigator_pane_name";
    public static final String ENV_MENU_PANE_NAME = "env_menu_pane_name";
    public static final String ENV_CONTENT_PANE_NAME = "env_content_pane_name";
    public static final String ENV_ICON_DIR_RELATIVE_PATH = "env_icon_dir_relative_path";
    public static final String ENV_DIAGRAM_NVG_ICON_FILE_NAME = "env_diagram_nvg_icon_file_name";
    public static final String ENV_MODEL_NVG_ICON_FILE_NAME = "env_model_nvg_icon_file_name";
    public static final String ENV_CLASS_NVG_ICON_FILE_NAME = "env_class_nvg_icon_file_name";
    public static final String ENV_LOGICAL_VIEW_ICON_FILE_NAME = "env_logical_view_icon_file_name";
    public static final String ENV_CSS_FILENAME = "env_css_filename";
    public static final String ENV_REPORT_NAME = "env_report_name";
    public static final String ENV_IMAGE_DIR_NAME= "env_image_dir_name";
    public static final String ENV_REPORT_JS_FILE_NAME1 = "env_report_js_file_name1";
    public static final String ENV_REPORT_JS_FILE_NAME2 = "env_report_js_file_name2";
    public static final String ENV_REPORT_JS_FILE_NAME3 = "env_report_js_file_name3";

    /**
     * Labels are translated once, when this context is built, using the language that is active at
     * that moment.
     */
    public final ReportLabels labels = new ReportLabels();
    /** The same labels, as the page tables read their column headers. */
    public final ReportLabels styles = labels, tableStyles = labels, texts = labels;
    /** The headers of the flow of events tables. */
    public final ReportLabels layout = labels;
    /** The files the diagram exports wrote (images, image maps). */
    public final java.util.List<java.io.File> generatedFiles = new java.util.ArrayList<java.io.File>();

    /** Who is told of the texts the report translates; null: nobody. */
    public LanguageListener targetLanguage;

    private DiagramReferenceRules filter = new DiagramReferenceRules();
    /**
     * Shared by the whole export. Once any recorded path is over the limit, the tracker stays
     * flagged for the rest of the run.
     */
    public final LongPathTracker tracker = new LongPathTracker();
    /** The same tracker, under the names the page writers hand it on by. */
    public final LongPathTracker longPathDetector = tracker, htmlOptions = tracker, pageSettings = tracker,
            options = tracker, outputSettings = tracker;


    /**
     * Only fills the set of known element types. Every other collaborator either has a field
     * initializer or is created or set later.
     */
    public ReportContext () {

        this.knownElementTypes.add("WFScenario");
        this.knownElementTypes.add("Stereotype");
        this.knownElementTypes.add("NOTE");
        this.knownElementTypes.add("DataType");
        this.knownElementTypes.add("InformationItem");
        this.knownElementTypes.add("Association");
        this.knownElementTypes.add("Dependency");
        this.knownElementTypes.add("Generalization");
        this.knownElementTypes.add("Realization");
        this.knownElementTypes.add("UseCase");
        this.knownElementTypes.add("Actor");
        this.knownElementTypes.add("System");
        this.knownElementTypes.add("Package");
        this.knownElementTypes.add("Subsystem");
        this.knownElementTypes.add("Collaboration");
        this.knownElementTypes.add("DiagramOverview");
        this.knownElementTypes.add("Class");
        this.knownElementTypes.add("Model");
        this.knownElementTypes.add("NARY");
        this.knownElementTypes.add("Frame");
        this.knownElementTypes.add("Activation");
        this.knownElementTypes.add("InteractionOperand");
        this.knownElementTypes.add("InteractionLifeLine");
        this.knownElementTypes.add("Message");
        this.knownElementTypes.add("CombinedFragment");
        this.knownElementTypes.add("InteractionActor");
        this.knownElementTypes.add("Continuation");
        this.knownElementTypes.add("Concurrent");
        this.knownElementTypes.add("Gate");
        this.knownElementTypes.add("SwimLane");
        this.knownElementTypes.add("State2");
        this.knownElementTypes.add("SubmachineState2");
        this.knownElementTypes.add("InitialPseudoState");
        this.knownElementTypes.add("ShallowHistory");
        this.knownElementTypes.add("DeepHistory");
        this.knownElementTypes.add("Choice");
        this.knownElementTypes.add("Junction");
        this.knownElementTypes.add("Fork");
        this.knownElementTypes.add("Join");
        this.knownElementTypes.add("EntryPoint");
        this.knownElementTypes.add("ExitPoint");
        this.knownElementTypes.add("Terminate");
        this.knownElementTypes.add("FinalState2");
        this.knownElementTypes.add("Region");
        this.knownElementTypes.add("Activity");
        this.knownElementTypes.add("ActivityParameterNode");
        this.knownElementTypes.add("ActivityAction");
        this.knownElementTypes.add("AcceptEventAction");
        this.knownElementTypes.add("SendSignalAction");
        this.knownElementTypes.add("StructuredActivityNode");
        this.knownElementTypes.add("SequenceNode");
        this.knownElementTypes.add("ConditionalNode");
        this.knownElementTypes.add("LoopNode");
        this.knownElementTypes.add("DecisionNode");
        this.knownElementTypes.add("MergeNode");
        this.knownElementTypes.add("ForkNode");
        this.knownElementTypes.add("JoinNode");
        this.knownElementTypes.add("InitialNode");
        this.knownElementTypes.add("ActivityFinalNode");
        this.knownElementTypes.add("InputPin");
        this.knownElementTypes.add("OutputPin");
        this.knownElementTypes.add("ValuePin");
        this.knownElementTypes.add("ObjectNode");
        this.knownElementTypes.add("InterruptibleActivityRegion");
        this.knownElementTypes.add("ExpansionRegion");
        this.knownElementTypes.add("ExpansionNode");
        this.knownElementTypes.add("ActivitySwimlane2");
        this.knownElementTypes.add("ActivityEdgeConnector");
        this.knownElementTypes.add("ExceptionHandler");
        this.knownElementTypes.add("CentralBufferNode");
        this.knownElementTypes.add("DataStoreNode");
        this.knownElementTypes.add("FlowFinalNode");
        this.knownElementTypes.add("Component");
        this.knownElementTypes.add("InstanceSpecification");
        this.knownElementTypes.add("Port");
        this.knownElementTypes.add("Node");
        this.knownElementTypes.add("Artifact");
        this.knownElementTypes.add("DeploymentSpecification");
        this.knownElementTypes.add("Collaboration2");
        this.knownElementTypes.add("CollaborationOccurrence");
        this.knownElementTypes.add("StructuredClass");
        this.knownElementTypes.add("TimingFrame");
        this.knownElementTypes.add("Interaction");
        this.knownElementTypes.add("InteractionOccurrence");
        this.knownElementTypes.add("CRCCard");
        this.knownElementTypes.add("ActivityPartition");
        this.knownElementTypes.add("BPPool");
        this.knownElementTypes.add("BPLane");
        this.knownElementTypes.add("BPGateway");
        this.knownElementTypes.add("BPGatewayAND");
        this.knownElementTypes.add("BPGatewayComplex");
        this.knownElementTypes.add("BPGatewayDataBasedXOR");
        this.knownElementTypes.add("BPGatewayEventBasedXOR");
        this.knownElementTypes.add("BPGatewayOR");
        this.knownElementTypes.add("BPSubProcess");
        this.knownElementTypes.add("BPIndependentSubProcess");
        this.knownElementTypes.add("BPEmbeddedSubProcess");
        this.knownElementTypes.add("BPReferenceSubProcess");
        this.knownElementTypes.add("BPStartEvent");
        this.knownElementTypes.add("BPIntermediateEvent");
        this.knownElementTypes.add("BPEndEvent");
        this.knownElementTypes.add("BPTask");
        this.knownElementTypes.add("BPManualTask");
        this.knownElementTypes.add("BPReceiveTask");
        this.knownElementTypes.add("BPReferenceTask");
        this.knownElementTypes.add("BPScriptTask");
        this.knownElementTypes.add("BPSendTask");
        this.knownElementTypes.add("BPServiceTask");
        this.knownElementTypes.add("BPUserTask");
        this.knownElementTypes.add("BPCallActivity");
        this.knownElementTypes.add("BPChoreographyTask");
        this.knownElementTypes.add("BPChoreographySubProcess");
        this.knownElementTypes.add("BPCallChoreographyActivity");
        this.knownElementTypes.add("BPTextAnnotation");
        this.knownElementTypes.add("BPGroup");
        this.knownElementTypes.add("BPDataObject");
        this.knownElementTypes.add("BPDataStore");
        this.knownElementTypes.add("BPDataInput");
        this.knownElementTypes.add("BPDataOutput");
        this.knownElementTypes.add("Requirement");
        this.knownElementTypes.add("RequirementModel");
        this.knownElementTypes.add("TestCase");
        this.knownElementTypes.add("ActionState");
        this.knownElementTypes.add("SubActivity");
        this.knownElementTypes.add("InitialState");
        this.knownElementTypes.add("FinalState");
        this.knownElementTypes.add("Synchronizationbar");
        this.knownElementTypes.add("DecisionPoint");
        this.knownElementTypes.add("SignalReceipt");
        this.knownElementTypes.add("SignalSending");
        this.knownElementTypes.add("ActivityObject");
        this.knownElementTypes.add("State");
        this.knownElementTypes.add("DFDataStore");
        this.knownElementTypes.add("DFExternalEntity");
        this.knownElementTypes.add("DFProcess");
        this.knownElementTypes.add("UIButton");
        this.knownElementTypes.add("UICheckBox");
        this.knownElementTypes.add("UIComboBox");
        this.knownElementTypes.add("UIFrame");
        this.knownElementTypes.add("UILabel");
        this.knownElementTypes.add("UIList");
        this.knownElementTypes.add("UIPanel");
        this.knownElementTypes.add("UIPasswordField");
        this.knownElementTypes.add("UIProgressBar");
        this.knownElementTypes.add("UIRadioButton");
        this.knownElementTypes.add("UIScrollBar");
        this.knownElementTypes.add("UISeparator");
        this.knownElementTypes.add("UISlider");
        this.knownElementTypes.add("UISpinner");
        this.knownElementTypes.add("UITabbedHeader");
        this.knownElementTypes.add("UITable");
        this.knownElementTypes.add("UITextArea");
        this.knownElementTypes.add("UITextField");
        this.knownElementTypes.add("UIToggleButton");
        this.knownElementTypes.add("UITree");
        this.knownElementTypes.add("GraphicShape");
        this.knownElementTypes.add("GenericShape");
        this.knownElementTypes.add("VisioModel");
        this.knownElementTypes.add("ParameterSet");
        this.knownElementTypes.add("Interface");
        this.knownElementTypes.add("Qualifier");
        this.knownElementTypes.add("Callout");
        this.knownElementTypes.add("Rectangle");
        this.knownElementTypes.add("Oval");
        this.knownElementTypes.add("Polygon");
        this.knownElementTypes.add("Freehand");
        this.knownElementTypes.add("ORMContainer");
        this.knownElementTypes.add("ImageShape");
        this.knownElementTypes.add("GenericConnector");
        this.knownElementTypes.add("Anchor");
        this.knownElementTypes.add("MindMapNode");
        this.knownElementTypes.add("MindMap");
        this.knownElementTypes.add("EPCEvent");
        this.knownElementTypes.add("EPCFunction");
        this.knownElementTypes.add("EPCAndOperator");
        this.knownElementTypes.add("EPCXOROperator");
        this.knownElementTypes.add("EPCOrganizationUnit");
        this.knownElementTypes.add("EPCProcessPath");
        this.knownElementTypes.add("EPCInformationResource");
        this.knownElementTypes.add("PMProcess");
        this.knownElementTypes.add("PMSend");
        this.knownElementTypes.add("PMReceive");
        this.knownElementTypes.add("OCUnit");
        this.knownElementTypes.add("AnalysisModelNode");
        this.knownElementTypes.add("AnalysisViewNode");
        this.knownElementTypes.add("AnalysisDiagramNode");
        this.knownElementTypes.add("AnalysisModelGroupNode");
        this.knownElementTypes.add("AnalysisViewGroupNode");
        this.knownElementTypes.add("AnalysisDiagramGroupNode");
        this.knownElementTypes.add("SubConversation");
        this.knownElementTypes.add("CallConversation");
        this.knownElementTypes.add("ConversationCommunication");
        this.knownElementTypes.add("AlvoTorBusinessActor");
        this.knownElementTypes.add("AlvoTorBusinessRole");
        this.knownElementTypes.add("AlvoTorBusinessCollaboration");
        this.knownElementTypes.add("AlvoTorBusinessProcess");
        this.knownElementTypes.add("AlvoTorBusinessFunction");
        this.knownElementTypes.add("AlvoTorBusinessInteraction");
        this.knownElementTypes.add("AlvoTorBusinessEvent");
        this.knownElementTypes.add("AlvoTorBusinessService");
        this.knownElementTypes.add("AlvoTorBusinessInterface");
        this.knownElementTypes.add("AlvoTorBusinessObject");
        this.knownElementTypes.add("AlvoTorJunction");
        this.knownElementTypes.add("AlvoTorOrJunction");
        this.knownElementTypes.add("AlvoTorProduct");
        this.knownElementTypes.add("AlvoTorContract");
        this.knownElementTypes.add("AlvoTorRepresentation");
        this.knownElementTypes.add("AlvoTorMeaning");
        this.knownElementTypes.add("AlvoTorValue");
        this.knownElementTypes.add("AlvoTorApplicationCollaboration");
        this.knownElementTypes.add("AlvoTorApplicationEvent");
        this.knownElementTypes.add("AlvoTorApplicationComponent");
        this.knownElementTypes.add("AlvoTorApplicationService");
        this.knownElementTypes.add("AlvoTorApplicationProcess");
        this.knownElementTypes.add("AlvoTorApplicationFunction");
        this.knownElementTypes.add("AlvoTorApplicationInteraction");
        this.knownElementTypes.add("AlvoTorApplicationInterface");
        this.knownElementTypes.add("AlvoTorDataObject");
        this.knownElementTypes.add("AlvoTorNode");
        this.knownElementTypes.add("AlvoTorDevice");
        this.knownElementTypes.add("AlvoTorSystemSoftware");
        this.knownElementTypes.add("AlvoTorInfrastructureInterface");
        this.knownElementTypes.add("AlvoTorInfrastructureService");
        this.knownElementTypes.add("AlvoTorInfrastructureFunction");
        this.knownElementTypes.add("AlvoTorTechnologyCollaboration");
        this.knownElementTypes.add("AlvoTorTechnologyEvent");
        this.knownElementTypes.add("AlvoTorTechnologyInteraction");
        this.knownElementTypes.add("AlvoTorTechnologyProcess");
        this.knownElementTypes.add("AlvoTorImplementationEvent");
        this.knownElementTypes.add("AlvoTorArtifact");
        this.knownElementTypes.add("AlvoTorStakeholder");
        this.knownElementTypes.add("AlvoTorDriver");
        this.knownElementTypes.add("AlvoTorAssessment");
        this.knownElementTypes.add("AlvoTorGoal");
        this.knownElementTypes.add("AlvoTorPrinciple");
        this.knownElementTypes.add("AlvoTorRequirement");
        this.knownElementTypes.add("AlvoTorConstraint");
        this.knownElementTypes.add("AlvoTorPlateau");
        this.knownElementTypes.add("AlvoTorGap");
        this.knownElementTypes.add("AlvoTorOutcome");
        this.knownElementTypes.add("AlvoTorDeliverable");
        this.knownElementTypes.add("AlvoTorWorkPackage");
        this.knownElementTypes.add("AlvoTorCapability");
        this.knownElementTypes.add("AlvoTorCourseOfAction");
        this.knownElementTypes.add("AlvoTorNetworkBox");
        this.knownElementTypes.add("AlvoTorDistributionNetworkBox");
        this.knownElementTypes.add("AlvoTorCommunicationPathBox");
        this.knownElementTypes.add("AlvoTorResource");
        this.knownElementTypes.add("AlvoTorEquipment");
        this.knownElementTypes.add("AlvoTorFacility");
        this.knownElementTypes.add("AlvoTorMaterial");
        this.knownElementTypes.add("AlvoTorLocation");
        this.knownElementTypes.add("AlvoTorGrouping");
        this.knownElementTypes.add("BusinessRule");
        this.knownElementTypes.add("Glossary");
        this.knownElementTypes.add("FactType");
        this.knownElementTypes.add("BMMAssessment");
        this.knownElementTypes.add("BMMAsset");
        this.knownElementTypes.add("BMMBusinessPolicy");
        this.knownElementTypes.add("BMMEnd");
        this.knownElementTypes.add("BMMExternalInfluencer");
        this.knownElementTypes.add("BMMGoal");
        this.knownElementTypes.add("BMMInternalInfluencer");
        this.knownElementTypes.add("BMMMeans");
        this.knownElementTypes.add("BMMMission");
        this.knownElementTypes.add("BMMObjective");
        this.knownElementTypes.add("BMMOrganizationUnit");
        this.knownElementTypes.add("BMMPotentialReward");
        this.knownElementTypes.add("BMMRisk");
        this.knownElementTypes.add("BMMStrategy");
        this.knownElementTypes.add("BMMTactic");
        this.knownElementTypes.add("BMMVision");
        this.knownElementTypes.add("BMMAssessmentCategory");
        this.knownElementTypes.add("BMMAssetCategory");
        this.knownElementTypes.add("BMMBusinessRuleEnforcementLevel");
        this.knownElementTypes.add("BMMInfluencerCategory");
        this.knownElementTypes.add("BMMOrganizationUnitCategoryContainer");
        this.knownElementTypes.add("BusinessRuleType");
        this.knownElementTypes.add("DMBusinessDecision");
        this.knownElementTypes.add("DMRuleFamily");

        // Database element types are treated the same way as the diagram and model types listed
        // above.
        this.knownElementTypes.add("DBTable");
        this.knownElementTypes.add("DBView");
        this.knownElementTypes.add("DBSequence");
        this.knownElementTypes.add("ProcedureContainer");
        this.knownElementTypes.add("ProcedureResultSet");
        this.knownElementTypes.add("DBTriggerContainer");
        this.knownElementTypes.add("DomainContainer");
        this.knownElementTypes.add("DBTableDomainContainer");
        this.knownElementTypes.add("DBTableDomain");
        this.knownElementTypes.add("DBColumnDomainContainer");
        this.knownElementTypes.add("DBColumnDomain");
    }

    /**
     * Passes the two file names straight to the DiagramReferenceRules instance built with this
     * context.
     */
    public boolean isDiagramReference(String file1, String file2) {
        return filter.isDiagramReference(file1, file2);
    }

    /**
     * isKnownElement
     *
     * @param element ModelElement3
     * @return boolean
     *
     * check an element is known or not
     */
    public boolean isKnownElement(ModelElement3 element) {
        // Passing no diagram element means only membership in knownElementTypes decides the
        // result. An element of an unknown type is always reported as not known.
        return isExportable(element, null);
    }

    /**
     * isExportable
     * decide whether a model element should appear in the report.
     * Elements of a known type are always exported; other elements are
     * exported only when shown by a diagram element.
     *
     * @param modelElement ModelElement3
     * @param element      DiagramElement as a model element could
     *                     appear more than once within one diagram
     * @return boolean
     */
    public boolean isExportable(ModelElement3 modelElement, DiagramElement element) {
        // modelElement must not be null, because getModelType is called on it without a check.
        String elementType = modelElement.getModelType ();
        // A known type wins before the diagram element is looked at. A known association end shown
        // as an attribute is therefore still exported.
        if (knownElementTypes.contains(elementType)) {
            return true;
        }
        //check attribute link
        if (element != null) {
            // This is the one case where being shown on a diagram is not enough to export an
            // element of unknown type.
            if ((modelElement instanceof AssociationEnd3) && element instanceof AttributePresentation) {
                //an association end shown as an attribute is skipped
                return false;
            }
            return true;
        }

        // An element of unknown type that no diagram element shows is left out.
        return false;
    }

    /**
     * getProperty
     *
     * @param name String
     * @return Object
     */
    public Object getProperty(String name) {
        return properties.get(name);
    }

    /**
     * getStringProperty
     * returns a property as a string
     *
     * @param name String
     * @return String
     */
    public String getStringProperty(String name) {
        // Throws ClassCastException if the stored value is not a String, and returns null if the
        // key is absent.
        return (String) properties.get(name);
    }

    /**
     * setProperty
     *
     * @param name  String
     * @param value Object
     */
    public void setProperty(String name, Object value) {
        // A later call with the same name replaces the earlier value. A null value cannot be told
        // apart from an absent key by getProperty.
        properties.put(name, value);
    }

    /** The property under the name (getProperty), as the publisher's writers read it. */
    public Object get(String name) {
        return getProperty(name);
    }

    public Object getValue(String name) {
        return getProperty(name);
    }

    public Object getAttribute(String name) {
        return getProperty(name);
    }

    public String getString(String name) {
        return getStringProperty(name);
    }

    public String getVariable(String name) {
        return getStringProperty(name);
    }

    public String getStringVariable(String name) {
        return getStringProperty(name);
    }

    public String getSetting(String name) {
        return getStringProperty(name);
    }

    public String lookup(String name) {
        return getStringProperty(name);
    }

    /** Sets the property (setProperty). */
    public void put(String name, Object value) {
        setProperty(name, value);
    }

    /** The report's environment values (env_...) are its properties, as the navigators read them. */
    public Object getEnvironment(String name) {
        return getProperty(name);
    }

    public String getEnvironmentString(String name) {
        return getStringProperty(name);
    }

    public String lookupVariable(String name) {
        return getStringProperty(name);
    }

    /** The project the report is made of (getProject), as the use case description lookup names it. */
    public Project2 getDiagram() {
        return getProject();
    }

    /** The project the report is made of (getProject). */
    public Project2 getCurrentProject() {
        return getProject();
    }

    /**
     * getProject
     * the project stored under ENV_VPP_PRJ
     *
     * @return Project2
     */
    public Project2 getProject() {
        // Returns null before ENV_VPP_PRJ is set. In that case isIncluded (when not in legacy
        // mode) compares against null, and getRootElements fails with a NullPointerException.
        return (Project2) getProperty(ENV_VPP_PRJ);
    }

    /**
     * getPageRegistry
     *
     * @return PageRegistry
     */
    public PageRegistry getPageRegistry() {
        return settings;
    }

    /**
     * getReportConfig
     *
     * user selected configuration
     *
     * @return PublishSettings
     */
    public PublishSettings getReportConfig() {
        return this.reportConfig;
    }

    public void setReportConfig(PublishSettings reportConfig) {
        this.reportConfig = reportConfig;
    }

    /**
     * getPageBuilder
     *
     * @return PageBuilder
     */
    public PageBuilder getPageBuilder() {
        return pageBuilder;
    }

    /**
     * getTemplateCache
     * created on first use
     *
     * @return TextProviderFactory
     */
    public TextProviderFactory getTemplateCache() {
        // Created lazily and not synchronized, so two threads calling this for the first time at
        // once could each build their own factory.
        if (templateCache == null) {
            templateCache = new TextProviderFactory(null);
        }
        return templateCache;
    }


    public boolean isSupportedDiagram(String typeName) {
        // Use case description diagrams are always left out, even when the factory reports the
        // type as supported.
        if ("UseCaseDescriptionDiagram".equals(typeName)) {
            return false;
        }
        else if (!ExplorerNodeFactory.isSupportedDiagramType(typeName)) {
            return false;
        }
        return true;
    }

    /**
     * isDocumented
     * if the configuration asks for it, check whether
     * the element has documentation
     *
     * @param element ModelElement3
     * @return boolean
     */
    public boolean isDocumented(ModelElement3 element) {
        // A null element is always treated as undocumented, whatever the configuration says.
        if (element == null) {
            return false;
        }

        // Needs reportConfig to be set first; otherwise this line throws a NullPointerException
        // for any element that is not null.
        if (reportConfig.isGenerateOnlyWhenDefined()) {
            String content = element.getModelPropertyAsString("documentation");
            // Both missing documentation and empty documentation count as undocumented. A value
            // made only of whitespace counts as documented.
            if (content == null || content.length() == 0) {
                return false;
            }
        }

        return true;
    }

    public VoicePublisher getVoicePublisher() {
        // Created on first use and kept, so every later caller gets the same VoicePublisher.
        if (nameRegistry == null) {
            nameRegistry = new VoicePublisher();
        }
        return nameRegistry;
    }

    /**
     * setListener
     *
     * @param listener IconExporter
     */
    public void setListener(IconExporter listener) {
        this.listener = listener;
    }

    public IconExporter getListener() {
        return listener;
    }

    public void setIconExporter(IconExporter exporter) {
        setListener(exporter);
        exporter.setContext(this);
    }

    public IconExporter getIconExporter() {
        return listener;
    }

    /** The user's publish settings (setReportConfig). */
    public void setSettings(PublishSettings settings) {
        setReportConfig(settings);
    }

    public PublishSettings getPublishSettings() {
        return reportConfig;
    }

    public void setImageRewriter(ImageReferenceRewriter rewriter) {
        setHandler(rewriter);
    }

    public void setHandler(ImageReferenceRewriter handler) {
        this.handler = handler;
    }

    public ImageReferenceRewriter getHandler() {
        return handler;
    }

    private PublishSelection ruleSet;
    public void setRuleSet(PublishSelection ruleSet) {
        this.ruleSet = ruleSet;
    }
    public PublishSelection getRuleSet() {
        return this.ruleSet;
    }
    public void setSelection(PublishSelection selection) {
        setRuleSet(selection);
    }
    public PublishSelection getSelection() {
        return ruleSet;
    }

    public boolean isAllSelected(){
        // No rule set at all means everything is selected. Methods that reach ruleSet only after
        // this returns false therefore never dereference null.
        return ruleSet == null || ruleSet.isAll();
    }

    /** Whether diagrams of the type are published (isSupportedDiagram), as the diagram navigator asks. */
    public boolean isDiagramTypeSelected(String typeName) {
        return isSupportedDiagram(typeName);
    }

    /** Whether the diagram is exported (isIncluded), as the diagram navigator asks. */
    public boolean isDiagramSelected(Diagram2 diagram) {
        return isIncluded(diagram);
    }

    /**
     * isIncluded
     * decide whether a diagram should be exported
     *
     * @param diagram Diagram2
     * @return boolean
     */
    public boolean isIncluded(Diagram2 diagram) {
        // Diagrams the explorer factory does not accept are left out before the selection is
        // checked.
        if (!ExplorerNodeFactory.isIconEligible(diagram)) {
            return false;
        }

        //check selected
        boolean included = isAllSelected() || ruleSet.containsElement(diagram);
        // The project check is an identity comparison, not equals. It is skipped in legacy mode,
        // so there a diagram from another project can be included.
        if(included && (!isLegacyMode()))
        {
        	//the diagram must belong to the current project
        	included = diagram.getProject() == this.getProject();
        }
        
        return included;
    }

    /**
     * If this flag is set, diagrams are not restricted to the current project.
     */
	public boolean isLegacyMode()
	{
		// Reads the global PublishSettings singleton, not the reportConfig stored on this context,
		// so the two can disagree.
		return PublishSettings.getInstance().isLegacyMode();
	}

    // member containers and the listed element types are never published
    public boolean isPublishable(ModelElement3 root){
        // A null root gives a null type, which passes the type checks below. The result then
        // depends only on the selection.
        String type = root == null ? null : root.getModelType();
        // These two type names are rejected before the general EditorTypeNames list is checked.
        if("TasifierMemberContainer".equals(type) || "TasifierMember".equals(type)){
            return false;
        }

        String[] invalidElementTypes = EditorTypeNames.INVALID_ELEMENT_TYPES;
        for (String invalidElementType : invalidElementTypes) {
            if(invalidElementType.equals(type)){
                return false;
            }
        }

        // When not everything is selected, elements are matched with containsDiagram, while
        // isIncluded matches diagrams with containsElement.
        return isAllSelected() || ruleSet.containsDiagram(root);
    }

    /**
     * getRootElements
     * the project's root elements when everything is selected,
     * otherwise the roots of the selection
     *
     * @return ModelElement2[]
     */
    public ModelElement2[] getRootElements() {
        if (isAllSelected()) {
            // The project's top-level children are used, not the root element itself.
            return getProject().getModelRepository().getRootElements();
        }
        return ruleSet.getRoots();
    }

    /**
     * One ElementSource per repository, so its name map is built at most once for each repository
     * during the run. Entries are never removed.
     */
    private Map<ModelRepository2, ElementSource> accessorCache = new HashMap<ModelRepository2, ElementSource>();
    public ElementSource getElementSource(ModelRepository2 element) {
        ElementSource accessor = accessorCache.get(element);
        if (accessor == null) {
            accessor = new ModelElementSource(element);
            accessorCache.put(element, accessor);
        }
        return accessor;
    }

    /** The element names of the repository that its texts link to (getElementSource). */
    public ElementSource getLinkResolver(ModelRepository2 repository) {
        return getElementSource(repository);
    }

    public ElementSource getLinkScope(ModelRepository2 repository) {
        return getElementSource(repository);
    }

    /** The pages of the report and the links to them (getPageRegistry). */
    public PageRegistry getLinkResolver() {
        return settings;
    }

    public PageRegistry links() {
        return settings;
    }

    public PageRegistry getModelRefs() {
        return settings;
    }

    public PageRegistry getPageFactory() {
        return settings;
    }

    public PageRegistry getPageProvider() {
        return settings;
    }

    public PageRegistry getPages() {
        return settings;
    }

    public PageRegistry getDiagramPages() {
        return settings;
    }

    public PageRegistry getReportSpec() {
        return settings;
    }

    public PageRegistry getReferences() {
        return settings;
    }

    public PageRegistry getLinkBuilder() {
        return settings;
    }

    public PageRegistry linkBuilder() {
        return settings;
    }

    public PageRegistry getLinker() {
        return settings;
    }

    public PageRegistry getModelResolver() {
        return settings;
    }

    public PageRegistry getLinkRenderer() {
        return settings;
    }

    /** The names of the exported icons (the icon exporter set by setListener). */
    public IconExporter getIconNames() {
        return listener;
    }

    /** Whether the diagram is exported (isIncluded). */
    public boolean containsDiagram(Diagram2 diagram) {
        return isIncluded(diagram);
    }

    public boolean includesDiagram(Diagram2 diagram) {
        return isIncluded(diagram);
    }

    public boolean isDiagramIncluded(Diagram2 diagram) {
        return isIncluded(diagram);
    }

    public boolean isExported(Diagram2 diagram) {
        return isIncluded(diagram);
    }

    public boolean includesElement(ModelElement3 element) {
        return isPublishable(element);
    }

    public boolean isReportable(ModelElement3 element) {
        return isPublishable(element);
    }

    public boolean isPublished(Diagram2 diagram) {
        return isIncluded(diagram);
    }

    public boolean isSpecificationExported(ModelElement3 element) {
        return isPublishable(element);
    }

    public boolean isElementPublished(ModelElement3 element) {
        return isPublishable(element);
    }

    public boolean isElementLinkable(ModelElement3 element) {
        return isPublishable(element);
    }

    public boolean hasPageLink(ModelElement3 element) {
        return isPublishable(element);
    }

    public boolean isNameLink(ModelElement3 element) {
        return isPublishable(element);
    }

    /** Whether referenced files are copied into the output (the publish settings). */
    public boolean isCopyReferencedFiles() {
        return reportConfig != null && reportConfig.isCopyReferenceFiles();
    }

    /** The output folder's folder of the copied referenced files. */
    public String getReferencedFilesDir() {
        return getStringProperty(ENV_REFERENCES_DIR_NAME);
    }

    public boolean isVpLinkEnabled() {
        return reportConfig != null && reportConfig.isLinkEnabled();
    }

    public boolean isJumpToEnabled() {
        return reportConfig != null && reportConfig.isJumpToEnabled();
    }

    public String getOutputDirectory() {
        return getStringProperty(ENV_ABSOLUTE_REPORT_DIR);
    }

    /** The names of the exported icons (the icon exporter). */
    public IconExporter getIconRegistry() {
        return listener;
    }

    public IconExporter getExporter() {
        return listener;
    }

    /** Whether the selection holds the element: all is selected, or the selection names it. */
    public boolean isElementSelected(ModelElement3 element) {
        return isAllSelected() || ruleSet.containsDiagram(element);
    }

    public boolean isWholeModel() {
        return isAllSelected();
    }

    public boolean isSelectionOnly() {
        return !isAllSelected();
    }

    /** Whether the element is published (isPublishable). */
    public boolean containsElement(ModelElement3 element) {
        return isPublishable(element);
    }

    public boolean isIncluded(ModelElement3 element) {
        return isPublishable(element);
    }

    /** Whether the element is shown in the report: exported as isExportable decides. */
    public boolean isDisplayed(ModelElement3 element, DiagramElement shape) {
        return element != null && isExportable(element, shape);
    }

    public boolean isDisplayed(ModelElement3 element) {
        return isDisplayed(element, null);
    }

    /** Whether a link to the element's page may be written (isPublishable). */
    /** Whether a link to the diagram's page may be written (isLinkable). */
    public boolean hasLink(Diagram2 diagram) {
        return isLinkable(diagram);
    }

    /** Whether a link to the diagram's page may be written: the diagram is published (isIncluded). */
    public boolean isLinkable(Diagram2 diagram) {
        return isIncluded(diagram);
    }

    public boolean isLinkable(ModelElement3 element) {
        return isPublishable(element);
    }

    /** An icon of the report: an empty node with the icon as its floating background. */
    public Div createImage(String icon) {
        return createImage(icon, true);
    }

    public Div iconTag(String icon) {
        return createImage(icon);
    }

    public Div createIcon(String icon) {
        return createImage(icon);
    }

    /** The icon node (createImage) drawn at the width and height of the exported icon, in pixels. */
    public Div createImage(String icon, int width, int height) {
        return createIconNode(icon, height, width);
    }

    /** An icon node as createImage makes it, floating or not. */
    public Div createImage(String icon, boolean floatIcon) {
        Div image = new Div();
        image.setStyle(buildIconStyle(icon, floatIcon));
        return image;
    }

    /** The same icon as an empty link, for the content pane's link styles. */
    public HtmlLink createLink(String icon) {
        HtmlLink link = HtmlLink.withName("");
        link.setStyle(floatIconStyle(icon));
        return link;
    }

    /** Whether the report takes in the projects this one links to (the dependent projects' diagrams). */
    public boolean isAddSubProject() {
        return reportConfig != null && reportConfig.isGenerateDependentProjectDiagrams();
    }

    /** The icon node of a reference (an icon's path), as tables put it before a value. */
    public Div getReferenceNode(String reference) {
        return createImage(reference);
    }

    /** Where the report's property overrides are kept: in its properties (getOverride). */
    /** Whether files the model refers to are copied into the site and linked there (else linked where they are). */
    public boolean isWebLinks() {
        return getPublishSettings() != null && getPublishSettings().isCopyReferenceFiles();
    }

    public ReportContext getSettings() {
        return this;
    }

    /** The style sheet the report's pages use (its file name). */
    public String getStyleSheet() {
        return getString("env_css_filename");
    }

    /** The text set for the property of the element's type under "type.property", or null. */
    public String getOverride(ModelElement3 element, String property) {
        Object value = properties.get(element.getModelType() + "." + property);
        return value instanceof String ? (String) value : null;
    }

    /** What names the elements in the tables' anchors: their qualified names (getQualifiedName). */
    public ReportContext getElementText() {
        return this;
    }

    public ReportContext names() {
        return this;
    }

    public ReportContext getPathBuilder() {
        return this;
    }

    public ReportContext getNameBuilder() {
        return this;
    }

    /** The element's name after its parents' names, root first, joined by '.'; by labels when asked. */
    public String getQualifiedName(ModelElement3 element, boolean useElementLabel) {
        return app.welbeno.ElementText.getQualifiedName(element, useElementLabel);
    }

    public String buildPath(ModelElement3 element, boolean useElementLabel) {
        return getQualifiedName(element, useElementLabel);
    }

    public String buildName(ModelElement3 element, boolean useElementLabel) {
        return getQualifiedName(element, useElementLabel);
    }

    /** What reads the elements' property values for the tables (getPropertyValue). */
    public ReportContext propertyAccess() {
        return this;
    }

    public ReportContext getPropertyFormatter() {
        return this;
    }

    /**
     * The property's text: the override set for it (getOverride), else its value as the model
     * writes a type: the path name of the element it names, with the type modifier.
     */
    public String getPropertyValue(ModelElement3 element, String property) {
        String value = getOverride(element, property);
        if (value == null && element.getModelPropertyByName(property) != null) {
            value = SignatureFormatter.formatProperty(element, property, null, null);
        }
        return value;
    }

    public String formatProperty(ModelElement3 element, String property) {
        return getPropertyValue(element, property);
    }

    /** Whether links to the diagram are written: when it is exported. */
    public boolean shouldLink(Diagram2 diagram) {
        return isIncluded(diagram);
    }

    /** Whether links to the element are written: when it is published. */
    public boolean shouldLink(ModelElement3 element) {
        return isPublishable(element);
    }

    /** Whether the element has a page of its own: an element of a known type does (isKnownElement). */
    public boolean isPageLinked(ModelElement3 element) {
        return element != null && isKnownElement(element);
    }

    /** The file of the page kept under the key (getStringProperty), such as USE_CASE_RANKS_FILENAME. */
    public String pageFor(String key) {
        return getStringProperty(key);
    }

    /** The project the report is made of (getProject). */
    public Project2 getModel() {
        return getProject();
    }

    /** The user's publish settings (getReportConfig). */
    public PublishSettings getOptions() {
        return reportConfig;
    }

    /** What names the link ids of the report's image maps (nameOf). */
    public ReportContext getNamer() {
        return this;
    }

    /** The id a link of the image map names the element by: an element's id, else the text given. */
    public String nameOf(Object element) {
        if (element instanceof ModelElement3) {
            return ((ModelElement3) element).getId();
        }
        return element == null ? null : element.toString();
    }

    public LanguageManager getTranslator() {
        return LanguageManager.getInstance();
    }

    /** Whether the element has a page of its own in this report. */
    public boolean hasPage(ModelElement3 element) {
        return settings.findModelPage(element, false) != null;
    }

    /**
     * builds a floating icon style
     * @param icon
     * @return
     */
    public String floatIconStyle(String icon){
        return buildIconStyle(icon, true);
    }

    /**
     * build icon style
     * all the icons are set to 18px for both width and height
     * @param icon
     * @param floatIcon
     * @return
     */    
    public String buildIconStyle(String icon, boolean floatIcon) {
        int px = 18;
        // Both width and height are fixed at 18px. For example, the result starts with "width:
        // 18px !important;height: 18px !important;".
        String style = "width: "+px+"px !important;height: " + px + "px !important;";
        if (icon != null) {
        	// The icon URL is placed into url(...) and src='...' without any escaping, so a URL
        	// that contains a quote or a parenthesis will break the style. The empty url('') and
        	// the AlphaImageLoader filter are written after the first background-image. A null
        	// icon leaves only the size rules.
        	String prefix = "background-image:url(" + icon + ") !important; " +
                    "background-image:url(''); " +
                    "filter:progid:DXImageTransform.Microsoft.AlphaImageLoader(src='" +icon + "'); " +
                    "background-repeat: no-repeat;";
            style +=  prefix;
        }
        if (floatIcon) {
            // The float rule is put in front of everything else, so a floated style starts with
            // "float: left; ".
            style = "float: left; " + style;
        }
        return style;
    }
    
    /**
     * Works like buildIconStyle with a caller-chosen size and no float option. For example, 32 and
     * 16 give "width: 32px !important;height: 16px !important;".
     */
    public String iconStyle(String icon) {
        return floatIconStyle(icon);
    }

    public String iconStyle(String icon, boolean floatIcon) {
        return buildIconStyle(icon, floatIcon);
    }

    /**
     * Whether a text property is shown as a link to the diagram or shape whose id it holds: the
     * properties named ...Id.
     */
    public boolean shouldShow(String elementType, String propertyName) {
        return propertyName.endsWith("Id");
    }

    /** The style that shows the icon at the path (iconStyle), as the menus write it. */
    public String resolveImagePath(String icon, boolean floatIcon) {
        return buildIconStyle(icon, floatIcon);
    }

    /** The icon exporter, as the menus ask it for the names of the icons they show. */
    public IconExporter getIconResolver() {
        return getIconExporter();
    }

    /** The model filter of the publish run (env_model_filter), which the menus ask for each element. */
    public app.export.ExportFilter getFilter() {
        return (app.export.ExportFilter) getProperty(ENV_MODEL_FILTER);
    }

    /**
     * Whether the menus of the scenarios (UeXceler and storyboards) are written: the report's
     * menus are shown, that is its index is not the one without menu alone.
     */
    public boolean hasMenus() {
        return !PublishSettings.INDEX_WITHOUT_MENU.equals(PublishSettings.getInstance().getIndexOption());
    }

    public boolean showsScenarioMenus() {
        return hasMenus();
    }

    /**
     * The roots of the logical view the navigator lists: the folders and diagrams at the top of
     * the project's model, as getRootElements gives them.
     */
    public ModelElement2[] getLogicalViewRoots() {
        return getRootElements();
    }

    public String imageStyle(String icon) {
        return floatIconStyle(icon);
    }

    public String getImageStyle(String icon) {
        return floatIconStyle(icon);
    }

    public String resolvePath(String icon) {
        return floatIconStyle(icon);
    }

    /** An icon of the given size: an empty node with the icon as its background. */
    public Div createIconNode(String icon, int height, int width) {
        Div image = new Div();
        image.setStyle(buildSizedIconStyle(icon, width, height));
        return image;
    }

    public String buildSizedIconStyle(String icon, int width,int height){
        String style = "width: "+ width +"px !important;height: " + height + "px !important;";
        if (icon != null) {
        	String prefix = "background-image:url(" + icon + ") !important; " +
                    "background-image:url(''); " +
                    "filter:progid:DXImageTransform.Microsoft.AlphaImageLoader(src='" +icon  + "'); " +
                    "background-repeat: no-repeat;";
            style +=  prefix;
        }
        return style;
    }

}
