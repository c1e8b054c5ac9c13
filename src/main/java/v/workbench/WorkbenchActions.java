package v.workbench;

import app.melvobex.NoOpCodeSyncListener;
import app.codesync4.FileAccess;
import app.codesync4.FileSystemSource;
import app.codesync4.RoundTripFactory;
import app.codesync4.RoundTripper;
import app.codesync7.ModelSynchronizer;
import app.diagram.layout3.DiagramSynchronizer;
import app.melvobex.XmiExporter;
import app.xmi.importer.XmiImporter;
import app.startpage.AltaLix;
import v.settings.ApplicationOptions;
import app.config2.PlatformFlags;
import app.quatebex.EaImporter;
import app.workspace.WorkspaceLock;
import app.workspace2.WorkspaceSelector;
import java.awt.Component;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import app.archive.ArchiveEntry;
import codegen.engine.TalmeZa;
import app.codegen3.GeneratorHost;
import app.codesync7.CodeSync;
import app.codegen3.GeneratorRegistry;
import cli.command.CommandHandler;
import cli.command.ProjectGenerateCommand;
import app.diagram.types.ModelFilterDialog;
import app.dialog.DialogWindow;
import app.evneren.TreeFilter;
import app.evneren.BaseTreeNode;
import app.evneren.NodeEventListener;
import app.evneren.RelationshipContainerNode;
import app.editor.ui.TreeStateSaver;
import app.diagram.Connector;
import app.diagram.sort.LayoutProvider;
import app.diagram.sort.ReportOptionsBase;
import app.export.ExportFilter;
import app.export.ExportOutput;
import app.export.ProjectExporter;
import app.export.ReaderContext;
import app.task.BackgroundTask;
import app.export.ProjectSettings;
import app.export.ProjectVisitor;
import app.support.ProgressLogger;
import app.diagram.Diagram2;
import app.scripting.Languages;
import app.scripting.ScriptManager;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.diagram.MemoryActivityDiagram;
import app.diagram.layout.LinearLayout;
import diagram.layout.DiagramAutoLayout;
import diagram.layout.LayoutRequest;
import app.circular.CircularLayout;
import app.graph.Edge;
import app.graph.Node2;
import app.hierarchic.HierarchicLayouter;
import app.layout4.EdgePath;
import app.layout4.GraphLayout;
import app.layout4.RectBounds;
import app.layout4.DefaultGraphAdapter;
import app.organic.OrganicLayouter;
import app.tree.BalloonLayout;
import app.diagram.MemoryBusinessProcessDiagram;
import app.diagram.MemoryLaneShape;
import app.diagram.MemoryPoolShape;
import app.diagram.MemoryCallActivityShape;
import app.diagram.MemoryTextAnnotationShape;
import app.diagram.MemoryGatewayShape;
import app.diagram.MemoryIntermediateEventShape;
import app.diagram.MemoryChoreographyTaskShape;
import app.diagram.MemoryChoreographyShape;
import app.diagram.MemoryDiagram;
import app.diagram.MemoryDiagramElement;
import app.diagram.MemoryFigure;
import app.diagram.MemoryLayoutDiagram;
import app.dependents.LayoutMenu;
import app.dependents.ExplorerEvents;
import app.diagram.MemoryShape;
import app.diagram11.MainWindow;
import v.teamwork2.TeamworkActions;
import v.teamwork2.TeamworkClientControl;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.dependents.TabSelectionTask;
import app.dialog.Dialogs;
import app.base.ModelFacade;
import app.edit.RenameEdit;
import app.layout.arrange2.LayoutApplier;
import app.listener2.SelectionListener;
import app.propertyeditor.PropertyPanel;
import app.config.ViewMode;
import app.model.ModelElement3;
import app.model.Classifier;
import app.model.Relationship2;
import app.model.AssociationLink;
import app.model.ModelRepository2;
import app.plugin.InstallPluginAction;
import app.newdiagram.NewElementDialog;
import app.diagram.DiagramRequest;
import app.diagram.dialog.NewDiagramDialog;
import app.diagram.actions.*;
import app.format.panel.DeleteConfirmation;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.project.Project2;
import app.settings2.OptionsRegistry;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.undo4.DefaultUndoPresentation;
import app.undo4.UndoManager2;
import app.ui.visualimport.VisualUmlImportAction;
import v.importaction.SystemArchitectImporter;
import app.cylelia.CyleLiaImport;
import app.dorvalia.ArchiImporter;
import app.treeui.ExcelDialogs;
import app.treeui.ExportExcelDialog;
import v.visio.VisioImportAction;
import app.briralia.importer.DefaultElementSizes;
import app.briralia.importer.TextSequenceImporter;
import app.util.Logger;
import app.view.DiagramNode;
import app.viewpoint.ViewpointEditorPanel;
import app2.changes.DiagramElementChange;
import app2.changes.DiagramValueChange;
import app.view.ActivityDiagramUI;
import ui.model.ActionRegistry;
import ui.model.Item;
import app.rhapsody.importer.RhapsodyImporter;
import app.petal.RoseImporter;
import app.task.TaskRunner;
import v.roseimport.RoseImportOptions;
import v.roseimport.RoseImportPanel;
import ui.model.MultiValuePreference;
import ui.model.ToolItem2;
import ui.panes.PaneFactory;
import pdf.export.ExportTask;
import app.report.html.HtmlReportGenerator;
import app.report.html.HtmlReportOptions;
import pdf.export.PdfGenerator;
import v.wordreport.ReportGenerationJob;
import v.printpreview.actions.PrintPreview;
import v.wordreport.WordReportExporter;
import v.reportsettings.ReportSettings;
import v.project.ProjectHost;
import app.importer3.XpdlImporter;
import app.welbevo.export.ExportContext;
import app.welbevo.export.ExportRequest;
import app.welbevo.export.ExportResult;
import app.welbevo.export.ExportXpdlDialog;
import app.wordsupport.ExportOptions;

/**
 * The workbench's action registry: the project commands of the File menu and tool bar (New Project
 * "a1", Open Project "b1", Reopen "b2", Save Project "b3", Save Project as "b4", Close Project "b7") act on the
 * workbench's project host; Switch Workspace ("b16") opens the workspace launcher, whose choice
 * becomes the workspace path; File, Import, Visual UML ("b41") reads a Visual UML file into the
 * project, File, Import, Enterprise Architect ("b56") the elements, diagrams and connectors of an
 * Enterprise Architect project (.eap, app.quatebex.EaImporter), File, Import, XMI ("b10") and File, Export, XMI ("b12")
 * an XMI file through the XMI import and export dialogs (app.xmi.importer.XmiImporter, app.melvobex.XmiExporter), File, Import, NetBeans
 * UML Project ("b36") the .etd file of a NetBeans UML project folder through the XMI import (netbeans.importer.NetBeansProjectImporter), File, Import, BPMN 2.0 ("b48")
 * and File, Export, BPMN 2.0 ("b49") a BPMN 2.0 file through the BPMN import and export dialogs
 * (app.bpmn.importer.BpmnImporter, app.bpmn.export.BpmnExporter; the export starts from the active
 * diagram), File, Import, Rose Project ("b9") the classes, packages, use cases and relationships of a
 * Rational Rose model (.mdl, .cat) in the choices of the Rose import dialog, File, Import, Rational Rhapsody Project ("b26") a Rhapsody project (.rpy) and the
 * subsystem files of its "_rpy" folder, File, Import, Rational System Architect ("b29") a System Architect XML file or folder,
 * File, Import, Text Based Sequence Diagram ("b55") a sequence diagram written as text, File, Model Element
 * Quality Checker ("b52", and Project-based Quality Checker "b53") lists the elements whose quality score is under 100 (app.quality.QualityDialog), File, Import,
 * AlvoTor Model ("b59") a model exchange file (app.cylelia.CyleLiaImport), File, Export, AlvoTor Model ("b60") the
 * model or diagrams chosen in the AlvoTor export dialog (app.cylelia.CyleLiaExport), File, Import, Archi ("b58") an Archi
 * model file (.alvotor, or zipped) through app.dorvalia.ArchiImporter, File, Export, Excel ("b34") the
 * diagrams or model elements chosen in the Excel export dialog (app.treeui.ExportExcelDialog), and
 * File, Export, Active Diagram to Excel ("b33") the same dialog with the active diagram chosen, File, Import, Excel ("b32") an
 * edited workbook back into the project, its changes reviewed in the compare dialog (app.excelimport.ExcelImporter), File, Import, Visio ("b35") the
 * pages of a Visio drawing (.vdx) as diagrams (v.visio.VisioImportAction), File, Import, XPDL 2.1 ("b46")
 * the processes of an XPDL file (or zip) as business process diagrams (app.importer3.XpdlImporter); Print ("b17") opens the
 * print preview of the active diagram (v.printpreview.actions.PrintPreview); File, Export, XPDL 2.1
 * ("b47") writes a business process diagram chosen in ExportXpdlDialog as an XPDL 2.1 file (exportXpdl); File, Export, XML ("b22")
 * writes the project as XML into a folder (exportXml); Modeling, Manage Viewpoints ("e90") edits the
 * project's viewpoints and stakeholders (app.viewpoint.ViewpointEditorPanel); Tools, Shape Editor ("e45")
 * opens the shape editor window (app.startpage.AltaLix); Tools, Code Engineering, Generate Java
 * Code ("e43") writes the Java sources of the project's classes into a folder through the Java
 * round trip (generateJava); Generate REST API ("e98") writes the REST resources' Java classes and
 * documentation into a folder (generateRestApi); Teamwork, Open Teamwork Client ("e18") opens the teamwork client window
 * (v.teamwork2.TeamworkClientControl) and its Commit ("e19"), Update ("e48"), Revert, Tag, Branch, Merge and Switch ("e50" to "e54")
 * run the client's operations on the saved project, and Logout ("e96") logs the client out; Help, Install
 * Plugin ("g21") installs a plug-in folder or jar under plugins/ (app.plugin.InstallPluginAction); New Class Diagram ("a3") adds a class diagram to the project's diagram
 * model and opens it in the diagram area, where its palette adds classes ("Class"), each a model
 * element with its shape, attributes ("Attribute") and operations ("Operation") to the class last
 * selected, shown in its compartments, and an association between the two classes last selected
 * ("Association"), a model element with its connector, or a generalization from the first (the
 * superclass) to the second ("Generalization"); New Business Process Diagram ("a22") opens a
 * business process diagram whose palette adds start events, tasks and end events and a sequence
 * flow between the two last selected; New Activity Diagram ("a7") opens an activity diagram whose
 * palette adds initial states, action states, decisions, forks, joins and final states and a transition between the two
 * last selected, and whose Auto Layout ("c65") lays it out; New Use Case Diagram ("a2") opens a use case
 * diagram whose palette adds actors and use cases and an association, include or extend between the
 * two last selected; New Requirement Diagram ("a23") a requirement diagram whose palette adds
 * requirements and a derive relationship; New Entity Relationship Diagram ("a16") an entity relationship
 * diagram whose palette adds entities and a foreign key between the two last selected; Modeling, Requirement List ("h10") and Use Case List ("h8")
 * open the project's requirement and use case lists, with their search bars, in frames of the
 * diagram area, and Use Case Note List ("h11") the notes of its use cases by use case, by day or all;
 * Edit, Distribute Shapes ("c24" to "c31") spaces three or more
 * shapes selected (shift-click adds one) evenly; Edit, Select All ("c11"), Select All of Same Type
 * ("c12"), Select Inverse ("c48") and Deselect ("c13") select in the active diagram; Arrange, Align
 * ("c15" to "c20") lines two or more selected shapes up (ALIGN_IDS); View, Zoom In, Zoom Out and Zoom
 * 100% ("d13" to "d15") scale the active diagram, Grid ("d3") shows its grid and Snap to Grid ("d4")
 * sets its snap; Window, Previous and Next Diagram ("f1", "f2") and Close Active, Other and All
 * Diagrams ("f8", "f11", "f9") work on the diagram frames; Undo ("c1")
 * and Redo ("c2") step through the
 * undo manager's history of these edits and of the renames made in the model tree. The layout,
 * perspective and other ids go to the panes' registry. After each command the model tree shows the
 * project held (its name, then its diagrams and root elements, whose names can be edited there),
 * the open diagrams are painted again and the commands' menu entries take their state again. A
 * double click on a model element in the tree opens its specification dialog.
 */
public class WorkbenchActions implements ActionRegistry {

	/** The extension of the project files the open and save dialogs offer. */
	public static final String PROJECT_EXTENSION = "vpp";

	/** The model types of a class diagram and of the elements its palette adds, also their commands' ids. */
	public static final String CLASS_DIAGRAM = "ClassDiagram";
	public static final String CLASS = "Class";
	public static final String ASSOCIATION = "Association";
	public static final String GENERALIZATION = "Generalization";

	/**
	 * The members a class diagram's palette adds to the class selected last: an attribute or an
	 * operation, a child of the class's model element shown in the class's compartments; each is
	 * also its command's id. An entity relationship diagram's palette adds a column ("DBColumn") to
	 * the entity selected last. The owner's model type, by the member's.
	 */
	public static final String ATTRIBUTE = "Attribute";
	public static final String OPERATION = "Operation";
	private static final Map<String, String> MEMBERS = new HashMap<String, String>();
	static {
		MEMBERS.put(ATTRIBUTE, CLASS);
		MEMBERS.put(OPERATION, CLASS);
		MEMBERS.put("DBColumn", "DBTable");
	}

	/**
	 * The model types of a business process diagram (New Business Process Diagram, "a22") and of
	 * the elements its palette adds: start event, task, call activity, call choreography activity,
	 * end event, pool, lane, text annotation, gateway, intermediate event, choreography task and sub-process shapes, and a sequence flow
	 * or an association between the two last selected; each is
	 * also its command's id.
	 */
	public static final String BUSINESS_PROCESS_DIAGRAM = MemoryBusinessProcessDiagram.TYPE;
	public static final String START_EVENT = "BPStartEvent";
	public static final String TASK = "BPTask";
	public static final String END_EVENT = "BPEndEvent";
	public static final String SEQUENCE_FLOW = "BPSequenceFlow";
	public static final String BP_ASSOCIATION = app.diagram.MemoryAssociationConnector.TYPE;
	public static final String POOL = MemoryPoolShape.TYPE;
	public static final String CALL_ACTIVITY = MemoryCallActivityShape.TYPE;
	public static final String CALL_CHOREOGRAPHY = MemoryChoreographyShape.TYPE;
	public static final String LANE = MemoryLaneShape.TYPE;
	public static final String TEXT_ANNOTATION = MemoryTextAnnotationShape.TYPE;
	public static final String GATEWAY = MemoryGatewayShape.TYPE;
	public static final String INTERMEDIATE_EVENT = MemoryIntermediateEventShape.TYPE;
	public static final String CHOREOGRAPHY_TASK = MemoryChoreographyTaskShape.TYPE;
	public static final String CHOREOGRAPHY_SUB_PROCESS = app.diagram.MemoryChoreographySubProcessShape.TYPE;

	/**
	 * The model types of an activity diagram (New Activity Diagram, "a7") and of the elements its
	 * palette adds, as the tree's activity diagram builders and its linear layout name them:
	 * initial state, action state, decision node and final state shapes, and a transition or a control
	 * flow between the two last selected; each is also its command's id.
	 */
	public static final String ACTIVITY_DIAGRAM = MemoryActivityDiagram.TYPE;
	public static final String INITIAL_STATE = "InitialState";
	public static final String ACTION_STATE = "ActionState";
	public static final String FINAL_STATE = "FinalState";
	public static final String DECISION_NODE = "DecisionNode";
	public static final String FORK_NODE = "ForkNode";
	public static final String JOIN_NODE = "JoinNode";
	public static final String TRANSITION = "Transition";
	public static final String CONTROL_FLOW = app.diagram.MemoryControlFlowConnector.TYPE;

	/**
	 * The model types of a use case diagram (New Use Case Diagram, "a2") and of the elements its
	 * palette adds: actor and use case shapes, and an association, an include or an extend between
	 * the two last selected; each is also its command's id.
	 */
	public static final String USE_CASE_DIAGRAM = "UseCaseDiagram";
	public static final String ACTOR = "Actor";
	public static final String USE_CASE = "UseCase";
	public static final String INCLUDE = "Include";
	public static final String EXTEND = "Extend";

	/**
	 * The model types of a requirement diagram (New Requirement Diagram, "a23") and of the elements
	 * its palette adds: requirement shapes and a derive relationship between the two last selected;
	 * each is also its command's id.
	 */
	public static final String REQUIREMENT_DIAGRAM = "RequirementDiagram";
	public static final String REQUIREMENT = "Requirement";
	public static final String REQUIREMENT_DERIVE = "RequirementDerive";

	/**
	 * An overview diagram (New Overview Diagram, "a17"), whose palette adds diagram overviews: each
	 * stands for a diagram of the project, which its menu associates and opens.
	 */
	public static final String OVERVIEW_DIAGRAM = "OverviewDiagram";

	/** A user interface diagram (New User Interface, "a26"), whose palette adds windows and tables. */
	public static final String USER_INTERFACE_DIAGRAM = "UserInterfaceDiagram";

	/**
	 * Auto Layout ("c65"), on every diagram's palette: on an activity diagram the linear layout
	 * (app.diagram.layout.LinearLayout) places the chain of each initial state down a column and
	 * routes its transitions; on the other diagrams the diagram auto layout
	 * (diagram.layout.DiagramAutoLayout) lays the whole diagram out with the layout tool that its
	 * type chooses; one step of the undo history.
	 */
	static final String AUTO_LAYOUT = "c65";

	/**
	 * Arrange, Layout: Hierarchical Style ("c66"), Orthogonal Style ("c67", the orthogonal layout of
	 * app.layout.orthogonal), Tree Style ("c68", the balloon tree), Circular
	 * Style ("c69") and Organic Style ("c70"), as the layout menu lists them; each lays out the shapes
	 * of the active diagram with its layouter, on every diagram's palette.
	 */
	static final String[] LAYOUT_STYLE_IDS = {"c66", "c67", "c68", "c69", "c70"};
	private static final String[] LAYOUT_STYLE_NAMES = {"Hierarchical Style", "Orthogonal Style", "Tree Style", "Circular Style", "Organic Style"};

	/**
	 * Arrange, Layout (app.diagram11.LayoutMenuPopup): Route Connectors ("c61", with the edge router
	 * that the layout dialog keeps on the diagram), Route Connectors (Organic) ("c62", app.routing's
	 * organic router) and (Orthogonal) ("c63", its orthogonal router), each the diagram auto layout's
	 * connector pass; Layout Labels ("c64") has no label layout over these diagrams and stays disabled.
	 */
	static final String[] ROUTE_IDS = {"c61", "c62", "c63", "c64"};
	private static final String[] ROUTE_NAMES = {"Route Connectors", "Route Connectors (Organic)", "Route Connectors (Orthogonal)", "Layout Labels"};

	/**
	 * Arrange, Layout: Compact ("c71", the diagram auto layout's 'r' action, which lays the diagram
	 * out with the style whose drawing takes the least room) and Customized ("c72", the layout
	 * dialog, as the diagram Layout menu's Customized... does).
	 */
	static final String[] LAYOUT_ACTION_IDS = {"c71", "c72"};
	private static final String LAYOUT_ACTIONS = "r?";

	/** The palette of each diagram type the workbench creates, with the base of each element's name. */
	private static final Map<String, String[][]> PALETTES = new LinkedHashMap<String, String[][]>();
	static {
		PALETTES.put(CLASS_DIAGRAM, new String[][] { { CLASS, "Class" }, { ATTRIBUTE, "attribute" }, { OPERATION, "operation" },
				{ ASSOCIATION, null }, { GENERALIZATION, null }, { app.diagram.MemoryImageShape.TYPE, "Image" },
				{ app.diagram.MemoryInterfaceShape.TYPE, "Interface" } });
		PALETTES.put(BUSINESS_PROCESS_DIAGRAM, new String[][] { { START_EVENT, "Start Event" }, { TASK, "Task" }, { CALL_ACTIVITY, "Call Activity" },
				{ CALL_CHOREOGRAPHY, "Call Choreography" },
				{ END_EVENT, "End Event" }, { POOL, "Pool" }, { LANE, "Lane" }, { TEXT_ANNOTATION, "Text Annotation" }, { GATEWAY, "Gateway" },
				{ INTERMEDIATE_EVENT, "Intermediate Event" }, { CHOREOGRAPHY_TASK, "Choreography Task" },
				{ CHOREOGRAPHY_SUB_PROCESS, "Choreography Sub-Process" }, { SEQUENCE_FLOW, null },
				{ app.diagram.MemoryMessageFlowConnector.TYPE, null },
				{ BP_ASSOCIATION, null } });
		PALETTES.put(ACTIVITY_DIAGRAM, new String[][] { { INITIAL_STATE, "Initial State" }, { ACTION_STATE, "Action" },
				{ DECISION_NODE, "Decision" }, { FORK_NODE, "Fork" }, { JOIN_NODE, "Join" }, { FINAL_STATE, "Final State" },
				{ app.diagram.MemorySwimlaneShape.TYPE, "Swimlane" }, { app.diagram.MemoryActionShape.TYPE, "Call Action" }, { TRANSITION, null }, { CONTROL_FLOW, null } });
		PALETTES.put(USE_CASE_DIAGRAM, new String[][] { { ACTOR, "Actor" }, { USE_CASE, "Use Case" }, { ASSOCIATION, null },
				{ INCLUDE, null }, { EXTEND, null } });
		PALETTES.put(REQUIREMENT_DIAGRAM, new String[][] { { REQUIREMENT, "Requirement" }, { REQUIREMENT_DERIVE, null } });
		PALETTES.put("DeploymentDiagram", new String[][] { { "Artifact", "Artifact" } });
		PALETTES.put(app.diagram.MemoryInteractionDiagram.TYPE, new String[][] { { "InteractionLifeLine", "LifeLine" },
				{ "Activation", "Activation" }, { app.diagram.MemoryMessageConnector.TYPE, null } });
		PALETTES.put(OVERVIEW_DIAGRAM, new String[][] { { app.diagram.MemoryDiagramOverviewShape.TYPE, "Diagram Overview" } });
		PALETTES.put(USER_INTERFACE_DIAGRAM, new String[][] { { app.diagram.MemoryWindowShape.TYPE, "Window" },
				{ app.diagram.MemoryTableShape.TYPE, "Table" } });
		PALETTES.put("CMMNDiagram", new String[][] { { app.diagram.MemoryCaseFileItemShape.TYPE, "Case File Item" } });
		PALETTES.put(app.diagram.MemoryBusinessMotivationModelDiagram.TYPE, new String[][] { { app.diagram.shape.RuleDiagramObject.TYPE, "Business Rule" } });
		PALETTES.put("DecisionModelDiagram", new String[][] { { app.diagram.MemoryRuleFamilyShape.TYPE, "Rule Family" } });
		// an entity relationship diagram's entities and relationships, as the shape import of app.diagram6.ShapeRegistry names them
		PALETTES.put(app.diagram.MemoryErDiagram.TYPE, new String[][] { { "DBTable", "Entity" }, { "DBColumn", "column" }, { "DBForeignKey", null } });
	}

	/**
	 * File, New Diagram's items that the New Diagram actions of app.diagram.actions stand for, by
	 * the item's id: each creates the diagram kind its action names, named after its label.
	 */
	private static final Object[][] NEW_DIAGRAM_ACTIONS = {
			{ "a5", new CommunicationDiagramAction(false) }, { "a6", new StateMachineDiagramAction(false) }, { "a8", new ComponentDiagramAction(false) },
			{ "a19", new PackageDiagramAction(false) }, { "a49", new PackageDiagramAction(false) }, { "a20", new ObjectDiagramAction(false) },
			{ "a10", new CompositeStructureDiagramAction(false) }, { "a11", new TimingDiagramAction(false) }, { "a12", new InteractionOverviewDiagramAction(false) },
			{ "a13", new TextualAnalysisAction(false) }, { "a58", new AndroidTabletWireframeAction(false) }, { "a57", new AndroidPhoneWireframeAction(false) },
			{ "a61", new DesktopWireframeAction(false) }, { "a60", new IPadWireframeAction(false) }, { "a59", new IPhoneWireframeAction(false) },
			{ "a56", new WebWireframeAction(false) }, { "a14", new FreehandDiagramAction(false) }, { "a15", new CrcCardDiagramAction(false) },
			{ "a16", new ErDiagramAction(false) }, { "a21", new OrmDiagramAction(false) }, { "a33", new ConversationDiagramAction(false) },
			{ "a25", new DataFlowDiagramAction(false) }, { "a28", new EpcDiagramAction(false) }, { "a29", new ProcessMapDiagramAction(false) },
			{ "a30", new OrganizationChartAction(false) }, { "a32", new WsdlDiagramAction(false) }, { "a43", new RaciDiagramAction(false) },
			{ "a36", new BusinessRuleDiagramAction(false) }, { "a37", new FactDiagramAction(false) }, { "a50", new DecisionTableDiagramAction(false) },
			{ "a46", new BlockDefinitionDiagramAction(false) }, { "a47", new InternalBlockDiagramAction(false) }, { "a48", new ParametricDiagramAction(false) },
			{ "a41", new ZachmanDiagramAction(false) }, { "a42", new BusinessMotivationModelDiagramAction(false) }, { "a35", new AlvoTorDiagramAction(false) },
			{ "a44", new DecisionModelDiagramAction(false) }, { "a64", new MigrationRoadmapAction(false) }, { "a66", new MaturityAnalysisAction(false) },
			{ "a63", new ImplementationPlanDiagramAction(false) }, { "a65", new PertChartAction(false) }, { "a69", new BreakDownStructureDiagramAction(false) },
			{ "a70", new FishboneDiagramAction(false) }, { "a51", new ServiceInterfaceDiagramAction(false) }, { "a52", new ServiceParticipantDiagramAction(false) },
			{ "a53", new ServiceContractDiagramAction(false) }, { "a54", new ServicesArchitectureDiagramAction(false) }, { "a55", new ServiceCategorizationDiagramAction(false) },
			{ "a62", new CmmnDiagramAction(false) }, { "a31", new MatrixDiagramAction(false) }, { "a40", new ChartDiagramAction(false) },
			{ "a27", new MindMapDiagramAction(false) }, { "a45", new BrainstormAction(false) }, { "a18", new EjbDiagramAction(false) } };

	/**
	 * Edit, Distribute Shapes: Horizontally, Vertically, by Left Edges, Horizontal Centers, Right
	 * Edges, Top Edges, Vertical Centers, Bottom Edges, each with its distributor's letter
	 * (app.layout.distribute.DistributorFactory).
	 */
	static final String[] DISTRIBUTE_IDS = {"c24", "c25", "c26", "c27", "c28", "c29", "c30", "c31"};
	private static final char[] DISTRIBUTE_MODES = {'h', 'v', 'l', 'c', 'r', 't', 'e', 'b'};

	/** Edit, Select All, Select All of Same Type, Select Inverse and Deselect. */
	static final String[] SELECT_IDS = {"c11", "c12", "c48", "c13"};

	/** Edit, Find, Jump to Element in Active Diagram, Jump to Element and Jump to Diagram. */
	static final String[] NAVIGATE_IDS = {"c14", "c35", "c36", "c43"};

	/** Edit, Delete, Delete View Only and Duplicate. */
	static final String[] SELECTION_EDIT_IDS = {"c10", "c34", "c39"};

	private final PaneFactory panes = new PaneFactory();

	/** Opens in the diagram area each diagram not shown there that its project's diagram model is asked to open, such as a diagram overview's, brings to the front an open one it makes active (a view's Open View, the diagram navigator's opening of a grid or CRC card diagram), and selects in the model tree the model elements it is asked to select. */
	private final PropertyChangeListener openRequests = e -> {
		if ("selectedInTree".equals(e.getPropertyName()) && e.getNewValue() instanceof ModelElement3[] && ((ModelElement3[]) e.getNewValue()).length > 0) {
			selectInModelTree(((ModelElement3[]) e.getNewValue())[0]);
		}
		if ("openedDiagram".equals(e.getPropertyName()) && e.getNewValue() instanceof Diagram2 && !this.diagramFrames.containsKey(e.getNewValue())) {
			openDiagram((Diagram2) e.getNewValue());
		}
		if ("activeDiagram".equals(e.getPropertyName()) && e.getNewValue() instanceof Diagram2 && (this.diagramFrames.containsKey(e.getNewValue())
				|| this.listFrames.containsKey(((Diagram2) e.getNewValue()).getId()))) {
			openDiagram((Diagram2) e.getNewValue());
		}
	};

	/**
	 * File, Reopen ("b2"): the projects opened or saved before, newest first, as the options keep
	 * them (OptionsRegistry's recent projects, read back at the next start); the one chosen opens.
	 */
	private final MultiValuePreference reopen = new MultiValuePreference() {
		public Object[] getChoices() {
			String[] paths = OptionsRegistry.getInstance().getRecentProjects().getItems();
			String[] newestFirst = new String[paths.length];
			for (int i = 0; i < paths.length; i++) {
				newestFirst[i] = paths[paths.length - 1 - i];
			}
			return newestFirst;
		}

		public boolean isMultiple() {
			return true;
		}

		public boolean isEnabled() {
			return true;
		}

		public Object getValue() {
			return null;
		}

		public void setValue(final Object path) {
			reopen(path.toString());
		}
	};
	/**
	 * View, Nicknames ("b28"): Configure Nicknames... ("b27"), then Original and each nickname of
	 * the project's model, the one it is shown under ticked; the one chosen shows the model under it,
	 * as the ribbon's Nicknames pop-up does.
	 */
	private final MultiValuePreference nicknames = new MultiValuePreference() {
		public Object[] getChoices() {
			List<app.menu7.MenuItem> items = new ArrayList<app.menu7.MenuItem>();
			if (getProject() != null) {
				items.add(nicknameItem("Configure Nicknames...", "b27", null));
				items.add(new app.menu7.SeparatorItem("__Nicknames"));
				items.add(nicknameItem(LanguageManager.getInstance().translate("Original"), "b28", "Realname"));
				String[] names = getProject().getRepository().getNicknameTable().getNames();
				java.util.Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
				for (String name : names) {
					items.add(nicknameItem(name, "b28", name));
				}
			}
			return items.toArray();
		}

		private app.menu7.MenuItem nicknameItem(String text, String id, String nickname) {
			app.menu7.MenuItem item = new app.menu7.MenuItem();
			item.setName(text);
			item.setTooltip(text);
			item.setHelpId(id);
			item.setUrl(nickname);
			item.setMode(nickname == null ? 'a' : 'c');
			return item;
		}

		public boolean isMultiple() {
			return true;
		}

		public boolean isEnabled() {
			return getProject() != null;
		}

		public Object getValue() {
			String nickname = getProject() == null ? null : getProject().getRepository().getSelectedNickname();
			return nickname == null ? "Realname" : nickname;
		}

		public void setValue(Object choice) {
			getProject().getRepository().select(((app.menu7.MenuItem) choice).getUrl());
			getProject().refresh();
		}
	};
	/**
	 * Window, Navigate ("f5"): the open diagrams, numbered in the order they opened (the order
	 * Previous and Next Diagram go round); the one chosen comes to the front.
	 */
	private final MultiValuePreference navigate = new MultiValuePreference() {
		public Object[] getChoices() {
			List<app.menu7.MenuItem> items = new ArrayList<app.menu7.MenuItem>();
			for (Diagram2 diagram : diagramFrames.keySet()) {
				app.menu7.MenuItem item = new app.menu7.MenuItem();
				int number = items.size() + 1;
				item.setTooltip(number + " - " + diagram.getName());
				if (number < 10) {
					item.setType((char) ('0' + number));
				}
				item.setUrl(diagram.getId());
				item.setHelpId("f5");
				items.add(item);
			}
			return items.toArray();
		}

		public boolean isMultiple() {
			return true;
		}

		public boolean isEnabled() {
			return true;
		}

		public Object getValue() {
			return null;
		}

		public void setValue(Object choice) {
			Diagram2 chosen = null;
			for (Diagram2 diagram : diagramFrames.keySet()) {
				chosen = diagram.getId().equals(((app.menu7.MenuItem) choice).getUrl()) ? diagram : chosen;
			}
			if (chosen != null) {
				openDiagram(chosen);
			}
		}
	};
	/**
	 * Edit, Bookmark, Bookmarks ("c45"): the bookmarks that Add Bookmark named, as Organize
	 * Bookmarks lists them; the one chosen is selected in its diagram.
	 */
	private final MultiValuePreference bookmarks = new MultiValuePreference() {
		public Object[] getChoices() {
			List<app.menu7.MenuItem> items = new ArrayList<app.menu7.MenuItem>();
			for (Map.Entry<String, DiagramElement> bookmark : navigator() == null ? new ArrayList<Map.Entry<String, DiagramElement>>() : navigator().bookmarks()) {
				app.menu7.MenuItem item = new app.menu7.MenuItem();
				item.setTooltip(bookmark.getKey());
				item.setUrl(bookmark.getKey());
				item.setHelpId("c45");
				items.add(item);
			}
			return items.toArray();
		}

		private WorkbenchNavigator navigator() {
			app.editor.actions.ActionProvider controller = app.menu3.ActiveContext.getInstance().getProject();
			return controller == null ? null : (WorkbenchNavigator) controller.getNavigator();
		}

		public boolean isMultiple() {
			return true;
		}

		public boolean isEnabled() {
			return true;
		}

		public Object getValue() {
			return null;
		}

		public void setValue(Object choice) {
			navigator().openBookmark(((app.menu7.MenuItem) choice).getUrl());
		}
	};
	/**
	 * Tools, Code Engineering, Instant Reverse ("e7"): the instant reverse the workbench has, its
	 * Java source folder ("e97").
	 */
	private final MultiValuePreference instantReverseMenu = commandMenu("Instant Reverse", "e97");
	/** Tools, Code Engineering, Instant Generator ("e40"): the workbench's instant generator ("e41"). */
	private final MultiValuePreference instantGeneratorMenu = commandMenu("Instant Generator", "e41");

	/** A submenu whose one entry runs the workbench command of the id. */
	private static MultiValuePreference commandMenu(final String name, final String id) {
		return new MultiValuePreference() {
			public Object[] getChoices() {
				app.menu7.MenuItem item = new app.menu7.MenuItem();
				item.setName(name);
				item.setTooltip(name + "...");
				item.setHelpId(id);
				return new Object[] { item };
			}

			public boolean isMultiple() {
				return true;
			}

			public boolean isEnabled() {
				return true;
			}

			public Object getValue() {
				return null;
			}

			public void setValue(Object choice) {
			}
		};
	}
	private final Map<String, ProjectCommand> commands = new LinkedHashMap<String, ProjectCommand>();
	/** View, Auto Spell Check ("e57"): the spell checking options' switch, ticked while it is on. */
	private final ui.model.SpellCheckPreference spellCheck = new ui.model.SpellCheckPreference();
	/** Teamwork, SelriTia Topic Pane ("e87"): the diagram option that shows the topic pane, offered as the presenter says. */
	private final ui.model.PreferenceItem topicPane = new ui.model.PreferenceItem() {
		public Object getValue() {
			return ExplorerEvents.getInstance().getPresenter().isTopicPaneVisible();
		}

		public void setValue(Object value) {
			OptionsRegistry.getInstance().getDiagramOptions().setTopicPaneVisible((Boolean) value);
			notifyListener();
		}

		public boolean isEnabled() {
			return ExplorerEvents.getInstance().getPresenter().isTopicPaneAvailable();
		}
	};
	/** The controller the diagram and model trees hand their requests to. */
	private final WorkbenchDiagramHandler diagramHandler = new WorkbenchDiagramHandler(this);
	/** The choices of the Rose import dialog, kept from one import to the next. */
	private final RoseImportOptions roseImportOptions = new RoseImportOptions();
	private final Map<Diagram2, JInternalFrame> diagramFrames = new LinkedHashMap<Diagram2, JInternalFrame>();
	/**
	 * The frames of the Requirement List ("h10"), the Use Case List ("h8"), the Use Case Note List
	 * ("h11"), the Scenario List ("h12") and UeXceler ("e92"), by title, while they are open.
	 */
	private final Map<String, JInternalFrame> listFrames = new LinkedHashMap<String, JInternalFrame>();
	/** The Doc. Composer's frame ("a39"), while it is open. */
	private JInternalFrame docComposer;
	/** The frames of the user stories' panes, by story id, while they are open. */
	private final Map<String, JInternalFrame> storyFrames = new LinkedHashMap<String, JInternalFrame>();
	private final JTree modelTree;
	/** The types the model tree hides, as the Model Element Filter dialog sets them. */
	private final TreeFilter modelTreeFilter = new TreeFilter();
	private JTree diagramTree;
	/** The tree that shows the project's model as the model explorer's nodes (app.evneren). */
	private JTree explorerTree;
	private javax.swing.tree.TreeCellRenderer explorerRenderer;
	private boolean restoring;
	private PropertyPanel properties;
	private final JDesktopPane desktop;
	private MainWindow window;
	private ProjectHost host;
	private ScriptManager scriptManager;
	private TeamworkClientControl teamworkClient;
	private Project2 teamworkProject;

	/**
	 * @param modelTree the model tree pane's tree, which shows the project held
	 * @param desktop the diagram area, where the diagrams open
	 */
	public WorkbenchActions(JTree modelTree, JDesktopPane desktop) {
		this.modelTree = modelTree;
		this.desktop = desktop;
		modelTree.setEditable(true);
		modelTree.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				TreePath path = e.getClickCount() == 2 ? WorkbenchActions.this.modelTree.getPathForLocation(e.getX(), e.getY()) : null;
				Object element = path == null ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
				if (element instanceof Diagram2) {
					openDiagram((Diagram2) element);
				} else if (element instanceof ModelElement3) {
					openSpecification((ModelElement3) element);
				}
			}

			public void mousePressed(MouseEvent e) {
				showTreePopup(e);
			}

			public void mouseReleased(MouseEvent e) {
				showTreePopup(e);
			}
		});
		commands.put("a1", new ProjectCommand("a1", false) {
			void run() {
				host.newProject(true);
			}
		});
		commands.put("b1", new ProjectCommand("b1", false) {
			void run() {
				File file = choose(false);
				if (file != null) {
					open(file.getPath());
				}
			}
		});
		commands.put("b16", new ProjectCommand("b16", false) {
			void run() {
				// the workspace launcher: the workspace chosen is the one the next start locks
				WorkspaceSelector selector = new WorkspaceSelector();
				if (selector.showDialog(window) == WorkspaceSelector.RESULT_OK2) {
					WorkspaceLock.getInstance().setWorkspacePath(selector.getWorkspacePath());
				}
			}
		});
		commands.put("b3", new ProjectCommand("b3", true) {
			void run() {
				save(getProject().getFile());
			}
		});
		commands.put("b4", new ProjectCommand("b4", true) {
			void run() {
				save(null);
			}
		});
		commands.put("b7", new ProjectCommand("b7", true) {
			void run() {
				getProject().closeProject();
			}
		});
		commands.put("b41", new ProjectCommand("b41", true) {
			void run() {
				VisualUmlImportAction.importVisualUml(getProject(), window, null);
			}
		});
		commands.put("e2", new ProjectCommand("e2", true) {
			void run() {
				JFileChooser chooser = new JFileChooser();
				chooser.setFileFilter(new FileNameExtensionFilter("PDF files (*.pdf)", "pdf"));
				if (chooser.showSaveDialog(window) == JFileChooser.APPROVE_OPTION) {
					generatePdf(chooser.getSelectedFile());
				}
			}
		});
		// Tools, Project Publisher... ("e37"): the project published as a website into the folder chosen
		commands.put("e37", new ProjectCommand("e37", true) {
			void run() {
				JFileChooser chooser = new JFileChooser();
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if (chooser.showSaveDialog(window) == JFileChooser.APPROVE_OPTION) {
					app.publish.ProjectPublisher.publishProject(getProject(), chooser.getSelectedFile().getPath());
				}
			}
		});
		commands.put("e1", new ProjectCommand("e1", true) {
			void run() {
				JFileChooser chooser = new JFileChooser();
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if (chooser.showSaveDialog(window) == JFileChooser.APPROVE_OPTION) {
					generateHtml(chooser.getSelectedFile());
				}
			}
		});
		// Tools, Hibernate, Synchronize to Entity Relationship Diagram ("e14"): the persistable classes
		// get their tables and columns; Synchronize to Class Diagram ("e13"): the tables get classes;
		// each diagram the synchronization changes opens in the diagram area
		commands.put("e14", new ProjectCommand("e14", true) {
			void run() {
				new DiagramSynchronizer().syncClassesToTables(getProject(), window, null, WorkbenchActions.this::openDiagram);
			}
		});
		commands.put("e13", new ProjectCommand("e13", true) {
			void run() {
				new DiagramSynchronizer().syncDiagram(getProject(), window, null, WorkbenchActions.this::openDiagram);
			}
		});
		// Tools, Hibernate, Generate Code ("e16"): the generation dialog, then the ORM code of the
		// persistable classes
		commands.put("e16", new ProjectCommand("e16", true) {
			void run() {
				new app.ddl.OrmGenerator(getProject()).generateOrmCodeIfNeeded(window);
			}
		});
		// Tools, Hibernate, Reverse Hibernate ("e35"): the Hibernate configuration and mapping files
		// of a chosen folder become the model's classes and tables
		commands.put("e35", new ProjectCommand("e35", true) {
			void run() {
				new app.ddl.OrmGenerator(getProject()).reverseHibernate(window);
			}
		});
		// Tools, Database, Reverse Enterprise Object Framework ("e36"): the entities of a chosen
		// .eomodeld folder become the model's classes and tables
		commands.put("e36", new ProjectCommand("e36", true) {
			void run() {
				new app.ddl.OrmGenerator(getProject()).reverseEomModel(window);
			}
		});
		// Tools, Database, Generate Database ("e15"): the generation dialog, then the tables'
		// DDL; Database Configuration ("e10"): the databases' connection settings
		commands.put("e15", new ProjectCommand("e15", true) {
			void run() {
				new app.ddl.OrmGenerator(getProject()).generateOrmCode(window);
			}
		});
		// Tools, EJB, Generate Deployment Descriptor ("e30"): the descriptor files of the project's
		// default application server, written into the project's folder; without a server the
		// generator says to configure one
		commands.put("e30", new ProjectCommand("e30", true) {
			void run() {
				new app.ddl.OrmGenerator(getProject()).generateDeploymentDescriptor(window);
			}

			public boolean isEnabled() {
				return super.isEnabled() && PlatformFlags.ejbEnabled;
			}
		});
		commands.put("e10", new ProjectCommand("e10", true) {
			void run() {
				new app.ddl.OrmGenerator(getProject()).showDialog(window);
			}
		});
		commands.put("e42", new ProjectCommand("e42", true) {
			void run() {
				JFileChooser chooser = new JFileChooser();
				chooser.setFileFilter(new FileNameExtensionFilter("Word documents (*.doc)", "doc"));
				if (chooser.showSaveDialog(window) == JFileChooser.APPROVE_OPTION) {
					generateWord(chooser.getSelectedFile());
				}
			}
		});
		commands.put("e43", new ProjectCommand("e43", true) {
			void run() {
				// Tools, Code Engineering, Generate Java Code: the folder the classes' sources go to
				JFileChooser chooser = new JFileChooser();
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if (chooser.showSaveDialog(window) == JFileChooser.APPROVE_OPTION) {
					generateJava(chooser.getSelectedFile());
				}
			}
		});
		commands.put("e41", new ProjectCommand("e41", true) {
			void run() {
				// the instant generator: a language, then the folder its files go to
				ProjectGenerateCommand command = new ProjectGenerateCommand();
				Object language = JOptionPane.showInputDialog(window, "Language:", "Instant Generator",
						JOptionPane.QUESTION_MESSAGE, null, command.getLanguages(), "Java");
				if (language == null) {
					return;
				}
				// its Preview shows the files it would write, in the preview dialog, and writes none
				int step = JOptionPane.showOptionDialog(window, "Generate the code, or preview it?", "Instant Generator",
						JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, new Object[] { "Generate", "Preview" }, "Generate");
				if (step == 1) {
					previewCode((String) language);
					return;
				}
				JFileChooser chooser = new JFileChooser();
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if (step == 0 && chooser.showSaveDialog(window) == JFileChooser.APPROVE_OPTION) {
					generateCode((String) language, chooser.getSelectedFile());
				}
			}
		});
		commands.put("e44", new ProjectCommand("e44", true) {
			void run() {
				// Java round trip, Reverse Code: the chosen source folders and files update the model
				File[] sources = chooseSources();
				if (sources != null) {
					reverseJavaCode(sources);
				}
			}
		});
		commands.put("e49", new ProjectCommand("e49", true) {
			void run() {
				// Tools, DB, Reverse DDL: a DDL file, read by the loader of its database, brings its
				// tables into the model
				app.loader.Loader[] loaders = { new parser.grammar.SybaseDriver(), new app.loader.FileLoader(),
						new app.parser2.MySqlFileParser(), new postgres.ddl.PostgresDdlParser(), new app.sqlparser.SqlServerLoader() };
				String[] names = new String[loaders.length];
				for (int i = 0; i < loaders.length; i++) {
					names[i] = loaders[i].getProductName();
				}
				Object name = JOptionPane.showInputDialog(window, "Database:", "Reverse DDL", JOptionPane.QUESTION_MESSAGE, null, names, names[0]);
				JFileChooser chooser = new JFileChooser();
				if (name != null && chooser.showOpenDialog(window) == JFileChooser.APPROVE_OPTION) {
					reverseDdl(window, getProject(), loaders[java.util.Arrays.asList(names).indexOf(name)], chooser.getSelectedFile());
				}
			}
		});
		commands.put("e97", new ProjectCommand("e97", true) {
			void run() {
				// Code, Instant Reverse: the source folder the project's Java code engine reverses;
				// the engine works beside the project's file, so an unsaved project is saved first
				if (getProject().getProjectFile() == null && !save(null)) {
					return;
				}
				JFileChooser chooser = new JFileChooser();
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if (chooser.showOpenDialog(window) == JFileChooser.APPROVE_OPTION) {
					instantReverse(chooser.getSelectedFile());
				}
			}
		});
		// Tools, Code Engineering, Generate REST API... ("e98"): the project's REST resources, as Java
		// classes and their documentation, into the folder chosen
		commands.put("e98", new ProjectCommand("e98", true) {
			void run() {
				JFileChooser chooser = new JFileChooser();
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if (chooser.showSaveDialog(window) == JFileChooser.APPROVE_OPTION) {
					try {
						generateRestApi(getProject(), chooser.getSelectedFile(), window);
					} catch (Exception e) {
						Logger.error(e);
						JOptionPane.showMessageDialog(window, e.getMessage(), "REST API", JOptionPane.ERROR_MESSAGE);
					}
				}
			}

			public boolean isEnabled() {
				return super.isEnabled() && PlatformFlags.restApiEnabled;
			}
		});
		commands.put("e109", new ProjectCommand("e109", true) {
			void run() {
				newProfile();
			}
		});
		commands.put("e100", new ProjectCommand("e100", true) {
			void run() {
				// the model tree, where the profile opened next is shown
				modelTree.requestFocusInWindow();
			}
		});
		commands.put("e90", new ProjectCommand("e90", true) {
			void run() {
				new ViewpointEditorPanel(getProject(), null, null).showDialog();
			}
		});
		commands.put("e45", new ProjectCommand("e45", true) {
			void run() {
				AltaLix editor = new AltaLix(false, true, ApplicationOptions.getInstance(), true);
				editor.setSize(1100, 750);
				editor.setLocationRelativeTo(window);
				editor.setVisible(true);
				editor.reset();
			}

			public boolean isEnabled() {
				return super.isEnabled() && PlatformFlags.altaLixEnabled;
			}
		});
		// Tools, Code Engineering, State Machine Code, Reverse Code ("e46"): the class, state diagram
		// and source file chosen in the reverse dialog; the source's states and transitions go into
		// the diagram, which opens
		commands.put("e46", new ProjectCommand("e46", true) {
			void run() {
				reverseStateMachineCode();
			}

			public boolean isEnabled() {
				return super.isEnabled() && PlatformFlags.stateMachineCodeEnabled;
			}
		});
		// Tools, Code Engineering, State Machine Code, Generate Code ("e39"): the class, state
		// diagram, language and output folder chosen in the generate dialog; the generator of the
		// language writes the class's state machine code
		commands.put("e39", new ProjectCommand("e39", true) {
			void run() {
				generateStateMachineCode();
			}

			public boolean isEnabled() {
				return super.isEnabled() && PlatformFlags.stateMachineCodeEnabled;
			}
		});
		commands.put("e20", new ProjectCommand("e20", false) {
			void run() {
				openLicenseManager();
			}
		});
		commands.put("e18", new ProjectCommand("e18", false) {
			void run() {
				teamworkClient().openWindow(window);
			}
		});
		// Teamwork, Commit ("e19"), Update ("e48"), Revert Local ("e50"), Tag ("e51"), Branch ("e52"),
		// Merge ("e53") and Switch ("e54"): the teamwork client's operations on the open project's file
		String[] teamworkIds = {"e19", "e48", "e50", "e51", "e52", "e53", "e54"};
		int[] teamworkActions = {TeamworkActions.ACTION_0, TeamworkActions.ACTION_1, TeamworkActions.ACTION_2,
				TeamworkActions.ACTION_3, TeamworkActions.ACTION_8, TeamworkActions.ACTION_4, TeamworkActions.ACTION_7};
		for (int i = 0; i < teamworkIds.length; i++) {
			final int action = teamworkActions[i];
			commands.put(teamworkIds[i], new ProjectCommand(teamworkIds[i], true) {
				void run() {
					// no caller: the client builds its panel without a window of its own, the workbench is the parent
					teamworkClient().openAction(null, window, action);
				}

				public boolean isEnabled() {
					// the client works on the project's file: a project never saved has none
					return super.isEnabled() && getProject().getFile() != null;
				}
			});
		}
		// Teamwork, Logout ("e96"): the teamwork client logs out of its repository
		commands.put("e96", new ProjectCommand("e96", false) {
			void run() {
				if (teamworkClient != null) {
					teamworkClient.logout();
				}
			}
		});
		// Teamwork, SelriTia Page (the menu's "e85", the ribbon's "e86"), as the model tree's Teamwork
		// menu runs it: through the presenter, once it offers the page
		for (String id : new String[] {"e85", "e86"}) {
			commands.put(id, new ProjectCommand(id, false) {
				void run() {
					ExplorerEvents.getInstance().getPresenter().showPage();
				}

				public boolean isEnabled() {
					return ExplorerEvents.getInstance().getPresenter().isSelriTiaPageAvailable();
				}
			});
		}
		commands.put("g21", new ProjectCommand("g21", false) {
			void run() {
				InstallPluginAction.run(window);
			}
		});
		commands.put("b56", new ProjectCommand("b56", true) {
			void run() {
				EaImporter.importFromChooser(getProject(), window, null);
			}
		});
		// View, Nicknames, Configure Nicknames...: the nicknames of the project's model
		commands.put("b27", new ProjectCommand("b27", true) {
			void run() {
				app.format.panel.NicknameDialogs.showConfigureNicknames(window, getProject(), null);
			}
		});
		// File, Manage Referenced Project... ("b57") and Import, Referenced Project... ("b39")
		for (String id : new String[] { "b57", "b39" }) {
			commands.put(id, new ProjectCommand(id, true) {
				void run() {
					diagramHandler.manageReferencedProjects(window);
				}
			});
		}
		// View, Style... ("b38") and Doc. Composer, Manage Styles... ("h15"): the project's styles
		for (String id : new String[] { "b38", "h15" }) {
			commands.put(id, new ProjectCommand(id, true) {
				void run() {
					app.shapestyle.StyleDialogs.showManager(window, getProject());
				}
			});
		}
		commands.put("b10", new ProjectCommand("b10", true) {
			void run() {
				new XmiImporter(new NoOpCodeSyncListener()).importModel(getProject(), window);
			}
		});
		commands.put("b36", new ProjectCommand("b36", true) {
			void run() {
				netbeans.importer.NetBeansProjectImporter.importProject(getProject(), window, new NoOpCodeSyncListener());
			}
		});
		commands.put("b12", new ProjectCommand("b12", true) {
			void run() {
				new XmiExporter(new NoOpCodeSyncListener()).export(getProject(), window);
			}
		});
		commands.put("b48", new ProjectCommand("b48", true) {
			void run() {
				app.bpmn.importer.BpmnImporter.importBpmn(getProject(), window, null);
			}
		});
		commands.put("b49", new ProjectCommand("b49", true) {
			void run() {
				DiagramView view = getActiveView();
				app.bpmn.export.BpmnExporter.exportWithDiagram(getProject(), window, view == null ? null : view.getDiagram(), null);
			}
		});
		// File, Import, ERwin Project (XML) ("b25") and PowerDesigner DataArchitect ("b40"): the
		// entities, relationships, subject areas and diagrams of the model file into the project.
		commands.put("b25", new ProjectCommand("b25", true) {
			void run() {
				app.importer5.ErwinImporter.importProject(window, getProject());
			}
		});
		commands.put("b40", new ProjectCommand("b40", true) {
			void run() {
				app.importer5.PowerDesignerImporter.importPowerDesigner(window, getProject(), null);
			}
		});
		commands.put("b26", new ProjectCommand("b26", true) {
			void run() {
				RhapsodyImporter.importProject(getProject(), window, null);
			}
		});
		commands.put("b9", new ProjectCommand("b9", true) {
			void run() {
				DialogWindow dialog = RoseImportPanel.createDialog(window, roseImportOptions);
				if (dialog.showWindow() == DialogWindow.OK) {
					BackgroundTask task = (BackgroundTask) RoseImporter.createTask(getProject(), roseImportOptions);
					task.setParentComponent(window);
					TaskRunner.start(window, task);
				}
			}
		});
		commands.put("b29", new ProjectCommand("b29", true) {
			void run() {
				SystemArchitectImporter.importModel(getProject(), window, null);
			}
		});
		commands.put("b35", new ProjectCommand("b35", true) {
			void run() {
				new VisioImportAction().importVisio(window, getProject().getRepository());
			}
		});
		commands.put("b46", new ProjectCommand("b46", true) {
			void run() {
				XpdlImporter.importWithFileChooser(getProject(), window, null);
			}
		});
		commands.put("b47", new ProjectCommand("b47", true) {
			void run() {
				ExportRequest request = ExportXpdlDialog.showExportDialog(window, getProject(), new ExportOptions());
				if (request != null) {
					exportXpdl(request);
				}
			}
		});
		commands.put("b59", new ProjectCommand("b59", true) {
			void run() {
				CyleLiaImport.importModel(window, getProject().getRepository(), null);
			}
		});
		commands.put("b60", new ProjectCommand("b60", true) {
			void run() {
				app.cylelia.CyleLiaExport.exportModel(window, getProject().getRepository(), null);
			}
		});
		commands.put("b58", new ProjectCommand("b58", true) {
			void run() {
				ArchiImporter.runImport(window, getProject().getRepository(), null);
			}
		});
		commands.put("b33", new ProjectCommand("b33", true) {
			void run() {
				DiagramView view = getActiveView();
				if (view != null && view.getDiagram() != null) {
					ExcelDialogs.showDialog(window, new ExportExcelDialog(getProject(), new Diagram2[] { view.getDiagram() }));
				}
			}
		});
		commands.put("b32", new ProjectCommand("b32", true) {
			void run() {
				new app.excelimport.ExcelImporter().importExcel(window, getProject().getRepository(), new app.excelimport.ImportOptions());
			}
		});
		commands.put("b34", new ProjectCommand("b34", true) {
			void run() {
				ExcelDialogs.showDialog(window, new ExportExcelDialog(getProject(), null));
			}
		});
		commands.put("b22", new ProjectCommand("b22", true) {
			void run() {
				JFileChooser chooser = new JFileChooser();
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if (chooser.showSaveDialog(window) == JFileChooser.APPROVE_OPTION) {
					exportXml(chooser.getSelectedFile());
				}
			}
		});
		commands.put("b17", new ProjectCommand("b17", true) {
			void run() {
				printPreview().setVisible(true);
			}

			public boolean isEnabled() {
				return getActiveView() != null;
			}
		});
		for (String id : new String[] { "b52", "b53" }) {
			commands.put(id, new ProjectCommand(id, true) {
				void run() {
					app.quality.QualityDialog.openDialog(window, getProject());
				}
			});
		}
		commands.put("b55", new ProjectCommand("b55", true) {
			void run() {
				TextSequenceImporter.importDiagram(getProject(), window, new DefaultElementSizes(), null);
			}
		});
		commands.put("a3", new ProjectCommand("a3", true) {
			void run() {
				newClassDiagram();
			}
		});
		commands.put("a24", new ProjectCommand("a24", true) {
			void run() {
				newDiagramFromDialog();
			}
		});
		commands.put("a17", new ProjectCommand("a17", true) {
			void run() {
				newDiagram(OVERVIEW_DIAGRAM, "Overview Diagram");
			}
		});
		commands.put("a4", new ProjectCommand("a4", true) {
			void run() {
				newDiagram(app.diagram.MemoryInteractionDiagram.TYPE, "Sequence Diagram");
			}
		});
		commands.put("a7", new ProjectCommand("a7", true) {
			void run() {
				newDiagram(ACTIVITY_DIAGRAM, "Activity Diagram");
			}
		});
		commands.put("a2", new ProjectCommand("a2", true) {
			void run() {
				newDiagram(USE_CASE_DIAGRAM, "Use Case Diagram");
			}
		});
		commands.put("a26", new ProjectCommand("a26", true) {
			void run() {
				newDiagram(USER_INTERFACE_DIAGRAM, "User Interface");
			}
		});
		commands.put("a9", new ProjectCommand("a9", true) {
			void run() {
				newDiagram("DeploymentDiagram", "Deployment Diagram");
			}
		});
		for (Object[] entry : NEW_DIAGRAM_ACTIONS) {
			DiagramCreateAction action = (DiagramCreateAction) entry[1];
			putNewDiagram((String) entry[0], action.getDiagramName(), action::getBaseText);
		}
		// Tools, Application Options ("e21") and Project Options ("e83"): the IDE menu actions of app.menu2,
		// which run through the controller that the workbench hands to app.menu3.ActiveContext
		app.menu3.ActiveContext.getInstance().setProject(new WorkbenchController(this));
		// New Grid Diagram ("a34"), Business Rule Grid ("a38") and Glossary Grid ("e67"): the grid
		// actions of app.diagram.actions, run through the same controller as the IDE launch's UML
		// controller; the grid they open shows in a GridView (openGridDiagram)
		gridCommand("a34", new app.diagram.actions.GridDiagramAction(false));
		gridCommand("a38", new app.diagram.actions.BusinessRuleGridAction(false));
		gridCommand("e67", new app.diagram.actions.GlossaryGridAction(false));
		// Edit, Find ("c14"), Jump to Element in Active Diagram ("c35"), Jump to Element ("c36") and Jump to
		// Diagram ("c43"): the commands of the navigator that the controller handed to ActiveContext gives,
		// as the IDE's Find and Jump actions run them
		for (final String id : NAVIGATE_IDS) {
			commands.put(id, new ProjectCommand(id, true) {
				void run() {
					app.editor.actions.NavigatorCommands navigator = app.menu3.ActiveContext.getInstance().getProject().getNavigator();
					if ("c14".equals(id)) {
						navigator.find();
					} else if ("c35".equals(id)) {
						navigator.jumpToElementInActiveDiagram();
					} else if ("c36".equals(id)) {
						navigator.jumpToElement();
					} else {
						navigator.jumpToDiagram();
					}
				}

				public boolean isEnabled() {
					return super.isEnabled() && (!"c35".equals(id) || getActiveView() != null);
				}
			});
		}
		commands.put("e21", new ProjectCommand("e21", false) {
			void run() {
				new app.menu2.ApplicationOptionsAction().actionPerformed(null);
			}
		});
		commands.put("e83", new ProjectCommand("e83", true) {
			void run() {
				new app.menu2.ProjectOptionsAction().actionPerformed(null);
			}
		});
		// Modeling, Configure: Edit Stereotypes ("e5"), Configure Default Tagged Values ("e84"), Configure
		// Requirements ("e38"), Manage User Story Tags ("e107") and Statuses ("e115"), Configure User Story
		// Tagged Values ("e116"), Manage Business Rule Types ("e114"), Configure Tagged Value Enumerations
		// ("e117") and Manage Business Rule Keywords ("e82"): the IDE menu actions of app.menu2, run
		// through the same controller over the open project
		configureCommand("e5", app.menu2.EditStereotypesAction2::new);
		configureCommand("e84", app.menu2.ConfigureTaggedValuesAction::new);
		configureCommand("e38", app.menu2.ConfigureRequirementsAction::new);
		configureCommand("e107", app.menu2.ManageUserStoryTagsAction2::new);
		configureCommand("e115", app.menu2.ManageUserStoryStatusesAction::new);
		configureCommand("e116", app.menu2.ConfigureUserStoryTaggedValuesAction2::new);
		configureCommand("e114", app.menu2.ManageBusinessRuleTypesAction::new);
		configureCommand("e117", app.menu2.ConfigureTaggedValueEnumsAction2::new);
		configureCommand("e82", app.menu2.ManageBusinessRuleKeywordsAction::new);
		// Window, Tile ("f3") and Cascade ("f4"): the diagram area's frames, as the desktop's helpers lay them out
		commands.put("f3", new ProjectCommand("f3", false) {
			void run() {
				app.desktop.DesktopPane.tileFramesGrid(desktop);
			}
		});
		commands.put("f4", new ProjectCommand("f4", false) {
			void run() {
				app.desktop.DesktopPane.cascadeFrames(desktop);
			}
		});
		commands.put("h8", new ProjectCommand("h8", true) {
			void run() {
				showUseCaseList();
			}
		});
		commands.put("h11", new ProjectCommand("h11", true) {
			void run() {
				showUseCaseNoteList();
			}
		});
		commands.put("h10", new ProjectCommand("h10", true) {
			void run() {
				showRequirementList();
			}
		});
		commands.put("h9", new ProjectCommand("h9", true) {
			void run() {
				showActorList();
			}
		});
		commands.put("h12", new ProjectCommand("h12", true) {
			void run() {
				showScenarioList();
			}
		});
		// Tools, UeXceler ("e92")
		commands.put("e92", new ProjectCommand("e92", true) {
			void run() {
				showUeXceler(null);
			}
		});
		// Tools, Doc. Composer ("a39") and Manage Template XMLs... ("h14")
		commands.put("a39", new ProjectCommand("a39", true) {
			void run() {
				showDocComposer();
			}
		});
		commands.put("h14", new ProjectCommand("h14", true) {
			void run() {
				app.templateui.TemplateManager.showManager(getProject(), window, null, null, null);
			}
		});
		commands.put("a23", new ProjectCommand("a23", true) {
			void run() {
				newDiagram(REQUIREMENT_DIAGRAM, "Requirement Diagram");
			}
		});
		commands.put("a22", new ProjectCommand("a22", true) {
			void run() {
				newDiagram(BUSINESS_PROCESS_DIAGRAM, "Business Process Diagram");
			}
		});
		for (String[][] palette : PALETTES.values()) {
			for (final String[] tool : palette) {
				commands.put(tool[0], new ProjectCommand(tool[0], true) {
					void run() {
						if (MEMBERS.containsKey(tool[0])) {
							addMember(getActiveView(), tool[0], tool[1]);
						} else if (tool[1] != null) {
							addShape(getActiveView(), tool[0], tool[1]);
						} else {
							addConnector(getActiveView(), tool[0]);
						}
					}

					public boolean isEnabled() {
						DiagramView view = getActiveView();
						if (view != null && MEMBERS.containsKey(tool[0])) {
							return selectedOwner(view, tool[0]) != null;
						}
						return view != null && (tool[1] != null || view.getSelection().size() == 2);
					}
				});
			}
		}
		for (int i = 0; i < DISTRIBUTE_IDS.length; i++) {
			final char mode = DISTRIBUTE_MODES[i];
			commands.put(DISTRIBUTE_IDS[i], new ProjectCommand(DISTRIBUTE_IDS[i], true) {
				void run() {
					distribute(getActiveView(), mode);
				}

				public boolean isEnabled() {
					DiagramView view = getActiveView();
					return view != null && view.getSelection().size() > 2;
				}
			});
		}
		commands.put(AUTO_LAYOUT, new ProjectCommand(AUTO_LAYOUT, true) {
			void run() {
				layout(getActiveView());
			}

			public boolean isEnabled() {
				return getActiveView() != null;
			}
		});
		for (int i = 0; i < ROUTE_IDS.length; i++) {
			final String id = ROUTE_IDS[i], name = ROUTE_NAMES[i];
			commands.put(id, new ProjectCommand(id, true) {
				void run() {
					layout(getActiveView(), "c62".equals(id) ? 'n' : "c63".equals(id) ? 'o' : router(getActiveView()));
				}

				public boolean isEnabled() {
					return !"c64".equals(id) && getActiveView() != null;
				}

				public String getText() {
					return name;
				}
			});
		}
		for (int i = 0; i < LAYOUT_ACTION_IDS.length; i++) {
			final char action = LAYOUT_ACTIONS.charAt(i);
			commands.put(LAYOUT_ACTION_IDS[i], new ProjectCommand(LAYOUT_ACTION_IDS[i], true) {
				void run() {
					layout(getActiveView(), action);
				}

				public boolean isEnabled() {
					return getActiveView() != null;
				}
			});
		}
		for (final String id : LAYOUT_STYLE_IDS) {
			commands.put(id, new ProjectCommand(id, true) {
				void run() {
					layout(getActiveView(), id);
				}

				public boolean isEnabled() {
					return getActiveView() != null;
				}
			});
		}
		for (final String id : SELECT_IDS) {
			commands.put(id, new ProjectCommand(id, true) {
				void run() {
					select(getActiveView().getDiagram(), id);
				}

				public boolean isEnabled() {
					DiagramView view = getActiveView();
					return view != null && ("c11".equals(id) || "c48".equals(id) || view.getSelection().size() > 0);
				}
			});
		}
		commands.put("c42", new ProjectCommand("c42", true) {
			void run() {
				new app.ui.menu.ReconnectDialog(1, selectedConnector(getActiveView())).showDialog();
			}

			public boolean isEnabled() {
				return selectedConnector(getActiveView()) != null;
			}
		});
		commands.put("c1", new ProjectCommand("c1", true) {
			void run() {
				UndoManager2.getCurrent().undo();
			}

			public boolean isEnabled() {
				return super.isEnabled() && UndoManager2.getCurrent().canUndo();
			}
		});
		commands.put("c2", new ProjectCommand("c2", true) {
			void run() {
				UndoManager2.getCurrent().redo();
			}

			public boolean isEnabled() {
				return super.isEnabled() && UndoManager2.getCurrent().canRedo();
			}
		});
		// Edit, Delete ("c10") and Duplicate ("c39"): the model tree's delete and duplicate
		// (app.tree.menu.TreeActions) on the model elements of the active diagram's selection;
		// Delete View Only ("c34"): the shape popup's item of the same name on the selection
		for (final String id : SELECTION_EDIT_IDS) {
			commands.put(id, new ProjectCommand(id, true) {
				void run() {
					editSelection(id, getActiveView());
				}

				public boolean isEnabled() {
					return selectedModelElements(getActiveView()).length > 0;
				}
			});
		}
		// Edit, Paste Model Element ("c9"): the model tree's Paste on the Logical View's selection
		commands.put("c9", new ProjectCommand("c9", true) {
			void run() {
				new app.ui.menu2.PasteElementsAction(new app.ui.menu2.TreeContextMenu2((app.galriza.BaseTreeView) explorerTree)).actionPerformed(null);
			}
		});
		registerArrangeViewAndWindowCommands();
		addFileCommands();
		addToolsCommands();
		addProjectSettingsCommands();
		addClipboardAndGroupCommands();
		addFormatCopierImportXmlAndOrmWizardCommands();
	}

	/** The teamwork client of the workbench, made at its first use, on the project held. */
	TeamworkClientControl teamworkClient() {
		if (teamworkClient == null) {
			teamworkClient = new TeamworkClientControl(new WorkbenchProjectOperations(this), "teamwork_client",
					"teamworkUser.xml", TeamworkClientControl.MODE_2);
		}
		Project2 project = getProject();
		if (project != null && project != teamworkProject) {
			teamworkClient.setProject(project);
			teamworkProject = project;
		}
		return teamworkClient;
	}

	/** Builds the panes' actions for the window and the project host whose dialogs belong to it. */
	public void initialize(MainWindow window) {
		this.window = window;
		panes.initialize(window);
		host = new ProjectHost(0, window);
	}

	MainWindow getWindow() {
		return window;
	}

	/** The controller of the workbench's diagram and model trees (their DiagramActionHandler). */
	public app.galriza.DiagramActionHandler getDiagramHandler() {
		return diagramHandler;
	}

	public ProjectHost getHost() {
		return host;
	}

	/** Runs the workbench command of the id, as its menu entry does. */
	public void run(String id) {
		Item item = getItem(id);
		if (item != null) {
			item.activate();
		}
	}

	public Item getItem(String id) {
		if ("b2".equals(id)) {
			return reopen;
		}
		if ("b28".equals(id)) {
			return nicknames;
		}
		if ("f5".equals(id)) {
			return navigate;
		}
		if ("c45".equals(id)) {
			return bookmarks;
		}
		if ("e7".equals(id)) {
			return instantReverseMenu;
		}
		if ("e40".equals(id)) {
			return instantGeneratorMenu;
		}
		if ("e57".equals(id)) {
			return spellCheck;
		}
		if ("e87".equals(id)) {
			return topicPane;
		}
		Item toggle = gridToggles.get(id);
		if (toggle != null) {
			return toggle;
		}
		Item command = commands.get(id);
		return command != null ? command : panes.getItem(id);
	}

	/**
	 * Reverses the Java sources of the given folders and files into the project's model (the Java
	 * round trip's code to model sync); returns the classes it brought in or updated.
	 */
	ModelElement3[] reverseJavaCode(File[] sources) {
		String[] paths = paths(sources);
		RoundTripper roundTrip = RoundTripFactory.loaderForHost(
				new ModelSynchronizer(new FileSystemSource(paths, FileAccess.JAVA_EXTS)));
		return roundTrip.roundTripPaths(window, getProject(), null, paths);
	}

	/**
	 * Reads the DDL file with the loader of its database and brings its tables and views into the
	 * project's model; returns them, or null once the loader's message is shown.
	 */
	static ModelElement3[] reverseDdl(java.awt.Component parent, Project2 project, app.loader.Loader loader, File file) {
		app.context.Context loaded = loader.load(file, null);
		if (loaded == null || !loaded.isValid()) {
			JOptionPane.showMessageDialog(parent, loaded == null ? "The file could not be read." : loaded.getMessage(), "Reverse DDL", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		return new app.reverse4.ReverseModelGenerator(new app.reverse4.ModelContext(project.getModelRepository()))
				.generate(new app.dbsettings.GeneratorSettings(), loaded.getDatabase(), false, null);
	}

	/** The code engines' manager of the project open now, made for it when first asked. */
	ScriptManager getScriptManager() {
		if (scriptManager == null || scriptManager.getModel() != getProject()) {
			scriptManager = new ScriptManager(getProject());
		}
		return scriptManager;
	}

	/**
	 * Instant Reverse: the folder becomes, for this run, a source path of the project's Java code
	 * engine, which reverses its sources into the model; a new class diagram, opened, shows the
	 * classes it brought in. Where none came in, the reverse's count of the classes it read is shown and null returned.
	 * The project has been saved (the engine has no generator for a project without a file).
	 */
	Diagram2 instantReverse(File folder) {
		Set<Object> before = new HashSet<Object>();
		for (Iterator it = getProject().getRepository().modelElementIterator(CLASS); it.hasNext();) {
			before.add(it.next());
		}
		ScriptManager manager = getScriptManager();
		app.talmeza.SourceList paths = manager.getCodeGenOption().getGenerator(TalmeZa.JAVA_LANGUAGE).getSourcePaths();
		app.talmeza.FileSource path = paths.addNodeByPath(folder.getPath());
		app.feature.ReversibleClassList task = manager.buildReport(Languages.JAVA_LANGUAGE);
		task.run();
		// the folder is the engine's source path for this run only: the next reverse reads its own
		paths.removeNode(path);
		List<ModelElement3> reversed = new ArrayList<ModelElement3>();
		for (Iterator it = getProject().getRepository().modelElementIterator(CLASS); it.hasNext();) {
			ModelElement3 element = (ModelElement3) it.next();
			if (!before.contains(element)) {
				reversed.add(element);
			}
		}
		if (reversed.isEmpty()) {
			// no class came in: the reverse's own report of the classes it read, and no diagram
			JOptionPane.showMessageDialog(window, task.getProcessedCount() + " class(es) is reversed as Java source code",
					"Instant Reverse", JOptionPane.INFORMATION_MESSAGE);
			return null;
		}
		Diagram2 diagram = manager.generateTree(reversed.toArray(new ModelElement3[reversed.size()]), getProject().getDiagramModel());
		refresh();
		openDiagram(diagram);
		return diagram;
	}

	public Project2 getProject() {
		Project2 project = host == null ? null : host.getProject();
		return project != null && project.isOpen() ? project : null;
	}

	public SelectionListener getSelectionListener() {
		return panes.getSelectionListener();
	}

	/**
	 * Shows the project held in the model tree, closes the diagrams that are no longer in it,
	 * paints the others again and refreshes the commands' state.
	 */
	public void refresh() {
		Project2 project = getProject();
		if (project != null && project.getDiagramModel() instanceof app.diagram.MemoryDiagramModel) {
			((app.diagram.MemoryDiagramModel) project.getDiagramModel()).addListener(openRequests);
		}
		DefaultMutableTreeNode root = null;
		if (project != null) {
			root = new DefaultMutableTreeNode(project.getName());
			for (Iterator it = project.getDiagramModel().getDiagrams(); it.hasNext();) {
				Object diagram = it.next();
				root.add(new DefaultMutableTreeNode(diagram, false));
			}
			for (Iterator it = project.getRepository().rootIterator(); it.hasNext();) {
				ModelElement3 element = (ModelElement3) it.next();
				// an element a composite property holds shows in its owner, not at the top
				if (element.getOwnerElement() == null && isShownInModelTree(element)) {
					root.add(elementNode(element));
				}
			}
		}
		if (diagramTree != null) {
			showDiagramTree(project);
		}
		if (explorerTree != null) {
			showModelExplorer(project);
		}
		if (properties != null) {
			properties.setDescriptor(project);
			properties.refreshSelection();
		}
		// the rows expanded and selected before stay so over the new nodes
		TreeStateSaver state = new TreeStateSaver(modelTree);
		modelTree.setModel(new DefaultTreeModel(root) {
			public void valueForPathChanged(TreePath path, Object name) {
				Object element = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
				if (name != null && name.toString().trim().length() > 0) {
					if (element instanceof ModelElement3) {
						rename((ModelElement3) element, name.toString().trim());
					} else if (element instanceof Diagram2) {
						rename((Diagram2) element, name.toString().trim());
					}
				}
				refresh();
			}
		});
		restoring = true;
		state.restoreState(modelTree);
		restoring = false;
		for (Map.Entry<Diagram2, JInternalFrame> open : new ArrayList<Map.Entry<Diagram2, JInternalFrame>>(diagramFrames.entrySet())) {
			if (project == null || !project.getDiagramModel().contains(open.getKey())) {
				open.getValue().dispose();
			} else {
				open.getValue().setTitle(open.getKey().getName());
				open.getValue().repaint();
			}
		}
		refreshStates();
	}

	/**
	 * The Property pane's panel, which shows the properties of the shapes selected in a diagram,
	 * of the diagram where none is selected, and of the element selected in the model tree.
	 */
	public void setPropertyPanel(PropertyPanel panel) {
		properties = panel;
		// once an edit in the pane has ended (its editor removed), the model tree and the diagrams
		// show the model as the edit left it
		panel.getTable().addPropertyChangeListener("tableCellEditor", e -> {
			if (e.getNewValue() == null) {
				SwingUtilities.invokeLater(this::refresh);
			}
		});
		modelTree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				// a selection refresh gives back leaves the pane on what it shows
				TreePath path = restoring ? null : e.getNewLeadSelectionPath();
				Object element = path == null ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
				if (element instanceof ModelElement3) {
					properties.setMetaSelection(ViewMode.Tree, (ModelElement3) element, null);
				} else if (element instanceof Diagram2) {
					properties.setSelection(ViewMode.Tree, (Diagram2) element);
				}
			}
		});
	}

	/**
	 * The Description pane's text: it shows the documentation of the model element, shape or
	 * diagram that the Property pane shows, and what is typed into it becomes that documentation.
	 */
	public void setDescriptionText(final javax.swing.JTextArea text) {
		final Object[] described = new Object[1];
		properties.getTable().addPropertyChangeListener("model", e -> {
			Object shown = properties.getSelectedValue();
			shown = shown instanceof DiagramElement && ((DiagramElement) shown).getModelElement() != null
					? ((DiagramElement) shown).getModelElement() : shown;
			String documentation = shown instanceof ModelElement3 ? ((ModelElement3) shown).getModelPropertyAsString("documentation")
					: shown instanceof Diagram2 ? ((Diagram2) shown).getDocumentation() : null;
			documentation = documentation == null ? "" : documentation;
			// the same element, as an edit in the pane left it, is left as it is
			if (shown != described[0] || !documentation.equals(text.getText())) {
				described[0] = null;
				text.setText(documentation);
				described[0] = shown;
			}
		});
		text.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
			public void insertUpdate(javax.swing.event.DocumentEvent e) {
				changedUpdate(e);
			}

			public void removeUpdate(javax.swing.event.DocumentEvent e) {
				changedUpdate(e);
			}

			public void changedUpdate(javax.swing.event.DocumentEvent e) {
				if (described[0] instanceof ModelElement3) {
					((ModelElement3) described[0]).setModelPropertyAsString("documentation", text.getText());
				} else if (described[0] instanceof Diagram2) {
					((Diagram2) described[0]).setDocumentation(text.getText());
				}
			}
		});
	}

	void showProperties(DiagramView view) {
		if (properties != null) {
			List<DiagramElement> selection = view.getSelection();
			if (selection.isEmpty()) {
				properties.setSelection(ViewMode.Editor, view.getDiagram());
			} else {
				properties.setNodes(ViewMode.Editor, selection.toArray(new DiagramElement[0]));
			}
		}
	}

	/** The Property pane shows the model elements selected in a browser (the Class Repository, the Logical View). */
	void showProperties(ModelElement3[] elements) {
		if (properties != null) {
			properties.setMetaSelections(ViewMode.Tree, elements, null);
		}
	}

	/** The Property pane shows the diagrams selected in the Diagram Tree View. */
	void showProperties(Diagram2[] diagrams) {
		if (properties != null) {
			properties.setSelections(ViewMode.Tree, diagrams);
		}
	}

	/**
	 * Whether the model tree shows the element: a type that the Model Element Filter lists shows
	 * as the filter says, any other type (one the dialog offers no tick for) shows.
	 */
	private boolean isShownInModelTree(ModelElement3 element) {
		return !modelTreeFilter.isDefaultType(element.getModelType()) || modelTreeFilter.accepts(element);
	}

	/** The tree node of the element, with its children's nodes under it. */
	private DefaultMutableTreeNode elementNode(ModelElement3 element) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(element, false);
		for (Iterator it = element.childIterator(); it.hasNext();) {
			ModelElement3 child = (ModelElement3) it.next();
			if (isShownInModelTree(child)) {
				node.setAllowsChildren(true);
				node.add(elementNode(child));
			}
		}
		return node;
	}

	/**
	 * The model tree's popup menu, on the popup trigger: the node under the mouse is selected and
	 * New Model Element... makes an element under it (under the project when it is the project's
	 * node or no node), as the model explorer's tree context menu does; Copy and Paste are the model
	 * tree's copy and paste on it.
	 */
	private void showTreePopup(MouseEvent e) {
		if (!e.isPopupTrigger() || getProject() == null) {
			return;
		}
		TreePath path = modelTree.getPathForLocation(e.getX(), e.getY());
		if (path != null) {
			modelTree.setSelectionPath(path);
		}
		Object selected = path == null ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
		final ModelElement3 parent = selected instanceof ModelElement3 ? (ModelElement3) selected : null;
		JPopupMenu menu = new JPopupMenu();
		JMenuItem item = new JMenuItem(LanguageManager.getInstance().translate("New Model Element..."));
		item.setName("newModelElement");
		item.addActionListener(event -> newModelElement(parent));
		menu.add(item);
		if (parent != null) {
			JMenuItem delete = new JMenuItem(LanguageManager.getInstance().translate("Delete"));
			delete.setName("delete");
			delete.addActionListener(event -> deleteModelElement(parent));
			menu.add(delete);
			JMenuItem copy = new JMenuItem(LanguageManager.getInstance().translate("Copy"));
			copy.addActionListener(event -> diagramHandler.copyElements(new ModelElement3[] { parent }, modelTree));
			menu.add(copy);
		}
		JMenuItem paste = new JMenuItem(LanguageManager.getInstance().translate("Paste"));
		paste.addActionListener(event -> diagramHandler.pasteElements(parent == null ? new ModelElement3[0] : new ModelElement3[] { parent }, modelTree));
		menu.add(paste);
		JMenuItem browser = new JMenuItem(LanguageManager.getInstance().translate("Model Browser..."));
		browser.setName("modelBrowser");
		browser.addActionListener(event -> openModelBrowser(parent));
		menu.add(browser);
		JMenuItem filter = new JMenuItem(LanguageManager.getInstance().translate("Model Element Filter..."));
		filter.setName("modelElementFilter");
		filter.addActionListener(event -> filterModelTree());
		menu.add(filter);
		menu.show(modelTree, e.getX(), e.getY());
	}

	/**
	 * Opens the Model Browser over the project's model, the element given checked where it is a
	 * container (a class, package, model, collaboration, subsystem or use case), as the model tree's
	 * menu opens it.
	 */
	public ModelElement3[] openModelBrowser(ModelElement3 selected) {
		boolean container = selected != null && java.util.Arrays.asList("Class", "Package", "Model", "Collaboration", "Subsystem", "UseCase").contains(selected.getModelType());
		return app.dependents.ModelBrowserDialog.show(container ? new ModelElement3[] {selected} : new ModelElement3[0], modelTree, getProject().getRepository());
	}

	/**
	 * Opens the Model Element Filter dialog over the model tree's filter; OK keeps the types it
	 * leaves unticked hidden from the tree (and in the project tree options).
	 */
	public void filterModelTree() {
		DialogWindow dialog = DialogWindow.create(window, 4);
		ModelFilterDialog filterTypes = new ModelFilterDialog((byte) 0, getProject());
		filterTypes.setFilterTypes(modelTreeFilter.getTypes());
		dialog.showDialog(filterTypes);
		if (dialog.getResult() == DialogWindow.OK) {
			modelTreeFilter.setTypes(filterTypes.getFilterTypes());
			refresh();
		}
	}

	/**
	 * Opens the New Model Element dialog over the project's model: the element it creates goes
	 * under the parent given (null: the model's root), is one step of the undo history, shows in
	 * the model tree selected, and opens its specification where the options ask for it.
	 * @return the element created, null when the dialog was cancelled
	 */
	public ModelElement3 newModelElement(ModelElement3 parent) {
		Project2 project = getProject();
		if (project == null || (parent != null && !parent.isAllowModifyForLocked())) {
			return null;
		}
		ModelElement3 element = NewElementDialog.showNewElementDialog(window, project.getRepository(), parent, false);
		refresh();
		if (element != null) {
			selectInModelTree(element);
			if (OptionsRegistry.getInstance().getUiOptions().isOpenSpecAfterCreate()) {
				openSpecification(element);
			}
		}
		return element;
	}

	/**
	 * Deletes the element with its children and the shapes that show them, after the question
	 * app.format.panel.DeleteConfirmation asks where the general options want it, as one step of
	 * the undo history.
	 * @return whether the element was deleted
	 */
	public boolean deleteModelElement(ModelElement3 element) {
		if (!element.isAllowModifyForLocked()) {
			return false;
		}
		if (OptionsRegistry.getInstance().getGeneralOptions().isConfirmDeletion()) {
			DeleteConfirmation question = new DeleteConfirmation(element, getProject());
			if (DialogWindow.create(window, true, 4).showDialog(question) != DialogWindow.OK) {
				return false;
			}
		}
		CompoundEdit edit = beginEdit("Delete " + element.getName());
		removeViews(element);
		UndoManager2.getCurrent().remember(new ChangeEvent2(element, false));
		element.delete(null);
		edit.end();
		refresh();
		return true;
	}

	/** Takes the shapes that show the element or its children off the diagrams, each step recorded in the undo history. */
	void removeViews(ModelElement3 element) {
		for (Iterator it = getProject().getDiagramModel().getDiagrams(); it.hasNext();) {
			for (DiagramElement shape : ((Diagram2) it.next()).getDiagramElements()) {
				if (!shape.isRemoved() && shape.getModelElement() != null && isWithin(shape.getModelElement(), element)) {
					UndoManager2.getCurrent().remember(new DiagramElementChange(shape, "removed", boolean.class));
					((MemoryDiagramElement) shape).setRemoved(true);
				}
			}
		}
	}

	/**
	 * Imports into the project the model elements that another project holds, as the diagram
	 * navigator shows a linked project's: each becomes a new root element of the project with the
	 * element's name and plain property values, all one step of the undo history. The project's own
	 * elements are in it already and stay as they are.
	 * @return the elements made
	 */
	public List<ModelElement3> importModelElements(ModelElement3[] elements) {
		java.util.Set<ModelElement3> others = new java.util.LinkedHashSet<ModelElement3>();
		for (ModelElement3 element : elements) {
			if (element.getModelRepository() != getProject().getRepository()) {
				others.add(element);
			}
		}
		List<ModelElement3> copies = new ArrayList<ModelElement3>();
		if (!others.isEmpty()) {
			CompoundEdit edit = beginEdit("Import");
			for (ModelElement3 element : others) {
				ModelElement3 copy = app.model.ElementMapperRegistry.getInstance().create(element, getProject().getRepository(), null, true);
				added(copy);
				copies.add(copy);
			}
			edit.end();
			refresh();
		}
		return copies;
	}

	private static boolean isWithin(ModelElement3 element, ModelElement3 ancestor) {
		for (ModelElement3 at = element; at != null; at = at.getParent()) {
			if (at == ancestor) {
				return true;
			}
		}
		return false;
	}

	void selectInModelTree(ModelElement3 element) {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) modelTree.getModel().getRoot();
		for (java.util.Enumeration nodes = root.depthFirstEnumeration(); nodes.hasMoreElements();) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			if (node.getUserObject() == element) {
				TreePath path = new TreePath(node.getPath());
				modelTree.setSelectionPath(path);
				modelTree.scrollPathToVisible(path);
				return;
			}
		}
	}

	/**
	 * The diagram tree pane's tree, the diagram navigator, which refresh gives the project's
	 * diagrams; it renders and loads its nodes and opens its popup menus itself.
	 */
	public void showDiagramsIn(JTree tree) {
		diagramTree = tree;
		// the tree hands its menus' requests to the workbench's controller
		((app.galriza.BaseTreeView) tree).setActionHandler(diagramHandler);
		loadOnExpand(tree);
		refresh();
	}

	/** A navigator or class repository node of the tree loads its children when it is first expanded. */
	static void loadOnExpand(final JTree tree) {
		tree.addTreeWillExpandListener(new TreeWillExpandListener() {
			public void treeWillExpand(TreeExpansionEvent event) {
				Object node = event.getPath().getLastPathComponent();
				if (node instanceof app.galriza.ExpandableTreeNode) {
					int count = tree.getModel().getChildCount(node);
					((app.galriza.ExpandableTreeNode) node).onWillExpand();
					// a node that has its children already keeps them, and the selection among them
					if (tree.getModel().getChildCount(node) != count) {
						((DefaultTreeModel) tree.getModel()).nodeStructureChanged((javax.swing.tree.TreeNode) node);
					}
				}
			}

			public void treeWillCollapse(TreeExpansionEvent event) {
			}
		});
	}

	/**
	 * The user edits the model in the model explorer's tree, so its element menus' code sync items are on (TreeContextMenu2
	 * reads isEditable); it renames through its own prompt, so no cell editor of the JTree starts in it.
	 */
	static void editInMenus(JTree tree) {
		tree.setCellEditor(new DefaultTreeCellEditor(tree, null) {
			public boolean isCellEditable(EventObject event) {
				return false;
			}
		});
		tree.setEditable(true);
	}

	/** The tree of a pane that refresh gives the project's model as the model explorer's nodes. */
	public void showModelExplorerIn(JTree tree) {
		explorerTree = tree;
		editInMenus(tree);
		// the tree hands its menus' requests to the workbench's controller
		if (tree instanceof app.galriza.BaseTreeView) {
			((app.galriza.BaseTreeView) tree).setActionHandler(diagramHandler);
		}
		tree.setCellRenderer(explorerRenderer = new DefaultTreeCellRenderer() {
			public Component getTreeCellRendererComponent(JTree t, Object value, boolean selected,
					boolean expanded, boolean leaf, int row, boolean focus) {
				if (!(value instanceof BaseTreeNode)) {
					return super.getTreeCellRendererComponent(t, value, selected, expanded, leaf, row, focus);
				}
				BaseTreeNode node = (BaseTreeNode) value;
				super.getTreeCellRendererComponent(t, node.getDisplayName(), selected, expanded, leaf, row, focus);
				setIcon(node.getIcon(expanded));
				return this;
			}
		});
		// an explorer node loads its children when it is first expanded
		tree.addTreeWillExpandListener(new TreeWillExpandListener() {
			public void treeWillExpand(TreeExpansionEvent event) {
				Object node = event.getPath().getLastPathComponent();
				if (node instanceof BaseTreeNode) {
					((BaseTreeNode) node).onWillExpand();
					((DefaultTreeModel) explorerTree.getModel()).nodeStructureChanged((BaseTreeNode) node);
				}
			}

			public void treeWillCollapse(TreeExpansionEvent event) {
			}
		});
		refresh();
	}

	/** The model explorer shows the project's repository under its relationship container root. */
	private void showModelExplorer(Project2 project) {
		// the model explorer tree shows the project through its own model, with its popup menus; its
		// root follows the repository itself, so it is rebuilt (and collapsed) only for another project
		if (explorerTree instanceof app.evneren.ModelExplorerTree) {
			if (((app.evneren.ModelExplorerTree) explorerTree).getCurrentRepository() != project) {
				((app.evneren.ModelExplorerTree) explorerTree).setRepository(project);
				// its nodes are dragged onto the diagrams, and moved in it, in the project, as the
				// model explorer's panel sets it up (the handler of the project before goes)
				if (PlatformFlags.treeDragEnabled && project != null) {
					for (java.awt.event.MouseListener drag : explorerTree.getMouseListeners()) {
						if (drag instanceof java.awt.dnd.DragGestureRecognizer) {
							explorerTree.removeMouseListener(drag);
							explorerTree.removeMouseMotionListener((java.awt.event.MouseMotionListener) drag);
						}
					}
					explorerTree.setCellRenderer(explorerRenderer);
					new app.evneren.TreeDragHandler((app.galriza.BaseTreeView) explorerTree, project);
				}
			}
			return;
		}
		final DefaultTreeModel model = new DefaultTreeModel(null);
		if (project != null) {
			// the nodes tell the tree each change of their children
			NodeEventListener events = new NodeEventListener() {
				public void nodeInserted(BaseTreeNode parent, BaseTreeNode child) {
					model.nodeStructureChanged(parent);
				}

				public void nodeRemoved(BaseTreeNode parent, BaseTreeNode child, int index) {
					model.nodeStructureChanged(parent);
				}

				public void nodeChanged(BaseTreeNode node) {
					model.nodeChanged(node);
				}

				public void nodeMoved(BaseTreeNode node, int oldIndex, int newIndex) {
					model.nodeStructureChanged(node.getParent());
				}

				public void nodeStructureChanged(BaseTreeNode node) {
					model.nodeStructureChanged(node);
				}
			};
			RelationshipContainerNode root = new RelationshipContainerNode(project.getRepository(), modelTreeFilter, new app.galriza.DiagramModeSetting2(), events);
			root.createChildren();
			model.setRoot(root);
		}
		explorerTree.setModel(model);
	}

	/**
	 * The diagram tree shows the project as the diagram navigator's nodes: the project, its diagram
	 * types and their diagrams with their shapes and connectors (app.diagram.tree.ProjectNode).
	 */
	private void showDiagramTree(Project2 project) {
		((app.diagram.tree.EvneRen) diagramTree).setProject(project);
	}

	private void refreshStates() {
		showActiveDiagramInPreview();
		for (ProjectCommand command : commands.values()) {
			command.notifyUpdate();
		}
		for (ui.model.PreferenceItem toggle : gridToggles.values()) {
			toggle.refresh();
		}
	}

	// ----- the model's edits, each one step of the undo manager's history -----

	/** Adds a new class diagram to the project's diagram model and opens it. */
	public Diagram2 newClassDiagram() {
		return newDiagram(CLASS_DIAGRAM, "Class Diagram");
	}

	/**
	 * New Diagram ("a24"): the new diagram dialog (app.diagram.dialog.NewDiagramDialog) asks for the
	 * type, name and parent model; the diagram it adds to the project's diagram model opens, one
	 * step of the undo history. Null where the user cancels.
	 */
	public Diagram2 newDiagramFromDialog() {
		DiagramRequest request = new DiagramRequest();
		request.model = getProject().getDiagramModel();
		request.parent = window;
		CompoundEdit edit = beginEdit("Create Diagram");
		Diagram2 diagram = NewDiagramDialog.createDiagram(request);
		if (diagram instanceof MemoryDiagram) {
			added(diagram);
		}
		edit.end();
		if (diagram != null) {
			openDiagram(diagram);
		}
		return diagram;
	}

	/**
	 * Tools, License Manager ("e20"): the licence key manager over this product, as the licence
	 * activation opens it; it reads no key, so it lists none and refuses a key file.
	 */
	public void openLicenseManager() {
		license.ui.ProductInfo[] products = { new license.ui.ProductInfo(app.config2.ProductEdition.productId,
				app.config2.ProductEnvironment.PRODUCT, app.config2.ProductEnvironment.getEditionLabel(),
				app.config2.ProductEdition.version, app.config2.ProductEdition.releaseDate) };
		license.ui.LicenseManagerDialog.show(window, products,
				new app.license3.LicenseManagerSession(new app.license3.LicenseActivation(products), window), false);
	}

	/**
	 * New Profile ("e109"): a profile in the project's model with its profile diagram as its
	 * sub-diagram, one step of the undo history; the diagram opens.
	 */
	public Diagram2 newProfile() {
		CompoundEdit edit = beginEdit("Create Profile");
		ModelElement3 profile = getProject().getRepository().createElement("Profile", nextName("Profile", "Profile"));
		added(profile);
		Diagram2 diagram = getProject().getDiagramModel().createDiagram(app.diagram.MemoryProfileDiagram.TYPE);
		diagram.setName(nextDiagramName("Profile Diagram"));
		profile.addSubDiagram(diagram);
		added(diagram);
		edit.end();
		openDiagram(diagram);
		return diagram;
	}

	/**
	 * Reverse State Machine Code ("e46"): the reverse dialog (app.bot.ReverseCodeDialog) over the
	 * project's classes, its state diagrams offered by app.reverse.DiagramSelector; the options
	 * chosen are kept in the project and the reverse runs. Null where the user cancels.
	 */
	public Diagram2 reverseStateMachineCode() {
		try {
			app.bot.ReverseOptions options = app.bot.ReverseOptions.load(getProject());
			ModelElement3[] classes = getProject().getRepository().findElementsOfType("Class");
			options = app.bot.ReverseCodeDialog.showDialog(window, getProject(),
					new app.reverse.DiagramSelector(null, options), classes, null);
			if (options == null) {
				return null;
			}
			options.setProject(getProject());
			return reverseStateMachineCode(options);
		} catch (Exception e) {
			Logger.error(e);
			JOptionPane.showMessageDialog(window, String.valueOf(e.getMessage()), "Reverse Code", JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}

	/**
	 * Shows the state machine code generate dialog and runs the generator of the language chosen,
	 * then, where the sample is asked for (Java and C++), its sample program (codegen.swing);
	 * returns the settings it ran with, or null where the user cancels.
	 */
	public app.bot.GenerateCodeSettings generateStateMachineCode() {
		try {
			ModelElement3[] classes = getProject().getRepository().findElementsOfType("Class");
			app.bot.GenerateCodeSettings settings = app.bot.GenerateCodeDialog.showDialog(window, getProject(),
					new app.reverse.DiagramSelector(null, app.bot.ReverseOptions.load(getProject())), null, classes, null);
			if (settings == null) {
				return null;
			}
			String language = settings.getLanguage();
			if (app.bot.GenerateCodeSettings.LANGUAGE_CSHARP.equals(language)) {
				new app.statemachine.CSharpGenerator(settings).generate(new app.core.CommandLine());
			} else if (app.bot.GenerateCodeSettings.LANGUAGE_VB_NET.equals(language)) {
				new app.statemachine.VbStateMachineGenerator(settings).generate(new app.core.CommandLine());
			} else if (app.bot.GenerateCodeSettings.LANGUAGE_CPP.equals(language)) {
				new app.statemachine.CppGenerator(settings).generate(new app.core.CommandLine());
				if (settings.isGenerateSample()) {
					new codegen.swing.CppSampleGenerator(settings).generate(new app.core.CommandLine());
				}
			} else {
				new app.statemachine.JavaStateMachineGenerator(settings).generate(new app.core.CommandLine());
				if (settings.isGenerateSample()) {
					new codegen.swing.JavaSampleGenerator(settings).generate(new app.core.CommandLine());
				}
			}
			return settings;
		} catch (Exception e) {
			Logger.error(e);
			JOptionPane.showMessageDialog(window, String.valueOf(e.getMessage()), "Generate Code", JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}

	/**
	 * Reads the options' state machine source into the options' class and state diagram (made
	 * where none is chosen) through app.reverse.ReverseTask, and opens the diagram; where the
	 * source does not read, its errors are shown and null is returned.
	 */
	public Diagram2 reverseStateMachineCode(app.bot.ReverseOptions options) {
		CompoundEdit edit = beginEdit("Reverse State Machine Code");
		app.reverse.ReverseTask task = new app.reverse.ReverseTask(options);
		task.run();
		edit.end();
		if (!task.isSucceeded()) {
			JOptionPane.showMessageDialog(window, task.getStatus(), "Reverse Code", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		try {
			options.save(getProject());
		} catch (Exception e) {
			Logger.error(e);
		}
		openDiagram(options.getSelectedDiagram());
		return options.getSelectedDiagram();
	}

	/** Opens the profile's diagrams; a profile without one is selected in the model tree. */
	void openProfile(ModelElement3 profile) {
		Diagram2[] diagrams = profile.toSubDiagramArray();
		if (diagrams.length == 0) {
			selectInModelTree(profile);
		}
		for (Diagram2 diagram : diagrams) {
			openDiagram(diagram);
		}
	}

	/** Adds a new diagram of the type, named after the base, to the project's diagram model and opens it. */
	public Diagram2 newDiagram(String type, String base) {
		CompoundEdit edit = beginEdit("Create " + base);
		DiagramModel2 diagrams = getProject().getDiagramModel();
		Diagram2 diagram = diagrams.createDiagram(type);
		diagram.setName(nextDiagramName(base));
		added(diagram);
		edit.end();
		openDiagram(diagram);
		return diagram;
	}

	/** Adds a new model element of the type, named after the base, and its shape to the diagram of the view. */
	public ModelElement3 addShape(DiagramView view, String type, String base) {
		CompoundEdit edit = beginEdit("Create " + base);
		// a business motivation model diagram's rule shape shows a BusinessRule (DiagramBuilder)
		String modelType = app.diagram.shape.RuleDiagramObject.TYPE.equals(type) ? "BusinessRule" : type;
		ModelElement3 element = getProject().getRepository().createElement(modelType, nextName(modelType, base));
		if (app.diagram.MemoryInterfaceShape.TYPE.equals(type)) {
			// an interface is an element with the Interface stereotype, which its Interface/Class menu reads
			((app.model.StereotypeProperty) element.getModelPropertyByName("stereotypes")).addStereotype("Interface", getProject().getRepository());
		}
		added(element);
		DiagramElement shape = view.getDiagram().createShape(type);
		shape.setModelElement(element);
		Point place = view.nextPlace(shape);
		shape.setBounds(place.x, place.y, shape.getWidth(), shape.getHeight());
		added(shape);
		edit.end();
		view.select(shape);
		return element;
	}

	/**
	 * Adds a new member of the type (Attribute or Operation, private or public, or an entity's
	 * column of the default column type), named after the base and numbered among the owner's
	 * members of the type, to the model element of the class or entity selected last in the view;
	 * the owner's shape grows to show it in its compartment.
	 */
	public ModelElement3 addMember(DiagramView view, String type, String base) {
		DiagramElement shape = selectedOwner(view, type);
		ModelElement3 owner = shape.getModelElement();
		Set<String> names = new HashSet<String>();
		for (Iterator it = owner.childIterator(type); it.hasNext();) {
			names.add(((ModelElement3) it.next()).getName());
		}
		CompoundEdit edit = beginEdit("Create " + base);
		// of the diagram options' default visibility: attributes private, operations public
		ModelElement3 member = owner.createChild(type, firstFree(base, names));
		if ("DBColumn".equals(type)) {
			// a column takes the diagram options' default column type ("integer(10)"), read as a column's text is
			ModelFacade.getInstance().getAttributeFacade().parseSlotStatement(member.getName() + " : "
					+ OptionsRegistry.getInstance().getDiagramOptions().getDefaultColumnType(), member);
		}
		added(member);
		fitClassShapes(owner, view);
		edit.end();
		view.repaint();
		return member;
	}

	/**
	 * Grows the class shapes of the element, in all the project's diagrams, to show its name and
	 * members in the font of the view, for the undo step being recorded.
	 */
	private void fitClassShapes(ModelElement3 owner, JComponent view) {
		FontMetrics metrics = view.getFontMetrics(view.getFont());
		for (Iterator it = getProject().getDiagramModel().getDiagrams(); it.hasNext();) {
			for (DiagramElement shape : ((Diagram2) it.next()).getShapes()) {
				if (shape instanceof MemoryShape && shape.getModelElement() == owner) {
					rememberInts(shape, "width", "height");
					Dimension size = ((MemoryShape) shape).getCompartmentsSize(metrics);
					shape.setBounds(shape.getX(), shape.getY(), Math.max(shape.getWidth(), size.width), Math.max(shape.getHeight(), size.height));
				}
			}
		}
	}

	/** Edit, Change From/To Shape... ("c42") works on the connector selected last in the view; null where that is none. */
	static Connector selectedConnector(DiagramView view) {
		List<DiagramElement> selection = view == null ? java.util.Collections.<DiagramElement>emptyList() : view.getSelection();
		DiagramElement last = selection.isEmpty() ? null : selection.get(selection.size() - 1);
		return last instanceof Connector ? (Connector) last : null;
	}

	/** The shape of the member's owner (a class, an entity) selected last in the view, with its model element; null where the last selected is none. */
	private static DiagramElement selectedOwner(DiagramView view, String member) {
		List<DiagramElement> selection = view.getSelection();
		DiagramElement last = selection.isEmpty() ? null : selection.get(selection.size() - 1);
		return last instanceof MemoryShape && MEMBERS.get(member).equals(last.getModelElement() == null ? null : last.getModelElement().getModelType()) ? last : null;
	}

	/** Adds a relationship of the type from the first to the second element selected in the view, and its connector. */
	public ModelElement3 addConnector(DiagramView view, String type) {
		List<DiagramElement> ends = view.getSelection();
		CompoundEdit edit = beginEdit("Create " + type);
		ModelElement3 association = getProject().getRepository().createElement(type);
		if (!(association instanceof AssociationLink)) {
			// an association's from and to are its ends, which its from and to model elements attach
			association.setModelPropertyAsMetaModelElement("from", ends.get(0).getModelElement());
			association.setModelPropertyAsMetaModelElement("to", ends.get(1).getModelElement());
		}
		if (association instanceof Relationship2 && ends.get(0).getModelElement() instanceof Classifier
				&& ends.get(1).getModelElement() instanceof Classifier) {
			// a relationship (a sequence flow ...) reads its ends as its from and to model elements
			((Relationship2) association).setFromModelElement((Classifier) ends.get(0).getModelElement());
			((Relationship2) association).setToModelElement((Classifier) ends.get(1).getModelElement());
		}
		if (association instanceof v.model.ForeignKey) {
			addForeignKeyColumns((v.model.ForeignKey) association);
		}
		added(association);
		Connector connector = (Connector) view.getDiagram().createConnector(type, false);
		connector.setFrom((DiagramNode) ends.get(0));
		connector.setTo((DiagramNode) ends.get(1));
		connector.setModelElement(association);
		added(connector);
		edit.end();
		return association;
	}

	/**
	 * A foreign key drawn between two entities joins one parent (from) to zero or more children
	 * (to), as an imported key does (v.db.mapping.ForeignKeyHandler), and gives the child entity a
	 * column for each primary key column of the parent, constrained by the key and named by the
	 * diagram options' foreign key name pattern, the name under which the shape import
	 * (app.diagram6.DiagramLayoutApplier) finds an entity's foreign key columns.
	 */
	private static void addForeignKeyColumns(v.model.ForeignKey key) {
		key.setParentMultiplicity("1");
		key.setChildMultiplicity("0..*");
		for (ModelElement3 child : key.getFromModelElement().toChildrenArray("DBColumn")) {
			app.model.Column primary = (app.model.Column) child;
			if (primary.isPrimaryKey()) {
				app.model.Column column = (app.model.Column) app.ddl2.OrmUtils.createDbColumn(key.getToModelElement());
				column.setModelPropertyAsInt("type", primary.getModelPropertyAsInt("type"));
				column.setLength(primary.getLength());
				app.model.ForeignKeyConstraint constraint = (app.model.ForeignKeyConstraint) key.getModelRepository().createElement("DBForeignKeyConstraint");
				constraint.setForeignKey(key);
				constraint.setRefColumn(primary);
				column.getConstraintSet().addConstraint(constraint);
				v.model.ForeignKeyMapper names = new v.model.ForeignKeyMapper();
				names.initialize(column, key, key.getFromModelElement(), primary);
				names.applyName(key, key.getFromModelElement(), OptionsRegistry.getInstance().getDiagramOptions().getForeignKeyNamePattern(), column, primary, constraint);
			}
		}
	}

	/**
	 * Distributes the shapes selected in the view (app.layout.arrange2.LayoutApplier, with the
	 * distributor of the letter), as one step of the undo history: the outer shapes stay, the others
	 * move with the shapes nested in them.
	 */
	public void distribute(DiagramView view, char mode) {
		CompoundEdit edit = beginEdit("Distribute Shapes");
		MemoryDiagram diagram = (MemoryDiagram) view.getDiagram();
		for (DiagramElement shape : diagram.getShapes()) {
			rememberInts(shape, "x", "y");
		}
		List<DiagramElement> selection = view.getSelection();
		LayoutApplier.getInstance().applyDistribution(MemoryFigure.of(selection.toArray(new DiagramElement[0])),
				new MemoryLayoutDiagram(diagram), mode);
		edit.end();
	}

	/** Records the element's int properties of the names for the undo step being recorded. */
	static void rememberInts(DiagramElement element, String... names) {
		for (String name : names) {
			UndoManager2.getCurrent().remember(new DiagramElementChange(element, name, int.class));
		}
	}

	/**
	 * Runs a command of the diagram's Layout menu (app.dependents.LayoutMenu) on the view: Layout
	 * Diagram ("5hrLyt") is Auto Layout, Route Connectors ("aRtCnOrt") routes the connectors as
	 * Route Connectors ("c61") does, Customized... ("4cstLyt") lays the diagram out with what the layout
	 * dialog chooses, and any other command is the id of a layout style (Run Last Layout Style).
	 */
	void runLayoutCommand(DiagramView view, String command) {
		if ("5hrLyt".equals(command)) {
			layout(view);
		} else if ("aRtCnOrt".equals(command)) {
			layout(view, router(view));
		} else if ("4cstLyt".equals(command)) {
			layout(view, '?');
		} else {
			layout(view, command);
		}
		view.repaint();
		refreshStates();
	}

	/**
	 * Lays out the diagram of the view, as one step of the undo history: an activity diagram with
	 * the linear layout (the shapes of each initial state's chain down a column, its transitions
	 * routed between them), any other with the diagram auto layout.
	 */
	public void layout(DiagramView view) {
		layout(view, 'p');
	}

	/**
	 * Lays out the diagram of the view as the diagram auto layout's action: 'p' as Auto Layout
	 * does, 'r' with the most compact of its styles, '?' with the layout or connector router chosen
	 * in the layout dialog (app.layout.settings.LayoutDialog, opened over the view by diagram.layout.LayoutChooser),
	 * such as the organic router of app.routing, and 'n' or 'o' routing the connectors with the
	 * organic or orthogonal router (the layout tools TextAnnotationTool and ContainerFitTool).
	 */
	void layout(DiagramView view, char action) {
		CompoundEdit edit = beginEdit(action == '?' ? "Customized Layout" : action == 'p' ? "Auto Layout" : action == 'r' ? "Compact" : "Route Connectors");
		Diagram2 diagram = view.getDiagram();
		for (DiagramElement element : diagram.getDiagramElements()) {
			if (element instanceof Connector) {
				UndoManager2.getCurrent().remember(new DiagramElementChange(element, "bendPoints", Point[].class));
			} else {
				rememberInts(element, "x", "y", "width", "height");
			}
		}
		if (action != 'p') {
			new DiagramAutoLayout().layout(new LayoutRequest(new MemoryLayoutDiagram((MemoryDiagram) diagram), view, 'D', action));
		} else if (diagram instanceof ActivityDiagramUI) {
			LinearLayout layout = new LinearLayout();
			layout.layoutNodes(diagram);
			layout.routeTransitions(diagram);
		} else {
			new DiagramAutoLayout().layoutDiagram(new MemoryLayoutDiagram((MemoryDiagram) diagram), view);
		}
		edit.end();
	}

	/** The edge router that the layout dialog's Edge Router tab keeps in the diagram's layout settings ('o' until it chose one). */
	private static char router(DiagramView view) {
		Object style = view.getDiagram().getModel().getStyle();
		return (style instanceof app.settings.style.EdgeStyle ? (app.settings.style.EdgeStyle) style
				: new app.settings.style.EdgeStyle()).getTailStyle().getSymbol();
	}

	/**
	 * Lays out the shapes of the view's diagram with the layouter of the layout style's id (see
	 * LAYOUT_STYLE_IDS), as one step of the undo history: each shape not inside another is a node of
	 * the layouter's graph, each connector between two of them an edge; the drawing keeps its top
	 * left corner and the connectors run straight between their shapes again, or through the bends
	 * the layouter gives.
	 */
	public void layout(DiagramView view, String styleId) {
		app.layout4.Layouter layouter;
		if ("c67".equals(styleId)) {
			layouter = new app.layout.orthogonal.OrthogonalLayouter();
		} else {
			GraphLayout graphLayout = "c66".equals(styleId) ? new HierarchicLayouter() : "c68".equals(styleId) ? new BalloonLayout()
					: "c69".equals(styleId) ? new CircularLayout() : new OrganicLayouter();
			graphLayout.setComponentStageEnabled(true);
			layouter = graphLayout;
		}
		CompoundEdit edit = beginEdit(LAYOUT_STYLE_NAMES[java.util.Arrays.asList(LAYOUT_STYLE_IDS).indexOf(styleId)]);
		Diagram2 diagram = view.getDiagram();
		diagram.setStringProperty("lastLayoutStyle", String.valueOf(app.ui.menu.StyleNames.getStyle(styleId)));
		DefaultGraphAdapter graph = new DefaultGraphAdapter();
		Map<DiagramNode, Node2> nodes = new LinkedHashMap<DiagramNode, Node2>();
		int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE;
		for (DiagramElement element : diagram.getDiagramElements()) {
			if (element instanceof DiagramNode && !(element instanceof Connector) && element.getParent() == null) {
				rememberInts(element, "x", "y");
				Node2 node = graph.createNode();
				graph.setGeometry(node, new RectBounds(element.getX(), element.getY(), element.getWidth(), element.getHeight()));
				nodes.put((DiagramNode) element, node);
				left = Math.min(left, element.getX());
				top = Math.min(top, element.getY());
			}
		}
		Map<Connector, Edge> edges = new LinkedHashMap<Connector, Edge>();
		for (Connector connector : diagram.getConnectors()) {
			if (nodes.containsKey(connector.getSource()) && nodes.containsKey(connector.getTarget())) {
				UndoManager2.getCurrent().remember(new DiagramElementChange(connector, "bendPoints", Point[].class));
				edges.put(connector, graph.createEdge(nodes.get(connector.getSource()), nodes.get(connector.getTarget())));
			}
		}
		layouter.doLayout(graph);
		for (Map.Entry<DiagramNode, Node2> entry : nodes.entrySet()) {
			entry.getKey().setX(left + (int) Math.round(graph.getNodeX(entry.getValue())));
			entry.getKey().setY(top + (int) Math.round(graph.getNodeY(entry.getValue())));
		}
		for (Map.Entry<Connector, Edge> entry : edges.entrySet()) {
			Connector connector = entry.getKey();
			connector.clearPoints();
			connector.resetRoute();
			EdgePath bends = graph.getEdgeGeometry(entry.getValue());
			for (int i = 0; i < bends.size(); i++) {
				connector.addPoint(new Point(left + (int) Math.round(bends.getPoint(i).getX()), top + (int) Math.round(bends.getPoint(i).getY())));
			}
		}
		edit.end();
	}

	/**
	 * Selects in the diagram as the Select command of the id does: every element shown (Select All,
	 * "c11"), every element of the types selected (Select All of Same Type, "c12", the element menus'
	 * diagram operation), the elements not selected (Select Inverse, "c48", the element menus'
	 * diagram command) or none (Deselect, "c13").
	 */
	public void select(Diagram2 diagram, String id) {
		if ("c11".equals(id)) {
			List<DiagramElement> shown = new ArrayList<DiagramElement>();
			for (DiagramElement element : diagram.getDiagramElements()) {
				if (element.isVisible()) {
					shown.add(element);
				}
			}
			diagram.getSelectionModel().setSelected(shown.toArray(new DiagramElement[0]));
		} else if ("c12".equals(id)) {
			diagram.runOperation("pSlAlOfSmTp");
		} else if ("c48".equals(id)) {
			diagram.executeCommand("lIvSl");
		} else {
			diagram.getSelectionModel().setSelected(new DiagramElement[0]);
		}
	}

	/**
	 * Renames the element, as one step of the undo history; the same name changes nothing. An
	 * attribute's or operation's text is read in the class notation ("-count : int = 0"); the class's
	 * shapes grow to show the new name or member.
	 */
	public void rename(ModelElement3 element, String name) {
		if (name.equals(element.getName())) {
			return;
		}
		CompoundEdit edit = beginEdit("Rename " + element.getName());
		if (CLASS.equals(MEMBERS.get(element.getModelType()))) {
			// as a class compartment's inline edit: the text in the class notation sets the
			// member's visibility, name, type, parameters and initial value
			ModelFacade.matchesName(name, element);
		} else {
			UndoManager2.getCurrent().remember(new RenameEdit(element));
			element.setName(name);
		}
		ModelElement3 shown = MEMBERS.containsKey(element.getModelType()) && element.getParent() instanceof ModelElement3 ? (ModelElement3) element.getParent() : element;
		if (CLASS.equals(shown.getModelType())) {
			fitClassShapes(shown, getActiveView() != null ? getActiveView() : modelTree);
		}
		edit.end();
	}

	/** Renames the diagram, as one step of the undo history; the same name changes nothing. */
	public void rename(Diagram2 diagram, String name) {
		if (name.equals(diagram.getName())) {
			return;
		}
		CompoundEdit edit = beginEdit("Rename " + diagram.getName());
		UndoManager2.getCurrent().remember(new DiagramValueChange(diagram, "name", String.class));
		diagram.setName(name);
		edit.end();
	}

	static CompoundEdit beginEdit(String name) {
		CompoundEdit edit = new CompoundEdit();
		edit.setPresentation(new DefaultUndoPresentation(name));
		edit.setLevel(0);
		return edit;
	}

	private static void added(ModelElement3 element) {
		UndoManager2.getCurrent().remember(new ChangeEvent2(element, true));
	}

	/**
	 * Records the diagram just added to its diagram model: undo takes it out again, redo puts it
	 * back (the record keeps the state from before the addition).
	 */
	private static void added(Diagram2 diagram) {
		MemoryDiagram held = (MemoryDiagram) diagram;
		held.setRemoved(true);
		UndoManager2.getCurrent().remember(new DiagramValueChange(diagram, "removed", boolean.class));
		held.setRemoved(false);
	}

	/** Takes the diagram out of its project, undoably as its addition is, and shows the trees again. */
	public void deleteDiagram(Diagram2 diagram) {
		UndoManager2.getCurrent().remember(new DiagramValueChange(diagram, "removed", boolean.class));
		((MemoryDiagram) diagram).setRemoved(true);
		refresh();
	}

	/** Records the shape or connector just added to its diagram, as added(Diagram2) does. */
	static void added(DiagramElement element) {
		MemoryDiagramElement held = (MemoryDiagramElement) element;
		held.setRemoved(true);
		UndoManager2.getCurrent().remember(new DiagramElementChange(element, "removed", boolean.class));
		held.setRemoved(false);
	}

	/** The base name and the lowest number from 1 that no diagram of the project is named. */
	private String nextDiagramName(String base) {
		Set<String> names = new HashSet<String>();
		for (Iterator it = getProject().getDiagramModel().getDiagrams(); it.hasNext();) {
			names.add(((Diagram2) it.next()).getName());
		}
		return firstFree(base, names);
	}

	/** The base name and the lowest number from 1 that no element of the type is named. */
	private String nextName(String type, String base) {
		Set<String> names = new HashSet<String>();
		ModelRepository2 repository = getProject().getRepository();
		for (Iterator it = repository.elementIterator(type); it.hasNext();) {
			names.add(((ModelElement3) it.next()).getName());
		}
		return firstFree(base, names);
	}

	/** The base name and the lowest number from 1 that is not among the names. */
	private static String firstFree(String base, Set<String> names) {
		int n = 1;
		while (names.contains(base + n)) {
			n++;
		}
		return base + n;
	}

	// ----- the diagram area -----

	/**
	 * The procedure panel under a business process diagram's view: the working procedures of the
	 * diagram's one task, reloaded as the diagram's shapes change; its close button takes it away.
	 */
	private app.ui.ProcedurePanel showProcedures(final JInternalFrame frame, app.diagram.BusinessProcessDiagramUI diagram) {
		final app.ui.ProcedurePanel panel = new app.ui.ProcedurePanel(diagram, new app.ui.ProcedurePanelClient() {
			public void closeProcedurePanel(app.ui.ProcedurePanel closed) {
				closed.undo();
				frame.getContentPane().remove(closed);
				frame.getContentPane().revalidate();
			}
		});
		final PropertyChangeListener closeOnChange = e -> {
			if (panel.getParent() != null) {
				panel.close();
			}
		};
		diagram.addChangeListener(closeOnChange);
		frame.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosed(InternalFrameEvent e) {
				diagram.removeChangeListener(closeOnChange);
			}
		});
		panel.save();
		frame.getContentPane().add(panel, BorderLayout.SOUTH);
		return panel;
	}

	/**
	 * Opens the diagram in the diagram area, with its palette, or brings its open frame to the front;
	 * a CRC card diagram opens its cards (openCrcCardDiagram), a grid diagram its rows (openGridDiagram),
	 * a matrix diagram its cells (openMatrixDiagram).
	 */
	public void openDiagram(final Diagram2 diagram) {
		if (diagram instanceof app.diagram.CRCCardDiagramUI) {
			openCrcCardDiagram((app.diagram.CRCCardDiagramUI) diagram);
			return;
		}
		if (diagram instanceof app.diagram.SettingElement) {
			openGridDiagram((app.diagram.SettingElement) diagram);
			return;
		}
		if (diagram instanceof app.model.DiagramMatrixModel) {
			openMatrixDiagram((app.model.DiagramMatrixModel) diagram);
			return;
		}
		JInternalFrame frame = diagramFrames.get(diagram);
		if (frame == null) {
			// the shapes an import marked for layout ("0fs") are laid out as their diagram first shows
			List<DiagramElement> marked = new ArrayList<DiagramElement>();
			for (DiagramElement shape : diagram.getShapes()) {
				if ("0fs".equals(shape.setLayoutFlag(null))) {
					marked.add(shape);
				}
			}
			if (!marked.isEmpty()) {
				diagram.layoutElements(marked.toArray(new DiagramElement[0]));
			}
			final DiagramView[] shown = new DiagramView[1];
			final DiagramView view = new DiagramView(diagram, new Runnable() {
				public void run() {
					refreshStates();
					showProperties(shown[0]);
				}
			});
			shown[0] = view;
			// the model elements dragged from the model explorer get views where they are dropped
			view.setTransferHandler(new javax.swing.TransferHandler() {
				public boolean canImport(TransferSupport support) {
					return support.isDataFlavorSupported(app.transfer.ElementIdTransferable.ELEMENT_ID_FLAVOR);
				}

				public boolean importData(TransferSupport support) {
					try {
						String[] ids = (String[]) support.getTransferable().getTransferData(app.transfer.ElementIdTransferable.ELEMENT_ID_FLAVOR);
						Point at = support.isDrop() ? support.getDropLocation().getDropPoint() : null;
						new WorkbenchDiagramView(WorkbenchActions.this, view).showViews(ids, "Drop", at == null ? null : new Point((int) (at.x / view.zoom()), (int) (at.y / view.zoom())));
					} catch (Exception e) {
						return false;
					}
					refresh();
					return true;
				}
			});
			if (diagram instanceof app.diagram.MemoryDiagram) {
				((app.diagram.MemoryDiagram) diagram).setCanvas(view);
			}
			final PropertyChangeListener repaint = e -> view.repaint();
			diagram.addChangeListener(repaint);
			JToolBar palette = new JToolBar();
			palette.setFloatable(false);
			String[][] tools = PALETTES.get(diagram.getType());
			for (String[] tool : tools != null ? tools : PALETTES.get(CLASS_DIAGRAM)) {
				palette.add(paletteButton(tool[0], view));
			}
			palette.addSeparator();
			for (int i = 0; i < LAYOUT_STYLE_IDS.length; i++) {
				JButton style = paletteButton(LAYOUT_STYLE_IDS[i], view);
				style.setText(LAYOUT_STYLE_NAMES[i]);
				palette.add(style);
			}
			palette.addSeparator();
			JButton layout = paletteButton(AUTO_LAYOUT, view);
			layout.setText("Auto Layout");
			palette.add(layout);
			view.setBackgroundMenu(() -> {
				JPopupMenu menu = new JPopupMenu();
				menu.add(new LayoutMenu(diagram, e -> runLayoutCommand(view, e.getActionCommand())));
				return menu;
			});
			frame = new JInternalFrame(diagram.getName(), true, true, true, true);
			frame.getContentPane().add(palette, BorderLayout.NORTH);
			frame.getContentPane().add(new JScrollPane(view), BorderLayout.CENTER);
			frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			final app.ui.ProcedurePanel procedures = diagram instanceof app.diagram.BusinessProcessDiagramUI
				? showProcedures(frame, (app.diagram.BusinessProcessDiagramUI) diagram) : null;
			frame.addInternalFrameListener(new InternalFrameAdapter() {
				public void internalFrameClosed(InternalFrameEvent e) {
					if (procedures != null && procedures.getParent() != null) {
						procedures.undo();
					}
					diagramFrames.remove(diagram);
					diagram.removeChangeListener(repaint);
					if (diagram instanceof app.diagram.MemoryDiagram) {
						((app.diagram.MemoryDiagram) diagram).setCanvas(null);
					}
					if (diagram.getDiagramModel() != null) {
						diagram.getDiagramModel().close(diagram);
					}
					refreshStates();
				}

				public void internalFrameActivated(InternalFrameEvent e) {
					refreshStates();
				}
			});
			int offset = 24 * diagramFrames.size();
			frame.setBounds(offset, offset, Math.max(400, desktop.getWidth() - offset), Math.max(250, desktop.getHeight() - offset));
			diagramFrames.put(diagram, frame);
			desktop.add(frame);
			frame.setVisible(true);
			frame.validate();
			diagram.getDiagramModel().open(diagram);
			// in an IDE, its controller takes the view of the diagram opened here, for an editor of its own
			app.view.SdeApplication application = app.view.SdeApplication.getInstance();
			if (application != null && application.getIdeController() != null) {
				application.getIdeController().attachView(new WorkbenchDiagramView(this, view));
			}
		}
		try {
			frame.setSelected(true);
		} catch (PropertyVetoException e) {
			Logger.error(e);
		}
		diagram.activate();
		refreshStates();
	}

	/** The command of that id runs the IDE menu action that action makes, over the open project. */
	private void configureCommand(String id, final java.util.function.Supplier<java.awt.event.ActionListener> action) {
		commands.put(id, new ProjectCommand(id, true) {
			void run() {
				action.get().actionPerformed(null);
			}
		});
	}

	private void gridCommand(String id, final app.diagram.actions.GridDiagramAction action) {
		commands.put(id, new ProjectCommand(id, true) {
			void run() {
				// the application and UML controller that the grid actions read, as idemain.Main hands them
				if (app.view.SdeApplication.getInstance() == null) {
					app.view.SdeApplication.init(app.view.SdeCharCodes.KEY_TERTIARY);
				}
				app.view.SdeApplication.getInstance().setUmlController((app.view.DiagramController) app.menu3.ActiveContext.getInstance().getProject());
				action.perform(null);
			}

			public boolean isEnabled() {
				return super.isEnabled() && action.isEnabled();
			}
		});
	}

	/**
	 * Opens a grid diagram in a frame of the diagram area, its elements in a GridView, one frame a
	 * diagram, brought to the front where it is open.
	 */
	public GridView openGridDiagram(final app.diagram.SettingElement grid) {
		JInternalFrame open = listFrames.get(grid.getId());
		if (open == null) {
			final GridView view = new GridView(grid, getProject().getRepository());
			open = openViewFrame(grid, view, view::release);
		}
		return (GridView) selectViewFrame(grid, open);
	}

	/**
	 * Opens a matrix diagram in a frame of the diagram area, its cells in a MatrixView, one frame a
	 * diagram, brought to the front where it is open.
	 */
	public MatrixView openMatrixDiagram(final app.model.DiagramMatrixModel matrix) {
		JInternalFrame open = listFrames.get(matrix.getId());
		if (open == null) {
			final MatrixView view = new MatrixView(matrix, getProject().getRepository());
			open = openViewFrame(matrix, view, view::release);
		}
		return (MatrixView) selectViewFrame(matrix, open);
	}

	/** A new frame of the diagram area showing the diagram's view; closing it releases the view and closes the diagram. */
	private JInternalFrame openViewFrame(final Diagram2 diagram, java.awt.Component view, final Runnable release) {
		JInternalFrame open = new JInternalFrame(diagram.getName(), true, true, true, true);
		open.getContentPane().add(view, BorderLayout.CENTER);
		open.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		open.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosed(InternalFrameEvent e) {
				release.run();
				listFrames.remove(diagram.getId());
				if (diagram.getDiagramModel() != null) {
					diagram.getDiagramModel().close(diagram);
				}
				refreshStates();
			}
		});
		open.setBounds(0, 0, Math.max(600, desktop.getWidth()), Math.max(400, desktop.getHeight()));
		desktop.add(open);
		open.setVisible(true);
		listFrames.put(diagram.getId(), open);
		diagram.getDiagramModel().open(diagram);
		return open;
	}

	/** Brings the diagram's frame to the front and makes the diagram active; the view it shows. */
	private java.awt.Component selectViewFrame(Diagram2 diagram, JInternalFrame open) {
		try {
			open.setSelected(true);
		} catch (PropertyVetoException e) {
			Logger.error(e);
		}
		diagram.activate();
		refreshStates();
		return open.getContentPane().getComponent(0);
	}

	/**
	 * Opens a CRC card diagram in a frame of the diagram area: its cards on an
	 * app.gridui.CrcCardDiagramPanel (its tool strip adds cards, its popup menu lays them out, opens
	 * the diagram's specification and exports it), one frame a diagram, brought to the front where
	 * it is open. Closing the frame saves the cards to the diagram. The panel's Export Project hands
	 * the diagram to File, Export, XML.
	 */
	public app.gridui.CrcCardDiagramPanel openCrcCardDiagram(final app.diagram.CRCCardDiagramUI diagram) {
		JInternalFrame open = listFrames.get(diagram.getId());
		if (open == null) {
			final app.gridui.CrcCardDiagramPanel panel = new app.gridui.CrcCardDiagramPanel(new app.gridui.SelectionHandler() {
				public void handleSelection(Diagram2[] selection) {
					run("b22");
				}

				public app.importer.ImportCallback getTarget() {
					return null;
				}
			}, diagram, app.diagram.state.ExportSettings.getInstance());
			panel.loadCards();
			open = new JInternalFrame(diagram.getName(), true, true, true, true);
			open.getContentPane().add(panel, BorderLayout.CENTER);
			open.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			open.addInternalFrameListener(new InternalFrameAdapter() {
				public void internalFrameClosed(InternalFrameEvent e) {
					panel.saveDiagram();
					listFrames.remove(diagram.getId());
					if (diagram.getDiagramModel() != null) {
						diagram.getDiagramModel().close(diagram);
					}
					refreshStates();
				}
			});
			open.setBounds(0, 0, Math.max(600, desktop.getWidth()), Math.max(400, desktop.getHeight()));
			desktop.add(open);
			open.setVisible(true);
			listFrames.put(diagram.getId(), open);
			diagram.getDiagramModel().open(diagram);
		}
		try {
			open.setSelected(true);
		} catch (PropertyVetoException e) {
			Logger.error(e);
		}
		diagram.activate();
		refreshStates();
		return (app.gridui.CrcCardDiagramPanel) open.getContentPane().getComponent(0);
	}

	/**
	 * Opens the element's specification dialog from the element window manager, where its model
	 * type has a specification pane; once its OK has written the changes, the model tree and the
	 * diagrams show the element as the dialog left it, a class's shapes grown to its members.
	 */
	public void openSpecification(ModelElement3 element) {
		ElementWindowManager manager = ElementWindowManager.getInstance();
		DiagramView2 view = manager.findView(element, null);
		if (view != null) {
			view.getHost().addPropertyChangeListener(new TabSelectionTask(view.getHost()) {
				protected void onApplied() {
					if (CLASS.equals(element.getModelType()) && getActiveView() != null) {
						// the class's shapes grow to show the members its Attributes and Operations pages added
						CompoundEdit edit = beginEdit("Fit " + element.getName());
						fitClassShapes(element, getActiveView());
						edit.end();
					}
					refresh();
				}
			});
			manager.openView(view, window, null, "General", null, false);
		}
	}

	private JButton paletteButton(final String id, final DiagramView view) {
		JButton button = new JButton(id);
		button.setName(id);
		button.addActionListener(e -> {
			openDiagram(view.getDiagram());
			run(id);
		});
		return button;
	}

	/** Print ("b17"): the print preview of the active diagram, with the shapes selected in it. */
	public PrintPreview printPreview() {
		DiagramView view = getActiveView();
		return new PrintPreview(window, view.getDiagram(), view.getSelection());
	}

	/** The view of the diagram selected in the diagram area, else of the last opened; null when none is open. */
	public DiagramView getActiveView() {
		JInternalFrame frame = desktop.getSelectedFrame();
		if (frame == null || !diagramFrames.containsValue(frame)) {
			frame = null;
			for (JInternalFrame open : diagramFrames.values()) {
				frame = open;
			}
		}
		return frame == null ? null : (DiagramView) ((JScrollPane) frame.getContentPane().getComponent(1)).getViewport().getView();
	}

	/** After the project changed: its diagrams open in place of the former project's, whose edits can't be undone. */
	private void projectChanged() {
		for (JInternalFrame frame : new ArrayList<JInternalFrame>(diagramFrames.values())) {
			frame.dispose();
		}
		for (JInternalFrame frame : new ArrayList<JInternalFrame>(listFrames.values())) {
			frame.dispose();
		}
		UndoManager2.getCurrent().clear();
		Project2 project = getProject();
		if (project != null) {
			for (Iterator it = project.getDiagramModel().getDiagrams(); it.hasNext();) {
				openDiagram((Diagram2) it.next());
			}
		}
	}

	/**
	 * Modeling, Requirement List ("h10"): the project's requirements in a table, with its search
	 * bar and the selected requirement's details (v.flowpanel.SystemDiagramPanel), in a frame of the
	 * diagram area; one frame, brought to the front where it is open.
	 */
	void showRequirementList() {
		showListFrame("Requirement List", () -> {
			final v.flowpanel.SystemDiagramPanel panel = new v.flowpanel.SystemDiagramPanel(getProject());
			return new ListPanel(panel, panel::start, panel::release);
		});
	}

	/**
	 * Modeling, Actor List ("h9"): the project's actors in a table, with its search bar and the
	 * selected actor's details, goals and use cases (v.flowpanel.SequenceDiagramPanel's
	 * app.actor.table.ActorPanel), in a frame of the diagram area; one frame, brought to the front
	 * where it is open.
	 */
	void showActorList() {
		showListFrame("Actor List", () -> {
			final v.flowpanel.SequenceDiagramPanel panel = new v.flowpanel.SequenceDiagramPanel(getProject());
			return new ListPanel(panel, panel::start, panel::release);
		});
	}

	/**
	 * Modeling, Scenario List ("h12"): the project's use cases and their scenarios, each opened in
	 * the use case's scenario editor (v.flowpanel.ActorDiagramPanel's app.ui.scenario.UseCaseBrowser),
	 * in a frame of the diagram area; one frame, brought to the front where it is open.
	 */
	void showScenarioList() {
		showListFrame("Scenario List", () -> {
			final v.flowpanel.ActorDiagramPanel panel = new v.flowpanel.ActorDiagramPanel(getProject());
			return new ListPanel(panel, panel::start, panel::release);
		});
	}

	/**
	 * Tools, Doc. Composer ("a39"): the report templates of what the model tree selects
	 * (app.templates.gui.ComposerPanel) beside the document they are put into
	 * (app.editor.DocumentEditor), in a frame of the diagram area; one frame, brought to the front
	 * where it is open.
	 */
	void showDocComposer() {
		if (docComposer == null) {
			final app.templates.gui.ComposerPanel composer = new app.templates.gui.ComposerPanel();
			final javax.swing.JTextPane document = new javax.swing.JTextPane();
			composer.setProject(new app.editor.DocumentEditor(null, document));
			final TreeSelectionListener forward = e -> {
				TreePath path = e.getNewLeadSelectionPath();
				Object element = path == null ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
				if (element instanceof ModelElement3) {
					composer.setMetaSelection(ViewMode.Tree, (ModelElement3) element, null);
				} else if (element instanceof Diagram2) {
					composer.setSelection(ViewMode.Tree, (Diagram2) element);
				} else if (element == null) {
					composer.clearSelection();
				} else {
					composer.setDescriptor(ViewMode.Tree, getProject());
				}
			};
			modelTree.addTreeSelectionListener(forward);
			final JInternalFrame frame = new JInternalFrame(LanguageManager.getInstance().translate("Doc. Composer"), true, true,
					true, true);
			frame.getContentPane().add(new javax.swing.JSplitPane(javax.swing.JSplitPane.HORIZONTAL_SPLIT,
					composer, new JScrollPane(document)), BorderLayout.CENTER);
			frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			frame.addInternalFrameListener(new InternalFrameAdapter() {
				public void internalFrameClosed(InternalFrameEvent e) {
					modelTree.removeTreeSelectionListener(forward);
					composer.setProject(null);
					docComposer = null;
				}
			});
			frame.setBounds(0, 0, Math.max(600, desktop.getWidth()), Math.max(400, desktop.getHeight()));
			desktop.add(frame);
			frame.setVisible(true);
			docComposer = frame;
			composer.setDescriptor(ViewMode.Tree, getProject());
		}
		try {
			docComposer.setSelected(true);
		} catch (PropertyVetoException e) {
			Logger.error(e);
		}
	}

	/**
	 * Modeling, Use Case List ("h8"): the project's use cases in a table, with its search bar and the
	 * selected use case's details (v.flowpanel.FlowDiagramPanel over the project's model settings),
	 * in a frame of the diagram area; one frame, brought to the front where it is open.
	 */
	void showUseCaseList() {
		showListFrame("Use Case List", () -> {
			final v.flowpanel.FlowDiagramPanel panel = new v.flowpanel.FlowDiagramPanel(getProject(),
					new app.view.ViewSettings() {
					}, new app.settings.ProjectModelSettings(getProject()));
			return new ListPanel(panel, panel::start, panel::release);
		});
	}

	/**
	 * Tools, UeXceler ("e92"): the project's use case entries listed (app.ui.usecase
	 * UseCaseListPanel) beside the selected use case's name and description, with New Use Case on
	 * the list's menu, in a frame of the diagram area; one frame, brought to the front where it is
	 * open, the panel active while the frame is open. With an entry, that entry is selected.
	 */
	void showUeXceler(app.usecase.UseCaseEntry entry) {
		showListFrame("UeXceler", () -> {
			final app.ui.usecase.UseCaseListPanel panel = new app.ui.usecase.UseCaseListPanel(
					new app.workspace.ProjectContext(getProject()), getProject(), () -> desktop);
			return new ListPanel(panel, panel::activate, panel::deactivate);
		});
		if (entry != null) {
			((app.ui.usecase.UseCaseListPanel) listFrames.get("UeXceler").getContentPane().getComponent(0))
					.selectEntry(entry);
		}
	}

	/**
	 * Opens the use case's page: UeXceler, with the entry of the use case selected and shown in its
	 * editor (the list gives each use case its entry as it opens).
	 */
	void openUseCase(app.model.UseCase3 useCase) {
		showUeXceler(null);
		for (app.usecase.UseCaseEntry entry : app.model.ModelUtil.entriesOf(getProject())) {
			if (useCase.getId().equals(entry.getElementId())) {
				showUeXceler(entry);
			}
		}
	}

	/**
	 * The SelriTia notifications of the team server's session (app.notifications.ui NotificationPanel
	 * over the manager), in a frame of the diagram area, refreshed while the frame is open; once
	 * shown, it lists the notifications the server lists, with their counts.
	 */
	void showNotifications(app.sync2.TeamworkManager manager) {
		showListFrame("SelriTia Notification", () -> {
			final app.notifications.ui.NotificationPanel panel = new app.notifications.ui.NotificationPanel(
					new app.revision.RevisionTableBase(manager));
			return new ListPanel(panel, () -> {
				panel.refresh();
				manager.getNotifier().listNotifications(manager.getTrackingData(),
						new app.selritia.request.Callback<com.vp.selritia.model.TWKSelritiaListNotificationsResultData>() {
							public void onSuccess(com.vp.selritia.model.TWKSelritiaListNotificationsResultData data) {
								if (data != null && data.getNotificationList() != null) {
									panel.showList(data.getNotificationList());
									panel.showNotifications(data.getNotificationList().getNotifications(), false);
								}
							}

							public void onFailure(Throwable error) {
							}
						});
			}, panel::stopRefresh);
		});
	}

	/**
	 * Teamwork, SelriTia Topic Pane ("e87"): while the diagram option shows it and the team server's
	 * SelriTia manager runs, the topics of the active diagram (app.notify.SelritiaPanel over the
	 * session) in a frame of the diagram area; once hidden, the frame closes.
	 */
	void showTopicPane(boolean shown, app.sync2.TeamworkManager manager) {
		JInternalFrame open = listFrames.get("SelriTia Topic Pane");
		if (!shown || app.notify.SelritiaManager.getInstance(null) == null || !manager.isLoggedIn()) {
			if (open != null) {
				open.dispose();
			}
			return;
		}
		showListFrame("SelriTia Topic Pane", () -> {
			final app.notify.SelritiaPanel panel = new app.notify.SelritiaPanel(new app.host.SelritiaHost(manager));
			return new ListPanel(panel, () -> {
				panel.onVisibilityChanged(true);
				DiagramView view = getActiveView();
				if (view != null) {
					panel.showModel(view.getDiagram(), false, true);
				}
			}, () -> panel.onVisibilityChanged(false));
		});
	}

	/** A list's panel, with what starts it once shown and releases it once its frame closes. */
	private static final class ListPanel {
		final JComponent component;
		final Runnable start;
		final Runnable release;

		ListPanel(JComponent component, Runnable start, Runnable release) {
			this.component = component;
			this.start = start;
			this.release = release;
		}
	}

	/**
	 * The list of that title in a frame of the diagram area, its panel made and started when the
	 * frame opens and released when it closes; one frame a list, brought to the front where it is open.
	 */
	private void showListFrame(final String title, java.util.function.Supplier<ListPanel> create) {
		JInternalFrame open = listFrames.get(title);
		if (open == null) {
			final ListPanel panel = create.get();
			final JInternalFrame frame = new JInternalFrame(LanguageManager.getInstance().translate(title),
					true, true, true, true);
			frame.getContentPane().add(panel.component, BorderLayout.CENTER);
			frame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			frame.addInternalFrameListener(new InternalFrameAdapter() {
				public void internalFrameClosed(InternalFrameEvent e) {
					panel.release.run();
					listFrames.remove(title);
				}
			});
			frame.setBounds(0, 0, Math.max(600, desktop.getWidth()), Math.max(400, desktop.getHeight()));
			desktop.add(frame);
			frame.setVisible(true);
			panel.start.run();
			listFrames.put(title, frame);
			open = frame;
		}
		try {
			open.setSelected(true);
		} catch (PropertyVetoException e) {
			Logger.error(e);
		}
	}

	/**
	 * Modeling, Use Case Note List ("h11"): the notes of the project's use cases, listed by use case,
	 * by day or all together, beside the selected use case with its notes (app.ui.listrender
	 * UseCaseBrowser in v.flowpanel.ObjectDiagramPanel), in a frame of the diagram area; one frame,
	 * brought to the front where it is open.
	 */
	void showUseCaseNoteList() {
		showListFrame("Use Case Note List", () -> {
			final v.flowpanel.ObjectDiagramPanel panel = new v.flowpanel.ObjectDiagramPanel(getProject());
			return new ListPanel(panel, panel::start, panel::release);
		});
	}

	/**
	 * Opens the user story of the element in its story pane (app.editor2.StoryDetailsPane), in a
	 * frame of the diagram area: the story of the element's id in the project's story context, added
	 * to it where it holds none. One frame a story, brought to the front where it is open; the pane
	 * is resumed while its frame is the active one.
	 */
	public void openUserStory(ModelElement3 element) {
		final Project2 project = getProject();
		if (project == null || element == null) {
			return;
		}
		JInternalFrame frame = storyFrames.get(element.getId());
		if (frame == null) {
			app.usecase.ElementInfo story = project.getSpec().findElement(element.getId());
			if (story == null) {
				story = new app.usecase.ElementInfo(element.getId(), element.getName());
				story.setElement(element);
				project.getSpec().addElement(story);
			}
			final String id = element.getId();
			final JInternalFrame storyFrame = new JInternalFrame(element.getName(), true, true, true, true);
			final app.editor2.StoryDetailsPane pane = new app.editor2.StoryDetailsPane(new app.editor.EditorContext(),
					new app.panes.PaneHost() {
						public app2.pane.PaneView[] getPanes() {
							return new app2.pane.PaneView[0];
						}

						public app2.pane.PanePersistable getPersistable() {
							return null;
						}

						public void closeStoryPane() {
							storyFrame.dispose();
						}
					}, new app2.workbench.NavigationService(), story, project);
			storyFrame.getContentPane().add(pane, BorderLayout.CENTER);
			storyFrame.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
			storyFrame.addInternalFrameListener(new InternalFrameAdapter() {
				public void internalFrameActivated(InternalFrameEvent e) {
					pane.resume();
				}

				public void internalFrameDeactivated(InternalFrameEvent e) {
					pane.pause();
				}

				public void internalFrameClosed(InternalFrameEvent e) {
					storyFrames.remove(id);
					pane.dispose();
				}
			});
			storyFrame.setBounds(0, 0, Math.max(600, desktop.getWidth()), Math.max(400, desktop.getHeight()));
			storyFrames.put(id, storyFrame);
			desktop.add(storyFrame);
			storyFrame.setVisible(true);
			frame = storyFrame;
		}
		try {
			frame.setSelected(true);
		} catch (PropertyVetoException e) {
			Logger.error(e);
		}
	}

	/** Saves to the file, or to the one the user chooses where it is null; false when not saved. */
	boolean save(File file) {
		if (file == null) {
			file = choose(true);
		}
		if (file == null) {
			return false;
		}
		if (file.getName().indexOf('.') < 0) {
			file = new File(file.getParentFile(), file.getName() + "." + PROJECT_EXTENSION);
		}
		if (!getProject().saveAs(file)) {
			return false;
		}
		remember(file);
		return true;
	}

	/** Opens one of the recent projects, as the command File, Reopen ("b2"). */
	void reopen(final String path) {
		new ProjectCommand("b2", false) {
			void run() {
				open(path);
			}
		}.activate();
	}

	/** Opens the project file at the path; false, with the project held kept, where it is none. */
	boolean open(String path) {
		if (!host.openProject(path, true)) {
			Dialogs.showMessage(window, "Not a project file: " + path);
			return false;
		}
		remember(new File(path));
		return true;
	}

	/** Keeps the project file first in the recent projects and saves the options, so a restart lists it. */
	private static void remember(File file) {
		OptionsRegistry options = OptionsRegistry.getInstance();
		options.getRecentProjects().addItem(file.getAbsolutePath());
		options.saveOptions();
	}

	/**
	 * Tools, Doc, Generate PDF Doc: exports the project into a working folder and has the PDF
	 * generator write the report of all its diagrams to the file; false where the generator refuses
	 * the path or the generation fails.
	 */
	/**
	 * Generates every class of the project in the language (a generator's description) into the
	 * folder, with the language's templates that ship with the program; a value it lacks (no class
	 * to generate) is told to the user.
	 */
	public void generateCode(String language, File out) {
		Properties options = instantGeneratorOptions(language);
		options.setProperty(CommandHandler.OUT_OPTION, out.getPath());
		String missing = new ProjectGenerateCommand().generate(getProject(), options);
		if (missing != null) {
			JOptionPane.showMessageDialog(window, missing, "Instant Generator", JOptionPane.ERROR_MESSAGE);
		}
	}

	/** The instant generator's Preview: the dialog showing the files of every class in the language. */
	public void previewCode(String language) {
		app.instant.preview.PreviewDialog dialog = new ProjectGenerateCommand().preview(getProject(),
				instantGeneratorOptions(language));
		if (dialog != null) {
			dialog.showDialog();
		}
	}

	private Properties instantGeneratorOptions(String language) {
		Properties options = new Properties();
		options.setProperty(CommandHandler.LANG_OPTION, language);
		options.setProperty(CommandHandler.ALL_OPTION, "true");
		for (GeneratorHost generator : GeneratorRegistry.getInstance().getGenerators()) {
			URL templates = WorkbenchActions.class.getResource("/sde/instantgenerator/" + generator.getOutputName());
			if (generator.getDescription().equalsIgnoreCase(language) && templates != null
					&& "file".equals(templates.getProtocol())) {
				try {
					options.setProperty(CommandHandler.TEMPLATE_OPTION, new File(templates.toURI()).getPath());
				} catch (java.net.URISyntaxException e) {
					Logger.error(e);
				}
			}
		}
		return options;
	}

	/**
	 * Generate REST API: the REST resources of the project, once the REST model validator passes
	 * them, through the REST API dispatcher into the folder: the Java classes they carry (under src)
	 * and their documentation (under doc). False where the project has none or they fail the check.
	 */
	public static boolean generateRestApi(Project2 project, File out, Component parent) throws Exception {
		List<app.model.RestOperation> resources = new ArrayList<app.model.RestOperation>();
		for (Iterator it = project.getRepository().modelElementIterator("RestResource"); it.hasNext();) {
			resources.add((app.model.RestOperation) it.next());
		}
		app.model.RestOperation[] operations = resources.toArray(new app.model.RestOperation[resources.size()]);
		if (operations.length == 0 || !new app.generator2.RestModelValidator().validate(parent, operations)) {
			return false;
		}
		app.generator2.RestOptions options = new app.generator2.RestOptions();
		options.setOutputPath(out.getPath());
		options.setResourceName(restTemplates().getPath());
		options.setGenerateClient(true);
		new app.generator2.RestApiDispatcher().generate(operations, options, parent);
		return true;
	}

	/**
	 * The REST generators' templates that ship with the program, copied into a folder of their own
	 * as the generators read them; the documentation's copy icon, an image the tree lacks, is a
	 * blank image there.
	 */
	private static File restTemplates() throws IOException {
		File folder = Files.createTempDirectory("rest").toFile();
		for (String name : new String[] { "doc/RestDoc.vm", "doc/index.vm", "doc/restapi.css", "java/RestJavaPojoClass.vm" }) {
			File file = new File(folder, name);
			file.getParentFile().mkdirs();
			try (java.io.InputStream in = WorkbenchActions.class.getResourceAsStream("/sde/instantgenerator/rest/" + name)) {
				Files.copy(in, file.toPath());
			}
		}
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB), "png",
				new File(folder, "doc/copytoclipboard.png"));
		return folder;
	}

	/**
	 * Generates the Java sources of the project's classes into the folder through the Java round
	 * trip (app.codesync7.CodeSync): a class's source is written new, or the changes since it was
	 * last written are applied to it. False when the generation failed.
	 */
	public boolean generateJava(File folder) {
		return new CodeSync(folder.getAbsolutePath()).canRoundTripSources(window, getProject(), null);
	}

	public boolean generatePdf(File pdf) {
		PdfGenerator generator = new PdfGenerator(window, INTERACTIVE, getProject());
		ReportOptionsBase options = generator.getProject();
		options.setOutputPath(pdf.getAbsolutePath());
		try {
			File work = Files.createTempDirectory("pdfreport").toFile();
			return writeReport(generator, work, new ExportTask(options, work)) && new File(options.getOutputPath()).isFile();
		} catch (Exception e) {
			Logger.error(e);
			Dialogs.showMessage(window, "PDF document generation failed: " + e.getMessage());
			return false;
		}
	}

	/**
	 * Tools, Doc, Generate Word Doc: exports the project into a working folder, where the Word
	 * report generator writes its settings file and the Word template and has the report composer
	 * CW.exe (a Windows program of the installation) write the document; false where the
	 * generator refuses the path or the generation fails.
	 */
	public boolean generateWord(File doc) {
		WordReportExporter generator = new WordReportExporter(window, INTERACTIVE, getProject());
		ReportOptionsBase options = generator.getProject();
		options.setOutputPath(doc.getAbsolutePath());
		try {
			File work = Files.createTempDirectory("wordreport").toFile();
			return writeReport(generator, work, new ReportGenerationJob(options, work)) && doc.isFile();
		} catch (Exception e) {
			Logger.error(e);
			Dialogs.showMessage(window, "Word document generation failed: " + e.getMessage());
			return false;
		}
	}

	/**
	 * Tools, Doc, Generate HTML Doc: exports the project into a working folder and has the HTML
	 * report generator write the report of all its diagrams (index.html, report.css, the images)
	 * into the folder; false where the generator refuses the folder or writes no index page.
	 */
	public boolean generateHtml(File folder) {
		HtmlReportGenerator generator = new HtmlReportGenerator(window, INTERACTIVE, getProject());
		ReportOptionsBase options = generator.getProject();
		options.setOutputPath(folder.getAbsolutePath());
		try {
			File work = Files.createTempDirectory("htmlreport").toFile();
			return writeReport(generator, work, new HtmlReportOptions(options, work)) && new File(folder, "index.html").isFile();
		} catch (Exception e) {
			Logger.error(e);
			Dialogs.showMessage(window, "HTML document generation failed: " + e.getMessage());
			return false;
		}
	}

	/** Writes the request's diagram as an XPDL package to its output path; false when the file cannot be written. */
	public boolean exportXpdl(ExportRequest request) {
		ExportResult result = new ExportContext().importPackage(request);
		try {
			Files.write(new File(request.getOutputPath()).toPath(), result.getId().getBytes(StandardCharsets.UTF_8));
			return true;
		} catch (IOException e) {
			Dialogs.showMessage(window, "XPDL export failed: " + e.getMessage());
			return false;
		}
	}

	/**
	 * File, Export, XML ("b22"): writes the project as XML into the folder, the project file
	 * (ProjectExporter.PROJECT_FILE) and a file for each diagram, without the properties and
	 * diagram settings that the export filter (app.export.ExportFilter) leaves out; false where
	 * the export fails.
	 */
	public boolean exportXml(File folder) {
		try {
			ProjectExporter.export(getProject(), new ReportFolder(folder), new ExportFilter());
			return true;
		} catch (Exception e) {
			Logger.error(e);
			Dialogs.showMessage(window, "XML export failed: " + e.getMessage());
			return false;
		}
	}

	/**
	 * Has the generator check its destination, exports the project with all its diagrams into the
	 * working folder (as the reader context chooses) and has the generator write the report of
	 * them; false where the generator refuses the destination.
	 */
	private boolean writeReport(app.diagram.state.ReportGenerator generator, File work, app.diagram.state.DiagramExportConfig context)
			throws Exception {
		Project2 project = getProject();
		ReportOptionsBase options = generator.getProject();
		generator.setWorkingDir(work);
		if (!generator.validateProject(options)) {
			return false;
		}
		List<String> ids = new ArrayList<String>();
		for (Iterator it = project.getDiagramModel().getDiagrams(); it.hasNext();) {
			ids.add(((Diagram2) it.next()).getId());
		}
		options.setSelectedNames(ids.toArray(new String[ids.size()]));
		// the project export and the icons of the document, the first steps of each generation
		if (!new app.diagram.state.DocumentGenerationTask(project, window, work, work, options, "png", 0, 0, context,
				INTERACTIVE, null).matches(new ProgressLogger(null, true))) {
			return false;
		}
		generator.setProgressMonitor(new ProgressLogger(null, true));
		// the generation's task, which a failed generation cancels
		generator.generate(options, work, new File(work, ProjectExporter.PROJECT_FILE), new BackgroundTask() {
		});
		return true;
	}

	/** The report options of a run from the menu: dialogs are shown. */
	private static final LayoutProvider INTERACTIVE = new LayoutProvider() {
		public boolean isEnabled() {
			return false;
		}

		public ReportSettings getLayout() {
			return null;
		}
	};

	/** The working folder that the project export for a report writes its files into. */
	static class ReportFolder implements ExportOutput {
		private final File folder;

		ReportFolder(File folder) {
			this.folder = folder;
		}

		public OutputStream createOutputStream(String name) {
			try {
				File file = new File(folder, name);
				file.getParentFile().mkdirs();
				return new FileOutputStream(file);
			} catch (IOException e) {
				Logger.error(e);
				return null;
			}
		}

		public OutputStream openOutputStream(String name) { return createOutputStream(name); }
		public OutputStream openNamedStream(String name) { return createOutputStream(name); }
		public OutputStream openProjectXml() { return createOutputStream(ProjectExporter.PROJECT_FILE); }
		public ArchiveEntry createEntry(String name) { return new ArchiveEntry(name, createOutputStream(name)); }
		public boolean isSplit() { return false; }
		public int getMaxFileCount() { return Integer.MAX_VALUE; }
		public int getMaxFileSize() { return Integer.MAX_VALUE; }
		public ProjectVisitor createContext() { return null; }
		public java.awt.Component createComponent() { return null; }
		public boolean isOverwriteAllowed() { return true; }
		public int getVersion() { return 1; }
		public boolean isEncrypted() { return false; }
		public void flush() { }
		public String getAttribute(String name) { return ""; }
		public boolean isValid() { return true; }
		public ProjectSettings getVariables() { return null; }
	}

	/**
	 * The File menu's import, export and print commands: Export, Active Diagram as Image ("b13"),
	 * Diagrams as Image ("b14") and Selection as Image ("b15") write the active diagram, every
	 * diagram of the project, or the active diagram cut to its shapes selected as PNG images into
	 * the folder chosen in the image export dialog (app.imageexport.ImageExportSource); Print Active
	 * Diagram ("b31") and Quick Print ("b18") print the active diagram as the print preview's Print...
	 * does, without the preview: the print dialog, then its pages. Export, Project ("b11") saves the
	 * project's changes, then writes a copy of it to the project file chosen (Project2.exportTo);
	 * Import, Project ("b8") takes the root model elements of the project file chosen into the
	 * project, as the diagram tree's Import... takes a linked project's (importModelElements);
	 * Import, Bizagi ("b42") the processes of a Bizagi model (.bpm) as business process diagrams
	 * (app.importer3.DiagramImportAction) and Import, Rational Model ("b30") a Rational model
	 * (.emx) through the XMI import (rational.importer.RationalImporter).
	 */
	private void addFileCommands() {
		commands.put("b13", new ProjectCommand("b13", true) {
			void run() {
				exportImages(new Diagram2[] { getActiveView().getDiagram() }, null);
			}

			public boolean isEnabled() {
				return getActiveView() != null;
			}
		});
		commands.put("b14", new ProjectCommand("b14", true) {
			void run() {
				exportImages(getProject().getDiagramModel().getDiagramList(), null);
			}
		});
		commands.put("b15", new ProjectCommand("b15", true) {
			void run() {
				List<DiagramElement> selection = getActiveView().getSelection();
				exportImages(new Diagram2[] { getActiveView().getDiagram() }, selection.toArray(new DiagramElement[selection.size()]));
			}

			public boolean isEnabled() {
				return getActiveView() != null && !getActiveView().getSelection().isEmpty();
			}
		});
		commands.put("b11", new ProjectCommand("b11", true) {
			void run() {
				exportProject();
			}
		});
		commands.put("b8", new ProjectCommand("b8", true) {
			void run() {
				File file = choose(false);
				Project2 other = new Project2();
				if (file != null && other.open(file, true)) {
					List<ModelElement3> roots = new ArrayList<ModelElement3>();
					for (Iterator<?> i = other.getRepository().rootIterator(); i.hasNext();) {
						roots.add((ModelElement3) i.next());
					}
					importModelElements(roots.toArray(new ModelElement3[roots.size()]));
				}
			}
		});
		commands.put("b42", new ProjectCommand("b42", true) {
			void run() {
				app.importer3.DiagramImportAction.importFile(getProject(), window, null);
			}
		});
		commands.put("b30", new ProjectCommand("b30", true) {
			void run() {
				rational.importer.RationalImporter.runImport(getProject(), window, new NoOpCodeSyncListener(), files -> null);
			}
		});
		for (String[] kind : NEW_DIAGRAM_KINDS) {
			putNewDiagram(kind[0], kind[1], () -> kind[2]);
		}
		for (String id : new String[] { "b31", "b18" }) {
			commands.put(id, new ProjectCommand(id, true) {
				void run() {
					printPreview().print();
				}

				public boolean isEnabled() {
					return getActiveView() != null;
				}
			});
		}
	}

	/**
	 * File, New Diagram's New Business Concept Diagram ("a68"), New Data Table ("a71") and New
	 * Documentation Cabinet ("a67"): the diagram kinds the New Diagram dialog names them by.
	 */
	private static final String[][] NEW_DIAGRAM_KINDS = { { "a68", "FreehandDiagram2", "Business Concept Diagram" },
			{ "a71", "DataTableDiagram", "Data Table" }, { "a67", "DocumentationCabinet", "Documentation Cabinet" } };

	/** The New Diagram item of the id: a new diagram of the kind, named after the label read when it runs. */
	private void putNewDiagram(String id, String kind, java.util.function.Supplier<String> label) {
		commands.put(id, new ProjectCommand(id, true) {
			void run() {
				newDiagram(kind, label.get());
			}

			public boolean isEnabled() {
				// a kind that the model registry does not make (RACIDiagram) stays off
				return super.isEnabled() && app.model.ModelRegistry.getInstance().getMetaModel(kind) != null;
			}
		});
	}

	/** The image export dialog over the diagrams, each cut to its shapes of the selection where there is one. */
	void exportImages(Diagram2[] diagrams, DiagramElement[] selection) {
		if (diagrams.length > 0) {
			DialogWindow dialog = DialogWindow.create(window, true, 4);
			dialog.setContent(new app.imageexport.ImageExportSource(getProject(), diagrams, selection));
			dialog.showDialog();
		}
	}

	/**
	 * Tools, Code, C++ Round Trip: Generate Code ("e73") writes the C++ code of the project's classes
	 * into the source folder chosen, and Reverse Code ("e74") brings the classes of the header files
	 * and folders chosen into the model (v.cppcodesync.CppCodeSyncDevelopment); Tools, DB, Reverse
	 * Database ("e11") brings the tables of the database that Database Configuration ("e10") sets
	 * into the model; Modeling, Project Management Look-ups ("e72") edits the project's look-up lists
	 * (app.lookup2.ProjectLookupPanel); Help, Online User's Guide ("g9") opens the guide of the
	 * product's edition in the browser (app.dependents.FileOpener); Teamwork, Visual History ("e89")
	 * opens the history window of the active diagram.
	 */
	private void addToolsCommands() {
		commands.put("e73", new ProjectCommand("e73", true) {
			void run() {
				File folder = chooseFolder();
				if (folder != null) {
					generateCpp(window, getProject(), folder);
				}
			}
		});
		commands.put("e74", new ProjectCommand("e74", true) {
			void run() {
				File[] sources = chooseSources();
				if (sources != null) {
					reverseCpp(window, getProject(), sources);
				}
			}
		});
		commands.put("e11", new ProjectCommand("e11", true) {
			void run() {
				reverseDatabase(window, getProject());
			}
		});
		commands.put("e72", new ProjectCommand("e72", true) {
			void run() {
				new app.lookup2.ProjectLookupPanel(getProject()).showDialog();
			}
		});
		commands.put("g9", new ProjectCommand("g9", false) {
			void run() {
				app.dependents.FileOpener.showUsersGuide(window);
			}
		});
		commands.put("e69", new ProjectCommand("e69", true) {
			void run() {
				chooseIgnored(false);
			}
		});
		commands.put("e70", new ProjectCommand("e70", true) {
			void run() {
				chooseIgnored(true);
			}
		});
		commands.put("e89", new ProjectCommand("e89", true) {
			void run() {
				diagramHandler.showVisualHistory(getActiveView().getDiagram());
			}

			public boolean isEnabled() {
				// the history is looked up by the project's file: a project never saved has none
				return getActiveView() != null && getProject().getFile() != null;
			}
		});
	}

	/**
	 * Tools, ORM, Ignore Classes ("e69") or Ignore Entities ("e70") when Synchronizing: the classes
	 * or tables chosen in the list, the ones ignored now selected, are left alone by Synchronize to
	 * Entity Relationship Diagram ("e14") and to Class Diagram ("e13").
	 */
	private void chooseIgnored(boolean entities) {
		ModelElement3[] elements = getProject().getElements().findElementsOfType(entities ? "DBTable" : CLASS);
		List<ModelElement3> ignored = entities ? syncState(getProject()).getIgnoredEntities() : syncState(getProject()).getIgnoredClasses();
		javax.swing.JList<ModelElement3> list = new javax.swing.JList<ModelElement3>(elements);
		for (int i = 0; i < elements.length; i++) {
			if (ignored.contains(elements[i])) {
				list.addSelectionInterval(i, i);
			}
		}
		String title = entities ? "Ignore Entities when Synchronizing" : "Ignore Classes when Synchronizing";
		if (JOptionPane.showConfirmDialog(window, new JScrollPane(list), LanguageManager.getInstance().translate(title),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
			setIgnored(getProject(), entities, list.getSelectedValuesList());
		}
	}

	/** The project's ORM synchronization state, as its store keeps it in the project. */
	private static app.orm.ersyn.SynchronizationState2 syncState(Project2 project) {
		app.orm.ersyn.SynchronizationState2 state = new app.orm.ersyn.SynchronizationState2();
		new app.orm.ersyn.ErsynStore(state).load(project);
		return state;
	}

	/** Keeps the tables (entities) or classes given as the ones the synchronization ignores. */
	public static void setIgnored(Project2 project, boolean entities, List<ModelElement3> chosen) {
		app.orm.ersyn.SynchronizationState2 state = syncState(project);
		if (entities) {
			state.setIgnoredEntities(chosen);
		} else {
			state.setIgnoredClasses(chosen);
		}
		new app.orm.ersyn.ErsynStore(state).save(project);
	}

	/** The source files and folders chosen to reverse; null when the user cancels. */
	private File[] chooseSources() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		chooser.setMultiSelectionEnabled(true);
		return chooser.showOpenDialog(window) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFiles() : null;
	}

	private File chooseFolder() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int answer = chooser.showSaveDialog(window);
		return answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}

	/** The C++ round trip over the folder: the source root its code is written to and read from. */
	private static RoundTripper cppRoundTrip(File folder) {
		String[] root = { folder.getAbsolutePath() };
		return RoundTripFactory.cppLoaderFor(new app.codesync4.CppPathResolver(root, root, FileAccess.HEADER_EXTS));
	}

	/** Writes the C++ code of the project's classes into the folder; false where generation failed. */
	static boolean generateCpp(Component parent, Project2 project, File folder) {
		return cppRoundTrip(folder).canRoundTrip(parent, project);
	}

	/** Reverses the C++ header files of the given files and folders into the model; returns the classes. */
	static ModelElement3[] reverseCpp(Component parent, Project2 project, File[] sources) {
		return cppRoundTrip(sources[0].isDirectory() ? sources[0] : sources[0].getParentFile()).roundTripPaths(parent, project, null, paths(sources));
	}

	/** The paths of the files, in their order. */
	private static String[] paths(File[] sources) {
		String[] paths = new String[sources.length];
		for (int i = 0; i < sources.length; i++) {
			paths[i] = sources[i].getPath();
		}
		return paths;
	}

	/**
	 * Reverses the tables of the database that the project's database configuration names, with
	 * their columns and keys, into the project's model; returns the model elements made, or null
	 * once the database's refusal of the connection is shown.
	 */
	static ModelElement3[] reverseDatabase(Component parent, Project2 project) {
		app.dbsettings.GeneratorSettings settings = new app.ddl.OrmGenerator(project).getSettings();
		app.model13.Database2 database = new app.model13.Database2();
		app.dbsettings.DatabaseSettings configured = app.connection.ConnectionCloser.getDatabaseSettings(settings);
		// the code of the database's dialect picks the reader of its metadata, as app.jdbc.ReverseEngineer sets it
		database.setVersion(org.orm.ertodb.DialectDBTypeMapper.instance().getDBType(configured.getUrl()));
		app.jdbc.DatabaseConnection connection = new app.jdbc.DatabaseConnection(new app.jdbc.ProjectConnectionFactory(settings), project);
		if (connection.getLastError() != null) {
			// as the SQL editor shows a connect that failed (DatabaseTreePanel.connectSelected)
			app.dialog.ErrorDialog.show(parent, "Cannot connect to database.", connection.getLastError().getMessage());
			return null;
		}
		new app.jdbc.SchemaReverser(database, settings).reverseSelected(app.jdbc.SchemaReverser.TABLES, configured, connection);
		return new app.reverse4.ReverseModelGenerator(new app.reverse4.ModelContext(project.getModelRepository()))
				.generate(settings, database, false, null);
	}

	/** Export, Project ("b11"): the changes saved first, then the project file copied to the one chosen; that file, or null. */
	File exportProject() {
		if ((getProject().isModified() || getProject().getFile() == null) && !save(getProject().getFile())) {
			return null;
		}
		File file = choose(true);
		if (file == null) {
			return null;
		}
		if (!file.getName().toLowerCase().endsWith("." + PROJECT_EXTENSION)) {
			file = new File(file.getPath() + "." + PROJECT_EXTENSION);
		}
		if (!file.exists() || JOptionPane.showConfirmDialog(window, file.getPath() + " exists. Overwrite it?", "File exists",
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			return getProject().exportTo(file) ? file : null;
		}
		return null;
	}

	private File choose(boolean save) {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter("Project files (*." + PROJECT_EXTENSION + ")", PROJECT_EXTENSION));
		int answer = save ? chooser.showSaveDialog(window) : chooser.showOpenDialog(window);
		return answer == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}

	// ----- Arrange, Align; View, Zoom and Grid; Window's diagram commands -----

	/**
	 * Arrange, Align: Top ("c15"), Bottom ("c16"), Left ("c17"), Right ("c18"), Horizontal Center
	 * ("c19") and Vertical Center ("c20"), each with the anchor of its code in v.align.
	 */
	static final String[] ALIGN_IDS = {"c15", "c16", "c17", "c18", "c19", "c20"};
	private static final int[] ALIGN_CODES = {v.align.AlignActionCodes.ALIGN_TOP, v.align.AlignActionCodes.ALIGN_BOTTOM,
			v.align.AlignActionCodes.ALIGN_LEFT, v.align.AlignActionCodes.ALIGN_RIGHT, v.align.AlignActionCodes.ALIGN_HORIZONTAL_CENTER,
			v.align.AlignActionCodes.ALIGN_VERTICAL_CENTER};

	/** View, Zoom In ("d13"), Zoom Out ("d14") and Zoom 100% ("d15") of the active diagram. */
	static final String[] ZOOM_IDS = {"d13", "d14", "d15"};

	/**
	 * Window, Previous Diagram ("f1"), Next Diagram ("f2"), Close Active Diagram ("f8"), Close Other
	 * Diagrams ("f11") and Close All Diagrams ("f9"), over the diagram frames in the order they opened.
	 */
	static final String[] WINDOW_IDS = {"f1", "f2", "f8", "f11", "f9"};

	/**
	 * View, Grid ("d3") and Snap to Grid ("d4"): the active diagram's grid settings (its Grid: Visible
	 * and Grid: Snap to grid properties), ticked while they are on.
	 */
	private final Map<String, ui.model.PreferenceItem> gridToggles = new LinkedHashMap<String, ui.model.PreferenceItem>();

	private void registerArrangeViewAndWindowCommands() {
		for (int i = 0; i < ALIGN_IDS.length; i++) {
			final int code = ALIGN_CODES[i];
			commands.put(ALIGN_IDS[i], new ProjectCommand(ALIGN_IDS[i], true) {
				void run() {
					align(getActiveView(), code);
				}

				public boolean isEnabled() {
					// as v.align.AlignmentManager.canAlignTo, relative to the selection: two shapes or more
					DiagramView view = getActiveView();
					return view != null && view.getSelection().size() > 1;
				}
			});
		}
		for (final String id : ZOOM_IDS) {
			commands.put(id, new ProjectCommand(id, true) {
				void run() {
					DiagramView view = getActiveView();
					view.getDiagram().setZoom(zoomed(view.zoom(), id));
					view.revalidate();
					view.repaint();
				}

				public boolean isEnabled() {
					DiagramView view = getActiveView();
					return view != null && zoomed(view.zoom(), id) != view.zoom();
				}
			});
		}
		for (final String id : WINDOW_IDS) {
			commands.put(id, new ProjectCommand(id, false) {
				void run() {
					runWindowCommand(id);
				}

				public boolean isEnabled() {
					// Previous, Next and Close Other need another diagram open
					return diagramFrames.size() > ("f8".equals(id) || "f9".equals(id) ? 0 : 1);
				}
			});
		}
		for (final String id : new String[] {"d3", "d4"}) {
			gridToggles.put(id, new ui.model.PreferenceItem() {
				public Object getValue() {
					DiagramView view = getActiveView();
					return view != null && ("d3".equals(id) ? view.getDiagram().isGridVisible() : view.getDiagram().isAlignToGrid());
				}

				public void setValue(Object value) {
					DiagramView view = getActiveView();
					if (view == null) {
						return;
					}
					if ("d3".equals(id)) {
						view.getDiagram().setGridVisible(Boolean.TRUE.equals(value));
					} else {
						view.getDiagram().setAlignToGrid(Boolean.TRUE.equals(value));
					}
					view.repaint();
					notifyListener();
				}

				public boolean isEnabled() {
					return getActiveView() != null;
				}
			});
		}
	}

	/**
	 * The zoom that the zoom command of the id gives after the zoom, as the diagram manager's
	 * (app.diagram9.DiagramManager) steps: 0.1 up while under 8, 0.1 down while it stays above 0, 1
	 * for Zoom 100%; the same zoom where the command can't go further.
	 */
	static double zoomed(double zoom, String id) {
		long tenths = Math.round(zoom * 10);
		if ("d13".equals(id)) {
			return zoom < 8 ? (tenths + 1) / 10d : zoom;
		}
		if ("d14".equals(id)) {
			return tenths > 1 ? (tenths - 1) / 10d : zoom;
		}
		return 1;
	}

	/**
	 * Aligns the shapes selected in the view on the edge or centre that the code's anchor gives
	 * (v.align.AlignmentManager), of the bounds of them all, as one step of the undo history; a shape
	 * moves with the shapes nested in it, and one nested in another selected moves with that one.
	 */
	public void align(DiagramView view, int code) {
		CompoundEdit edit = beginEdit("Align Shapes");
		for (DiagramElement shape : view.getDiagram().getShapes()) {
			rememberInts(shape, "x", "y");
		}
		app.diagram.model3.Container2[] figures = app.layout.arrange2.LayoutUtils.removeNested(
				MemoryFigure.of(view.getSelection().toArray(new DiagramElement[0])));
		app.geom.ShapeBounds reference = null;
		for (app.diagram.model3.Container2 figure : figures) {
			if (reference == null) {
				reference = new app.geom.ShapeBounds(figure.getBounds());
			} else {
				reference.union(new app.geom.ShapeBounds(figure.getBounds()));
			}
		}
		v.align.AlignmentManager anchors = new v.align.AlignmentManager(null);
		for (app.diagram.model3.Container2 figure : figures) {
			java.awt.Rectangle bounds = figure.getBounds();
			double[] offset = anchors.offsetOf(code, reference, new app.geom.ShapeBounds(bounds));
			bounds.translate((int) Math.round(offset[0]), (int) Math.round(offset[1]));
			figure.moveChildren(bounds);
		}
		edit.end();
	}

	/**
	 * Runs the Window command of the id (see WINDOW_IDS) on the diagram frames: Previous and Next
	 * bring the diagram opened before or after the active one to the front, round the open ones;
	 * the Close commands close the active diagram's frame, the others' or all.
	 */
	void runWindowCommand(String id) {
		List<Diagram2> open = new ArrayList<Diagram2>(diagramFrames.keySet());
		DiagramView view = getActiveView();
		Diagram2 active = view == null ? null : view.getDiagram();
		if ("f1".equals(id) || "f2".equals(id)) {
			int step = "f2".equals(id) ? 1 : open.size() - 1;
			openDiagram(open.get((open.indexOf(active) + step) % open.size()));
			return;
		}
		for (Diagram2 diagram : open) {
			if ("f9".equals(id) || "f8".equals(id) == (diagram == active)) {
				diagramFrames.get(diagram).dispose();
			}
		}
	}

	/** The model elements of the shapes selected in the view, oldest first; none without a view. */
	static ModelElement3[] selectedModelElements(DiagramView view) {
		List<ModelElement3> elements = new ArrayList<ModelElement3>();
		for (DiagramElement shape : view == null ? java.util.Collections.<DiagramElement>emptyList() : view.getSelection()) {
			if (shape.getModelElement() != null && !elements.contains(shape.getModelElement())) {
				elements.add(shape.getModelElement());
			}
		}
		return elements.toArray(new ModelElement3[0]);
	}

	/**
	 * Delete ("c10") deletes the model elements of the selection and their shapes, Duplicate
	 * ("c39") duplicates them beside the originals, as the model tree's delete and duplicate do;
	 * Delete View Only ("c34") clicks the item of that name in the popup menu of the shape selected
	 * last, which takes the selected shapes off the diagram.
	 */
	void editSelection(String id, DiagramView view) {
		ModelElement3[] elements = selectedModelElements(view);
		if ("c10".equals(id)) {
			app.tree.menu.TreeActions.deleteNodes(getProject(), diagramHandler, modelTree, elements);
		} else if ("c39".equals(id)) {
			app.tree.menu.TreeActions.duplicateNodes(modelTree, elements);
		} else {
			List<DiagramElement> selection = view.getSelection();
			app.ui.menu.ApplicationContext context = new app.ui.menu.ApplicationContext(view, selection.get(selection.size() - 1), () -> elements);
			app.dependents.DiagramMenuBuilder menu = app.ui.menu.PopupMenuFactory.getInstance().createPopup(context);
			menu.build();
			for (Component item : menu.getComponents()) {
				if ("DeleteViewOnly".equals(item.getName())) {
					((JMenuItem) item).doClick();
				}
			}
		}
	}

	/** The programming languages a project's model can be set to, as the model's code details name them. */
	static final String[] PROGRAMMING_LANGUAGES = { "UML", "Java", "C++", "C#", "Visual Basic", "ActionScript" };

	/**
	 * Tools, Hibernate, Reverse Java Classes ("e12") brings the Java classes of the files and folders
	 * chosen into the model, as Reverse Code ("e44"); Configure Programming Language ("e47") sets the
	 * language of the project's model; File, Project Properties ("b19") edits the project's name,
	 * author and description.
	 */
	private void addProjectSettingsCommands() {
		commands.put("e12", new ProjectCommand("e12", true) {
			void run() {
				commands.get("e44").activate();
			}
		});
		commands.put("e47", new ProjectCommand("e47", true) {
			void run() {
				ModelRepository2 repository = getProject().getModelRepository();
				Object language = JOptionPane.showInputDialog(window, "Programming language:",
						LanguageManager.getInstance().translate("Configure Programming Language"), JOptionPane.QUESTION_MESSAGE, null,
						PROGRAMMING_LANGUAGES, repository.getLanguage());
				if (language != null) {
					repository.setLanguage((String) language, true);
				}
			}
		});
		commands.put("b19", new ProjectCommand("b19", true) {
			void run() {
				editProjectProperties(getProject());
			}
		});
	}

	/** The project's name, author and description in a form; OK keeps them. */
	private void editProjectProperties(Project2 project) {
		app.project.ProjectInfo info = project.getProjectInfo();
		javax.swing.JTextField name = new javax.swing.JTextField(project.getName(), 30);
		javax.swing.JTextField author = new javax.swing.JTextField(info.getAuthor(), 30);
		javax.swing.JTextArea description = new javax.swing.JTextArea(info.getDescription(), 5, 30);
		Object[] form = { "Name:", name, "Author:", author, "Description:", new JScrollPane(description) };
		if (JOptionPane.showConfirmDialog(window, form, LanguageManager.getInstance().translate("Project Properties"),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
			project.setName(name.getText());
			info.setAuthor(author.getText());
			info.setDescription(description.getText());
		}
	}

	// ----- Edit's clipboard, grouping and size commands -----

	/**
	 * Edit, Cut ("c3"), Copy: Default Copy ("c33"), Within ("c4"), To Clipboard as Image (JPG) ("c6"),
	 * To Clipboard as XML (Simple, "c59", and Traditional, "c49"), Paste View ("c8"), Group ("c37"),
	 * Ungroup ("c38"), Arrange, Align: Same Width ("c21"), Same Height ("c22"), Same Width and Height
	 * ("c40"), Align Shapes... ("c23") and Distribute Shapes... ("c32"), each with the work and the
	 * check that the IDE integrations' actions call on the active diagram (WorkbenchDiagramView),
	 * under their names.
	 */
	private void addClipboardAndGroupCommands() {
		diagramViewCommand("c3", app.view.DiagramView::clearDirty, app.view.DiagramView::isActive);
		for (String id : new String[] { "c33", "c4" }) {
			diagramViewCommand(id, app.view.DiagramView::reset, app.view.DiagramView::isViewVisible);
		}
		diagramViewCommand("c6", app.view.DiagramView::lockLayout, app.view.DiagramView::isViewVisible);
		for (String id : new String[] { "c59", "c49" }) {
			diagramViewCommand(id, app.view.DiagramView::updateLayout, app.view.DiagramView::isViewVisible);
		}
		diagramViewCommand("c8", app.view.DiagramView::disconnect, app.view.DiagramView::isEmpty);
		diagramViewCommand("c37", app.view.DiagramView::alignObjects, app.view.DiagramView::canAlign);
		diagramViewCommand("c38", app.view.DiagramView::distributeObjects, app.view.DiagramView::canDistribute);
		diagramViewCommand("c21", app.view.DiagramView::copy, app.view.DiagramView::isModified);
		diagramViewCommand("c22", app.view.DiagramView::paste, app.view.DiagramView::isModified);
		diagramViewCommand("c40", app.view.DiagramView::delete, app.view.DiagramView::isModified);
		diagramViewCommand("c23", app.view.DiagramView::duplicate, app.view.DiagramView::isModified);
		diagramViewCommand("c32", app.view.DiagramView::distributeShapes, app.view.DiagramView::isSnapEnabled);
		// Edit, Add Bookmark ("c44"), as the IDE's action calls it, and Organize Bookmarks ("c46") through the navigator
		diagramViewCommand("c44", app.view.DiagramView::showProperties, app.view.DiagramView::isLocked);
		commands.put("c46", new ProjectCommand("c46", true) {
			void run() {
				app.menu3.ActiveContext.getInstance().getProject().getNavigator().organizeBookmarks();
			}
		});
	}

	/** The command of the id runs the work on the active diagram while its check allows, as the IDE integrations' action does. */
	private void diagramViewCommand(String id, java.util.function.Consumer<app.view.DiagramView> work,
			java.util.function.Predicate<app.view.DiagramView> check) {
		commands.put(id, new ProjectCommand(id, true) {
			void run() {
				work.accept(new WorkbenchDiagramView(WorkbenchActions.this, getActiveView()));
			}

			public boolean isEnabled() {
				return getActiveView() != null && check.test(new WorkbenchDiagramView(WorkbenchActions.this, getActiveView()));
			}
		});
	}

	/** A project command: enabled while a project is open where it needs one. */
	abstract class ProjectCommand extends ToolItem2 {

		private final String id;
		private final boolean needsProject;

		ProjectCommand(String id, boolean needsProject) {
			this.id = id;
			this.needsProject = needsProject;
		}

		abstract void run();

		public void activate() {
			if (!isEnabled()) {
				return;
			}
			Project2 before = getProject();
			try {
				run();
			} catch (RuntimeException e) {
				Logger.error(e);
			}
			if (getProject() != before) {
				projectChanged();
			}
			WorkbenchActions.this.refresh();
		}

		public boolean isEnabled() {
			return !needsProject || getProject() != null;
		}

		public String getId() {
			return id;
		}
	}

	// ----- the preview pane -----

	/** The preview pane's diagram preview (app.preview.PreviewPanel2), once showPreviewIn placed it. */
	private app.preview.PreviewPanel2 preview;

	/** The preview pane's panel shows the active diagram, drawn by its own preview. */
	public void showPreviewIn(JComponent panel) {
		preview = new app.preview.PreviewPanel2();
		panel.setLayout(new BorderLayout());
		panel.add(preview, BorderLayout.CENTER);
		showActiveDiagramInPreview();
	}

	/** Hands the preview the active diagram where another became active, else draws it anew. */
	private void showActiveDiagramInPreview() {
		if (preview != null) {
			DiagramView view = getActiveView();
			Diagram2 active = view == null ? null : view.getDiagram();
			if (active != previewed) {
				previewed = active;
				preview.setModel(active);
			} else {
				preview.repaint();
			}
		}
	}

	/** The diagram the preview shows. */
	private Diagram2 previewed;

	// ----- Edit, Format Copier; File, Import, XML...; Tools, Hibernate, Wizards... -----

	/** The ORM wizards: the Hibernate menu's synchronize, reverse and generate commands, each under its label. */
	private static final String[] ORM_WIZARD_IDS = { "e14", "e13", "e11", "e35", "e16" };
	private static final String[] ORM_WIZARD_LABELS = { "Synchronize to Entity Relationship Diagram", "Synchronize to Class Diagram",
			"Reverse Database...", "Reverse Hibernate...", "Generate Code..." };

	/**
	 * Format Copier ("h7") as the IDE integrations' action calls it on the active diagram
	 * (WorkbenchDiagramView); Import XML ("b21") reads a project's XML export; Export and Import,
	 * Default Diagram Element Format... ("b44", "b43") write and read the default formats; Wizards...
	 * ("e9") runs the ORM wizard chosen.
	 */
	private void addFormatCopierImportXmlAndOrmWizardCommands() {
		diagramViewCommand("h7", app.view.DiagramView::refreshTitle, app.view.DiagramView::isMaximized);
		commands.put("b21", new ProjectCommand("b21", true) {
			void run() {
				JFileChooser chooser = new JFileChooser();
				chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				if (chooser.showOpenDialog(window) == JFileChooser.APPROVE_OPTION) {
					importXml(chooser.getSelectedFile());
				}
			}
		});
		commands.put("b44", new ProjectCommand("b44", false) {
			void run() {
				JFileChooser chooser = new JFileChooser();
				if (chooser.showSaveDialog(window) == JFileChooser.APPROVE_OPTION) {
					exportDefaultFormats(chooser.getSelectedFile());
				}
			}
		});
		commands.put("b43", new ProjectCommand("b43", false) {
			void run() {
				JFileChooser chooser = new JFileChooser();
				if (chooser.showOpenDialog(window) == JFileChooser.APPROVE_OPTION) {
					importDefaultFormats(chooser.getSelectedFile());
				}
			}
		});
		commands.put("e9", new ProjectCommand("e9", true) {
			void run() {
				Object chosen = JOptionPane.showInputDialog(window, "Wizard:", "ORM Wizards", JOptionPane.QUESTION_MESSAGE, null,
						ORM_WIZARD_LABELS, ORM_WIZARD_LABELS[0]);
				if (chosen != null) {
					commands.get(ORM_WIZARD_IDS[java.util.Arrays.asList(ORM_WIZARD_LABELS).indexOf(chosen)]).activate();
				}
			}
		});
	}

	/**
	 * File, Import, XML...: the model elements and diagrams of a project's XML export (its
	 * project.xml, as File, Export, XML writes it: the file or its folder) come into the open
	 * project, as one step of the undo history: each model of its Models with its name and
	 * properties, inside the model whose ChildModels list it, a property that names another model
	 * (a relationship's from and to: by its id, or by a name no other model has) set to that
	 * model's copy; each diagram with its shapes at
	 * their bounds, a relationship's shape a connector between the shapes of its ends.
	 */
	public boolean importXml(File file) {
		org.w3c.dom.Document doc;
		try {
			javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setXIncludeAware(false);
			factory.setExpandEntityReferences(false);
			doc = factory.newDocumentBuilder()
					.parse(file.isDirectory() ? new File(file, ProjectExporter.PROJECT_FILE) : file);
		} catch (Exception e) {
			Logger.error(e);
			Dialogs.showMessage(window, "XML import failed: " + e.getMessage());
			return false;
		}
		Map<String, org.w3c.dom.Element> models = new LinkedHashMap<String, org.w3c.dom.Element>();
		Map<String, String> parents = new java.util.HashMap<String, String>();
		for (org.w3c.dom.Element model : xmlElements(doc.getDocumentElement(), "Model")) {
			String in = model.getParentNode().getNodeName();
			if ("Models".equals(in)) {
				models.put(model.getAttribute("id"), model);
			} else if ("ChildModels".equals(in)) {
				parents.put(model.getAttribute("id"), ((org.w3c.dom.Element) model.getParentNode().getParentNode()).getAttribute("id"));
			}
		}
		CompoundEdit edit = beginEdit("Import XML");
		Map<String, ModelElement3> copies = new java.util.HashMap<String, ModelElement3>();
		for (String id : models.keySet()) {
			importModel(id, models, parents, copies);
		}
		// the export writes a reference to a model as the model's name: a name that one model has
		Map<String, ModelElement3> named = new java.util.HashMap<String, ModelElement3>();
		for (ModelElement3 copy : copies.values()) {
			named.put(copy.getName(), named.containsKey(copy.getName()) ? null : copy);
		}
		for (Map.Entry<String, org.w3c.dom.Element> model : models.entrySet()) {
			ModelElement3 copy = copies.get(model.getKey());
			for (org.w3c.dom.Element property : xmlElements(model.getValue(), "Property")) {
				String name = property.getAttribute("name");
				String value = property.getAttribute("value");
				ModelElement3 target = copies.containsKey(value) ? copies.get(value) : named.get(value);
				try {
					if (target != null && target != copy) {
						copy.setModelPropertyAsMetaModelElement(name, target);
					} else {
						copy.setModelPropertyAsString(name, value);
					}
				} catch (RuntimeException e) {
					// a property that is not kept as text keeps the value the new model has
					Logger.warn("cannot import " + name + " of " + copy.getName(), e);
				}
			}
			if (copy instanceof Relationship2 && copy.getModelPropertyAsMetaModelElement("from") instanceof Classifier
					&& copy.getModelPropertyAsMetaModelElement("to") instanceof Classifier) {
				((Relationship2) copy).setFromModelElement((Classifier) copy.getModelPropertyAsMetaModelElement("from"));
				((Relationship2) copy).setToModelElement((Classifier) copy.getModelPropertyAsMetaModelElement("to"));
			}
		}
		for (org.w3c.dom.Element entry : xmlElements(doc.getDocumentElement(), "Diagram")) {
			Diagram2 diagram = getProject().getDiagramModel().createDiagram(entry.getAttribute("diagramType"));
			diagram.setName(entry.getAttribute("name"));
			added(diagram);
			Map<ModelElement3, DiagramElement> shapes = new java.util.HashMap<ModelElement3, DiagramElement>();
			List<ModelElement3> relationships = new ArrayList<ModelElement3>();
			for (org.w3c.dom.Element s : xmlElements(entry, "Shape")) {
				ModelElement3 model = copies.get(s.getAttribute("model"));
				if (model != null && model.getModelPropertyAsMetaModelElement("from") != null) {
					relationships.add(model);
					continue;
				}
				DiagramElement shape = diagram.createShape(s.getAttribute("modelType"));
				shape.setModelElement(model);
				shape.setBounds(Integer.parseInt(s.getAttribute("x")), Integer.parseInt(s.getAttribute("y")),
						Integer.parseInt(s.getAttribute("width")), Integer.parseInt(s.getAttribute("height")));
				added(shape);
				shapes.put(model, shape);
			}
			for (ModelElement3 relationship : relationships) {
				DiagramElement from = shapes.get(relationship.getModelPropertyAsMetaModelElement("from"));
				DiagramElement to = shapes.get(relationship.getModelPropertyAsMetaModelElement("to"));
				if (from != null && to != null) {
					Connector connector = (Connector) diagram.createConnector(relationship.getModelType(), false);
					connector.setFrom((DiagramNode) from);
					connector.setTo((DiagramNode) to);
					connector.setModelElement(relationship);
					added(connector);
				}
			}
		}
		edit.end();
		refresh();
		return true;
	}

	/** The elements of the application options' XML that hold the default formats of the diagram elements. */
	private static final List<String> DEFAULT_FORMAT_ELEMENTS = java.util.Arrays.asList("FillColorModel",
			app.preferences.UserPreferences.globalFillColorModelKey);

	/**
	 * File, Export, Default Diagram Element Format...: the default formats of the diagram elements
	 * (the application options' fill styles, each under the name of the kind it is for, and the
	 * global one) written to the XML file as the application options write them.
	 */
	public boolean exportDefaultFormats(File file) {
		try {
			app.xml.XmlDocument doc = new app.xml.XmlDocument();
			app.xml.XmlElement root = doc.createRoot("DefaultDiagramElementFormats");
			OptionsRegistry.getInstance().getApplicationPersist().writeTo(root);
			org.w3c.dom.Element options = root.getDomElement();
			for (org.w3c.dom.Node n = options.getFirstChild(), next; n != null; n = next) {
				next = n.getNextSibling();
				if (!DEFAULT_FORMAT_ELEMENTS.contains(n.getNodeName())) {
					options.removeChild(n);
				}
			}
			Files.write(file.toPath(), doc.toXmlString(true).getBytes(StandardCharsets.UTF_8));
			return true;
		} catch (Exception e) {
			Logger.error(e);
			Dialogs.showMessage(window, "Default diagram element format export failed: " + e.getMessage());
			return false;
		}
	}

	/**
	 * File, Import, Default Diagram Element Format...: each format of the file (as the export
	 * writes it, read as the application options read theirs) is applied to the application
	 * options' default of its name (UserPreferences.applyDefaults: the one held takes its values,
	 * or it is added); the file joins the recent imports.
	 */
	public boolean importDefaultFormats(File file) {
		app.preferences.UserPreferences read = new app.preferences.UserPreferences();
		try {
			read.readFrom(new app.xml.XmlDocument().parse(file).getDocumentElement());
		} catch (Exception e) {
			Logger.error(e);
			Dialogs.showMessage(window, "Default diagram element format import failed: " + e.getMessage());
			return false;
		}
		app.preferences.UserPreferences prefs = OptionsRegistry.getInstance().getApplicationPersist();
		prefs.applyDefaults(new app.diagram7.Style3(app.preferences.UserPreferences.globalFillColorModelKey, read.getGlobalFillStyle()));
		for (int i = 0; i < read.getFillStyleCount(); i++) {
			prefs.applyDefaults(read.getFillStyleAt(i));
		}
		OptionsRegistry.getInstance().getRecentImportDefaultDiagramElementFormats().add(file.getPath());
		return true;
	}

	/** The copy of the model of the id, made after that of the model whose child it is. */
	private ModelElement3 importModel(String id, Map<String, org.w3c.dom.Element> models, Map<String, String> parents,
			Map<String, ModelElement3> copies) {
		if (!copies.containsKey(id)) {
			org.w3c.dom.Element model = models.get(id);
			String parent = parents.get(id);
			ModelElement3 copy = parent != null && models.containsKey(parent)
					? importModel(parent, models, parents, copies).createChild(model.getAttribute("modelType"), model.getAttribute("name"))
					: getProject().getRepository().createElement(model.getAttribute("modelType"), model.getAttribute("name"));
			added(copy);
			copies.put(id, copy);
		}
		return copies.get(id);
	}

	/** The elements of the name under the element, at any depth, in document order. */
	private static List<org.w3c.dom.Element> xmlElements(org.w3c.dom.Element in, String name) {
		List<org.w3c.dom.Element> found = new ArrayList<org.w3c.dom.Element>();
		org.w3c.dom.NodeList nodes = in.getElementsByTagName(name);
		for (int i = 0; i < nodes.getLength(); i++) {
			found.add((org.w3c.dom.Element) nodes.item(i));
		}
		return found;
	}
}
