/*
 * Generates a Java source file, src/v/mpu.java by default, holding a fixed table that pairs
 * diagram element classes with popup menu classes by their fully qualified names. main calls
 * genPopupMenuClassTable, which opens the output and runs writeHeader, writeBody and writerFooter
 * in that order on one shared PrintWriter, so the emitted text forms one class with one static
 * method. writeBody builds the pairs in a TreeMap ordered by class name, then prints one
 * putClassName call per entry. The produced method takes a ClassNameRegistry and passes it only
 * string pairs, so the output refers to these classes through name strings alone.
 */
package v;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import v.diagram.Actor;
import app.shapes.ActorShape;
import v.diagram.AnalysisCompositionConnector;
import v.diagram.AnalysisParentChildConnector;
import v.diagram.AnalysisReferenceConnector;
import v.diagram.AnalysisRelationshipConnector;
import v.diagram.AnalysisSubDiagramConnector;
import v.diagram.AnalysisTransitorConnector;
import v.diagram.AnalysisUsedConnector;
import v.diagram.AnalysisViewConnector;
import v.diagram.ApplicationCollaborationFigure;
import v.diagram.ApplicationFunctionFigure;
import v.diagram.ApplicationProcessFigure;
import v.diagram.AssociationConnector;
import v.diagram.AttributeLinkConnector;
import v.diagram.AttributePresentation;
import v.diagram.BpDataAssociationConnector;
import v.diagram.BpMessageFlowConnector;
import app.connector.BpSequenceFlowConnector;
import v.diagram.CategoryNode;
import v.diagram.ClassEntityMappingConnector;
import v.diagram.CmmnCaseFileItemOnPartConnector;
import v.diagram.CmmnConnector;
import v.diagram.CmmnPlanItemOnPartConnector;
import app.model.Dependency;
import app.link.DependencyConnector;
import v.diagram.DfDataFlowConnector;
import v.diagram.DiagramRowModel;
import v.diagram.DisplayFigure;
import v.diagram.ElementTreeNode;
import v.diagram.GlossaryFactConnector;
import v.diagram.GlossaryFactTypeAssociationConnector;
import app.shape.IconOwner;
import v.diagram.LabelShape;
import v.diagram.LinkConnector;
import v.diagram.MetaNode;
import v.diagram.MindConnector;
import v.diagram.MindLinkConnector;
import app.shapes.PolylineShape;
import v.diagram.ScenarioNode;
import v.diagram.State2;
import v.diagram.SubsystemModel;
import v.diagram.Transition2Connector;
import v.shape.AccessorNode;
import app.shapes.ActionWidget;
import app.shapes.ActivationView;
import v.shape.ActivityActionWidget;
import v.shape.ActivityBlock;
import app.shapes.ActivityFigure;
import v.shape.ActivityNode;
import v.shape.ActivityOwner;
import app.model.ActorNode;
import app.connectors.AnchorConnector;
import v.shape.AnchorNode;
import app.shapes.AnchorShape;
import v.shape.AnnotationShape;
import app.figures.ApplicationComponentFigure;
import app.figures.ApplicationEventFigure;
import v.shape.ApplicationFigure;
import app.figures.ApplicationInteractionFigure;
import app.figures.ApplicationInterfaceFigure;
import v.shape.AlvoTorAccessConnector;
import v.shape.AlvoTorCommunicationPathConnector;
import v.shape.AlvoTorConstraintFigure;
import v.shape.AlvoTorNetworkConnector;
import v.shape.AlvoTorRequirementFigure;
import v.shape.ArchitectureNode;
import v.shape.ArrowNode;
import v.shape.ArtifactFigure;
import v.shape.ArtifactNode;
import v.cju.AssociationNode;
import v.shape.AssociationShape;
import v.shape.BoundaryNode;
import v.shape.BpAssociationConnector;
import v.shape.BranchNode;
import v.shape.BusinessActorFigure;
import v.shape.BusinessCollaborationFigure;
import v.shape.BusinessEventFigure;
import v.shape.BusinessFunctionFigure;
import v.shape.BusinessInteractionFigure;
import v.shape.BusinessInterfaceFigure;
import v.shape.BusinessObjectFigure;
import v.shape.BusinessProcessFigure;
import v.shape.BusinessRoleFigure;
import v.shape.BusinessServiceFigure;
import v.cju.CallMessageView;
import v.shape.CallNode;
import v.shape.CaptionBox;
import v.shape.CaptionFigure;
import v.shape.CaptionNode;
import v.shape.CaptionShape;
import v.shape.ChannelNode;
import v.shape.ChannelShape;
import v.shape.ChoreographyNode;
import app.nodes.ClassNode;
import v.shape.CmmnAssociationConnector;
import v.shape.CodeBlockNode;
import v.shape.ColumnNode;
import v.shape.CommentNode;
import v.shape.ComponentFigure;
import v.shape.ComponentLink;
import v.shape.ComponentNode;
import v.shape.ComponentShape;
import v.shape.ComputedNode;
import v.shape.ConditionNode;
import v.shape.ConnectionNode;
import v.shape.ContainerFigure;
import v.shape.ContainerNode;
import app.connector.ContainmentConnector;
import v.shape.ContextNode;
import v.shape.ControlNode;
import v.shape.CoordinateNode;
import v.shape.DbViewJoinConnector;
import v.shape.DecisionNode;
import v.shape.DecisionWidget;
import v.shape.DeviceFigure;
import v.shape.DiagramFrame;
import v.shape.DiagramRef;
import v.shape.DialogNode;
import v.shape.DocumentShape;
import app.shape.ElementPresentation;
import v.shape.ElementShape;
import v.shape.EnvelopeNode;
import v.shape.ErNode;
import v.shape.EventElement;
import v.shape.EventShape;
import v.shape.ExplorerShapeNode;
import v.shape.FieldNode;
import v.shape.FlowLayoutNode;
import v.shape.FlowNode;
import v.shape.ForkWidget;
import v.shape.FrameNode;
import v.shape.GeneralizationLinkShape;
import v.shape.GeneralizationShape;
import app.connector.GenericConnector;
import v.shape.GroupFigure;
import app.shapes.GroupNode;
import v.shape.GuardNode;
import v.shape.HandleNode;
import v.shape.HelpNode;
import v.shape.ImplementationEventFigure;
import v.shape.ImportNode;
import v.shape.InfrastructureFunctionFigure;
import v.shape.InfrastructureInterfaceFigure;
import v.shape.InstanceWidget;
import v.shape.InterfaceNode;
import v.shape.KeyUtil;
import v.shape.LaneElement;
import app.shapes.LaneShape;
import v.shape.LinkNode;
import v.shape.LinkShape;
import v.shape.LocationFigure;
import v.shape.MarkerNode;
import v.shape.MatrixNode;
import v.shape.MediaNode;
import v.shape.MessageNode;
import v.shape.ModelElementShape;
import v.shape.ModelFigure;
import v.shape.ModelInfo;
import app.shape.ModelItemAdapter;
import app.shapes.ModelRef;
import v.shape.ModelTreeNode;
import v.shape.ModuleFigure;
import v.shape.NamedNode;
import v.shape.NodeFigure;
import v.shape.NoteLinkShape;
import app.shape.NoteShape;
import v.shape.ObjectNodeWidget;
import v.shape.ObjectWidget;
import v.shape.OperationNode;
import v.shape.OutletNode;
import v.shape.PackageContainer;
import v.shape.PackageShape;
import v.shape.PartitionNode;
import v.shape.PathNode;
import v.shape.PathUtil;
import v.shape.PinNode;
import v.shape.PointNode;
import app.nodes.PointsOwner;
import app.shape.PoolElement;
import v.shape.PortNode;
import v.shape.ProcessLayerNode;
import v.shape.ProcessNode;
import v.shape.ProcessShape;
import v.shape.ProjectionNode;
import v.shape.PropertyFigure;
import v.shape.PropertyNode;
import v.shape.QueueNode;
import v.shape.ReferenceNode;
import v.shape.RegionNode;
import v.shape.RelationNode;
import v.shape.RequirementNode;
import v.shape.RouteNode;
import v.shape.RouterNode;
import v.shape.RuleNode;
import v.shape.SampleNode;
import v.shape.ScopeNode;
import v.shape.SequenceNode;
import v.shape.ShapeElement;
import v.shape.ShapeNode;
import v.shape.ShapeWidget;
import v.shape.SlotNode;
import v.shape.SnappedShape;
import v.shape.StateShape;
import v.shape.StepNode;
import app.shapes.SubProcessShape;
import v.shape.SubsystemNode;
import v.shape.SubsystemTreeNode;
import v.shape.SwimlaneFigure;
import v.shape.SwimlaneNode;
import v.shape.SwitchNode;
import v.shape.SystemSoftwareFigure;
import v.shape.TableNode;
import v.shape.TagNode;
import v.shape.TechnologyCollaborationFigure;
import v.shape.TechnologyEventFigure;
import v.shape.TechnologyInteractionFigure;
import v.shape.TechnologyProcessFigure;
import v.shape.TechnologyServiceFigure;
import v.shape.TextLabel;
import v.shape.TextNode;
import v.shape.TextShape;
import v.shape.TimerNode;
import v.shape.ToolNode;
import v.shape.ToolbarNode;
import v.shape.TransitionNode;
import app.shape.UseCaseElement;
import v.shape.ValueBlockNode;
import v.shape.ValueNode;
import v.shape.VariableNode;
import v.shape.ViewFrameNode;
import v.shape.ViewNode;
import v.shape.ViewTableNode;
import v.shape.ViewportNode;
import v.shape.WrapperNode;
import v.shape.ZoneNode;
import app.ui.menu.AbstractDisplayMenu;
import v.menu.ActorShapeMenu;
import v.menu.AnalysisCommandsPlaceholder;
import app.ui.menu.AnalysisMenu;
import v.menu.AnchorMenu;
import v.menu.AnnotationMenu;
import app.ui.menu.ApplicationCollaborationDisplayOptionMenu;
import app.ui.menu.ApplicationComponentDisplayOptionMenu;
import app.ui.menu.ApplicationDisplayOptionMenu;
import app.ui.menu.ApplicationEventDisplayOptionMenu;
import app.ui.menu.ApplicationFunctionDisplayOptionMenu;
import app.ui.menu.ApplicationInteractionDisplayOptionMenu;
import app.ui.menu.ApplicationInterfaceDisplayMenu;
import app.ui.menu.ApplicationProcessDisplayMenu;
import app.ui.menu.AlvoTorConstraintDisplayMenu;
import app.ui.menu.AlvoTorRequirementDisplayOptionMenu;
import app.ui.menu.ArtifactDisplayMenu;
import app.ui.menu.ArtifactDisplayOptionMenu;
import v.menu.AspectMenu;
import v.menu.AssociationMenu;
import v.menu.AttributeMenu;
import v.menu.BotMenu;
import app.ui.menu.BpmnMenuBuilder;
import v.menu.BranchMenu;
import v.menu.SolsatiaMenu;
import app.ui.menu.BusinessActorDisplayMenu;
import app.ui.menu.BusinessCollaborationDisplayMenu;
import app.ui.menu.BusinessEventDisplayMenu;
import app.ui.menu.BusinessFunctionDisplayMenu;
import app.ui.menu.BusinessInterfaceDisplayMenu;
import v.menu.BusinessObjectDisplayMenu;
import app.ui.menu.BusinessProcessDisplayMenu;
import app.ui.menu.BusinessRoleDisplayMenu;
import app.ui.menu.BusinessRuleGroupMenu;
import app.ui.menu.BusinessServiceDisplayMenu;
import v.menu.ButtonMenu;
import app.ui.menu.CallBehaviorMenu;
import v.menu.CaptionBoxMenu;
import v.menu.CaptionShapeMenu;
import v.menu.CategoryMenu;
import app.ui.menu.ChoreographyConnectorMenu;
import app.ui.menu.ChoreographyContainerMenu;
import v.menu.CmmnConnectorMenu;
import v.menu.CodeBlockMenu;
import app.ui.menu.CodeMenu;
import v.menu.CollapseMenu;
import v.menu.ColumnMenu;
import v.menu.CommentMenu;
import v.menu.ConnectMenu;
import v.menu.ConnectionMenu;
import v.menu.ConnectorContainerMenu;
import v.menu.ConnectorTypeMenu;
import v.menu.ContainerDisplayMenu;
import v.menu.ContainerMenu;
import v.menu.ConversationMenu;
import v.menu.ConversionMenu;
import v.menu.DdlMenu;
import v.menu.DetailMenu;
import app.ui.menu.DeviceDisplayMenu;
import app.ui.menu.DiagramContext;
import v.menu.DiagramListMenu;
import app.ui.menu.DiagramMenu;
import app.ui.menu.DiagramMenu2;
import v.menu.DiagramMenuBase;
import v.menu.DiagramSetMenu;
import v.menu.DockMenu;
import v.menu.DocumentMenu;
import app.ui.menu.ElementDisplayMenu;
import v.menu.ElementPopupMenu;
import v.menu.ElementTreeNodeMenu;
import v.menu.EntityMenu;
import v.menu.ErDiagramMenu;
import app.ui.menu.ExecutionOccurrenceMenuBuilder;
import v.menu.ExplorerMenu;
import v.menu.ExportMenu;
import v.menu.ExtraMenu;
import v.menu.FilterMenu;
import v.menu.FlowMenu;
import v.menu.FlowchartMenu;
import v.menu.FrameMenu;
import app.ui.menu.GatewayMenu;
import app.ui.menu.GeneralizationMenu;
import app.ui.menu.GeneralizationSetSupport;
import v.menu.GeneratorMenu;
import v.menu.GridMenu;
import v.menu.GroupDisplayMenu;
import app.ui.menu.ImplementationEventDisplayMenu;
import v.menu.ImportMenu;
import v.menu.ImportSubsystemMenu;
import app.ui.menu.InformationItemMenu;
import app.ui.menu.InfrastructureFunctionDisplayMenu;
import app.ui.menu.InfrastructureInterfaceDisplayMenu;
import v.menu.InternalBlockDiagramMenu;
import v.menu.LinkMenu;
import app.ui.menu.LinkRoleNamesMenu;
import v.menu.ListMenu;
import app.ui.menu.LocationDisplayMenu;
import v.menu.MatrixNodeMenu;
import app.ui.menu.MenuHelper;
import app.ui.menu.MessageMenuBase;
import v.menu.ModelDisplayMenu;
import v.menu.ModelMenu;
import v.menu.ModelNavigationMenu;
import v.menu.ModelPathMenu;
import v.menu.ModelSyncMenu;
import v.menu.ModelTreeNodeMenu;
import v.menu.ModelTypeMenu;
import v.menu.ModuleDisplayMenu;
import app2.MovableCaptionMenu;
import v.menu.NamedMenu;
import v.menu.NetworkMenu;
import app.ui.menu.NodeDisplayOptionMenu;
import v.menu.NoteLinkMenu;
import v.menu.NoteMenu;
import v.menu.ObjectMenu;
import v.menu.OpenMenu;
import v.menu.OrganizationMenu;
import app.ui.menu.OrientationMenu2;
import v.menu.PackageMenu;
import v.menu.PackageShapeMenu;
import v.menu.PartitionMenu;
import app.ui.menu.PartitionToolbar;
import v.menu.PopupPartMenu;
import v.menu.PrintPreviewMenu;
import v.menu.ProcessLinkMenu;
import app.ui.menu.ProcessMenuBuilder;
import v.menu.ProfileMenu;
import v.menu.ProjectMenu;
import v.menu.ProjectTypeMenu;
import v.menu.ProjectUiMenu;
import v.menu.ProjectionMenu;
import v.menu.PropertyDisplayMenu;
import v.menu.PropertyMenu;
import v.menu.RefactorMenu;
import v.menu.RefreshMenu;
import v.menu.RegistryMenu;
import v.menu.RelationMenu;
import v.menu.ReportMenu;
import v.menu.RequirementMenu;
import v.menu.ReverseMenu;
import v.menu.RowMenu;
import v.menu.RuntimeMenu;
import v.menu.SchemaMenu;
import v.menu.ScriptMenu;
import v.menu.SelectionMenu;
import v.menu.SequenceMenu;
import app.ui.menu.SequenceMessageMenu;
import v.menu.ShapeContextMenu;
import v.menu.ShapeDiagramMenu;
import v.menu.ShapeMenu;
import app.ui.menu.ShowIdMenu;
import app.ui.menu.ShowIdMenuBuilder;
import app.ui.menu.ShowIdPoolMenu;
import app.ui.menu.ShowPlanItemStandardEventMenu;
import app.ui.menu.ShowStandardEventMenu;
import v.menu.SignalMenu;
import app.ui.menu.SlotsMenu;
import v.menu.SnapMenu;
import v.menu.StakeholderMenu;
import v.menu.StatusMenu;
import v.menu.StencilTreeMenu;
import app.ui.menu.SubMenu;
import v.menu.SubsystemMenu;
import v.menu.SwimlaneDisplayMenu;
import v.menu.SystemMenu;
import app.ui.menu.SystemSoftwareDisplayOptionMenu;
import v.menu.TableMenu;
import app.ui.menu.TechnologyCollaborationDisplayOptionMenu;
import app.ui.menu.TechnologyEventDisplayOptionMenu;
import app.ui.menu.TechnologyInteractionDisplayOptionMenu;
import app.ui.menu.TechnologyProcessDisplayOptionMenu;
import app.ui.menu.TechnologyServiceDisplayOptionMenu;
import app.ui.menu.TermEditorMenu;
import v.menu.TextMenu;
import v.menu.ToolNodeMenu;
import v.menu.ToolbarNodeMenu;
import v.menu.TransformMenu;
import v.menu.TreeNodeMenu;
import app.ui.menu.TriggerMenu;
import v.menu.UiMenu;
import app.ui.menu.UngroupMenu;
import v.menu.UseCaseElementMenu;
import v.menu.ValidationMenu;
import app.ui.menu.ViewDisplayMenu;
import v.menu.ViewMenu;
import v.menu.ViewTableMenu;
import v.menu.ViewportMenu;
import app.ui.menu.WindowsExplorerSampleMenu;
import v.menu.ZoomMenu;
import v.menu.ZoomOptionMenu;
import app.ui.menu.UseCaseMenu;

/**
 * Holds no fields; the three write methods share state only through the PrintWriter handed down
 * from genPopupMenuClassTable, so a fresh instance per run is enough and nothing carries over
 * between runs.
 */
public class PopupMenuTablesGenerator {

    /**
     * Entry point for regenerating the table. It ignores its arguments and always writes beneath
     * the relative directory src, which File resolves against the current working directory, so
     * the directory the process starts in decides where mpu.java lands.
     */
    public static void main(String[] args) {
        PopupMenuTablesGenerator aGenerator = new PopupMenuTablesGenerator();
        try {
            aGenerator.genPopupMenuClassTable("src");
        } catch (IOException anException) {
            // Printing the trace is the only report of a failure; main then returns normally, so
            // the process exit status does not show that the file was not written.
            anException.printStackTrace();
        }
    }

    /**
     * Writes the generated class into aPath/v/mpu.java, for example src/v/mpu.java when aPath is
     * "src". The package directory is created first because FileWriter does not create missing
     * parent directories. Only opening the file can throw IOException here, since PrintWriter
     * records write errors internally instead of throwing them, and its close does not throw
     * either.
     */
    public void genPopupMenuClassTable(String aPath) throws IOException {

        File aDir = new File(aPath + "/v");
        // mkdirs also creates aPath itself when absent. Its boolean result is not checked, so if
        // creation fails the problem surfaces as a FileNotFoundException, an IOException, from the
        // FileWriter below.
        if (!aDir.exists())
            aDir.mkdirs();

        // The file name mpu.java has to match the public class mpu that writeHeader declares, or
        // the generated file will not compile.
        File aFile = new File(aPath + "/v/mpu.java");
        // FileWriter truncates any existing mpu.java, so each run replaces the whole table rather
        // than appending to it, and a key removed from writeBody disappears from the next output.
        PrintWriter aWriter = new PrintWriter(new FileWriter(aFile));
        try {
            // The order is required: the header opens the class body, writeBody emits the complete
            // method inside it, and the footer supplies the brace that closes the class; swapping
            // any two yields a file that does not compile.
            writeHeader(aWriter);
            writeBody(aWriter);
            writerFooter(aWriter);
        } finally {
            // Closing in finally flushes whatever was buffered even when a write method throws at
            // runtime, in which case a partial mpu.java stays on disk.
            aWriter.close();
        }

    }

    /**
     * Builds the class-to-menu table and prints it as the body of a static initPopupMenuClassTable
     * method. Keys are element classes and values are menu classes; each pair becomes one
     * putClassName call carrying both fully qualified names as string literals. Values may repeat
     * freely, but each key appears once in the output because the TreeMap keeps one value per key.
     * The map and comparator are raw types, so only the casts in the printing loop check that
     * entries are Class objects.
     */
    private void writeBody(PrintWriter aWriter) {

        // entries are ordered by class name so the generated table is stable
        Map aMap = new TreeMap(new Comparator() {

            // Orders two keys by their comparable forms. TreeMap also uses a zero result as
            // equality, so two keys whose names compare equal count as one key and a second put
            // replaces the first value instead of adding a line.
            public int compare(Object anObj1, Object anObj2) {
                Comparable aComparable1 = toComparable(anObj1);
                Comparable aComparable2 = toComparable(anObj2);
                // String compareTo gives lexicographic order by character code; for example
                // app.connector.BpSequenceFlowConnector compares below v.shape.HelpNode because
                // 'a' precedes 'v', so its line is printed first even though its put comes much
                // later.
                return aComparable1.compareTo(aComparable2);
            }

            // java.lang.Class does not implement Comparable, so every Class key skips the first
            // branch and is compared by getName, its fully qualified binary name. A String key
            // would be used as it is, and any other object would be compared by its toString text.
            private Comparable toComparable(Object anObj) {
                if (anObj instanceof Comparable) {
                    return (Comparable) anObj;
                } else if (anObj instanceof Class) {
                    return ((Class) anObj).getName();
                } else {
                    return anObj.toString();
                }
            }

        });

        //puts start
        aMap.put(HelpNode.class, ShapeDiagramMenu.class); 
        // Put order does not decide output order, since the TreeMap places each entry by key name;
        // it matters only when a key is put twice, where the last put wins.
        aMap.put(DependencyConnector.class, InternalBlockDiagramMenu.class); 
        // Each class literal must resolve when this file compiles, and evaluating it loads the
        // class, so every listed key and menu class has to be on the classpath when the generator
        // runs.
        aMap.put(ProcessNode.class, SolsatiaMenu.class); 
        aMap.put(SequenceNode.class, DockMenu.class); 
        // Several keys may share one menu: SequenceNode and CallNode both produce a line naming
        // v.menu.DockMenu as the value.
        aMap.put(CallNode.class, DockMenu.class); 
        aMap.put(TimerNode.class, BotMenu.class); 
        aMap.put(MessageNode.class, ExtraMenu.class); 
        // ChannelNode, QueueNode, RouterNode, GroupNode and ComponentNode all map to
        // ModelPathMenu, but GroupNode comes from app.shapes and the rest from v.shape, so their
        // output lines are not adjacent.
        aMap.put(ChannelNode.class, ModelPathMenu.class); 
        aMap.put(QueueNode.class, ModelPathMenu.class); 
        aMap.put(RouterNode.class, ModelPathMenu.class); 
        aMap.put(GroupNode.class, ModelPathMenu.class); 
        aMap.put(ComponentNode.class, ModelPathMenu.class); 
        aMap.put(BranchNode.class, ZoomOptionMenu.class); 
        aMap.put(LinkNode.class, PartitionMenu.class); 
        aMap.put(ContextNode.class, CollapseMenu.class); 
        aMap.put(ShapeNode.class, SnapMenu.class); 
        aMap.put(StepNode.class, GridMenu.class); 
        aMap.put(FlowNode.class, FlowMenu.class); 
        aMap.put(OutletNode.class, PopupPartMenu.class); 
        aMap.put(ViewNode.class, UiMenu.class); 
        aMap.put(ViewFrameNode.class, UiMenu.class); 
        // The AnalysisMenu values given here for MatrixNode, ToolNode and ToolbarNode do not reach
        // the output, because later puts for the same three keys replace them.
        aMap.put(MatrixNode.class, AnalysisMenu.class); 
        aMap.put(ToolNode.class, AnalysisMenu.class); 
        aMap.put(ToolbarNode.class, AnalysisMenu.class); 
        // The eight analysis connector classes from v.diagram all share one value, printed as
        // app.ui.menu.MessageMenuBase on each of their eight lines.
        aMap.put(AnalysisViewConnector.class, MessageMenuBase.class); 
        aMap.put(AnalysisReferenceConnector.class, MessageMenuBase.class); 
        aMap.put(AnalysisUsedConnector.class, MessageMenuBase.class); 
        aMap.put(AnalysisCompositionConnector.class, MessageMenuBase.class); 
        aMap.put(AnalysisParentChildConnector.class, MessageMenuBase.class); 
        aMap.put(AnalysisTransitorConnector.class, MessageMenuBase.class); 
        aMap.put(AnalysisSubDiagramConnector.class, MessageMenuBase.class); 
        aMap.put(AnalysisRelationshipConnector.class, MessageMenuBase.class); 
        aMap.put(GlossaryFactTypeAssociationConnector.class, NetworkMenu.class); 
        aMap.put(GlossaryFactConnector.class, SystemMenu.class); 
        aMap.put(CmmnCaseFileItemOnPartConnector.class, ShowStandardEventMenu.class); 
        aMap.put(CmmnPlanItemOnPartConnector.class, ShowPlanItemStandardEventMenu.class); 
        // Actor here and ActorShape further down are different keys, so both get lines; ActorShape
        // is app.shapes.ActorShape and sorts well before v.diagram.Actor.
        aMap.put(Actor.class, ProjectTypeMenu.class); 
        aMap.put(ImportNode.class, SequenceMenu.class); 
        aMap.put(WrapperNode.class, ConversationMenu.class); 
        aMap.put(Dependency.class, GeneralizationSetSupport.class); 
        aMap.put(GeneralizationShape.class, GeneralizationMenu.class); 
        aMap.put(ReferenceNode.class, ConversionMenu.class); 
        aMap.put(ElementPresentation.class, RuntimeMenu.class); 
        aMap.put(ArrowNode.class, ProjectMenu.class); 
        aMap.put(MarkerNode.class, EntityMenu.class); 
        aMap.put(MindLinkConnector.class, SchemaMenu.class); 
        aMap.put(SwitchNode.class, UngroupMenu.class); 
        aMap.put(MindConnector.class, SchemaMenu.class); 
        aMap.put(ModelInfo.class, PackageMenu.class); 
        aMap.put(CoordinateNode.class, PrintPreviewMenu.class); 
        aMap.put(PointNode.class, ReportMenu.class); 
        aMap.put(PortNode.class, ViewMenu.class); 
        aMap.put(ValueNode.class, ExportMenu.class); 
        aMap.put(LaneElement.class, ButtonMenu.class); 
        aMap.put(HandleNode.class, ExplorerMenu.class); 
        aMap.put(BpSequenceFlowConnector.class, ShapeMenu.class); 
        aMap.put(PathNode.class, ShowIdPoolMenu.class); 
        aMap.put(RouteNode.class, ModelMenu.class); 
        aMap.put(SlotNode.class, RowMenu.class); 
        aMap.put(RuleNode.class, RowMenu.class); 
        aMap.put(GuardNode.class, ColumnMenu.class); 
        aMap.put(AssociationShape.class, ProcessMenuBuilder.class); 
        aMap.put(ActivityFigure.class, GatewayMenu.class); 
        aMap.put(BoundaryNode.class, ImportMenu.class); 
        aMap.put(ArtifactNode.class, ProjectUiMenu.class); 
        aMap.put(TextLabel.class, BpmnMenuBuilder.class); 
        aMap.put(TransitionNode.class, FilterMenu.class); 
        aMap.put(PinNode.class, ShowIdMenuBuilder.class); 
        aMap.put(ActivationView.class, ExecutionOccurrenceMenuBuilder.class); 
        aMap.put(EnvelopeNode.class, CommentMenu.class); 
        aMap.put(FrameNode.class, FrameMenu.class); 
        aMap.put(CommentNode.class, CommentMenu.class); 
        aMap.put(TagNode.class, NoteMenu.class); 
        aMap.put(DfDataFlowConnector.class, DocumentMenu.class); 
        aMap.put(CaptionNode.class, AspectMenu.class); 
        aMap.put(ClassEntityMappingConnector.class, RelationMenu.class); 
        aMap.put(Transition2Connector.class, PropertyMenu.class); 
        aMap.put(LinkConnector.class, LinkRoleNamesMenu.class); 
        aMap.put(PropertyNode.class, TransformMenu.class); 
        aMap.put(EventShape.class, FlowchartMenu.class); 
        aMap.put(SnappedShape.class, RefactorMenu.class); 
        aMap.put(RegionNode.class, RefactorMenu.class); 
        aMap.put(PointsOwner.class, RefactorMenu.class); 
        aMap.put(TextShape.class, RefactorMenu.class); 
        aMap.put(AccessorNode.class, ScriptMenu.class); 
        aMap.put(BpMessageFlowConnector.class, ChoreographyConnectorMenu.class); 
        aMap.put(AnchorShape.class, StatusMenu.class); 
        aMap.put(OperationNode.class, ConnectMenu.class); 
        aMap.put(LaneShape.class, ChoreographyContainerMenu.class); 
        aMap.put(ActivityActionWidget.class, CallBehaviorMenu.class); 
        aMap.put(NamedNode.class, NamedMenu.class); 
        aMap.put(ModelRef.class, PartitionToolbar.class); 
        aMap.put(DiagramRef.class, PartitionToolbar.class); 
        aMap.put(ColumnNode.class, GeneratorMenu.class); 
        aMap.put(DocumentShape.class, OrganizationMenu.class); 
        aMap.put(AssociationNode.class, AssociationMenu.class); 
        aMap.put(CallMessageView.class, AssociationMenu.class); 
        // Keys are not restricted to any type: whatever class literal is put is emitted by name,
        // as with KeyUtil here and PathUtil further down.
        aMap.put(KeyUtil.class, DiagramMenu.class); 
        aMap.put(ComputedNode.class, ErDiagramMenu.class); 
        aMap.put(AttributePresentation.class, AttributeMenu.class); 
        aMap.put(ConnectionNode.class, ConnectionMenu.class); 
        aMap.put(InstanceWidget.class, SlotsMenu.class); 
        aMap.put(ShapeElement.class, ModelTypeMenu.class); 
        aMap.put(VariableNode.class, DdlMenu.class); 
        aMap.put(SubProcessShape.class, TriggerMenu.class); 
        aMap.put(PoolElement.class, RefreshMenu.class); 
        aMap.put(ScopeNode.class, ShowIdMenu.class); 
        aMap.put(ViewportNode.class, ViewportMenu.class); 
        aMap.put(BpAssociationConnector.class, LinkMenu.class); 
        aMap.put(BpDataAssociationConnector.class, TextMenu.class); 
        aMap.put(PolylineShape.class, SequenceMessageMenu.class); 
        aMap.put(IconOwner.class, ProcessLinkMenu.class); 
        aMap.put(ArchitectureNode.class, TermEditorMenu.class); 
        aMap.put(PartitionNode.class, ModelSyncMenu.class); 
        aMap.put(SwimlaneNode.class, BusinessRuleGroupMenu.class); 
        aMap.put(NoteShape.class, MenuHelper.class); 
        aMap.put(ActionWidget.class, ConnectorTypeMenu.class); 
        aMap.put(CaptionShape.class, ModelNavigationMenu.class); 
        aMap.put(DiagramFrame.class, InformationItemMenu.class); 
        aMap.put(ObjectNodeWidget.class, ListMenu.class); 
        aMap.put(GeneralizationLinkShape.class, UseCaseMenu.class); 
        aMap.put(ModelTreeNode.class, ModelTreeNodeMenu.class); 
        aMap.put(ElementTreeNode.class, ElementTreeNodeMenu.class); 
        aMap.put(ObjectWidget.class, ObjectMenu.class); 
        aMap.put(StateShape.class, InformationItemMenu.class); 
        aMap.put(ForkWidget.class, InformationItemMenu.class); 
        aMap.put(ActorNode.class, OrientationMenu2.class); 
        aMap.put(ZoneNode.class, SubMenu.class); 
        aMap.put(ScenarioNode.class, OpenMenu.class); 
        aMap.put(ProcessLayerNode.class, SubMenu.class); 
        aMap.put(FieldNode.class, SubMenu.class); 
        aMap.put(AssociationConnector.class, DiagramListMenu.class); 
        aMap.put(DbViewJoinConnector.class, DetailMenu.class); 
        aMap.put(ContainmentConnector.class, DiagramSetMenu.class); 
        aMap.put(ValueBlockNode.class, ValidationMenu.class); 
        aMap.put(ActorShape.class, ActorShapeMenu.class); 
        aMap.put(CategoryNode.class, CategoryMenu.class); 
        aMap.put(ModelElementShape.class, ContainerMenu.class); 
        aMap.put(SubsystemModel.class, RegistryMenu.class); 
        aMap.put(PackageContainer.class, BranchMenu.class); 
        aMap.put(ConditionNode.class, TreeNodeMenu.class); 
        aMap.put(ProjectionNode.class, ProjectionMenu.class); 
        aMap.put(ComponentLink.class, ConnectorContainerMenu.class); 
        aMap.put(MetaNode.class, ArtifactDisplayOptionMenu.class); 
        aMap.put(GenericConnector.class, SelectionMenu.class); 
        aMap.put(PackageShape.class, PackageShapeMenu.class); 
        aMap.put(LabelShape.class, DiagramMenu2.class); 
        aMap.put(DiagramRowModel.class, StakeholderMenu.class); 
        aMap.put(State2.class, ZoomMenu.class); 
        aMap.put(MediaNode.class, SignalMenu.class); 
        aMap.put(ContainerNode.class, StencilTreeMenu.class); 
        aMap.put(FlowLayoutNode.class, ProfileMenu.class); 
        // Each figure key below gets the menu named by its import, and the package in the output
        // string comes from that import, for example app.ui.menu.BusinessServiceDisplayMenu but
        // v.menu.BusinessObjectDisplayMenu further down.
        aMap.put(BusinessServiceFigure.class, BusinessServiceDisplayMenu.class); 
        aMap.put(ApplicationProcessFigure.class, ApplicationProcessDisplayMenu.class); 
        aMap.put(BusinessInteractionFigure.class, InformationItemMenu.class); 
        aMap.put(TechnologyInteractionFigure.class, TechnologyInteractionDisplayOptionMenu.class); 
        aMap.put(TechnologyEventFigure.class, TechnologyEventDisplayOptionMenu.class); 
        aMap.put(ApplicationEventFigure.class, ApplicationEventDisplayOptionMenu.class); 
        aMap.put(ImplementationEventFigure.class, ImplementationEventDisplayMenu.class); 
        aMap.put(BusinessInterfaceFigure.class, BusinessInterfaceDisplayMenu.class); 
        aMap.put(BusinessProcessFigure.class, BusinessProcessDisplayMenu.class); 
        aMap.put(TechnologyProcessFigure.class, TechnologyProcessDisplayOptionMenu.class); 
        aMap.put(ApplicationInterfaceFigure.class, ApplicationInterfaceDisplayMenu.class); 
        aMap.put(BusinessCollaborationFigure.class, BusinessCollaborationDisplayMenu.class); 
        aMap.put(TechnologyCollaborationFigure.class, TechnologyCollaborationDisplayOptionMenu.class); 
        aMap.put(BusinessFunctionFigure.class, BusinessFunctionDisplayMenu.class); 
        aMap.put(InfrastructureFunctionFigure.class, InfrastructureFunctionDisplayMenu.class); 
        aMap.put(BusinessRoleFigure.class, BusinessRoleDisplayMenu.class); 
        aMap.put(BusinessActorFigure.class, BusinessActorDisplayMenu.class); 
        aMap.put(LocationFigure.class, LocationDisplayMenu.class); 
        aMap.put(AlvoTorRequirementFigure.class, AlvoTorRequirementDisplayOptionMenu.class); 
        aMap.put(AlvoTorConstraintFigure.class, AlvoTorConstraintDisplayMenu.class); 
        aMap.put(InfrastructureInterfaceFigure.class, InfrastructureInterfaceDisplayMenu.class); 
        aMap.put(AlvoTorCommunicationPathConnector.class, ElementDisplayMenu.class); 
        aMap.put(AlvoTorAccessConnector.class, AnalysisCommandsPlaceholder.class); 
        aMap.put(AlvoTorNetworkConnector.class, ViewDisplayMenu.class); 
        aMap.put(DeviceFigure.class, DeviceDisplayMenu.class); 
        aMap.put(NodeFigure.class, NodeDisplayOptionMenu.class); 
        aMap.put(ArtifactFigure.class, ArtifactDisplayMenu.class); 
        aMap.put(SystemSoftwareFigure.class, SystemSoftwareDisplayOptionMenu.class); 
        aMap.put(ApplicationFigure.class, ApplicationDisplayOptionMenu.class); 
        aMap.put(ApplicationInteractionFigure.class, ApplicationInteractionDisplayOptionMenu.class); 
        aMap.put(ApplicationComponentFigure.class, ApplicationComponentDisplayOptionMenu.class); 
        aMap.put(ApplicationFunctionFigure.class, ApplicationFunctionDisplayOptionMenu.class); 
        aMap.put(ApplicationCollaborationFigure.class, ApplicationCollaborationDisplayOptionMenu.class); 
        aMap.put(DisplayFigure.class, AbstractDisplayMenu.class); 
        aMap.put(ModuleFigure.class, ModuleDisplayMenu.class); 
        aMap.put(GroupFigure.class, GroupDisplayMenu.class); 
        aMap.put(SwimlaneFigure.class, SwimlaneDisplayMenu.class); 
        // MovableCaptionMenu is imported from package app2, so this line's value reads
        // app2.MovableCaptionMenu; values never affect where a line is placed, only keys do.
        aMap.put(CaptionFigure.class, MovableCaptionMenu.class); 
        aMap.put(CaptionBox.class, CaptionBoxMenu.class); 
        aMap.put(ContainerFigure.class, ContainerDisplayMenu.class); 
        aMap.put(TechnologyServiceFigure.class, TechnologyServiceDisplayOptionMenu.class); 
        aMap.put(PropertyFigure.class, PropertyDisplayMenu.class); 
        aMap.put(ModelFigure.class, ModelDisplayMenu.class); 
        // ComponentFigure, ClassNode, DecisionWidget, DecisionNode, InterfaceNode, ActivityOwner,
        // ActivityNode and EventElement all map to ElementPopupMenu, printed as
        // v.menu.ElementPopupMenu on each of their lines.
        aMap.put(ComponentFigure.class, ElementPopupMenu.class); 
        aMap.put(ClassNode.class, ElementPopupMenu.class); 
        aMap.put(DecisionWidget.class, ElementPopupMenu.class); 
        aMap.put(DecisionNode.class, ElementPopupMenu.class); 
        aMap.put(PathUtil.class, ImageMenu.class); 
        aMap.put(DialogNode.class, ImageMenu.class); 
        aMap.put(InterfaceNode.class, ElementPopupMenu.class); 
        aMap.put(ChannelShape.class, ReverseMenu.class); 
        aMap.put(ActivityOwner.class, ElementPopupMenu.class); 
        aMap.put(ActivityNode.class, ElementPopupMenu.class); 
        aMap.put(EventElement.class, ElementPopupMenu.class); 
        // LinkShape, SampleNode, ComponentShape, ActivityBlock and AnchorConnector share
        // ShapeContextMenu; AnchorConnector is from app.connectors, so it sorts ahead of the
        // v.shape keys in this group.
        aMap.put(LinkShape.class, ShapeContextMenu.class); 
        aMap.put(RelationNode.class, DiagramMenuBase.class); 
        aMap.put(ControlNode.class, DiagramMenuBase.class); 
        aMap.put(ElementShape.class, DiagramContext.class); 
        aMap.put(ShapeWidget.class, CaptionShapeMenu.class); 
        aMap.put(ErNode.class, CaptionShapeMenu.class); 
        aMap.put(TextNode.class, ImportSubsystemMenu.class); 
        aMap.put(UseCaseElement.class, UseCaseElementMenu.class); 
        aMap.put(ModelItemAdapter.class, UseCaseElementMenu.class); 
        aMap.put(ProcessShape.class, UseCaseElementMenu.class); 
        aMap.put(SubsystemNode.class, SubsystemMenu.class); 
        aMap.put(SubsystemTreeNode.class, ImportSubsystemMenu.class); 
        aMap.put(ChoreographyNode.class, ImportSubsystemMenu.class); 
        aMap.put(ExplorerShapeNode.class, WindowsExplorerSampleMenu.class); 
        aMap.put(SampleNode.class, ShapeContextMenu.class); 
        aMap.put(ComponentShape.class, ShapeContextMenu.class); 
        aMap.put(ActivityBlock.class, ShapeContextMenu.class); 
        aMap.put(AnchorConnector.class, ShapeContextMenu.class); 
        aMap.put(CmmnAssociationConnector.class, CodeMenu.class); 
        aMap.put(CodeBlockNode.class, CodeBlockMenu.class); 
        aMap.put(AnnotationShape.class, AnnotationMenu.class); 
        // These three puts repeat keys given AnalysisMenu earlier and replace those values, so the
        // output pairs ToolbarNode, ToolNode and MatrixNode with ToolbarNodeMenu, ToolNodeMenu and
        // MatrixNodeMenu; removing them here would bring AnalysisMenu back for all three.
        aMap.put(ToolbarNode.class, ToolbarNodeMenu.class); 
        aMap.put(ToolNode.class, ToolNodeMenu.class); 
        aMap.put(MatrixNode.class, MatrixNodeMenu.class); 
        aMap.put(BusinessEventFigure.class, BusinessEventDisplayMenu.class); 
        aMap.put(BusinessObjectFigure.class, BusinessObjectDisplayMenu.class); 
        aMap.put(AttributeLinkConnector.class, AttributeMenu.class); 
        aMap.put(RequirementNode.class, RequirementMenu.class); 
        aMap.put(TableNode.class, TableMenu.class); 
        aMap.put(ViewTableNode.class, ViewTableMenu.class); 
        aMap.put(CmmnConnector.class, CmmnConnectorMenu.class); 
        aMap.put(NoteLinkShape.class, NoteLinkMenu.class); 
        // A new mapping can be added anywhere in this list, since the TreeMap places it by name,
        // but putting a key that already appears replaces its earlier value with no warning.
        aMap.put(AnchorNode.class, AnchorMenu.class); 
        //puts end

        aWriter.println("  public static void initPopupMenuClassTable(ClassNameRegistry aMap) {");
        // Iterates entrySet in comparator order, so the lines come out sorted by key name: every
        // app key first, then v.cju, v.diagram and v.shape keys, and rerunning with the same puts
        // yields the same file.
        Iterator aIter = aMap.entrySet().iterator();
        while (aIter.hasNext()) {
            Map.Entry aEntry = (Map.Entry) aIter.next();
            // Both casts require every key and value to be a Class; the raw map would accept other
            // objects, and such an entry would throw ClassCastException here after part of the
            // method had already been written.
            Class aClass1 = (Class) aEntry.getKey();
            Class aClass2 = (Class) aEntry.getValue();
            // Emits one registration call per entry with both names quoted; class names cannot
            // contain quotes or backslashes, so no escaping is needed. The aMap in the printed
            // text is the generated method's parameter, not this local map. Example: the HelpNode
            // entry prints aMap.putClassName("v.shape.HelpNode", "v.menu.ShapeDiagramMenu");
            aWriter.println("    aMap.putClassName(\"" + aClass1.getName() + "\", \"" + aClass2.getName() + "\");");
        }
        // Closes only the generated method; the brace for the class comes later from writerFooter.
        aWriter.println("  }");
    }

    /**
     * Writes the do-not-modify marker line, the package clause and the opening line of public
     * class mpu; the package v matches the v directory that genPopupMenuClassTable writes into.
     */
    private void writeHeader(PrintWriter aWriter) {
        aWriter.println("// THIS IS GENERATED FILE, DO NOT MODIFY");
        // The literal ends its lines with \r\n while println then appends the platform line
        // separator, so the blank line after the class declaration comes from that extra break,
        // and on systems whose separator is not \r\n the file mixes two kinds of line ending.
        aWriter.println("package v;\r\n" +
                "\r\n" +
                "public class mpu {\r\n");
    }

    /**
     * Writes the single brace that closes class mpu, matching the one opened in writeHeader; it
     * must run after writeBody so the method stays inside the class.
     */
    private void writerFooter(PrintWriter aWriter) {
        aWriter.println("}");
    }

}
