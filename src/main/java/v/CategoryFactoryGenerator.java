/*
 * Writes a Java source file, v/mca.java under a given source root, whose one static method fills
 * two ClassNameRegistry objects with pairs of names. main calls genCategories with the root "src".
 * genCategories opens the file and calls writeHeader, writeBody and writerFooter in that order on
 * one PrintWriter: the header opens the generated class, the body adds the method, and the footer
 * closes the class brace. writeBody builds two tables in memory, one keyed by classes and one
 * keyed by plain type-name strings, and turns each entry into one registration call.
 */
package v;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import app.diagram2.AdHocProperties;
import app.diagram2.AssignTimeProperties;
import app.diagram2.ShowPartitionHeaderCategory;
import app.diagram2.SimpleCategory;
import app.diagram2.ElementOptionsCategory;
import app.diagram2.FromToPointProperties;
import app.diagram2.GroupByPropertySource;
import app.diagram2.InMessageOutMessageProperties;
import app.diagram2.MessageImplementationProperties;
import v.diagram2.MessageTaskProperties;
import app.diagram2.MultiplicityDirectionProperties;
import app.diagram2.SequenceDiagramProperties;
import app.diagram2.PinlessConnectorProperties;
import v.diagram2.ModelProperties;
import app.diagram2.PerformerMessageProperties;
import app.diagram2.ReferenceTaskProperties;
import app.diagram2.ShapeProperties;
import app.diagram2.DiagramPropertySource;
import app.diagram2.DataModelPropertySource;
import app.diagram2.ImageFileProperties;
import app.diagram2.ShowComponentOptionProperties;
import app.diagram2.PinHidingProperties;
import app.diagram2.SequenceDiagramProperties2;
import app.diagram2.ShowPreviewProperties;
import app.diagram2.DurationConstraintProperties;
import app.diagram2.ReturnActionProperties;
import app.diagram2.StyledElementPropertiesSimple;
import app.diagram2.OrmDiagramProperties;
import app.diagram2.DiagramNameProperties;
import app.diagram2.ShowAttributesProperties;
import app.diagram2.UseNameTabForStatesProperties;
import app.diagram2.CompartmentProperties;
import app.diagram2.PackageNameProperties;
import app.diagram2.UseCaseActorDisplayProperties;
import app.diagram2.ExtensionPointProperties;
import app.diagram2.ConnectionPointProperties;
import app.diagram2.ParentModelProperties;
import v.diagram2.StateProperties;
import app.diagram2.StateTransitionProperties;
import app.diagram2.StateEntryProperties;
import app.diagram2.PerformerProperties;
import app.diagram2.DiagramProperties;
import app.diagram2.BackgroundProperties;
import app.diagram2.NoOpGroupProperties;
import app.model.namelist.ActionProperties;
import app.model.namelist.ActionPropertyNames;
import app.model.namelist.AssociationEndPropertyNames;
import app.model.namelist.ClassPropertyNames;
import app.model.namelist.ColumnProperties;
import app.model.namelist.CompositeStateProperties;
import app.model.namelist.ConstraintProperties;
import app.model.namelist.DependencyProperties;
import app.model.namelist.EmptyStereotypePropertyNames;
import app.model.namelist.GatewayTypePropertyNames;
import app.model.namelist.ObjectProperties;
import app.model.namelist.OperationParameterPropertyNames;
import app.model.namelist.OperationProperties;
import app.model.namelist.PersistableProperties;
import app.model.namelist.ProcessNames;
import app.model.namelist.QueryProperties;
import v.namelist.RequirementModelProperties;
import app.model.namelist.ResourceNames;
import app.model.namelist.ResultActionPropertyNames;
import app.model.namelist.ScriptNames;
import app.model.namelist.SqlViewProperties;
import app.model.namelist.StereotypedProperties;
import app.model.namelist.TableMappingProperties;
import app.model.namelist.TransitionEdgePropertyNames;
import app.model.namelist.TransitionPropertyNames2;
import app.model.namelist.TriggerTargetNames;
import app.model.namelist.CategoryNames;
import app.model.namelist.PairNames;
import app.model.namelist.ServiceResourceNames;
import app.model.namelist.SubProcessRefNames;
import app.model.namelist.EventNames;
import app.model.namelist.SubProcessNames;
import app.model.namelist.TaskNames;
import app.model.namelist.ModelInfoProperties;
import app.model.namelist.InterfacePropertyNames;
import app.model.namelist.InteractionPropertyNames;
import app.model.namelist.EmptyPropertyNames;
import app.model.namelist.ClassifierPropertyNames;
import app.model.namelist.AssociationEndNames;
import app.model.namelist.TransitionPropertyNames;
import app.model.namelist.ConstraintPropertyNames;
import app.model.namelist.AssociationProperties;
import app.model.namelist.DataModelProperties;
import app.model.namelist.SchemaTableProperties;
import app.model.namelist.SqlIndexProperties;
import app.model.namelist.SqlTriggerProperties;
import app.model.namelist.LinkProperties;
import app.model.namelist.FileProperties;
import app.model.namelist.RemoteHomeProperties;
import app.model.namelist.EmptyProperties;
import app.model.namelist.ParameterProperties;
import app.model.namelist.ModeProperties;
import app.model.namelist.StateInvariantProperties;
import app.model.namelist.GeneralizationProperties;
import app.model.namelist.InstanceSpecProperties;
import app.model.namelist.BusinessClassProperties;
import v.namelist.ElementProperties;
import v.namelist.MessageProperties;
import app.model.namelist.JavaClassProperties;
import app.model.namelist.ActionMessageProperties;
import app.model.namelist.ClassifierProperties;
import app.model.namelist.OperationCallProperties;
import app.model.namelist.PersistableFlagProperties;
import app.model.namelist.ParameterTypeProperties;
import app.model.namelist.PreviewSizePage;
import app.model.namelist.ReturnParameterProperties;
import app.model.namelist.AttributeProperties;
import app.model.namelist.ProcedureProperties;
import app.model.namelist.ViewProperties;
import app.model.namelist.ActionTypeProperties;
import app.model.namelist.StereotypeDefinitionPropertyNames;
import app.model.namelist.OperationOwnerPropertyNames;
import app.model.namelist.InheritedPropertyNames;
import app.model.namelist.EmptyPropertyNames2;
import app.model.namelist.SelectedCaptionPropertyNames;
import app.model.namelist.StereotypedControlPropertyNames;
import app.model.namelist.StereotypedOptionPropertyNames;
import app.model.namelist.TextFieldPropertyNames;
import app.model.namelist.SliderPropertyNames;
import app.model.namelist.ScrollBarPropertyNames;
import app.model.namelist.OrientedPropertyNames;
import app.model.namelist.StereotypedPanelPropertyNames;
import app.model.namelist.ScrollPanePropertyNames;
import app.model.namelist.StereotypedViewPropertyNames;
import app.model.namelist.SelectedCaptionOptionPropertyNames;
import app.model.namelist.StereotypedTypePropertyNames;
import app.model.namelist.ElementIdPropertyNames;
import app.model.namelist.ElementCheckedPropertyNames;
import app.model.namelist.ElementRequiredAltPropertyNames;
import app.model.namelist.StereotypedEntryPropertyNames;
import app.model.namelist.ElementMultiplePropertyNames;
import app.model.namelist.StereotypedNodePropertyNames;
import app.model.namelist.ElementStereotypedPropertyNames;
import app.model.namelist.ElementCheckedOptionPropertyNames;
import app.model.namelist.ElementStereotypedTwoPropertyNames;
import app.model.namelist.ElementStereotypedThreePropertyNames;
import app.model.namelist.ElementRequiredOptionPropertyNames;
import app.model.namelist.ElementRequiredFieldPropertyNames;
import app.model.namelist.ElementRequiredPropertyNames;
import app.model.namelist.RankedClassPropertyNames;
import app.model.namelist.ValuePropertyNames;
import app.model.namelist.ValuePairNames;
import app.model.namelist.ClassifierPropertyNames2;
import app.model.namelist.ArtifactPropertyNames;
import app.model.namelist.DerivedRelationPropertyNames;
import app.model.namelist.AttributePropertyNames;
import app.model.namelist.ResourcePropertyNames;
import app.model.namelist.ActivityPropertyNames;
import app.model.namelist.ActivityNodeStubPropertyNames;
import app.model.namelist.StartableActionPropertyNames;
import app.model.namelist.DefaultActivityPropertyNames;
import app.model.namelist.ClassifierPropertyNames3;
import app.model.namelist.UserIdPropertyNames;
import app.model.namelist.ResourcePropertyNames2;
import app.model.namelist.ProcessRefPropertyNames;
import app.model.namelist.AccessRelationshipPropertyNames;
import app.model.namelist.ProcessTimingPropertyNames;
import app.model.namelist.TypedPropertyNames;
import app.model.namelist.TypeModifierPropertyNames;
import app.model.namelist.TypePropertyNames;
import app.model.namelist.CaptionedMenuPropertyNames;
import app.model.namelist.CaptionedElementPropertyNames;
import app.model.namelist.WindowPropertyNames;
import app.model.namelist.StereotypedPropertyNames;
import app.model.namelist.StereotypedListPropertyNames;
import app.model.namelist.SelectedCaptionItemPropertyNames;
import app.model.namelist.TickSliderPropertyNames;
import app.model.namelist.StereotypedSubPropertyNames;
import app.model.namelist.StereotypedFramePropertyNames;
import app.view.ActivityDiagramUI;
import app.diagram.AnalysisDiagramUI;
import v.generated.BrainstormUI;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.CRCCardDiagramUI;
import v.generated.ChartDiagramUI;
import app.diagram.ClassDiagramUI;
import app.view.CommunicationDiagram;
import app.diagram.ComponentDiagramUI;
import app.diagram.DeploymentDiagramUI;
import app.diagram.ClassDiagram2;
import app.diagram.SettingElement;
import app.diagram.ComponentDescriptor;
import v.generated.DiagramMatrixModel;
import app.model.ORMDiagramUI;
import generated.OverviewDiagramUI;
import generated.PackageDiagramUI;
import app.model.DocumentElement;
import app.generated.RequirementDiagramUI;
import app.diagram.DiagramFigureC;
import v.generated.DiagramContainer;
import app.diagram.ElementContext;
import bpel.generated.DefinitionRef;
import v.generated.ProfileElement;
import v.connector.DbViewJoinConnector;
import v.connector.InteractionDiagramDurationConstraintConnector;
import app.shapes.PolylineShape;
import app.connector.AssociationConnectionFigure;
import v.model.Association2;
import v.shape.ShapeElement;
import v.shape.SubsystemModel;
import app.shape.UseCaseElement;
import app.shape.ModelItemAdapter;
import app.nodes.ClassNode;
import v.shape.DocumentShape;
import v.shape.PathUtil;
import v.shape.DurationConstraintShape;
import v.shape.StyledElementShape;
import v.shape.StateShape;
import v.shape.TransitionShape;
import v.shape.EntryShape;
import v.shape.NoOpGroupShape;

/**
 * The generator keeps no state between calls, because every table is rebuilt inside writeBody, so
 * each run rewrites the whole output from the mappings written in the code. Those mappings use
 * class literals, so every referenced class must be on the classpath when the generator runs. The
 * generated file holds only name strings and needs none of these classes imported.
 */
public class CategoryFactoryGenerator {
    /**
     * Command-line entry point. Its arguments are ignored and the output root is fixed to "src",
     * resolved against the working directory, so running it from another directory writes
     * somewhere else.
     */
    public static void main(String[] args) {
        try{
            new CategoryFactoryGenerator().genCategories("src");
        } catch (IOException e) {
            // An IOException from creating or opening the file is printed and main then returns
            // normally, so the process exit status does not show the failure.
            e.printStackTrace();
        }
    }

    /**
     * Produces parentDir/v/mca.java, creating the v directory first if needed; with parentDir
     * "src" the output is src/v/mca.java. Any existing file at that path is replaced, because
     * FileWriter opens it without append.
     */
    public void genCategories(String parentDir) throws IOException {
        // java.io.File accepts '/' as a separator on both Unix-like systems and Windows, so the
        // same string works on either.
        File f = new File(parentDir + "/v");
        // mkdirs also creates missing parent directories. Its boolean result is not checked, so if
        // it fails, the failure only shows up when FileWriter cannot open the file and throws
        // IOException.
        if (!f.exists())
            f.mkdirs();
        // The lower-case file name must match the class name that writeHeader emits, since Java
        // requires a public class to be declared in a file of the same name.
        File fileName = new File(parentDir+"/v/mca.java");

        // FileWriter encodes with the platform default charset. PrintWriter never throws
        // IOException from println; write errors after opening are only recorded for checkError,
        // which is never called here, so genCategories can return without reporting them.
        PrintWriter wr = new PrintWriter(new FileWriter(fileName));
        // The three steps must run in this order, since the header opens "public class mca {" and
        // the footer supplies the only closing class brace. The finally block closes the writer,
        // which also flushes buffered text, even when a step throws an unchecked exception.
        try{
            writeHeader(wr);
            writeBody(wr);
            writerFooter(wr);
        }finally{
            wr.close();
        }
    }

    /**
     * Emits the method text. Entries of map become calls on aCategoryClasses, and entries of mapC
     * become calls on aModelPropertyLists, one putClassName call per entry: the key comes first
     * and the value class's getName second, with a blank line between the two groups.
     */
    private void writeBody(PrintWriter wr) {
        // orders keys by class name so the generated file is stable
        final Comparator comparator = new Comparator() {
            // compare converts both arguments with toComparable and compares the results. Every
            // key put into map is a Class, so in practice this compares fully qualified names as
            // strings.
            @Override
            public int compare(Object o1, Object o2) {
                return toComparable(o1).compareTo(toComparable(o2));
            }

            // Objects that are already Comparable are used as they are. Class does not implement
            // Comparable, so a Class key falls to the second branch and yields getName. Anything
            // else is compared by its toString text.
            private Comparable toComparable(Object arg) {
                if(arg instanceof Comparable)
                    return (Comparable) arg;
                else if (arg instanceof Class)
                    return ((Class) arg).getName();
                else
                    return arg.toString();
            }
        };

        // With this comparator the TreeMap keeps keys unique by name, so putting a second key with
        // the same getName replaces the earlier value instead of adding an entry. Values may
        // repeat: ComponentDiagramUI and DeploymentDiagramUI both map to
        // ShowComponentOptionProperties and still give two lines.
        Map<Object, Class> map = new TreeMap<Object, Class>(comparator);
        // Insertion order does not affect the output order. For example,
        // "app.diagram.AnalysisDiagramUI" sorts before "app.view.ActivityDiagramUI" because "d"
        // precedes "v", so the AnalysisDiagramUI line is written first even though it is put
        // later.
        map.put(ElementContext.class, UseCaseActorDisplayProperties.class);
        map.put(ClassDiagramUI.class, SimpleCategory.class);
        map.put(ComponentDescriptor.class, SequenceDiagramProperties2.class);
        map.put(CommunicationDiagram.class, SequenceDiagramProperties.class);
        map.put(DiagramFigureC.class, UseNameTabForStatesProperties.class);
        map.put(ActivityDiagramUI.class, ShowPartitionHeaderCategory.class);
        map.put(ComponentDiagramUI.class, ShowComponentOptionProperties.class);
        map.put(DeploymentDiagramUI.class, ShowComponentOptionProperties.class);
        map.put(PackageDiagramUI.class, DiagramPropertySource.class);
        map.put(DiagramContainer.class, PackageNameProperties.class);
        map.put(CRCCardDiagramUI.class, BackgroundProperties.class);
        map.put(ClassDiagram2.class, DataModelPropertySource.class);

        map.put(ORMDiagramUI.class, OrmDiagramProperties.class);

        map.put(BusinessProcessDiagramUI.class, ModelInfoProperties.class);

        map.put(OverviewDiagramUI.class, PreviewSizePage.class);
        map.put(RequirementDiagramUI.class, ShowAttributesProperties.class);
        map.put(AnalysisDiagramUI.class, GroupByPropertySource.class);

        // Four different keys share ModelProperties; each key still produces its own registration
        // line with the same value name.
        map.put(SettingElement.class, ModelProperties.class);
        map.put(DiagramMatrixModel.class, ModelProperties.class);
        map.put(ChartDiagramUI.class, ModelProperties.class);
        map.put(DefinitionRef.class, ModelProperties.class);

        map.put(DocumentElement.class, DiagramNameProperties.class);
        map.put(ProfileElement.class, ParentModelProperties.class);

        map.put(BrainstormUI.class, DiagramProperties.class);

        // These shape, node and connector entries go into the same class-keyed map. After sorting,
        // their lines interleave with the diagram entries by package name rather than staying
        // grouped as written here.
        map.put(UseCaseElement.class, ExtensionPointProperties.class);
        map.put(SubsystemModel.class, CompartmentProperties.class);
        map.put(ClassNode.class, ElementOptionsCategory.class);

        map.put(StyledElementShape.class, StyledElementPropertiesSimple.class);
        map.put(AssociationConnectionFigure.class, MultiplicityDirectionProperties.class);
        map.put(Association2.class, FromToPointProperties.class);
        map.put(PolylineShape.class, ReturnActionProperties.class);
        map.put(InteractionDiagramDurationConstraintConnector.class, PinHidingProperties.class);
        map.put(DurationConstraintShape.class, DurationConstraintProperties.class);
        map.put(ShapeElement.class, ShowPreviewProperties.class);
        map.put(PathUtil.class, ImageFileProperties.class);
        map.put(TransitionShape.class, StateTransitionProperties.class);
        map.put(StateShape.class, StateProperties.class);
        map.put(EntryShape.class, StateEntryProperties.class);
        map.put(NoOpGroupShape.class, NoOpGroupProperties.class);
        map.put(DocumentShape.class, ShapeProperties.class);
        map.put(ModelItemAdapter.class, ConnectionPointProperties.class);
        map.put(DbViewJoinConnector.class, PinlessConnectorProperties.class);

        // mapC is keyed by short type-name strings, not classes, and each key is written into the
        // output exactly as given. A repeated key would replace the earlier value. Because this is
        // a HashMap, its lines come out in HashMap iteration order, not sorted by name like the
        // first group.
        Map<String, Class> mapC = new HashMap<String, Class>();
        // For example, this entry later yields
        // aModelPropertyLists.putClassName("ValueSpecification",
        // "app.model.namelist.ValuePropertyNames");
        mapC.put("ValueSpecification", ValuePropertyNames.class);

        mapC.put("Stereotype", StereotypeDefinitionPropertyNames.class);
        // The fully qualified class reference here and for TaggedValueDefinitionContainer replaces
        // an import; the name written out is the same getName result either way.
        mapC.put("TaggedValueContainer", app.model.namelist.TaggedValueDetailsPropertyNames.class);
        mapC.put("TaggedValue", EmptyStereotypePropertyNames.class);
        mapC.put("TaggedValueDefinitionContainer", app.model.namelist.TaggedValueDefinitionDetailsPropertyNames.class);
        mapC.put("TaggedValueDefinition", EmptyPropertyNames2.class);

        mapC.put("Comment", EmptyPropertyNames.class);

        mapC.put("UseCase", RankedClassPropertyNames.class);
        mapC.put("Actor", ClassifierPropertyNames2.class);
        mapC.put("Generalization", GeneralizationProperties.class);

        mapC.put("Subsystem", OperationOwnerPropertyNames.class);
        mapC.put("Collaboration", InterfacePropertyNames.class);
        mapC.put("Class", ClassPropertyNames.class);
        mapC.put("Attribute", AttributePropertyNames.class);
        mapC.put("Operation", OperationProperties.class);
        mapC.put("TemplateParameter", TypedPropertyNames.class);
        mapC.put("TypeInfo", TypeModifierPropertyNames.class);
        mapC.put("JavaClassCodeDetail", JavaClassProperties.class);

        mapC.put("AssociationEnd", AssociationEndPropertyNames.class);
        mapC.put("Association", DerivedRelationPropertyNames.class);
        mapC.put("NARY", ClassifierProperties.class);

        mapC.put("Realization", DependencyProperties.class);

        mapC.put("InteractionLifeLine", ObjectProperties.class);
        mapC.put("Message", ActionMessageProperties.class);
        mapC.put("CombinedFragment", InteractionPropertyNames.class);
        mapC.put("InteractionOccurrence", MessageProperties.class);
        mapC.put("InteractionActor", BusinessClassProperties.class);
        mapC.put("Concurrent", AssociationEndNames.class);
        mapC.put("InteractionLifeLineLinkEnd", ElementProperties.class);

        mapC.put("State2", CompositeStateProperties.class);
        mapC.put("SubmachineState2", InheritedPropertyNames.class);
        mapC.put("FinalState2", StateInvariantProperties.class);

        mapC.put("Activity", TransitionPropertyNames2.class);
        mapC.put("ControlFlow", TransitionPropertyNames.class);
        mapC.put("ActivityObjectFlow", TransitionEdgePropertyNames.class);

        mapC.put("ExpansionRegion", ModeProperties.class);
        mapC.put("ExpansionNode", ParameterProperties.class);
        mapC.put("GeneralDurationConstraint", ConstraintProperties.class);
        mapC.put("ActivityParameterNode", OperationParameterPropertyNames.class);
        mapC.put("ActivityAction", ActionPropertyNames.class);

        mapC.put("AcceptEventAction", ActionProperties.class);
        mapC.put("SendSignalAction", ActionTypeProperties.class);

        mapC.put("ObjectNode", ParameterTypeProperties.class);
        // InputPin, OutputPin and ValuePin share ReturnParameterProperties, so three separate
        // lines carry the same value name.
        mapC.put("InputPin", ReturnParameterProperties.class);
        mapC.put("OutputPin", ReturnParameterProperties.class);
        mapC.put("ValuePin", ReturnParameterProperties.class);

        mapC.put("Component", ClassifierPropertyNames.class);
        mapC.put("Port", AttributeProperties.class);

        mapC.put("CollaborationOccurrence", TypePropertyNames.class);
        mapC.put("InstanceSpecification", InstanceSpecProperties.class);

        mapC.put("ORMClassDetail", TableMappingProperties.class);
        mapC.put("ORMAttributeDetail", PersistableProperties.class);
        mapC.put("ORMOperationDetail", PersistableFlagProperties.class);
        mapC.put("ORMNamedQuery", QueryProperties.class);

        mapC.put("DBTable", SchemaTableProperties.class);
        mapC.put("DBView", SqlTriggerProperties.class);
        mapC.put("DBColumn", ConstraintPropertyNames.class);
        mapC.put("DBForeignKey", AssociationProperties.class);
        mapC.put("ProcedureContainer", ProcedureProperties.class);
        mapC.put("Procedure", ViewProperties.class);
        mapC.put("ProcedureResultSet", ColumnProperties.class);
        mapC.put("DBTriggerContainer", SqlViewProperties.class);
        mapC.put("DBTrigger", SqlIndexProperties.class);
        mapC.put("DBSequence", DataModelProperties.class);

        mapC.put("ActionTypeCall", OperationCallProperties.class);
        mapC.put("EJBClassCodeDetail", RemoteHomeProperties.class);

        mapC.put("DeploymentSpecification", FileProperties.class);
        mapC.put("Artifact", ArtifactPropertyNames.class);

        mapC.put("CandidateItem", EmptyProperties.class);

        // Keys with the shared "BP" prefix are distinct strings to the HashMap, so their output
        // lines are not kept together by prefix.
        mapC.put("BPTask", TaskNames.class);
        mapC.put("BPSubProcess", SubProcessNames.class);
        mapC.put("BPGateway", GatewayTypePropertyNames.class);
        mapC.put("BPStartEvent", EventNames.class);
        mapC.put("BPEndEvent", ResultActionPropertyNames.class);
        mapC.put("BPIntermediateEvent", TriggerTargetNames.class);

        mapC.put("BPDataObject", StartableActionPropertyNames.class);
        mapC.put("BPDataInput", ActivityNodeStubPropertyNames.class);
        mapC.put("BPDataOutput", DefaultActivityPropertyNames.class);
        mapC.put("BPTextAnnotation", ClassifierPropertyNames3.class);

        mapC.put("BPPool", ProcessNames.class);
        mapC.put("BPLane", CategoryNames.class);
        mapC.put("BPGroup", UserIdPropertyNames.class);

        mapC.put("BPActivityResource", ResourcePropertyNames.class);
        mapC.put("BPPerformer", ResourceNames.class);
        mapC.put("BPHumanPerformer", ResourcePropertyNames2.class);
        mapC.put("BPPotentialOwner", ServiceResourceNames.class);

        mapC.put("BPSequenceFlow", ValuePairNames.class);
        mapC.put("BPMessageFlow", PairNames.class);
        mapC.put("BPAssociation", ActivityPropertyNames.class);

        mapC.put("BPReferenceTask", ReferenceTaskProperties.class);
        mapC.put("BPManualTask", PerformerProperties.class);
        mapC.put("BPScriptTask", ScriptNames.class);
        mapC.put("BPUserTask", PerformerMessageProperties.class);
        mapC.put("BPSendTask", MessageTaskProperties.class);
        mapC.put("BPReceiveTask", MessageImplementationProperties.class);
        mapC.put("BPServiceTask", InMessageOutMessageProperties.class);
        mapC.put("BPAssignment", AssignTimeProperties.class);
        mapC.put("BPEmbeddedSubProcess", AdHocProperties.class);
        mapC.put("BPIndependentSubProcess", ProcessRefPropertyNames.class);
        mapC.put("BPReferenceSubProcess", SubProcessRefNames.class);

        mapC.put("Requirement", StereotypedProperties.class);


        mapC.put("RequirementModel", RequirementModelProperties.class);
        mapC.put("DFDataFlow", LinkProperties.class);

        // UI and UIWeb keys are different strings, such as "UIList" and "UIWebList", so neither
        // group replaces entries of the other.
        mapC.put("UIButton", CaptionedMenuPropertyNames.class);
        mapC.put("UICheckBox", SelectedCaptionPropertyNames.class);
        mapC.put("UIComboBox", StereotypedPropertyNames.class);
        mapC.put("UIFrame", WindowPropertyNames.class);
        mapC.put("UILabel", CaptionedElementPropertyNames.class);
        mapC.put("UIList", StereotypedControlPropertyNames.class);
        mapC.put("UIMenubar", StereotypedOptionPropertyNames.class);
        mapC.put("UIPanel", StereotypedListPropertyNames.class);
        mapC.put("UIPasswordField", TextFieldPropertyNames.class);
        mapC.put("UIProgressBar", SliderPropertyNames.class);

        mapC.put("UIRadioButton", SelectedCaptionItemPropertyNames.class);
        mapC.put("UIScrollBar", ScrollBarPropertyNames.class);
        mapC.put("UISeparator", OrientedPropertyNames.class);
        mapC.put("UISlider", TickSliderPropertyNames.class);
        mapC.put("UISpinner", StereotypedSubPropertyNames.class);
        mapC.put("UITabbedHeader", StereotypedFramePropertyNames.class);
        mapC.put("UITable", StereotypedPanelPropertyNames.class);
        mapC.put("UITextArea", ScrollPanePropertyNames.class);
        mapC.put("UITextField", StereotypedViewPropertyNames.class);
        mapC.put("UIToggleButton", SelectedCaptionOptionPropertyNames.class);
        mapC.put("UITree", StereotypedTypePropertyNames.class);

        mapC.put("UIWebButtonInput", ElementIdPropertyNames.class);
        mapC.put("UIWebCheckBoxInput", ElementCheckedPropertyNames.class);
        mapC.put("UIWebComboBox", ElementRequiredPropertyNames.class);
        mapC.put("UIWebFileInput", ElementRequiredAltPropertyNames.class);
        mapC.put("UIWebLabel", StereotypedEntryPropertyNames.class);
        mapC.put("UIWebList", ElementMultiplePropertyNames.class);
        mapC.put("UIWebPanel", StereotypedNodePropertyNames.class);
        mapC.put("UIWebPasswordInput", ElementStereotypedPropertyNames.class);
        mapC.put("UIWebRadioInput", ElementCheckedOptionPropertyNames.class);
        mapC.put("UIWebResetInput", ElementStereotypedTwoPropertyNames.class);
        mapC.put("UIWebSubmitInput", ElementStereotypedThreePropertyNames.class);
        mapC.put("UIWebTextArea", ElementRequiredOptionPropertyNames.class);
        mapC.put("UIWebTextInput", ElementRequiredFieldPropertyNames.class);


        //Alvotor
        mapC.put("AlvoTorAccess", AccessRelationshipPropertyNames.class);
        //Misc
        mapC.put("BMMObjective", ProcessTimingPropertyNames.class);



        // The emitted signature takes two ClassNameRegistry arguments. The first receives the
        // class-keyed pairs and the second the string-keyed pairs, so callers of the generated
        // method must pass them in that order.
        wr.println("  public static void initCategoryFactory(ClassNameRegistry aCategoryClasses, ClassNameRegistry aModelPropertyLists) {");

        // Iterates in comparator order, so the aCategoryClasses calls in the generated text are
        // sorted by the key's class name.
        for (Map.Entry<Object, Class> entry : map.entrySet()) {
            Object obj = entry.getKey();
            Class clz = entry.getValue();
            // The cast is needed because map is typed by Object, and a key that is not a Class
            // would fail here with ClassCastException. For a nested class, getName gives the
            // binary name with '$'. Example: the ClassDiagramUI entry yields
            // aCategoryClasses.putClassName("app.diagram.ClassDiagramUI",
            // "app.diagram2.SimpleCategory");
            String str = "    aCategoryClasses.putClassName(\"" + ((Class) obj).getName() + "\", \"" + clz.getName() + "\");";
            wr.println(str);
      }

      // Separates the two registration groups in the generated text; it has no effect on the
      // compiled method.
      wr.println();

      for (Map.Entry<String, Class> entry : mapC.entrySet()) {
          String key = entry.getKey();
          Class clz = entry.getValue();
          // Same shape as the first loop, but the key is written as the raw string. For example,
          // the BPTask entry yields aModelPropertyLists.putClassName("BPTask",
          // "app.model.namelist.TaskNames");
          String str = "    aModelPropertyLists.putClassName(\"" + key + "\", \"" + clz.getName() + "\");";
          wr.println(str);
      }

      // Closes only the generated method; the class brace is closed later by writerFooter.
      wr.println("  }");
    }

    /**
     * Writes the marker comment first, then the package declaration and class opening. The class
     * text embeds explicit \r\n separators inside one string, and println then adds the platform
     * line separator after it, which leaves a blank line before the method text.
     */
    private void writeHeader(PrintWriter wr){
        wr.println("// THIS IS GENERATED FILE, DO NOT MODIFY");
        wr.println(
                "package v;\r\n" +
                "\r\n" +
                "public class mca {\r\n");

    }

    /**
     * Writes the brace that closes the class opened by writeHeader. It must be the last write,
     * since anything printed after it would fall outside the class and fail to compile.
     */
    private void writerFooter(PrintWriter wr){
        wr.println("}");
    }
}
