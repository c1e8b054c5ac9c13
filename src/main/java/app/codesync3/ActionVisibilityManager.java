package app.codesync3;

import com.vp.vpsde.ec.actions.codesync.UpdateCodeAction;
import com.vp.vpsde.ec.actions.codesync.UpdateModelAction;
import com.vp.vpsde.ec.actions.edit.AddBookmarkAction;
import com.vp.vpsde.ec.actions.edit.JumpToDiagramAction;
import com.vp.vpsde.ec.actions.edit.ManageBookmarkAction;
import com.vp.vpsde.ec.actions.editors.FormatCopierAction;
import com.vp.vpsde.ec.actions.editors.GroupAction;
import com.vp.vpsde.ec.actions.editors.JumpToElementAction;
import com.vp.vpsde.ec.actions.editors.JumpToElementInActiveDiagramAction;
import com.vp.vpsde.ec.actions.editors.UnGroupAction;
import com.vp.vpsde.ec.actions.editors.alignments.AlignmentBottomAction;
import com.vp.vpsde.ec.actions.editors.alignments.AlignmentHorizontalAction;
import com.vp.vpsde.ec.actions.editors.alignments.AlignmentLeftAction;
import com.vp.vpsde.ec.actions.editors.alignments.AlignmentRightAction;
import com.vp.vpsde.ec.actions.editors.alignments.AlignmentSameHeightAction;
import com.vp.vpsde.ec.actions.editors.alignments.AlignmentSameWidthAction;
import com.vp.vpsde.ec.actions.editors.alignments.AlignmentShapesAction;
import com.vp.vpsde.ec.actions.editors.alignments.AlignmentTopAction;
import com.vp.vpsde.ec.actions.editors.alignments.AlignmentVerticalAction;
import com.vp.vpsde.ec.actions.editors.alignments.DistAlignmentBottomAction;
import com.vp.vpsde.ec.actions.editors.alignments.DistAlignmentHorizontalCentersAction;
import com.vp.vpsde.ec.actions.editors.alignments.DistAlignmentHorizontallyAction;
import com.vp.vpsde.ec.actions.editors.alignments.DistAlignmentLeftAction;
import com.vp.vpsde.ec.actions.editors.alignments.DistAlignmentRightAction;
import com.vp.vpsde.ec.actions.editors.alignments.DistAlignmentShapesAction;
import com.vp.vpsde.ec.actions.editors.alignments.DistAlignmentTopAction;
import com.vp.vpsde.ec.actions.editors.alignments.DistAlignmentVerticalCentersAction;
import com.vp.vpsde.ec.actions.editors.alignments.DistAlignmentVerticallyAction;
import com.vp.vpsde.ec.actions.editors.zooms.Zoom100Action;
import com.vp.vpsde.ec.actions.editors.zooms.ZoomInAction;
import com.vp.vpsde.ec.actions.editors.zooms.ZoomOutAction;
import com.vp.vpsde.ec.actions.editors.zooms.ZoomRegionAction;
import com.vp.vpsde.ec.actions.editors.zooms.ZoomSelectionHeightAction;
import com.vp.vpsde.ec.actions.editors.zooms.ZoomSelectionPageAction;
import com.vp.vpsde.ec.actions.editors.zooms.ZoomSelectionWidthAction;
import com.vp.vpsde.ec.actions.file.ExportActiveDiagramAction;
import com.vp.vpsde.ec.actions.file.ExportActiveExcelAction;
import com.vp.vpsde.ec.actions.file.ExportArchiMxAction;
import com.vp.vpsde.ec.actions.file.ExportDiagramAction;
import com.vp.vpsde.ec.actions.file.ExportExcelAction;
import com.vp.vpsde.ec.actions.file.ExportSelectionAction;
import com.vp.vpsde.ec.actions.file.ExportUMLModelAction;
import com.vp.vpsde.ec.actions.file.ExportXMIAction;
import com.vp.vpsde.ec.actions.file.ExportXMLAction;
import com.vp.vpsde.ec.actions.file.ExportXPDLAction;
import com.vp.vpsde.ec.actions.file.ImportArchiAction;
import com.vp.vpsde.ec.actions.file.ImportArchiMxAction;
import com.vp.vpsde.ec.actions.file.ImportERwinProjectXmlAction;
import com.vp.vpsde.ec.actions.file.ImportExcelAction;
import com.vp.vpsde.ec.actions.file.ImportNetBeansAction;
import com.vp.vpsde.ec.actions.file.ImportBelriRenAction;
import com.vp.vpsde.ec.actions.file.ImportRationalModelAction;
import com.vp.vpsde.ec.actions.file.ImportRhapsodyAction;
import com.vp.vpsde.ec.actions.file.ImportRoseAction;
import com.vp.vpsde.ec.actions.file.ImportSystemArchitectAction;
import com.vp.vpsde.ec.actions.file.ImportTextBasedSDAction;
import com.vp.vpsde.ec.actions.file.ImportVisioAction;
import com.vp.vpsde.ec.actions.file.ImportXMIAction;
import com.vp.vpsde.ec.actions.file.ImportXMLAction;
import com.vp.vpsde.ec.actions.file.ImportXPDLAction;
import com.vp.vpsde.ec.actions.file.MergeUMLModelAction;
import com.vp.vpsde.ec.actions.file.PrintActiveDiagramAction;
import com.vp.vpsde.ec.actions.file.PrintSDEDiagramAction;
import com.vp.vpsde.ec.actions.file.SaveSDEProjectAction;
import com.vp.vpsde.ec.actions.file.ShowProjectBasedQualityCheckerAction;
import com.vp.vpsde.ec.actions.file.ShowSDEProjectPropertiesAction;
import com.vp.vpsde.ec.actions.help.AboutAction;
import com.vp.vpsde.ec.actions.help.HelpAction;
import com.vp.vpsde.ec.actions.help.HomepageAction;
import com.vp.vpsde.ec.actions.help.MouseGesturesAction;
import com.vp.vpsde.ec.actions.help.OnlineSupportAction;
import com.vp.vpsde.ec.actions.modeling.ActorListAction;
import com.vp.vpsde.ec.actions.modeling.AnimacianAction;
import com.vp.vpsde.ec.actions.modeling.ApplicationOptionAction;
import com.vp.vpsde.ec.actions.modeling.ConfigureDefaultTaggedValuesAction;
import com.vp.vpsde.ec.actions.modeling.ConfigureRequirementEnumerationsAction;
import com.vp.vpsde.ec.actions.modeling.ConfigureRoundTripAction;
import com.vp.vpsde.ec.actions.modeling.EJBApplicationServerConfigurationAction;
import com.vp.vpsde.ec.actions.modeling.EJBDatabaseConfigurationAction;
import com.vp.vpsde.ec.actions.modeling.EJBDeployAction;
import com.vp.vpsde.ec.actions.modeling.EJBGenerateDeploymentDescriptorAction;
import com.vp.vpsde.ec.actions.modeling.EJBReverseDatabaseAction;
import com.vp.vpsde.ec.actions.modeling.EJBSyncToEJBDiagramAction;
import com.vp.vpsde.ec.actions.modeling.EJBSyncToERDAction;
import com.vp.vpsde.ec.actions.modeling.EditStereotypesAction;
import com.vp.vpsde.ec.actions.modeling.GenerateStateMachineCodeAction;
import com.vp.vpsde.ec.actions.modeling.InstantGeneratorAction;
import com.vp.vpsde.ec.actions.modeling.InstantReverseAction;
import com.vp.vpsde.ec.actions.modeling.InstantReverseJavaToSDAction;
import com.vp.vpsde.ec.actions.modeling.KeyManagerAction;
import com.vp.vpsde.ec.actions.modeling.ManageNicknamesAction;
import com.vp.vpsde.ec.actions.modeling.ORMDatabaseConfigurationAction;
import com.vp.vpsde.ec.actions.modeling.ORMGenerateCodeAction;
import com.vp.vpsde.ec.actions.modeling.ORMGenerateDatabaseAction;
import com.vp.vpsde.ec.actions.modeling.ORMReverseDDLAction;
import com.vp.vpsde.ec.actions.modeling.ORMReverseDatabaseAction;
import com.vp.vpsde.ec.actions.modeling.ORMReverseHibernateAction;
import com.vp.vpsde.ec.actions.modeling.ORMReverseJavaClassAction;
import com.vp.vpsde.ec.actions.modeling.ORMSelectSynchronizeClassesAction;
import com.vp.vpsde.ec.actions.modeling.ORMSelectSynchronizeEntitiesAction;
import com.vp.vpsde.ec.actions.modeling.CyleMexTOERDAction;
import com.vp.vpsde.ec.actions.modeling.CyleMexToClassDiagramAction;
import com.vp.vpsde.ec.actions.modeling.ORMWizardAction;
import com.vp.vpsde.ec.actions.modeling.OriginalNickNameAction;
import com.vp.vpsde.ec.actions.modeling.ProjectPublisherAction;
import com.vp.vpsde.ec.actions.modeling.ReportHTMLAction;
import com.vp.vpsde.ec.actions.modeling.ReportPDFAction;
import com.vp.vpsde.ec.actions.modeling.ReportWordAction;
import com.vp.vpsde.ec.actions.modeling.ReverseStateMachineCodeAction;
import com.vp.vpsde.ec.actions.modeling.SavedPasswordAction;
import com.vp.vpsde.ec.actions.modeling.ScenarioListAction;
import com.vp.vpsde.ec.actions.modeling.AltaLixAction;
import com.vp.vpsde.ec.actions.modeling.StyleAction;
import com.vp.vpsde.ec.actions.modeling.UseCaseListAction;
import com.vp.vpsde.ec.actions.modeling.UseCaseNoteListAction;
import com.vp.vpsde.ec.actions.modeling.VisualDiffAction;
import com.vp.vpsde.ec.actions.teamworks.CommitTeamworkProjectAction;
import com.vp.vpsde.ec.actions.teamworks.OpenTeamworkClientAction;
import com.vp.vpsde.ec.actions.teamworks.UpdateTeamworkProjectAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Decides whether an action handler's contribution is shown, by combining option and license
 * checks with a per-action customization path. Actions without a path are shown unless one of the
 * option or license checks hides them.
 */
public class ActionVisibilityManager {

	/**
	 * Created lazily on first use with no locking, so the first call must not race with another
	 * thread, or two instances may be built.
	 */
	private static ActionVisibilityManager instance;

	public static ActionVisibilityManager getInstance() {
		if (instance == null) {
			instance = new ActionVisibilityManager();
		}

		return instance;
	}

	// Customization path of each action class
	private Map<Class<? extends app.action.BaseAction>, String> actionNames = new HashMap<Class<? extends app.action.BaseAction>, String>();

	/**
	 * Fills the path table once per instance. The table is keyed by class, so a later put for the
	 * same class replaces the earlier path.
	 */
	private ActionVisibilityManager() {
		// File
		actionNames.put(SaveSDEProjectAction.class, "Menu/File/Save Project");
		actionNames.put(PrintSDEDiagramAction.class, "Menu/File/Print");
		actionNames.put(PrintActiveDiagramAction.class, "Menu/File/Print Active Diagram");
		actionNames.put(ShowSDEProjectPropertiesAction.class, "Menu/File/Project Properties");

		// File/Import
		actionNames.put(MergeUMLModelAction.class, "Menu/File/Import/Project");
		actionNames.put(ImportRoseAction.class, "Menu/File/Import/Rose Project");
		actionNames.put(ImportXMIAction.class, "Menu/File/Import/XMI");
		actionNames.put(ImportXMLAction.class, "Menu/File/Import/XML");
		actionNames.put(ImportERwinProjectXmlAction.class, "Menu/File/Import/ERwin Project (XML)");
		actionNames.put(ImportRhapsodyAction.class, "Menu/File/Import/Telelogic Rhapsody Project");
		actionNames.put(ImportSystemArchitectAction.class, "Menu/File/Import/Telelogic System Architect");
		actionNames.put(ImportRationalModelAction.class, "Menu/File/Import/Rational Model");
		actionNames.put(ImportBelriRenAction.class, "Menu/File/Import/Rational DNX");
		actionNames.put(ImportExcelAction.class, "Menu/File/Import/Excel");
		actionNames.put(ImportVisioAction.class, "Menu/File/Import/Visio");
		actionNames.put(ImportNetBeansAction.class, "Menu/File/Import/NetBeans UML Project");
		actionNames.put(ImportTextBasedSDAction.class, "Menu/File/Import/Text Based Sequence Diagram");
		actionNames.put(ImportArchiAction.class, "Menu/File/Import/Archi");
		actionNames.put(ImportArchiMxAction.class, "Menu/File/Import/AlvoTor Model");

		// File/Export
		actionNames.put(ExportUMLModelAction.class, "Menu/File/Export/Project");
		actionNames.put(ExportXMIAction.class, "Menu/File/Export/XMI");
		actionNames.put(ExportXMLAction.class, "Menu/File/Export/XML");
		actionNames.put(ExportActiveDiagramAction.class, "Menu/File/Export/Active Diagram as Image");
		actionNames.put(ExportDiagramAction.class, "Menu/File/Export/Diagrams as Image");
		actionNames.put(ExportSelectionAction.class, "Menu/File/Export/Selection as Image");
		actionNames.put(ExportActiveExcelAction.class, "Menu/File/Export/Active Diagram to Excel");
		actionNames.put(ExportExcelAction.class, "Menu/File/Export/Excel");
		actionNames.put(ExportArchiMxAction.class, "Menu/File/Export/AlvoTor Model");
		
		// Edit
		actionNames.put(JumpToElementInActiveDiagramAction.class, "Menu/Edit/Jump/Jump to Element in Active Diagram");
		actionNames.put(JumpToElementAction.class, "Menu/Edit/Jump/Jump to Element");
		actionNames.put(JumpToDiagramAction.class, "Menu/Edit/Jump/Jump to Diagram");
		actionNames.put(AddBookmarkAction.class, "Menu/Edit/Bookmark/Add Bookmark");
		actionNames.put(ManageBookmarkAction.class, "Menu/Edit/Bookmark/Organize Bookmarks");
		actionNames.put(GroupAction.class, "Menu/Edit/Group");
		actionNames.put(UnGroupAction.class, "Menu/Edit/Ungroup");

		// Tools
		actionNames.put(ApplicationOptionAction.class, "Menu/Tools/Application Options");
		actionNames.put(ReportHTMLAction.class, "Menu/Tools/Doc/Generate HTML Doc");
		actionNames.put(ReportPDFAction.class, "Menu/Tools/Doc/Generate PDF Doc");
		actionNames.put(ReportWordAction.class, "Menu/Tools/Doc/Generate Word Doc");
		actionNames.put(ProjectPublisherAction.class, "Menu/Tools/Project Publisher");

		// Modelling
		actionNames.put(EditStereotypesAction.class, "Menu/Modeling/Manage Stereotypes");
		actionNames.put(ConfigureDefaultTaggedValuesAction.class, "Menu/Modeling/Configure Default Tagged Values");
		actionNames.put(ConfigureRequirementEnumerationsAction.class, "Menu/Modeling/Configure Requirement Types");

		// ORM
		actionNames.put(ORMReverseDDLAction.class, "Menu/Tools/Database/Reverse DDL");
		actionNames.put(ORMWizardAction.class, "Menu/Tools/Hibernate/Wizards");
		actionNames.put(ORMDatabaseConfigurationAction.class, "Menu/Tools/Database/Database Configuration");
		actionNames.put(ORMReverseDatabaseAction.class, "Menu/Tools/Database/Reverse Database");
		actionNames.put(ORMReverseJavaClassAction.class, "Menu/Tools/Hibernate/Reverse Java Classes");
		actionNames.put(ORMReverseHibernateAction.class, "Menu/Tools/Hibernate/Reverse Hibernate");
		actionNames.put(CyleMexToClassDiagramAction.class, "Menu/Tools/Hibernate/Synchronize to Class Diagram");
		actionNames.put(CyleMexTOERDAction.class, "Menu/Tools/Hibernate/Synchronize to Entity Relationship Diagram");
		actionNames.put(ORMSelectSynchronizeEntitiesAction.class, "Menu/Tools/Hibernate/Select Synchronize Entities");
		actionNames.put(ORMSelectSynchronizeClassesAction.class, "Menu/Tools/Hibernate/Select Synchronize Classes");
		actionNames.put(ORMGenerateDatabaseAction.class, "Menu/Tools/Database/Generate Database");
		actionNames.put(ORMGenerateCodeAction.class, "Menu/Tools/Hibernate/Generate Code");

		// EJB
		actionNames.put(EJBDatabaseConfigurationAction.class, "Menu/Tools/EJB/Database Configuration");
		actionNames.put(EJBApplicationServerConfigurationAction.class, "Menu/Tools/EJB/Application Server Configuration");
		actionNames.put(EJBReverseDatabaseAction.class, "Menu/Tools/EJB/Reverse Database");
		actionNames.put(EJBSyncToEJBDiagramAction.class, "Menu/Tools/EJB/Synchronize to EJB Diagram");
		actionNames.put(EJBSyncToERDAction.class, "Menu/Tools/EJB/Synchronize to Entity Relationship Diagram");
		actionNames.put(EJBGenerateDeploymentDescriptorAction.class, "Menu/Tools/EJB/Generate Deployment Descriptor");
		actionNames.put(EJBDeployAction.class, "Menu/Tools/EJB/Deploy");

		// Code Engineering
		actionNames.put(InstantReverseAction.class, "Menu/Tools/Code Engineering/Instant Reverse");
		actionNames.put(InstantGeneratorAction.class, "Menu/Tools/Code Engineering/Instant Generator");
		actionNames.put(ReverseStateMachineCodeAction.class, "Menu/Tools/Code Engineering/State Machine Code/Reverse Code");
		actionNames.put(GenerateStateMachineCodeAction.class, "Menu/Tools/Code Engineering/State Machine Code/Generate Code");

		// Animation
		actionNames.put(AnimacianAction.class, "Menu/Modeling/Animation");

		// Round-Trip
		actionNames.put(ConfigureRoundTripAction.class, "Menu/Tools/Configure Round-trip");

		// Teamwork
		actionNames.put(OpenTeamworkClientAction.class, "Menu/Teamwork/Open Teamwork Client");
		actionNames.put(CommitTeamworkProjectAction.class, "Menu/Teamwork/Commit");
		actionNames.put(UpdateTeamworkProjectAction.class, "Menu/Teamwork/Update");

		// View
		actionNames.put(ManageNicknamesAction.class, "Menu/View/Nicknames");
		// Shares the path of ManageNicknamesAction, so both follow the same customization setting.
		actionNames.put(OriginalNickNameAction.class, "Menu/View/Nicknames");
		actionNames.put(StyleAction.class, "Menu/View/Style");

		actionNames.put(VisualDiffAction.class, "Menu/Modeling/Visual Diff");
		
		actionNames.put(AltaLixAction.class, "Menu/Tools/Shape Editor");
		
		actionNames.put(KeyManagerAction.class, "Menu/Tools/License Manager");

		// Help
		actionNames.put(AboutAction.class, "Menu/Help/About");
		actionNames.put(HelpAction.class, "Menu/Help/Help");
		actionNames.put(MouseGesturesAction.class, "Menu/Help/Mouse Gestures");
		actionNames.put(OnlineSupportAction.class, "Menu/Help/Visual Paradigm on the Web/Online Support");
		actionNames.put(HomepageAction.class, "Menu/Help/Visual Paradigm on the Web/Visual Paradigm Home Page");

		// Toolbar
		// Tools
		actionNames.put(UpdateModelAction.class, "Toolbar/Tools/Update to Model Element");
		actionNames.put(UpdateCodeAction.class, "Toolbar/Tools/Update to Code");

		// Standard
		actionNames.put(PrintSDEDiagramAction.class, "Toolbar/Standard/Print");
		actionNames.put(FormatCopierAction.class, "Toolbar/Standard/Format Copier");
		actionNames.put(ZoomInAction.class, "Toolbar/Standard/Zoom In");
		actionNames.put(ZoomOutAction.class, "Toolbar/Standard/Zoom Out");
		actionNames.put(Zoom100Action.class, "Toolbar/Standard/Zoom 100% (Actual Size)");
		actionNames.put(ZoomRegionAction.class, "Toolbar/Standard/Zoom to Region");
		// Several zoom classes share one path, so customizing "Select Zoom" shows or hides all
		// three together.
		actionNames.put(ZoomSelectionPageAction.class, "Toolbar/Standard/Select Zoom");
		actionNames.put(ZoomSelectionWidthAction.class, "Toolbar/Standard/Select Zoom");
		actionNames.put(ZoomSelectionHeightAction.class, "Toolbar/Standard/Select Zoom");
		// All alignment classes share one path, so they are shown or hidden as a group.
		actionNames.put(AlignmentTopAction.class, "Toolbar/Standard/Align Shapes");
		actionNames.put(AlignmentBottomAction.class, "Toolbar/Standard/Align Shapes");
		actionNames.put(AlignmentLeftAction.class, "Toolbar/Standard/Align Shapes");
		actionNames.put(AlignmentRightAction.class, "Toolbar/Standard/Align Shapes");
		actionNames.put(AlignmentHorizontalAction.class, "Toolbar/Standard/Align Shapes");
		actionNames.put(AlignmentVerticalAction.class, "Toolbar/Standard/Align Shapes");
		actionNames.put(AlignmentSameWidthAction.class, "Toolbar/Standard/Align Shapes");
		actionNames.put(AlignmentSameHeightAction.class, "Toolbar/Standard/Align Shapes");
		actionNames.put(AlignmentShapesAction.class, "Toolbar/Standard/Align Shapes");
		// All distribution classes share one path, so they are shown or hidden as a group.
		actionNames.put(DistAlignmentHorizontallyAction.class, "Toolbar/Standard/Distribute Shapes");
		actionNames.put(DistAlignmentVerticallyAction.class, "Toolbar/Standard/Distribute Shapes");
		actionNames.put(DistAlignmentLeftAction.class, "Toolbar/Standard/Distribute Shapes");
		actionNames.put(DistAlignmentHorizontalCentersAction.class, "Toolbar/Standard/Distribute Shapes");
		actionNames.put(DistAlignmentRightAction.class, "Toolbar/Standard/Distribute Shapes");
		actionNames.put(DistAlignmentTopAction.class, "Toolbar/Standard/Distribute Shapes");
		actionNames.put(DistAlignmentVerticalCentersAction.class, "Toolbar/Standard/Distribute Shapes");
		actionNames.put(DistAlignmentBottomAction.class, "Toolbar/Standard/Distribute Shapes");
		actionNames.put(DistAlignmentShapesAction.class, "Toolbar/Standard/Distribute Shapes");

		// Teamwork
		actionNames.put(OpenTeamworkClientAction.class, "Toolbar/Teamwork/Open Teamwork Client");
		actionNames.put(CommitTeamworkProjectAction.class, "Toolbar/Teamwork/Commit");
		actionNames.put(UpdateTeamworkProjectAction.class, "Toolbar/Teamwork/Update");

		actionNames.put(InstantReverseJavaToSDAction.class, "Menu/Tools/Code Engineering/Instant Reverse/Java to Sequence Diagram");
		actionNames.put(SavedPasswordAction.class, "Menu/Tools/Manage Saved Passwords");
		actionNames.put(ShowProjectBasedQualityCheckerAction.class, "Menu/File/Project-based Quality Checker");

	}

	/**
	 * Returns false when an option or license check fails, or when the mapped customization path
	 * is hidden. Otherwise returns true. The lookup uses the handler's exact runtime class, so a
	 * subclass of a mapped action matches no entry and no check and is always visible.
	 */
	public boolean isVisible(app.action.ActionHandler handler) {

		Class actionClass = handler.getClass();

		// XPDL import and export are hidden whenever the application-level XPDL flag is off,
		// whatever the customization says. Neither class has a path, so when the flag is on they
		// are shown.
		if (actionClass == ImportXPDLAction.class || actionClass == ExportXPDLAction.class) {

			if (!app.options.OptionsManager.getInstance().getApplicationPersist().isXpdlEnabled()) return false;
		}

		// The list actions follow the general use case list option only. None of them has a
		// customization path, so the result is true whenever the option is on.
		if (actionClass == UseCaseListAction.class || actionClass == ActorListAction.class || actionClass == UseCaseNoteListAction.class || actionClass == ScenarioListAction.class) {

			if (!app.options.OptionsManager.getInstance().getGeneralOptions().isUseCaseListEnabled()) return false;
		}
		
		// Report generation is hidden when access control is off. If it is on, the report's own
		// customization path is checked next.
		if (actionClass == ReportHTMLAction.class || actionClass == ReportPDFAction.class || actionClass == ReportWordAction.class) {
			if (!app.license.AccessControl.isAcEnabled()) return false;
		}

		// Null means the class has no customization path, which falls through to the default of
		// visible.
		String actionName = actionNames.get(actionClass);

		if (actionName != null) {
			boolean visible = app.customization.UiCustomization.getInstance().isVisible(actionName);
			
			// Help stays visible only when online help is used
			if (actionClass == HelpAction.class && visible) {
				// Checked only when customization already allows the action, so online help can
				// hide Help but never show a customized-away entry.
				visible = app.help.HelpSettings.useOnlineHelp();
			}
			
			return visible;
		}

		// Unmapped actions that passed the checks above are always shown.
		return true;
	}
}
