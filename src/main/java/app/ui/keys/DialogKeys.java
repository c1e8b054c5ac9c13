/*
 * Holds String keys for dialogs, their tabs, docking panes and use case detail tabs as constants
 * of an interface. Each is implicitly public static final and is inlined as a compile-time
 * constant into the classes that read it, so changing a value needs those classes recompiled. Most
 * values equal their field names, but several capitalize an abbreviation. Most tab keys are built
 * by appending a tab name to their dialog's key, so prefix tests and lookups by name depend on the
 * exact spelling of each value.
 */
package app.ui.keys;

public interface DialogKeys {
    /**
     * Its value is "default", not the field name, and it carries no dialog prefix.
     */
    String defaultKey = "default";
    
    //anything that is in the options or project options have them
    //dialogs are open/general/project/names of tabs
    String optionsDialog = "optionsDialog";
    /**
     * Tab keys append a tab name to "optionsDialog": "optionsDialog" plus "General" gives
     * "optionsDialogGeneral", so each starts with the dialog key.
     */
    String optionsDialogGeneral = "optionsDialogGeneral";
    /**
     * Spelled with one m, so this value is not a prefix of the optionsDialogDiagramming keys
     * below; the two spellings diverge right after "optionsDialogDiagram".
     */
    String optionsDialogDiagraming = "optionsDialogDiagraming";
    String optionsDialogView = "optionsDialogView";
    String optionsDialogInstantReverse = "optionsDialogInstantReverse";
    /**
     * Its ORM tab key optionsDialogOrmGeneral holds "optionsDialogORMGeneral", which does not
     * start with this value under case-sensitive comparison. projectOptionsDialogOrmGeneral, by
     * contrast, does start with the value of projectOptionsDialogOrm.
     */
    String optionsDialogOrm = "optionsDialogOrm";
    String optionsDialogStateTalmeZa = "optionsDialogStateTalmeZa";
    String optionsDialogOfficeExchange = "optionsDialogOfficeExchange";
    String optionsDialogUserPath = "optionsDialogUserPath";
    String optionsDialogDataTypes = "optionsDialogDataTypes";
    String optionsDialogFileTypes = "optionsDialogFileTypes";
    String optionsDialogCodeSynchronization = "optionsDialogCodeSynchronization";
    /**
     * Starts with "optionsDialogC" like the entry above, but not with
     * "optionsDialogCodeSynchronization", because "Cpp" comes before "Code"; a prefix test on the
     * Java key does not catch it.
     */
    String optionsDialogCppCodeSynchronization = "optionsDialogCppCodeSynchronization";
    String optionsDialogSpellChecking = "optionsDialogSpellChecking";
    String optionsDialogKeys = "optionsDialogKeys";
    
    /**
     * These fifteen keys mirror the options keys above one for one. Each value is "project"
     * followed by the options value with its first letter capitalized, so "optionsDialogOrm"
     * becomes "projectOptionsDialogOrm".
     */
    String projectOptionsDialog = "projectOptionsDialog";
    String projectOptionsDialogGeneral = "projectOptionsDialogGeneral";
    /**
     * Keeps the one-m spelling of its options counterpart, so it is not a prefix of the
     * projectOptionsDialogDiagramming keys either.
     */
    String projectOptionsDialogDiagraming = "projectOptionsDialogDiagraming";
    String projectOptionsDialogView = "projectOptionsDialogView";
    String projectOptionsDialogInstantReverse = "projectOptionsDialogInstantReverse";
    String projectOptionsDialogOrm = "projectOptionsDialogOrm";
    String projectOptionsDialogStateTalmeZa = "projectOptionsDialogStateTalmeZa";
    String projectOptionsDialogOfficeExchange = "projectOptionsDialogOfficeExchange";
    String projectOptionsDialogUserPath = "projectOptionsDialogUserPath";
    String projectOptionsDialogDataTypes = "projectOptionsDialogDataTypes";
    String projectOptionsDialogFileTypes = "projectOptionsDialogFileTypes";
    String projectOptionsDialogCodeSynchronization = "projectOptionsDialogCodeSynchronization";
    /**
     * As on the options side, "projectOptionsDialogCodeSynchronization" is not a prefix of this
     * value.
     */
    String projectOptionsDialogCppCodeSynchronization = "projectOptionsDialogCppCodeSynchronization";
    String projectOptionsDialogSpellChecking = "projectOptionsDialogSpellChecking";
    String projectOptionsDialogKeys = "projectOptionsDialogKeys";
    
    /**
     * Begins with "optionsDialogGeneral", so a prefix test for the General tab also matches this
     * key, even though it is declared apart from the general block.
     */
    String optionsDialogGeneralProject = "optionsDialogGeneralProject";
    
    //general
    String optionsDialogGeneralAppearance = "optionsDialogGeneralAppearance";
    /**
     * Each value in this group appends a section name to "optionsDialogGeneral", so all eight
     * start with that tab key.
     */
    String optionsDialogGeneralEnvironment = "optionsDialogGeneralEnvironment";
    String optionsDialogGeneralPrinting = "optionsDialogGeneralPrinting";
    String optionsDialogGeneralTeamwork = "optionsDialogGeneralTeamwork";
    String optionsDialogGeneralConnection = "optionsDialogGeneralConnection";
    String optionsDialogGeneralEdition = "optionsDialogGeneralEdition";
    String optionsDialogGeneralReferencedProject = "optionsDialogGeneralReferencedProject";
    String optionsDialogGeneralUpdate = "optionsDialogGeneralUpdate";
    
    //diagramming
    String optionsDialogDiagrammingAppearance = "optionsDialogDiagrammingAppearance";
    /**
     * These twelve extend "optionsDialogDiagramming" with two m's. ResourceCentric and Report have
     * no counterpart among the project diagramming keys.
     */
    String optionsDialogDiagrammingBusinessProcess = "optionsDialogDiagrammingBusinessProcess";
    String optionsDialogDiagrammingClass = "optionsDialogDiagrammingClass";
    String optionsDialogDiagrammingConnector = "optionsDialogDiagrammingConnector";
    String optionsDialogDiagrammingErdOrm = "optionsDialogDiagrammingErdOrm";
    String optionsDialogDiagrammingModelGeneration = "optionsDialogDiagrammingModelGeneration";
    String optionsDialogDiagrammingEnvironment = "optionsDialogDiagrammingEnvironment";
    String optionsDialogDiagrammingShape = "optionsDialogDiagrammingShape";
    String optionsDialogDiagrammingResourceCentric = "optionsDialogDiagrammingResourceCentric";
    String optionsDialogDiagrammingGeneralization = "optionsDialogDiagrammingGeneralization";
    String optionsDialogDiagrammingInteraction = "optionsDialogDiagrammingInteraction";
    String optionsDialogDiagrammingReport = "optionsDialogDiagrammingReport";
    
    //ORM
    String optionsDialogOrmGeneral = "optionsDialogORMGeneral";
    
    /**
     * Extends only "optionsDialog"; none of the options tab keys above is its prefix.
     */
    String optionsDialogImportExportXmi = "optionsDialogImportExportXmi";
    
    //project options dialog
    
    //diagramming
    String projectOptionsDialogDiagrammingAppearance = "projectOptionsDialogDiagrammingAppearance";
    /**
     * These twenty-one use "Diagramming", so "projectOptionsDialogDiagraming" is not their prefix.
     * Association, BusinessRule, ComponentDiagram and several others appear only on the project
     * side.
     */
    String projectOptionsDialogDiagrammingAssociation = "projectOptionsDialogDiagrammingAssociation";
    String projectOptionsDialogDiagrammingBusinessProcess = "projectOptionsDialogDiagrammingBusinessProcess";
    String projectOptionsDialogDiagrammingBusinessRule = "projectOptionsDialogDiagrammingBusinessRule";
    String projectOptionsDialogDiagrammingComponentDiagram = "projectOptionsDialogDiagrammingComponentDiagram";
    String projectOptionsDialogDiagrammingConnector = "projectOptionsDialogDiagrammingConnector";
    String projectOptionsDialogDiagrammingDfd = "projectOptionsDialogDiagrammingDfd";
    String projectOptionsDialogDiagrammingErdOrm = "projectOptionsDialogDiagrammingErdOrm";
    String projectOptionsDialogDiagrammingTextualAnalysis = "projectOptionsDialogDiagrammingTextualAnalysis";
    String projectOptionsDialogDiagrammingUseCaseDiagram = "projectOptionsDialogDiagrammingUseCaseDiagram";
    String projectOptionsDialogDiagrammingEnvironment = "projectOptionsDialogDiagrammingEnvironment";
    String projectOptionsDialogDiagrammingShape = "projectOptionsDialogDiagrammingShape";
    String projectOptionsDialogDiagrammingClass = "projectOptionsDialogDiagrammingClass";
    String projectOptionsDialogDiagrammingGeneralization = "projectOptionsDialogDiagrammingGeneralization";
    String projectOptionsDialogDiagrammingInteraction = "projectOptionsDialogDiagrammingInteraction";
    String projectOptionsDialogDiagrammingActivityAndState = "projectOptionsDialogDiagrammingActivityAndState";
    String projectOptionsDialogDiagrammingDeploymentDiagram = "projectOptionsDialogDiagrammingDeploymentDiagram";
    String projectOptionsDialogDiagrammingBlockDefinitionDiagram = "projectOptionsDialogDiagrammingBlockDefinitionDiagram";
    String projectOptionsDialogDiagrammingRequirementDiagram = "projectOptionsDialogDiagrammingRequirementDiagram";
    String projectOptionsDialogDiagrammingCommunicationDiagram = "projectOptionsDialogDiagrammingCommunicationDiagram";
    String projectOptionsDialogDiagrammingModelGeneration = "projectOptionsDialogDiagrammingModelGeneration";
    
    //Code Synchronization
    
    String projectOptionsDialogCodeSynchronizationCode = "projectOptionsDialogCodeSynchronizationCode";
    /**
     * These extend "projectOptionsDialogCodeSynchronization". The brace key ends in
     * "CodeBraceAndIndentation" while its C++ counterpart ends in "BraceIdentation", so the two
     * brace keys differ in more than the Cpp infix.
     */
    String projectOptionsDialogCodeSynchronizationNewLines = "projectOptionsDialogCodeSynchronizationNewLines";
    String projectOptionsDialogCodeSynchronizationTemplates = "projectOptionsDialogCodeSynchronizationTemplates";
    String projectOptionsDialogCodeSynchronizationCodeBraceAndIndentation = "projectOptionsDialogCodeSynchronizationCodeBraceAndIndentation";
    
    //C++ Code Synchronization
    
    String projectOptionsDialogCppCodeSynchronizationBraceIdentation = "projectOptionsDialogCppCodeSynchronizationBraceIdentation";
    /**
     * These extend "projectOptionsDialogCppCodeSynchronization"; the Code, NewLines and Templates
     * tab names match the Java ones.
     */
    String projectOptionsDialogCppCodeSynchronizationCode = "projectOptionsDialogCppCodeSynchronizationCode";
    String projectOptionsDialogCppCodeSynchronizationNewLines = "projectOptionsDialogCppCodeSynchronizationNewLines";
    String projectOptionsDialogCppCodeSynchronizationTemplates = "projectOptionsDialogCppCodeSynchronizationTemplates";
    
    //Model Quality
    String projectOptionsDialogModelQuality = "projectOptionsDialogModelQuality";
    
    //UeXceler
    String projectOptionsDialogUeXceler = "projectOptionsDialogUeXceler";
    
    
            
    //ORM
    String projectOptionsDialogOrmGeneral = "projectOptionsDialogOrmGeneral";
    /**
     * Like projectOptionsDialogOrmGeneral, this extends "projectOptionsDialogOrm" with the same
     * letter case, so a prefix test on that key finds both.
     */
    String projectOptionsDialogOrmSynchronization = "projectOptionsDialogOrmSynchronization";
    
            
    
    /**
     * Keys from here to the instant reverse group name standalone dialogs. None of their values
     * starts with "optionsDialog" or "projectOptionsDialog".
     */
    String newProjectDialog = "newProjectDialog";
    String saveProjectTemplateDialog = "saveProjectTemplateDialog";
    String maintainProjectTemplatesDialog = "maintainProjectTemplatesDialog";
    String projectPropertiesDialog = "projectPropertiesDialog";
    String checkinProjectConflictsDialog = "checkinProjectConflictsDialog";
    String printDialog = "printDialog";
    String selectWorkspaceDialog = "selectWorkspaceDialog";
    String distributeShapesDialog = "distributeShapesDialog";
    String generateSQLDialog = "generateSQLDialog";
    String savePerspectiveAsDialog = "savePerspectiveAsDialog";
    String selectPerspectiveDialog = "selectPerspectiveDialog";
    String managePerspectivesDialog = "managePerspectivesDialog";
    String useCaseSchedulingDialog = "useCaseSchedulingDialog";
    /**
     * This value and the next three start with capital "ORM", as does
     * ormGenerateDatabaseAndCodeDialog, while their fields start with lower-case "orm". Code
     * matching stored strings must use the value, not a name derived from the field.
     */
    String ormWizardsDialog = "ORMWizardsDialog";
    String ormDatabaseConfigurationDialog = "ORMDatabaseConfigurationDialog";
    String ormReverseDatabaseDialog = "ORMReverseDatabaseDialog";
    String ormReverseJavaClassesDialog = "ORMReverseJavaClassesDialog";
    /**
     * The value capitalizes "IDE" while the field writes "ide".
     */
    String ideIntegrationDialog = "IDEIntegrationDialog";
    String loginTeamworkClientDialog = "loginTeamworkClientDialog";
    String commitTeamworkProjectDialog = "commitTeamworkProjectDialog";
    String teamworkVersionHistoryDialog = "teamworkVersionHistoryDialog";
    String ormGenerateDatabaseAndCodeDialog = "ORMGenerateDatabaseAndCodeDialog";
    String connectionPointStyleDialog = "connectionPointStyleDialog";
    /**
     * Like saveProject and createMatrix, its value has no "Dialog" suffix, so a suffix test for
     * dialogs skips it.
     */
    String keyManager = "keyManager";
    String configureUserLanguageDialog = "configureUserLanguageDialog";
    String switchToDiagramDialog = "switchToDiagramDialog";
    String formatFillColorDialog = "formatFillColorDialog";
    String formatLineDialog = "formatLineDialog";
    String alignShapesDialog = "alignShapesDialog";
    String diagramOpenSpecificationDialog = "diagramOpenSpecificationDialog";
    String zalveVelDialog = "zalveVelDialog";
    String modelOpenSpecificationDialog = "modelOpenSpecificationDialog";
    String importVisioStencilsDialog = "importVisioStencilsDialog";
    String exportDiagramsAsImageDialog = "exportDiagramsAsImageDialog";
    String selectReportTemplateDialog = "selectReportTemplateDialog";
    String copyReportStyleDialog = "copyReportStyleDialog";
    /**
     * These three report keys differ only in the format word between "generate" and
     * "ReportDialog".
     */
    String generateHTMLReportDialog = "generateHTMLReportDialog";
    String generatePDFReportDialog = "generatePDFReportDialog";
    String generateWordReportDialog = "generateWordReportDialog";
    String importXMIDialog = "importXMIDialog";
    String exportXMIDialog = "exportXMIDialog";
    String importRoseDialog = "importRoseDialog";
    String exportProjectDialog = "exportProjectDialog";
    String layoutDiagramDialog = "layoutDiagramDialog";
    /**
     * Serves as the prefix of every instant reverse key below, e.g. "instantReverseDialog" plus
     * "Java".
     */
    String instantReverseDialog = "instantReverseDialog";
    
    //instant reverse
    String instantReverseDialogJava = "instantReverseDialogJava";
    String instantReverseDialogCppSource = "instantReverseDialogCppSource";
    String instantReverseDialogDotNetDllOrExeFiles = "instantReverseDialogDotNetDllOrExeFiles";
    String instantReverseDialogCorbaIdlSource = "instantReverseDialogCorbaIdlSource";
    String instantReverseDialogAda9xSource = "instantReverseDialogAda9xSource";
    String instantReverseDialogXml = "instantReverseDialogXml";
    String instantReverseDialogXmlSchema = "instantReverseDialogXmlSchema";
    String instantReverseDialogJdbc = "instantReverseDialogJdbc";
    String instantReverseDialogHibernate = "instantReverseDialogHibernate";
    String instantReverseDialogPhp50Source = "instantReverseDialogPhp50Source";
    String instantReverseDialogPythonSource = "instantReverseDialogPythonSource";
    String instantReverseDialogObjectiveC = "instantReverseDialogObjectiveC";
    
    
    /**
     * The value writes "CMP" in capitals, unlike the field.
     */
    String selectCmpFieldDialog = "selectCMPFieldDialog";
    String finderMethodWizardDialog = "finderMethodWizardDialog";
    String applicationServerConfigurationDialog = "applicationServerConfigurationDialog";
    String editTimingFrameDialog = "editTimingFrameDialog";
    String editTimingLifelineDialog = "editTimingLifelineDialog";
    String timingDurationConstraintDialog = "timingDurationConstraintDialog";
    String findDialog = "findDialog";
    String printingFontDialog = "printingFontDialog";
    String addRemoveCoveredLifelinesDialog = "addRemoveCoveredLifelinesDialog";
    String manageOperandsDialog = "manageOperandsDialog";
    String quickPrintDialog = "quickPrintDialog";
    String newUseCaseDescriptionDialog = "newUseCaseDescriptionDialog";
    String selectUseCaseDescriptionForTextualAnalysisDialog = "selectUseCaseDescriptionForTextualAnalysisDialog";
    String configureStereotypesDialog = "configureStereotypesDialog";
    String addTimingMessageDialog = "addTimingMessageDialog";
    String splitTableDialog = "splitTableDialog"; 
    String reportWriterPrintDialog = "reportWriterPrintDialog";
    /**
     * Does not start with "importVisioStencilsDialog"; the part it shares with that key is only
     * "importVisioStencils".
     */
    String importVisioStencilsCreateNewDiagramTypeDialog = "importVisioStencilsCreateNewDiagramTypeDialog";
    
    //docking frames
    
    
    String saveProject = "saveProject";
    
    /**
     * Each pane value starts with "pane". Only the ORM pane differs from its field name, with the
     * value "paneORMPane".
     */
    String paneDiagramNavigator = "paneDiagramNavigator";
    String paneModelExplorer = "paneModelExplorer";
    String paneClassRepository = "paneClassRepository";
    String paneLogicalView = "paneLogicalView";
    String paneOrmPane = "paneORMPane";
    String panePropertyPane = "panePropertyPane";
    String paneDiagramOverview = "paneDiagramOverview";
    String paneDocumentationPane = "paneDocumentationPane";
    String paneStencilPane = "paneStencilPane";
    String paneTeamworkFilesPane = "paneTeamworkFilesPane";
    
    
    //DESIGN MODULES
    String visualDiffDialog = "visualDiffDialog";
    /**
     * These design-module values end in "Dialog" except createMatrix. The Java and C++ round-trip
     * pairs differ only in their language prefix.
     */
    String projectPublisherDialog = "projectPublisherDialog";
    String javaRoundTripGenerateCodeDialog = "javaRoundTripGenerateCodeDialog";
    String javaRoundTripReverseCodeDialog = "javaRoundTripReverseCodeDialog";
    String cppRoundTripGenerateCodeDialog = "cppRoundTripGenerateCodeDialog";
    String cppRoundTripReverseCodeDialog = "cppRoundTripReverseCodeDialog";
    String createMatrix = "createMatrix";
    String stateMachineCodeGenerateCodeDialog = "stateMachineCodeGenerateCodeDialog";
    String stateMachineCodeReverseCodeDialog = "stateMachineCodeReverseCodeDialog";
    String configureRequirementsDialog = "configureRequirementsDialog";
    
    String styleDialog = "styleDialog";
    
    //Modules
    
    //UseCase Description
    
    String useCaseDetailsTabInfo = "useCaseDetailsTabInfo";
    /**
     * All eight use case detail tab keys start with "useCaseDetailsTab", and none of them extends
     * an options dialog key.
     */
    String useCaseDetailsTabFlowOfEvents = "useCaseDetailsTabFlowOfEvents";
    String useCaseDetailsTabDetails = "useCaseDetailsTabDetails";
    String useCaseDetailsTabRequirements = "useCaseDetailsTabRequirements";
    String useCaseDetailsTabDiagrams = "useCaseDetailsTabDiagrams";
    String useCaseDetailsTabTestPlan = "useCaseDetailsTabTestPlan";
    String useCaseDetailsTabReference = "useCaseDetailsTabReference";
    /**
     * Nothing here enumerates these tabs, so a new tab needs its own constant with the same
     * prefix.
     */
    String useCaseDetailsTabDescription = "useCaseDetailsTabDescription";
}
