/*
 * Fills two caller-supplied name registries with fixed pairs of class names. The first registry
 * gets pairs whose keys are v.cjc, v.cje and v.cju names and whose values are v.bfb or v.bfd
 * names. The second registry gets pairs that link plain model type names to classes holding
 * property name lists, most of them in app.model.namelist. The class keeps no state, so the
 * registries hold these pairs only after a caller runs the single static method. Several keys
 * share one target, so changing a target affects every key that names it.
 */
package app2;

public class ModelClassMapping {
    /**
     * Both registries are filled only through putClassName calls, made in source order; nothing is
     * read back and nothing is returned. MagicConstant is an IDE inspection name that javac does
     * not recognise and therefore ignores.
     */
    @SuppressWarnings({"MagicConstant"})
    public static void initCategoryFactory(ClassNameRegistry categoryNameRegistry, ClassNameRegistry classNameRegistry) {
        // In the v.cjc block each key is a different v.cjc name, and every target lies in v.bfb
        // except those for v.cjc.cz and v.cjc.kl, which lie in v.bfd.
        categoryNameRegistry.putClassName("v.cjc.cj", "v.bfb.a");
        categoryNameRegistry.putClassName("v.cjc.ck", "v.bfb.b");
        categoryNameRegistry.putClassName("v.cjc.ct", "v.bfb.t");
        // This target is one of the two in v.bfd; the other belongs to v.cjc.kl.
        categoryNameRegistry.putClassName("v.cjc.cz", "v.bfd.an");
        categoryNameRegistry.putClassName("v.cjc.dg", "v.bfb.u");
        // v.bfb.aj is the target of four keys in this block (v.cjc.dj, v.cjc.hz, v.cjc.ju and
        // v.cjc.pm), so changing it changes all four.
        categoryNameRegistry.putClassName("v.cjc.dj", "v.bfb.aj");
        categoryNameRegistry.putClassName("v.cjc.dm", "v.bfb.ad");
        categoryNameRegistry.putClassName("v.cjc.dn", "v.bfb.ag");
        // v.cjc.do and v.cjc.el share the target v.bfb.br.
        categoryNameRegistry.putClassName("v.cjc.do", "v.bfb.br");
        categoryNameRegistry.putClassName("v.cjc.el", "v.bfb.br");
        categoryNameRegistry.putClassName("v.cjc.hi", "v.bfb.bb");
        categoryNameRegistry.putClassName("v.cjc.hz", "v.bfb.aj");
        categoryNameRegistry.putClassName("v.cjc.ip", "v.bfb.bz");
        categoryNameRegistry.putClassName("v.cjc.ju", "v.bfb.aj");
        categoryNameRegistry.putClassName("v.cjc.kd", "v.bfb.cm");
        categoryNameRegistry.putClassName("v.cjc.kl", "v.bfd.ce");
        categoryNameRegistry.putClassName("v.cjc.kp", "v.bfb.ar");
        categoryNameRegistry.putClassName("v.cjc.lv", "v.bfb.co");
        categoryNameRegistry.putClassName("v.cjc.lw", "v.bfb.cp");
        categoryNameRegistry.putClassName("v.cjc.nu", "v.bfb.cu");
        categoryNameRegistry.putClassName("v.cjc.ny", "v.bfb.cx");
        categoryNameRegistry.putClassName("v.cjc.oz", "v.bfb.cy");
        categoryNameRegistry.putClassName("v.cjc.pm", "v.bfb.aj");
        categoryNameRegistry.putClassName("v.cjc.pr", "v.bfb.dd");

        // Every key in the v.cje block maps into v.bfb, and the keys are listed in sorted order as
        // in the other two blocks.
        categoryNameRegistry.putClassName("v.cje.cm", "v.bfb.d");
        categoryNameRegistry.putClassName("v.cje.co", "v.bfb.e");
        categoryNameRegistry.putClassName("v.cje.dw", "v.bfb.ai");
        categoryNameRegistry.putClassName("v.cje.fh", "v.bfb.by");
        categoryNameRegistry.putClassName("v.cje.fm", "v.bfb.cd");

        // The v.cju keys are sorted as strings, so the three-letter keys starting with "a" come
        // before the two-letter ones; every target lies in v.bfb.
        categoryNameRegistry.putClassName("v.cju.aab", "v.bfb.ca");
        categoryNameRegistry.putClassName("v.cju.aad", "v.bfb.cc");
        categoryNameRegistry.putClassName("v.cju.aba", "v.bfb.cl");
        categoryNameRegistry.putClassName("v.cju.afn", "v.bfb.cw");
        categoryNameRegistry.putClassName("v.cju.aip", "v.bfb.db");
        categoryNameRegistry.putClassName("v.cju.aiq", "v.bfb.dc");
        categoryNameRegistry.putClassName("v.cju.qp", "v.bfb.g");
        categoryNameRegistry.putClassName("v.cju.qr", "v.bfb.i");
        categoryNameRegistry.putClassName("v.cju.qt", "v.bfb.k");
        categoryNameRegistry.putClassName("v.cju.ub", "v.bfb.v");
        categoryNameRegistry.putClassName("v.cju.ui", "v.bfb.ae");
        categoryNameRegistry.putClassName("v.cju.xm", "v.bfb.ap");
        categoryNameRegistry.putClassName("v.cju.zn", "v.bfb.bm");

        // Plain type names map to the property name lists that v.CategoryFactoryGenerator names:
        // mostly in app.model.namelist, the BP task-like types in app.diagram2.
        classNameRegistry.putClassName("BPIndependentSubProcess", "app.model.namelist.ProcessRefPropertyNames");
        // ExpansionNode maps to ParameterProperties, while ObjectNode maps to a separate list,
        // ParameterTypeProperties.
        classNameRegistry.putClassName("ExpansionNode", "app.model.namelist.ParameterProperties");
        classNameRegistry.putClassName("UITree", "app.model.namelist.StereotypedTypePropertyNames");
        // ValuePin, InputPin and OutputPin all share ReturnParameterProperties. A change to that
        // target applies to all three names.
        classNameRegistry.putClassName("ValuePin", "app.model.namelist.ReturnParameterProperties");
        // Generalization has its own list, and Realization maps to DependencyProperties.
        classNameRegistry.putClassName("Generalization", "app.model.namelist.GeneralizationProperties");
        // ControlFlow, Activity and ActivityObjectFlow map to three separate lists:
        // TransitionPropertyNames, TransitionPropertyNames2 and TransitionEdgePropertyNames.
        classNameRegistry.putClassName("ControlFlow", "app.model.namelist.TransitionPropertyNames");
        classNameRegistry.putClassName("AlvoTorAccess", "app.model.namelist.AccessRelationshipPropertyNames");
        classNameRegistry.putClassName("BPDataObject", "app.model.namelist.StartableActionPropertyNames");
        // Most UIWeb types map to a list whose name starts with Element; UIWebLabel and UIWebPanel
        // map to Stereotyped lists instead.
        classNameRegistry.putClassName("UIWebSubmitInput", "app.model.namelist.ElementStereotypedThreePropertyNames");
        classNameRegistry.putClassName("BPGateway", "app.model.namelist.GatewayTypePropertyNames");
        // Attribute and Port map to two separate lists, AttributePropertyNames and
        // AttributeProperties.
        classNameRegistry.putClassName("Attribute", "app.model.namelist.AttributePropertyNames");
        classNameRegistry.putClassName("DBSequence", "app.model.namelist.DataModelProperties");
        classNameRegistry.putClassName("UIWebTextInput", "app.model.namelist.ElementRequiredFieldPropertyNames");
        classNameRegistry.putClassName("InputPin", "app.model.namelist.ReturnParameterProperties");
        classNameRegistry.putClassName("ORMNamedQuery", "app.model.namelist.QueryProperties");
        // JavaClassCodeDetail and EJBClassCodeDetail map to separate lists.
        classNameRegistry.putClassName("JavaClassCodeDetail", "app.model.namelist.JavaClassProperties");
        classNameRegistry.putClassName("DBTable", "app.model.namelist.SchemaTableProperties");
        classNameRegistry.putClassName("UIWebCheckBoxInput", "app.model.namelist.ElementCheckedPropertyNames");
        classNameRegistry.putClassName("TemplateParameter", "app.model.namelist.TypedPropertyNames");
        // BPManualTask maps into app.diagram2, unlike most entries in this registry. The same holds
        // for BPServiceTask, BPReferenceTask, BPReceiveTask, BPUserTask, BPAssignment, BPSendTask and
        // BPEmbeddedSubProcess.
        classNameRegistry.putClassName("BPManualTask", "app.diagram2.PerformerProperties");
        classNameRegistry.putClassName("UISeparator", "app.model.namelist.OrientedPropertyNames");
        classNameRegistry.putClassName("DBForeignKey", "app.model.namelist.AssociationProperties");
        // BPDataInput, BPDataOutput and BPDataObject each map to a different list:
        // ActivityNodeStubPropertyNames, DefaultActivityPropertyNames and
        // StartableActionPropertyNames.
        classNameRegistry.putClassName("BPDataInput", "app.model.namelist.ActivityNodeStubPropertyNames");
        // Comment, TaggedValueDefinition and CandidateItem map to three separate lists:
        // EmptyPropertyNames, EmptyPropertyNames2 and EmptyProperties.
        classNameRegistry.putClassName("Comment", "app.model.namelist.EmptyPropertyNames");
        classNameRegistry.putClassName("ValueSpecification", "app.model.namelist.ValuePropertyNames");
        // The four sub-process kinds map to four separate lists. BPSubProcess uses
        // SubProcessNames, BPIndependentSubProcess uses ProcessRefPropertyNames,
        // BPReferenceSubProcess uses SubProcessRefNames, and BPEmbeddedSubProcess uses a list in
        // app.diagram2.
        classNameRegistry.putClassName("BPSubProcess", "app.model.namelist.SubProcessNames");
        classNameRegistry.putClassName("BPServiceTask", "app.diagram2.InMessageOutMessageProperties");
        classNameRegistry.putClassName("EJBClassCodeDetail", "app.model.namelist.RemoteHomeProperties");
        classNameRegistry.putClassName("UIComboBox", "app.model.namelist.StereotypedPropertyNames");
        classNameRegistry.putClassName("UIPasswordField", "app.model.namelist.TextFieldPropertyNames");
        classNameRegistry.putClassName("TypeInfo", "app.model.namelist.TypeModifierPropertyNames");
        classNameRegistry.putClassName("Port", "app.model.namelist.AttributeProperties");
        classNameRegistry.putClassName("ActivityParameterNode", "app.model.namelist.OperationParameterPropertyNames");
        // TaggedValue maps to EmptyStereotypePropertyNames, while TaggedValueContainer and
        // TaggedValueDefinitionContainer each have a Details list of their own.
        classNameRegistry.putClassName("TaggedValue", "app.model.namelist.EmptyStereotypePropertyNames");
        classNameRegistry.putClassName("Activity", "app.model.namelist.TransitionPropertyNames2");
        classNameRegistry.putClassName("Class", "app.model.namelist.ClassPropertyNames");
        classNameRegistry.putClassName("BMMObjective", "app.model.namelist.ProcessTimingPropertyNames");
        classNameRegistry.putClassName("UIWebPasswordInput", "app.model.namelist.ElementStereotypedPropertyNames");
        // Pair each DB type with its target by the entry itself, not by name: DBView maps to
        // SqlTriggerProperties, DBTrigger maps to SqlIndexProperties, and DBTriggerContainer maps
        // to SqlViewProperties.
        classNameRegistry.putClassName("DBView", "app.model.namelist.SqlTriggerProperties");
        classNameRegistry.putClassName("BPReferenceTask", "app.diagram2.ReferenceTaskProperties");
        classNameRegistry.putClassName("DBColumn", "app.model.namelist.ConstraintPropertyNames");
        // BPActivityResource, BPHumanPerformer and BPPerformer map to ResourcePropertyNames,
        // ResourcePropertyNames2 and ResourceNames respectively.
        classNameRegistry.putClassName("BPActivityResource", "app.model.namelist.ResourcePropertyNames");
        classNameRegistry.putClassName("ObjectNode", "app.model.namelist.ParameterTypeProperties");
        classNameRegistry.putClassName("UseCase", "app.model.namelist.RankedClassPropertyNames");
        classNameRegistry.putClassName("Association", "app.model.namelist.DerivedRelationPropertyNames");
        classNameRegistry.putClassName("ActionTypeCall", "app.model.namelist.OperationCallProperties");
        classNameRegistry.putClassName("UISpinner", "app.model.namelist.StereotypedSubPropertyNames");
        classNameRegistry.putClassName("Stereotype", "app.model.namelist.StereotypeDefinitionPropertyNames");
        classNameRegistry.putClassName("DBTriggerContainer", "app.model.namelist.SqlViewProperties");
        classNameRegistry.putClassName("UIPanel", "app.model.namelist.StereotypedListPropertyNames");
        // BPLane and BPPool map to CategoryNames and ProcessNames respectively.
        classNameRegistry.putClassName("BPLane", "app.model.namelist.CategoryNames");
        // Keys such as State2, SubmachineState2 and FinalState2 are exact strings, suffix
        // included, so a lookup must use them exactly as written here.
        classNameRegistry.putClassName("State2", "app.model.namelist.CompositeStateProperties");
        classNameRegistry.putClassName("DBTrigger", "app.model.namelist.SqlIndexProperties");
        classNameRegistry.putClassName("BPPool", "app.model.namelist.ProcessNames");
        // UIRadioButton, UICheckBox and UIToggleButton map to three separate lists:
        // SelectedCaptionItemPropertyNames, SelectedCaptionPropertyNames and
        // SelectedCaptionOptionPropertyNames.
        classNameRegistry.putClassName("UIRadioButton", "app.model.namelist.SelectedCaptionItemPropertyNames");
        classNameRegistry.putClassName("DFDataFlow", "app.model.namelist.LinkProperties");
        classNameRegistry.putClassName("Message", "app.model.namelist.ActionMessageProperties");
        classNameRegistry.putClassName("ORMClassDetail", "app.model.namelist.TableMappingProperties");
        // The three event kinds map to separate lists: BPEndEvent to ResultActionPropertyNames,
        // BPStartEvent to EventNames and BPIntermediateEvent to TriggerTargetNames.
        classNameRegistry.putClassName("BPEndEvent", "app.model.namelist.ResultActionPropertyNames");
        classNameRegistry.putClassName("UIWebComboBox", "app.model.namelist.ElementRequiredPropertyNames");
        classNameRegistry.putClassName("ExpansionRegion", "app.model.namelist.ModeProperties");
        classNameRegistry.putClassName("DeploymentSpecification", "app.model.namelist.FileProperties");
        classNameRegistry.putClassName("BPPerformer", "app.model.namelist.ResourceNames");
        // UISlider maps to TickSliderPropertyNames, while UIProgressBar maps to
        // SliderPropertyNames.
        classNameRegistry.putClassName("UISlider", "app.model.namelist.TickSliderPropertyNames");
        classNameRegistry.putClassName("AcceptEventAction", "app.model.namelist.ActionProperties");
        classNameRegistry.putClassName("UIWebRadioInput", "app.model.namelist.ElementCheckedOptionPropertyNames");
        classNameRegistry.putClassName("UIScrollBar", "app.model.namelist.ScrollBarPropertyNames");
        // BPMessageFlow maps to PairNames, while BPSequenceFlow maps to a separate list,
        // ValuePairNames.
        classNameRegistry.putClassName("BPMessageFlow", "app.model.namelist.PairNames");
        classNameRegistry.putClassName("UITabbedHeader", "app.model.namelist.StereotypedFramePropertyNames");
        classNameRegistry.putClassName("BPReceiveTask", "app.diagram2.MessageImplementationProperties");
        // BPScriptTask maps into app.model.namelist, unlike the other BP task types.
        classNameRegistry.putClassName("BPScriptTask", "app.model.namelist.ScriptNames");
        classNameRegistry.putClassName("BPUserTask", "app.diagram2.PerformerMessageProperties");
        classNameRegistry.putClassName("UIMenubar", "app.model.namelist.StereotypedOptionPropertyNames");
        classNameRegistry.putClassName("Operation", "app.model.namelist.OperationProperties");
        classNameRegistry.putClassName("UILabel", "app.model.namelist.CaptionedElementPropertyNames");
        classNameRegistry.putClassName("UIList", "app.model.namelist.StereotypedControlPropertyNames");
        classNameRegistry.putClassName("InstanceSpecification", "app.model.namelist.InstanceSpecProperties");
        classNameRegistry.putClassName("SubmachineState2", "app.model.namelist.InheritedPropertyNames");
        classNameRegistry.putClassName("InteractionLifeLine", "app.model.namelist.ObjectProperties");
        // NARY maps to ClassifierProperties, while Component, Actor and BPTextAnnotation map to
        // ClassifierPropertyNames, ClassifierPropertyNames2 and ClassifierPropertyNames3.
        classNameRegistry.putClassName("NARY", "app.model.namelist.ClassifierProperties");
        classNameRegistry.putClassName("UIWebLabel", "app.model.namelist.StereotypedEntryPropertyNames");
        classNameRegistry.putClassName("UIWebButtonInput", "app.model.namelist.ElementIdPropertyNames");
        classNameRegistry.putClassName("ActivityObjectFlow", "app.model.namelist.TransitionEdgePropertyNames");
        classNameRegistry.putClassName("BPAssignment", "app.diagram2.AssignTimeProperties");
        // GeneralDurationConstraint maps to ConstraintProperties, which is a different list from
        // the ConstraintPropertyNames used by DBColumn.
        classNameRegistry.putClassName("GeneralDurationConstraint", "app.model.namelist.ConstraintProperties");
        classNameRegistry.putClassName("UIWebList", "app.model.namelist.ElementMultiplePropertyNames");
        classNameRegistry.putClassName("Actor", "app.model.namelist.ClassifierPropertyNames2");
        classNameRegistry.putClassName("Requirement", "app.model.namelist.StereotypedProperties");
        classNameRegistry.putClassName("AssociationEnd", "app.model.namelist.AssociationEndPropertyNames");
        classNameRegistry.putClassName("BPReferenceSubProcess", "app.model.namelist.SubProcessRefNames");
        classNameRegistry.putClassName("Component", "app.model.namelist.ClassifierPropertyNames");
        classNameRegistry.putClassName("InteractionLifeLineLinkEnd", "app.model.namelist.ElementProperties");
        // This target lies in package v.diagram2. BPManualTask, BPServiceTask, BPReferenceTask,
        // BPReceiveTask, BPUserTask, BPAssignment and BPEmbeddedSubProcess all map into
        // app.diagram2.
        classNameRegistry.putClassName("BPSendTask", "v.diagram2.MessageTaskProperties");
        classNameRegistry.putClassName("UICheckBox", "app.model.namelist.SelectedCaptionPropertyNames");
        classNameRegistry.putClassName("ProcedureResultSet", "app.model.namelist.ColumnProperties");
        // BPTask maps into app.model.namelist, while several of its specific task kinds map into
        // app.diagram2.
        classNameRegistry.putClassName("BPTask", "app.model.namelist.TaskNames");
        classNameRegistry.putClassName("OutputPin", "app.model.namelist.ReturnParameterProperties");
        classNameRegistry.putClassName("BPPotentialOwner", "app.model.namelist.ServiceResourceNames");
        classNameRegistry.putClassName("BPAssociation", "app.model.namelist.ActivityPropertyNames");
        // Concurrent maps to AssociationEndNames, a different list from the
        // AssociationEndPropertyNames used by AssociationEnd.
        classNameRegistry.putClassName("Concurrent", "app.model.namelist.AssociationEndNames");
        classNameRegistry.putClassName("BPHumanPerformer", "app.model.namelist.ResourcePropertyNames2");
        classNameRegistry.putClassName("BPEmbeddedSubProcess", "app.diagram2.AdHocProperties");
        classNameRegistry.putClassName("TaggedValueContainer", "app.model.namelist.TaggedValueDetailsPropertyNames");
        classNameRegistry.putClassName("Artifact", "app.model.namelist.ArtifactPropertyNames");
        classNameRegistry.putClassName("UIWebFileInput", "app.model.namelist.ElementRequiredAltPropertyNames");
        classNameRegistry.putClassName("UITextArea", "app.model.namelist.ScrollPanePropertyNames");
        classNameRegistry.putClassName("Collaboration", "app.model.namelist.InterfacePropertyNames");
        classNameRegistry.putClassName("TaggedValueDefinitionContainer", "app.model.namelist.TaggedValueDefinitionDetailsPropertyNames");
        classNameRegistry.putClassName("CandidateItem", "app.model.namelist.EmptyProperties");
        classNameRegistry.putClassName("InteractionActor", "app.model.namelist.BusinessClassProperties");
        classNameRegistry.putClassName("UIWebTextArea", "app.model.namelist.ElementRequiredOptionPropertyNames");
        classNameRegistry.putClassName("UITextField", "app.model.namelist.StereotypedViewPropertyNames");
        classNameRegistry.putClassName("InteractionOccurrence", "app.model.namelist.MessageProperties");
        classNameRegistry.putClassName("UIWebResetInput", "app.model.namelist.ElementStereotypedTwoPropertyNames");
        classNameRegistry.putClassName("Subsystem", "app.model.namelist.OperationOwnerPropertyNames");
        classNameRegistry.putClassName("TaggedValueDefinition", "app.model.namelist.EmptyPropertyNames2");
        classNameRegistry.putClassName("SendSignalAction", "app.model.namelist.ActionTypeProperties");
        classNameRegistry.putClassName("CollaborationOccurrence", "app.model.namelist.TypePropertyNames");
        // Procedure, ProcedureContainer and ProcedureResultSet map to ViewProperties,
        // ProcedureProperties and ColumnProperties respectively.
        classNameRegistry.putClassName("Procedure", "app.model.namelist.ViewProperties");
        classNameRegistry.putClassName("CombinedFragment", "app.model.namelist.InteractionPropertyNames");
        classNameRegistry.putClassName("Realization", "app.model.namelist.DependencyProperties");
        classNameRegistry.putClassName("BPDataOutput", "app.model.namelist.DefaultActivityPropertyNames");
        classNameRegistry.putClassName("UIWebPanel", "app.model.namelist.StereotypedNodePropertyNames");
        classNameRegistry.putClassName("UITable", "app.model.namelist.StereotypedPanelPropertyNames");
        classNameRegistry.putClassName("ActivityAction", "app.model.namelist.ActionPropertyNames");
        classNameRegistry.putClassName("BPGroup", "app.model.namelist.UserIdPropertyNames");
        classNameRegistry.putClassName("BPTextAnnotation", "app.model.namelist.ClassifierPropertyNames3");
        classNameRegistry.putClassName("ProcedureContainer", "app.model.namelist.ProcedureProperties");
        classNameRegistry.putClassName("UIFrame", "app.model.namelist.WindowPropertyNames");
        classNameRegistry.putClassName("FinalState2", "app.model.namelist.StateInvariantProperties");
        // Each of the four ORM types has its own list: ORMAttributeDetail, ORMOperationDetail,
        // ORMClassDetail and ORMNamedQuery map to PersistableProperties,
        // PersistableFlagProperties, TableMappingProperties and QueryProperties.
        classNameRegistry.putClassName("ORMAttributeDetail", "app.model.namelist.PersistableProperties");
        classNameRegistry.putClassName("ORMOperationDetail", "app.model.namelist.PersistableFlagProperties");
        classNameRegistry.putClassName("BPSequenceFlow", "app.model.namelist.ValuePairNames");
        classNameRegistry.putClassName("UIButton", "app.model.namelist.CaptionedMenuPropertyNames");
        classNameRegistry.putClassName("UIToggleButton", "app.model.namelist.SelectedCaptionOptionPropertyNames");
        classNameRegistry.putClassName("UIProgressBar", "app.model.namelist.SliderPropertyNames");
        classNameRegistry.putClassName("BPStartEvent", "app.model.namelist.EventNames");
        // RequirementModel's target lies in v.namelist, while Requirement maps to
        // StereotypedProperties in app.model.namelist.
        classNameRegistry.putClassName("RequirementModel", "v.namelist.RequirementModelProperties");
        classNameRegistry.putClassName("BPIntermediateEvent", "app.model.namelist.TriggerTargetNames");
    }
}
