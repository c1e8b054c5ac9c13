/*
 * Holds the plug-in's string identifiers for its perspective, views, editors, wizard and help
 * contexts, plus an array repeating the editor ids. Most fields are compile-time constants that
 * the compiler copies into every class that reads them, so changing a value means recompiling
 * those readers. pluginId, the help ids and editorClassNames are not constants: they are computed
 * when the interface is first initialized, which calls VPSDEECPlugin.getDefault(). The plug-in's
 * default instance must therefore exist before any of them is first read.
 */
package app.diagram.project;

import com.vp.vpsde.ec.VPSDEECPlugin;

/**
 * Every field of an interface is implicitly public, static and final, so these are shared values
 * reachable as EditorIds.name, or by bare name in classes that implement the interface.
 */
public interface EditorIds {
	/**
	 * Read from the plug-in's properties once, at interface initialization, and never refreshed;
	 * if the lookup yields null, the help ids below start with the text null, because string
	 * concatenation turns a null into that word.
	 */
	String pluginId = VPSDEECPlugin.getDefault().getProperties()
			.getProperty("PluginId");

	// views
	String modelingPerspectiveId = "com.vp.vpsde.ec.perspectives.ModelingPerspective";

	/**
	 * The view ids below share this value followed by a dot and a view name, but each is written
	 * out in full rather than built from it, so changing this string alone leaves them as they
	 * were.
	 */
	String viewsCategoryId = "com.vp.vpsde.ec.views";
	String evneRenViewId = "com.vp.vpsde.ec.views.EvneRenView";
	String modelTreeViewId = "com.vp.vpsde.ec.views.ModelTreeView";
	String classRepositoryTreeViewId = "com.vp.vpsde.ec.views.ClassRepositoryTreeView";
	String propertyPaneViewId = "com.vp.vpsde.ec.views.PropertyPaneView";
	String previewPaneViewId = "com.vp.vpsde.ec.views.PreviewPaneView";
	String documentationPaneViewId = "com.vp.vpsde.ec.views.DocumentationPaneView";
	String messagePaneViewId = "com.vp.vpsde.ec.views.MessagePaneView";
	String logicalViewId = "com.vp.vpsde.ec.views.LogicalView";
	String stencilPaneViewId = "com.vp.vpsde.ec.views.StencilPaneView";
	String ormPaneViewId = "com.vp.vpsde.ec.views.ORMPaneView";
	String teamworkFilesViewId = "com.vp.vpsde.ec.views.TeamworkFilesView";

	// Editors
	String useCaseDiagramEditorId = "com.vp.vpsde.ec.editors.UseCaseDiagramEditor";
	/**
	 * Together with the use case diagram id above, each editor constant down to the fishbone
	 * editor has a counterpart string in editorClassNames, in the same order, except the three
	 * list editors for use cases, actors and requirements; the array repeats the text literally,
	 * so editing an id here does not update it there.
	 */
	String useCaseDescriptionEditorId = "com.vp.vpsde.ec.editors.UseCaseDescriptionEditor";
	String classDiagramEditorId = "com.vp.vpsde.ec.editors.ClassDiagramEditor";
	String sequenceDiagramEditorId = "com.vp.vpsde.ec.editors.SequenceDiagramEditor";
	String collaborationDiagramEditorId = "com.vp.vpsde.ec.editors.CollaborationDiagramEditor";
	String stateDiagramEditorId = "com.vp.vpsde.ec.editors.StateDiagramEditor";
	String activityDiagramEditorId = "com.vp.vpsde.ec.editors.ActivityDiagramEditor";
	String componentDiagramEditorId = "com.vp.vpsde.ec.editors.ComponentDiagramEditor";
	String deploymentDiagramEditorId = "com.vp.vpsde.ec.editors.DeploymentDiagramEditor";
	String packageDiagramEditorId = "com.vp.vpsde.ec.editors.PackageDiagramEditor";
	String objectDiagramEditorId = "com.vp.vpsde.ec.editors.ObjectDiagramEditor";
	String textualAnalysisEditorId = "com.vp.vpsde.ec.editors.TextualAnalysisEditor";
	String businessWorkflowDiagramEditorId = "com.vp.vpsde.ec.editors.BusinessWorkflowDiagramEditor";
	String crcCardDiagramEditorId = "com.vp.vpsde.ec.editors.CRCCardDiagramEditor";
	String compositeStructureDiagramEditorId = "com.vp.vpsde.ec.editors.CompositeStructureDiagramEditor";
	String timingDiagramEditorId = "com.vp.vpsde.ec.editors.TimingDiagramEditor";
	String interactionOverviewDiagramEditorId = "com.vp.vpsde.ec.editors.InteractionOverviewDiagramEditor";
	String overviewDiagramEditorId = "com.vp.vpsde.ec.editors.OverviewDiagramEditor";
	String entityRelationshipDiagramEditorId = "com.vp.vpsde.ec.editors.EntityRelationshipDiagramEditor";
	String ormDiagramEditorId = "com.vp.vpsde.ec.editors.ORMDiagramEditor";
	String ejbDiagramEditorId = "com.vp.vpsde.ec.editors.EJBDiagramEditor";
	String businessProcessDiagramEditorId = "com.vp.vpsde.ec.editors.BusinessProcessDiagramEditor";
	String requirementDiagramEditorId = "com.vp.vpsde.ec.editors.RequirementDiagramEditor";
	String dataFlowDiagramEditorId = "com.vp.vpsde.ec.editors.DataFlowDiagramEditor";
	String userInterfaceDiagramEditorId = "com.vp.vpsde.ec.editors.UserInterfaceDiagramEditor";
	String mindMapDiagramEditorId = "com.vp.vpsde.ec.editors.MindMapDiagramEditor";
	String epcDiagramEditorId = "com.vp.vpsde.ec.editors.EPCDiagramEditor";
	String processMapDiagramEditorId = "com.vp.vpsde.ec.editors.ProcessMapDiagramEditor";
	String organizationChartEditorId = "com.vp.vpsde.ec.editors.OrganizationChartEditor";
	String matrixDiagramEditorId = "com.vp.vpsde.ec.editors.MatrixDiagramEditor";
	String analysisDiagramEditorId = "com.vp.vpsde.ec.editors.AnalysisDiagramEditor";
	String wsdlDiagramEditorId = "com.vp.vpsde.ec.editors.WSDLDiagramEditor";
	String profileDiagramEditorId = "com.vp.vpsde.ec.editors.ProfileDiagramEditor";
	String conversationDiagramEditorId = "com.vp.vpsde.ec.editors.ConversationDiagramEditor";
	String alvoTorDiagramEditorId = "com.vp.vpsde.ec.editors.AlvoTorDiagramEditor";
	String gridDiagramEditorId = "com.vp.vpsde.ec.editors.GridDiagramEditor";
	String factDiagramEditorId = "com.vp.vpsde.ec.editors.FactDiagramEditor";
	String factTypeEditorDiagramEditorId = "com.vp.vpsde.ec.editors.FactTypeEditorDiagramEditor";
	String businessRuleDiagramEditorId = "com.vp.vpsde.ec.editors.BusinessRuleDiagramEditor";
	String termEditorDiagramEditorId = "com.vp.vpsde.ec.editors.TermEditorDiagramEditor";
	String chartDiagramEditorId = "com.vp.vpsde.ec.editors.ChartDiagramEditor";
	String reportDiagramEditorId = "com.vp.vpsde.ec.editors.ReportDiagramEditor";
	String zachmanFrameworkEditorId = "com.vp.vpsde.ec.editors.ZachmanFrameworkEditor";
	String businessMotivationModelDiagramEditorId = "com.vp.vpsde.ec.editors.BusinessMotivationModelDiagramEditor";
	String brainstormEditorId = "com.vp.vpsde.ec.editors.BrainstormEditor";
	String decisionModelDiagramEditorId = "com.vp.vpsde.ec.editors.DecisionModelDiagramEditor";
	String blockDefinitionDiagramEditorId = "com.vp.vpsde.ec.editors.BlockDefinitionDiagramEditor";
	String internalBlockDiagramEditorId = "com.vp.vpsde.ec.editors.InternalBlockDiagramEditor";
	String parametricDiagramEditorId = "com.vp.vpsde.ec.editors.ParametricDiagramEditor";
	String decisionTableEditorId = "com.vp.vpsde.ec.editors.DecisionTableEditor";
	String serviceInterfaceDiagramEditorId = "com.vp.vpsde.ec.editors.ServiceInterfaceDiagramEditor";
	String serviceParticipantDiagramEditorId = "com.vp.vpsde.ec.editors.ServiceParticipantDiagramEditor";
	String serviceContractDiagramEditorId = "com.vp.vpsde.ec.editors.ServiceContractDiagramEditor";
	String servicesArchitectureDiagramEditorId = "com.vp.vpsde.ec.editors.ServicesArchitectureDiagramEditor";
	String serviceCategorizationDiagramEditorId = "com.vp.vpsde.ec.editors.ServiceCategorizationDiagramEditor";
	String viewpointDiagramEditorId = "com.vp.vpsde.ec.editors.ViewpointDiagramEditor";
	/**
	 * This id and the actor and requirement list ids after it have no entry in editorClassNames,
	 * so code that walks that array does not see them.
	 */
	String useCaseListDiagramEditorId = "com.vp.vpsde.ec.editors.UseCaseListDiagramEditor";
	String actorListDiagramEditorId = "com.vp.vpsde.ec.editors.ActorListDiagramEditor";
	String requirementListDiagramEditorId = "com.vp.vpsde.ec.editors.RequirementListDiagramEditor";
	String wireframeWebDiagramEditorId = "com.vp.vpsde.ec.editors.WireframeWebDiagramEditor";
	String wireframeAndroidPhoneDiagramEditorId = "com.vp.vpsde.ec.editors.WireframeAndroidPhoneDiagramEditor";
	String wireframeAndroidTabletDiagramEditorId = "com.vp.vpsde.ec.editors.WireframeAndroidTabletDiagramEditor";
	String wireframeIPhoneDiagramEditorId = "com.vp.vpsde.ec.editors.WireframeIPhoneDiagramEditor";
	String wireframeIPadDiagramEditorId = "com.vp.vpsde.ec.editors.WireframeIPadDiagramEditor";
	String wireframeDesktopDiagramEditorId = "com.vp.vpsde.ec.editors.WireframeDesktopDiagramEditor";
	String useCaseNoteListDiagramEditorId = "com.vp.vpsde.ec.editors.UseCaseNoteListDiagramEditor";
	String flowOfEventListDiagramEditorId = "com.vp.vpsde.ec.editors.FlowOfEventListDiagramEditor";
	String ueXcelerDiagramEditorId = "com.vp.vpsde.ec.editors.UeXcelerDiagramEditor";
	String wireframeScenarioEditorId = "com.vp.vpsde.ec.editors.WireframeScenarioEditor";
	String docComposerEditorId = "com.vp.vpsde.ec.editors.DocComposerEditor";
	/**
	 * This is the only editor id under the ui.editors package path rather than editors; the same
	 * text appears in editorClassNames, so both must change together.
	 */
	String cmmnDiagramEditorId = "com.vp.vpsde.ec.ui.editors.CMMNDiagramEditor";
	String migrationRoadmapEditorId = "com.vp.vpsde.ec.editors.MigrationRoadmapEditor";
	String maturityAnalysisEditorId = "com.vp.vpsde.ec.editors.MaturityAnalysisEditor";
	String architectureRoadmapEditorId = "com.vp.vpsde.ec.editors.ArchitectureRoadmapEditor";
	String pertChartEditorId = "com.vp.vpsde.ec.editors.PertChartEditor";
	String breakdownStructureEditorId = "com.vp.vpsde.ec.editors.BreakdownStructureEditor";
	String fishboneDiagramEditorId = "com.vp.vpsde.ec.editors.FishboneDiagramEditor";

	/**
	 * Unlike the other ids, this one carries no package-style prefix.
	 */
	String formatCopierId = "formatCopier";

	/**
	 * Holds 74 strings, matching the editor constants in declaration order minus the three list
	 * editors; it is built when the interface is initialized, and the trailing comma after the
	 * last entry adds no element.
	 */
	String[] editorClassNames = new String[] {
			"com.vp.vpsde.ec.editors.UseCaseDiagramEditor",
			"com.vp.vpsde.ec.editors.UseCaseDescriptionEditor",
			"com.vp.vpsde.ec.editors.ClassDiagramEditor",
			"com.vp.vpsde.ec.editors.SequenceDiagramEditor",
			"com.vp.vpsde.ec.editors.CollaborationDiagramEditor",
			"com.vp.vpsde.ec.editors.StateDiagramEditor",
			"com.vp.vpsde.ec.editors.ActivityDiagramEditor",
			"com.vp.vpsde.ec.editors.ComponentDiagramEditor",
			"com.vp.vpsde.ec.editors.DeploymentDiagramEditor",
			"com.vp.vpsde.ec.editors.PackageDiagramEditor",
			"com.vp.vpsde.ec.editors.ObjectDiagramEditor",
			"com.vp.vpsde.ec.editors.TextualAnalysisEditor",
			"com.vp.vpsde.ec.editors.BusinessWorkflowDiagramEditor",
			"com.vp.vpsde.ec.editors.CRCCardDiagramEditor",
			"com.vp.vpsde.ec.editors.CompositeStructureDiagramEditor",
			"com.vp.vpsde.ec.editors.TimingDiagramEditor",
			"com.vp.vpsde.ec.editors.InteractionOverviewDiagramEditor",
			"com.vp.vpsde.ec.editors.OverviewDiagramEditor",
			"com.vp.vpsde.ec.editors.EntityRelationshipDiagramEditor",
			"com.vp.vpsde.ec.editors.ORMDiagramEditor",
			"com.vp.vpsde.ec.editors.EJBDiagramEditor",
			"com.vp.vpsde.ec.editors.BusinessProcessDiagramEditor",
			"com.vp.vpsde.ec.editors.RequirementDiagramEditor",
			"com.vp.vpsde.ec.editors.DataFlowDiagramEditor",
			"com.vp.vpsde.ec.editors.UserInterfaceDiagramEditor",
			"com.vp.vpsde.ec.editors.MindMapDiagramEditor",
			"com.vp.vpsde.ec.editors.EPCDiagramEditor",
			"com.vp.vpsde.ec.editors.ProcessMapDiagramEditor",
			"com.vp.vpsde.ec.editors.OrganizationChartEditor",
			"com.vp.vpsde.ec.editors.MatrixDiagramEditor",
			"com.vp.vpsde.ec.editors.AnalysisDiagramEditor",
			"com.vp.vpsde.ec.editors.WSDLDiagramEditor",
			"com.vp.vpsde.ec.editors.ProfileDiagramEditor",
			"com.vp.vpsde.ec.editors.ConversationDiagramEditor",
			"com.vp.vpsde.ec.editors.AlvoTorDiagramEditor",
			"com.vp.vpsde.ec.editors.GridDiagramEditor",
			"com.vp.vpsde.ec.editors.FactDiagramEditor",
			"com.vp.vpsde.ec.editors.FactTypeEditorDiagramEditor",
			"com.vp.vpsde.ec.editors.BusinessRuleDiagramEditor",
			"com.vp.vpsde.ec.editors.TermEditorDiagramEditor",
			"com.vp.vpsde.ec.editors.ChartDiagramEditor",
			"com.vp.vpsde.ec.editors.ReportDiagramEditor",
			"com.vp.vpsde.ec.editors.ZachmanFrameworkEditor",
			"com.vp.vpsde.ec.editors.BusinessMotivationModelDiagramEditor",
			"com.vp.vpsde.ec.editors.BrainstormEditor",
			"com.vp.vpsde.ec.editors.DecisionModelDiagramEditor",
			"com.vp.vpsde.ec.editors.BlockDefinitionDiagramEditor",
			"com.vp.vpsde.ec.editors.InternalBlockDiagramEditor",
			"com.vp.vpsde.ec.editors.ParametricDiagramEditor",
			"com.vp.vpsde.ec.editors.DecisionTableEditor",
			"com.vp.vpsde.ec.editors.ServiceInterfaceDiagramEditor",
			"com.vp.vpsde.ec.editors.ServiceParticipantDiagramEditor",
			"com.vp.vpsde.ec.editors.ServiceContractDiagramEditor",
			"com.vp.vpsde.ec.editors.ServicesArchitectureDiagramEditor",
			"com.vp.vpsde.ec.editors.ServiceCategorizationDiagramEditor",
			"com.vp.vpsde.ec.editors.ViewpointDiagramEditor",
			"com.vp.vpsde.ec.editors.WireframeWebDiagramEditor",
			"com.vp.vpsde.ec.editors.WireframeAndroidPhoneDiagramEditor",
			"com.vp.vpsde.ec.editors.WireframeAndroidTabletDiagramEditor",
			"com.vp.vpsde.ec.editors.WireframeIPhoneDiagramEditor",
			"com.vp.vpsde.ec.editors.WireframeIPadDiagramEditor",
			"com.vp.vpsde.ec.editors.WireframeDesktopDiagramEditor",
			"com.vp.vpsde.ec.editors.UseCaseNoteListDiagramEditor",
			"com.vp.vpsde.ec.editors.FlowOfEventListDiagramEditor",
			"com.vp.vpsde.ec.editors.UeXcelerDiagramEditor",
			"com.vp.vpsde.ec.editors.WireframeScenarioEditor",
			"com.vp.vpsde.ec.editors.DocComposerEditor",
			"com.vp.vpsde.ec.ui.editors.CMMNDiagramEditor",
			"com.vp.vpsde.ec.editors.MigrationRoadmapEditor",
			"com.vp.vpsde.ec.editors.MaturityAnalysisEditor",
			"com.vp.vpsde.ec.editors.ArchitectureRoadmapEditor",
			"com.vp.vpsde.ec.editors.PertChartEditor",
			"com.vp.vpsde.ec.editors.BreakdownStructureEditor",
			"com.vp.vpsde.ec.editors.FishboneDiagramEditor",

	};
	// Wizards
	String newDiagramWizardId = "com.vp.vpsde.ec.wizards.NewDiagramWizard";

	// Help
	String mainHelpId = pluginId + ".mainHelp";
	/**
	 * Each help id is pluginId followed by a dot and a suffix: with a PluginId property of p, this
	 * one is p.startingHelp; all are fixed when the interface is initialized, so changing the
	 * property afterwards has no effect on them.
	 */
	String startingHelpId = pluginId + ".startingHelp";
	String cannotCreateUseCaseDescriptionContextId = pluginId
			+ ".cannotCreateUseCaseDescriptionContext";
	String cannotDuplicateEditorId = pluginId + ".cannotDuplicateEditor";
	String editorNotAvailableId = pluginId + ".editorNotAvailable";
	String cannotNewWindowId = pluginId + ".cannotNewWindow";
}
