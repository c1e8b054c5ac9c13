/*
 * Decides whether a UI action handler is shown, keyed by the fully qualified name of the handler's
 * runtime class. One shared instance holds a table from class name to a slash-separated
 * customization path such as "Menu/File/Import/XMI". isVisible first applies fixed gates for a few
 * specific classes: an XPDL option, a use-case-list option and a license flag. For classes in the
 * table, it then asks the config manager about that class's path. A class that is neither hidden
 * by a gate nor listed in the table is reported visible.
 */
package app.codesync3;


import java.util.HashMap;
import java.util.Map;

/**
 * Callers reach this class only through getInstance, since the constructor is private, so the path
 * table is built once for the shared instance and then only read.
 */
public class ActionVisibilityManager {

	/**
	 * Set on the first getInstance call and kept for the rest of the run; no member of this class
	 * clears or replaces it.
	 */
	private static ActionVisibilityManager instance;

	/**
	 * The first call runs the constructor and so fills the whole path table; every later call
	 * returns that same instance without rebuilding anything.
	 */
	public static ActionVisibilityManager getInstance() {
		if (instance == null) {
			instance = new ActionVisibilityManager();
		}

		return instance;
	}

	// Customization path of each action, by the class name the menu definition creates its handler from
	private Map<String, String> actionNames = new HashMap<String, String>();

	/**
	 * Fills the path table once per instance. The table is keyed by class name, so a later put for the
	 * same class replaces the earlier path.
	 */
	private ActionVisibilityManager() {
		// File
		actionNames.put("com.vp.vpsde.ec.actions.file.SaveSDEProjectAction", "Menu/File/Save Project");
		// The same class is put again under Toolbar/Standard/Print in the toolbar group below, so
		// lookups for PrintSDEDiagramAction resolve to the toolbar path, not this menu path.
		actionNames.put("com.vp.vpsde.ec.actions.file.PrintSDEDiagramAction", "Menu/File/Print");
		actionNames.put("com.vp.vpsde.ec.actions.file.PrintActiveDiagramAction", "Menu/File/Print Active Diagram");
		actionNames.put("com.vp.vpsde.ec.actions.file.ShowSDEProjectPropertiesAction", "Menu/File/Project Properties");

		// File/Import
		actionNames.put("com.vp.vpsde.ec.actions.file.MergeUMLModelAction", "Menu/File/Import/Project");
		// Each import handler has its own path, so each can be hidden separately by the config
		// value for that path.
		actionNames.put("com.vp.vpsde.ec.actions.file.ImportRoseAction", "Menu/File/Import/Rose Project");
		actionNames.put("com.vp.vpsde.ec.actions.file.ImportXMIAction", "Menu/File/Import/XMI");
		actionNames.put("com.vp.vpsde.ec.actions.file.ImportXMLAction", "Menu/File/Import/XML");
		actionNames.put("com.vp.vpsde.ec.actions.file.ImportERwinProjectXmlAction", "Menu/File/Import/ERwin Project (XML)");
		actionNames.put("com.vp.vpsde.ec.actions.file.ImportRhapsodyAction", "Menu/File/Import/Telelogic Rhapsody Project");
		actionNames.put("com.vp.vpsde.ec.actions.file.ImportSystemArchitectAction", "Menu/File/Import/Telelogic System Architect");
		actionNames.put("com.vp.vpsde.ec.actions.file.ImportRationalModelAction", "Menu/File/Import/Rational Model");
		actionNames.put("com.vp.vpsde.ec.actions.file.ImportBelriRenAction", "Menu/File/Import/Rational DNX");
		actionNames.put("com.vp.vpsde.ec.actions.file.ImportExcelAction", "Menu/File/Import/Excel");
		actionNames.put("com.vp.vpsde.ec.actions.file.ImportVisioAction", "Menu/File/Import/Visio");
		actionNames.put("com.vp.vpsde.ec.actions.file.ImportNetBeansAction", "Menu/File/Import/NetBeans UML Project");
		actionNames.put("com.vp.vpsde.ec.actions.file.ImportTextBasedSDAction", "Menu/File/Import/Text Based Sequence Diagram");
		actionNames.put("com.vp.vpsde.ec.actions.file.ImportArchiAction", "Menu/File/Import/Archi");
		actionNames.put("com.vp.vpsde.ec.actions.file.ImportArchiMxAction", "Menu/File/Import/AlvoTor Model");

		// File/Export
		actionNames.put("com.vp.vpsde.ec.actions.file.ExportUMLModelAction", "Menu/File/Export/Project");
		actionNames.put("com.vp.vpsde.ec.actions.file.ExportXMIAction", "Menu/File/Export/XMI");
		actionNames.put("com.vp.vpsde.ec.actions.file.ExportXMLAction", "Menu/File/Export/XML");
		actionNames.put("com.vp.vpsde.ec.actions.file.ExportActiveDiagramAction", "Menu/File/Export/Active Diagram as Image");
		actionNames.put("com.vp.vpsde.ec.actions.file.ExportDiagramAction", "Menu/File/Export/Diagrams as Image");
		actionNames.put("com.vp.vpsde.ec.actions.file.ExportSelectionAction", "Menu/File/Export/Selection as Image");
		actionNames.put("com.vp.vpsde.ec.actions.file.ExportActiveExcelAction", "Menu/File/Export/Active Diagram to Excel");
		actionNames.put("com.vp.vpsde.ec.actions.file.ExportExcelAction", "Menu/File/Export/Excel");
		actionNames.put("com.vp.vpsde.ec.actions.file.ExportArchiMxAction", "Menu/File/Export/AlvoTor Model");
		
		// Edit
		actionNames.put("com.vp.vpsde.ec.actions.editors.JumpToElementInActiveDiagramAction", "Menu/Edit/Jump/Jump to Element in Active Diagram");
		actionNames.put("com.vp.vpsde.ec.actions.editors.JumpToElementAction", "Menu/Edit/Jump/Jump to Element");
		actionNames.put("com.vp.vpsde.ec.actions.edit.JumpToDiagramAction", "Menu/Edit/Jump/Jump to Diagram");
		actionNames.put("com.vp.vpsde.ec.actions.edit.AddBookmarkAction", "Menu/Edit/Bookmark/Add Bookmark");
		actionNames.put("com.vp.vpsde.ec.actions.edit.ManageBookmarkAction", "Menu/Edit/Bookmark/Organize Bookmarks");
		actionNames.put("com.vp.vpsde.ec.actions.editors.GroupAction", "Menu/Edit/Group");
		actionNames.put("com.vp.vpsde.ec.actions.editors.UnGroupAction", "Menu/Edit/Ungroup");

		// Tools
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ApplicationOptionAction", "Menu/Tools/Application Options");
		// These three report classes are also gated by the license flag in isVisible, which is
		// checked before this table is consulted, so their path setting matters only when that
		// flag is on.
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ReportHTMLAction", "Menu/Tools/Doc/Generate HTML Doc");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ReportPDFAction", "Menu/Tools/Doc/Generate PDF Doc");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ReportWordAction", "Menu/Tools/Doc/Generate Word Doc");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ProjectPublisherAction", "Menu/Tools/Project Publisher");

		// Modelling
		actionNames.put("com.vp.vpsde.ec.actions.modeling.EditStereotypesAction", "Menu/Modeling/Manage Stereotypes");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ConfigureDefaultTaggedValuesAction", "Menu/Modeling/Configure Default Tagged Values");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ConfigureRequirementEnumerationsAction", "Menu/Modeling/Configure Requirement Types");

		// ORM
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ORMReverseDDLAction", "Menu/Tools/Database/Reverse DDL");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ORMWizardAction", "Menu/Tools/Hibernate/Wizards");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ORMDatabaseConfigurationAction", "Menu/Tools/Database/Database Configuration");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ORMReverseDatabaseAction", "Menu/Tools/Database/Reverse Database");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ORMReverseJavaClassAction", "Menu/Tools/Hibernate/Reverse Java Classes");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ORMReverseHibernateAction", "Menu/Tools/Hibernate/Reverse Hibernate");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.CyleMexToClassDiagramAction", "Menu/Tools/Hibernate/Synchronize to Class Diagram");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.CyleMexTOERDAction", "Menu/Tools/Hibernate/Synchronize to Entity Relationship Diagram");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ORMSelectSynchronizeEntitiesAction", "Menu/Tools/Hibernate/Select Synchronize Entities");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ORMSelectSynchronizeClassesAction", "Menu/Tools/Hibernate/Select Synchronize Classes");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ORMGenerateDatabaseAction", "Menu/Tools/Database/Generate Database");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ORMGenerateCodeAction", "Menu/Tools/Hibernate/Generate Code");

		// EJB
		actionNames.put("com.vp.vpsde.ec.actions.modeling.EJBDatabaseConfigurationAction", "Menu/Tools/EJB/Database Configuration");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.EJBApplicationServerConfigurationAction", "Menu/Tools/EJB/Application Server Configuration");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.EJBReverseDatabaseAction", "Menu/Tools/EJB/Reverse Database");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.EJBSyncToEJBDiagramAction", "Menu/Tools/EJB/Synchronize to EJB Diagram");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.EJBSyncToERDAction", "Menu/Tools/EJB/Synchronize to Entity Relationship Diagram");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.EJBGenerateDeploymentDescriptorAction", "Menu/Tools/EJB/Generate Deployment Descriptor");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.EJBDeployAction", "Menu/Tools/EJB/Deploy");

		// Code Engineering
		actionNames.put("com.vp.vpsde.ec.actions.modeling.InstantReverseAction", "Menu/Tools/Code Engineering/Instant Reverse");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.InstantGeneratorAction", "Menu/Tools/Code Engineering/Instant Generator");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ReverseStateMachineCodeAction", "Menu/Tools/Code Engineering/State Machine Code/Reverse Code");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.GenerateStateMachineCodeAction", "Menu/Tools/Code Engineering/State Machine Code/Generate Code");

		// Animation
		actionNames.put("com.vp.vpsde.ec.actions.modeling.AnimacianAction", "Menu/Modeling/Animation");

		// Round-Trip
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ConfigureRoundTripAction", "Menu/Tools/Configure Round-trip");

		// Teamwork
		actionNames.put("com.vp.vpsde.ec.actions.teamworks.OpenTeamworkClientAction", "Menu/Teamwork/Open Teamwork Client");
		// Open Teamwork Client, Commit and Update are put again under Toolbar/Teamwork further
		// down, and those later puts replace these menu paths in the table.
		actionNames.put("com.vp.vpsde.ec.actions.teamworks.CommitTeamworkProjectAction", "Menu/Teamwork/Commit");
		actionNames.put("com.vp.vpsde.ec.actions.teamworks.UpdateTeamworkProjectAction", "Menu/Teamwork/Update");

		// View
		actionNames.put("com.vp.vpsde.ec.actions.modeling.ManageNicknamesAction", "Menu/View/Nicknames");
		// Shares the Menu/View/Nicknames path with the entry above, so one config value for that
		// path shows or hides both classes together.
		actionNames.put("com.vp.vpsde.ec.actions.modeling.OriginalNickNameAction", "Menu/View/Nicknames");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.StyleAction", "Menu/View/Style");

		// The entries from here to the Help group have no group comment. Because the table is a
		// map, the order of puts matters only for a class name that is put more than once.
		actionNames.put("com.vp.vpsde.ec.actions.modeling.VisualDiffAction", "Menu/Modeling/Visual Diff");
		
		actionNames.put("com.vp.vpsde.ec.actions.modeling.AltaLixAction", "Menu/Tools/Shape Editor");
		
		actionNames.put("com.vp.vpsde.ec.actions.modeling.KeyManagerAction", "Menu/Tools/License Manager");

		// Help
		actionNames.put("com.vp.vpsde.ec.actions.help.AboutAction", "Menu/Help/About");
		actionNames.put("com.vp.vpsde.ec.actions.help.HelpAction", "Menu/Help/Help");
		actionNames.put("com.vp.vpsde.ec.actions.help.MouseGesturesAction", "Menu/Help/Mouse Gestures");
		actionNames.put("com.vp.vpsde.ec.actions.help.OnlineSupportAction", "Menu/Help/Visual Paradigm on the Web/Online Support");
		actionNames.put("com.vp.vpsde.ec.actions.help.HomepageAction", "Menu/Help/Visual Paradigm on the Web/Visual Paradigm Home Page");

		// Toolbar
		// Tools
		actionNames.put("com.vp.vpsde.ec.actions.codesync.UpdateModelAction", "Toolbar/Tools/Update to Model Element");
		actionNames.put("com.vp.vpsde.ec.actions.codesync.UpdateCodeAction", "Toolbar/Tools/Update to Code");

		// Standard
		actionNames.put("com.vp.vpsde.ec.actions.file.PrintSDEDiagramAction", "Toolbar/Standard/Print");
		// Toolbar entries use the same lookup as menu entries; only the path prefix differs, and
		// that prefix is passed unchanged to the config manager.
		actionNames.put("com.vp.vpsde.ec.actions.editors.FormatCopierAction", "Toolbar/Standard/Format Copier");
		actionNames.put("com.vp.vpsde.ec.actions.editors.zooms.ZoomInAction", "Toolbar/Standard/Zoom In");
		actionNames.put("com.vp.vpsde.ec.actions.editors.zooms.ZoomOutAction", "Toolbar/Standard/Zoom Out");
		actionNames.put("com.vp.vpsde.ec.actions.editors.zooms.Zoom100Action", "Toolbar/Standard/Zoom 100% (Actual Size)");
		actionNames.put("com.vp.vpsde.ec.actions.editors.zooms.ZoomRegionAction", "Toolbar/Standard/Zoom to Region");
		// The three Select Zoom classes share one path, so a single config value controls all of
		// them. The Align Shapes and Distribute Shapes groups below work the same way, with nine
		// and nine classes per shared path.
		actionNames.put("com.vp.vpsde.ec.actions.editors.zooms.ZoomSelectionPageAction", "Toolbar/Standard/Select Zoom");
		actionNames.put("com.vp.vpsde.ec.actions.editors.zooms.ZoomSelectionWidthAction", "Toolbar/Standard/Select Zoom");
		actionNames.put("com.vp.vpsde.ec.actions.editors.zooms.ZoomSelectionHeightAction", "Toolbar/Standard/Select Zoom");
		actionNames.put("com.vp.vpsde.ec.actions.editors.alignments.AlignmentTopAction", "Toolbar/Standard/Align Shapes");
		actionNames.put("com.vp.vpsde.ec.actions.editors.alignments.AlignmentBottomAction", "Toolbar/Standard/Align Shapes");
		actionNames.put("com.vp.vpsde.ec.actions.editors.alignments.AlignmentLeftAction", "Toolbar/Standard/Align Shapes");
		actionNames.put("com.vp.vpsde.ec.actions.editors.alignments.AlignmentRightAction", "Toolbar/Standard/Align Shapes");
		actionNames.put("com.vp.vpsde.ec.actions.editors.alignments.AlignmentHorizontalAction", "Toolbar/Standard/Align Shapes");
		actionNames.put("com.vp.vpsde.ec.actions.editors.alignments.AlignmentVerticalAction", "Toolbar/Standard/Align Shapes");
		actionNames.put("com.vp.vpsde.ec.actions.editors.alignments.AlignmentSameWidthAction", "Toolbar/Standard/Align Shapes");
		actionNames.put("com.vp.vpsde.ec.actions.editors.alignments.AlignmentSameHeightAction", "Toolbar/Standard/Align Shapes");
		actionNames.put("com.vp.vpsde.ec.actions.editors.alignments.AlignmentShapesAction", "Toolbar/Standard/Align Shapes");
		actionNames.put("com.vp.vpsde.ec.actions.editors.alignments.DistAlignmentHorizontallyAction", "Toolbar/Standard/Distribute Shapes");
		actionNames.put("com.vp.vpsde.ec.actions.editors.alignments.DistAlignmentVerticallyAction", "Toolbar/Standard/Distribute Shapes");
		actionNames.put("com.vp.vpsde.ec.actions.editors.alignments.DistAlignmentLeftAction", "Toolbar/Standard/Distribute Shapes");
		actionNames.put("com.vp.vpsde.ec.actions.editors.alignments.DistAlignmentHorizontalCentersAction", "Toolbar/Standard/Distribute Shapes");
		actionNames.put("com.vp.vpsde.ec.actions.editors.alignments.DistAlignmentRightAction", "Toolbar/Standard/Distribute Shapes");
		actionNames.put("com.vp.vpsde.ec.actions.editors.alignments.DistAlignmentTopAction", "Toolbar/Standard/Distribute Shapes");
		actionNames.put("com.vp.vpsde.ec.actions.editors.alignments.DistAlignmentVerticalCentersAction", "Toolbar/Standard/Distribute Shapes");
		actionNames.put("com.vp.vpsde.ec.actions.editors.alignments.DistAlignmentBottomAction", "Toolbar/Standard/Distribute Shapes");
		actionNames.put("com.vp.vpsde.ec.actions.editors.alignments.DistAlignmentShapesAction", "Toolbar/Standard/Distribute Shapes");

		// Teamwork
		actionNames.put("com.vp.vpsde.ec.actions.teamworks.OpenTeamworkClientAction", "Toolbar/Teamwork/Open Teamwork Client");
		actionNames.put("com.vp.vpsde.ec.actions.teamworks.CommitTeamworkProjectAction", "Toolbar/Teamwork/Commit");
		actionNames.put("com.vp.vpsde.ec.actions.teamworks.UpdateTeamworkProjectAction", "Toolbar/Teamwork/Update");

		// These menu paths follow the toolbar group, but their position in the constructor has no
		// effect on lookup, since none of these class names is put anywhere else.
		actionNames.put("com.vp.vpsde.ec.actions.modeling.InstantReverseJavaToSDAction", "Menu/Tools/Code Engineering/Instant Reverse/Java to Sequence Diagram");
		actionNames.put("com.vp.vpsde.ec.actions.modeling.SavedPasswordAction", "Menu/Tools/Manage Saved Passwords");
		actionNames.put("com.vp.vpsde.ec.actions.file.ShowProjectBasedQualityCheckerAction", "Menu/File/Project-based Quality Checker");

	}

	/**
	 * Gates run in order and return false as soon as one fails; a gate that passes just falls
	 * through to the table lookup. A null handler fails at getClass with a NullPointerException.
	 * Example: for a HelpAction handler the table gives Menu/Help/Help. If the config reports that
	 * path hidden, the result is false; otherwise the result is whatever useOnlineHelp returns.
	 */
	public boolean isVisible(app.action.ActionHandler handler) {

		// Matching is by exact runtime class name, so a subclass of a listed handler has a
		// different name and is matched neither by the gates below nor by the table.
		String actionClass = handler.getClass().getName();

		// The two XPDL classes have no table entry, so this option can only hide them. With the
		// option on, they reach the final return and are visible.
		if (actionClass.equals("com.vp.vpsde.ec.actions.file.ImportXPDLAction") || actionClass.equals("com.vp.vpsde.ec.actions.file.ExportXPDLAction")) {

			if (!app.settings2.OptionsRegistry.getInstance().getApplicationPersist().isXpdlEnabled()) return false;
		}

		// The four list actions follow the same pattern: the general use-case-list option can hide
		// them. None of them is in the table, so with the option on they end up visible.
		if (actionClass.equals("com.vp.vpsde.ec.actions.modeling.UseCaseListAction") || actionClass.equals("com.vp.vpsde.ec.actions.modeling.ActorListAction") || actionClass.equals("com.vp.vpsde.ec.actions.modeling.UseCaseNoteListAction") || actionClass.equals("com.vp.vpsde.ec.actions.modeling.ScenarioListAction")) {

			if (!app.settings2.OptionsRegistry.getInstance().getGeneralOptions().isUseCaseListEnabled()) return false;
		}
		
		// Unlike the gates above, these report classes do have table entries, so they need both
		// the license flag and a visible path. A false flag hides them whatever the config says.
		if (actionClass.equals("com.vp.vpsde.ec.actions.modeling.ReportHTMLAction") || actionClass.equals("com.vp.vpsde.ec.actions.modeling.ReportPDFAction") || actionClass.equals("com.vp.vpsde.ec.actions.modeling.ReportWordAction")) {
			if (!app.util3.LicenseFlags.isAcEnabled()) return false;
		}

		// A class put more than once in the constructor resolves to the last path put for it. A
		// class that was never put yields null.
		String actionName = actionNames.get(actionClass);

		if (actionName != null) {
			// Only classes listed in the table are passed to the config manager; its answer for
			// the path becomes the result, apart from the Help adjustment below.
			boolean visible = app.config.ConfigManager.getInstance().isVisible(actionName);
			
			// Help stays visible only when online help is used
			if (actionClass.equals("com.vp.vpsde.ec.actions.help.HelpAction") && visible) {
				visible = help.ui.HelpManager.useOnlineHelp();
			}
			
			return visible;
		}

		// Handlers absent from the table end here as visible, unless a gate above has already
		// returned false.
		return true;
	}
}
