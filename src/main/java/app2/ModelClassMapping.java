package app2;

public class ModelClassMapping {
    /**
     * The first registry takes fully qualified names as keys. The second takes plain type names.
     * Both map each key to a fully qualified class name.
     */
    @SuppressWarnings({"MagicConstant"})
    public static void initCategoryFactory(ClassNameRegistry categoryNameRegistry, ClassNameRegistry classNameRegistry) {
        // Entries keyed in package v.cjc all map into v.bfb, except cz and kl, which map into
        // v.bfd.
        categoryNameRegistry.putClassName("v.cjc.cj", "v.bfb.a");
        categoryNameRegistry.putClassName("v.cjc.ck", "v.bfb.b");
        categoryNameRegistry.putClassName("v.cjc.ct", "v.bfb.t");
        categoryNameRegistry.putClassName("v.cjc.cz", "v.bfd.an");
        categoryNameRegistry.putClassName("v.cjc.dg", "v.bfb.u");
        categoryNameRegistry.putClassName("v.cjc.dj", "v.bfb.aj");
        categoryNameRegistry.putClassName("v.cjc.dm", "v.bfb.ad");
        categoryNameRegistry.putClassName("v.cjc.dn", "v.bfb.ag");
        // do and el both map to v.bfb.br, so one target serves two keys.
        categoryNameRegistry.putClassName("v.cjc.do", "v.bfb.br");
        categoryNameRegistry.putClassName("v.cjc.el", "v.bfb.br");
        categoryNameRegistry.putClassName("v.cjc.hi", "v.bfb.bb");
        // dj, hz, ju and pm all map to v.bfb.aj. Changing that target affects all four keys.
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

        // Entries keyed in package v.cje all map into v.bfb.
        categoryNameRegistry.putClassName("v.cje.cm", "v.bfb.d");
        categoryNameRegistry.putClassName("v.cje.co", "v.bfb.e");
        categoryNameRegistry.putClassName("v.cje.dw", "v.bfb.ai");
        categoryNameRegistry.putClassName("v.cje.fh", "v.bfb.by");
        categoryNameRegistry.putClassName("v.cje.fm", "v.bfb.cd");

        // Entries keyed in package v.cju all map into v.bfb. Keys here have two or three letters,
        // so the three-letter keys are listed before the two-letter ones.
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

        // Plain type names mostly map into v.bfd. The BP task-like types listed in v.bfb below are
        // the exceptions.
        classNameRegistry.putClassName("BPIndependentSubProcess", "v.bfd.z");
        classNameRegistry.putClassName("ExpansionNode", "v.bfd.bj");
        classNameRegistry.putClassName("UITree", "v.bfd.dt");
        // ValuePin, InputPin and OutputPin all share v.bfd.cf. A change to that target applies to
        // all three names.
        classNameRegistry.putClassName("ValuePin", "v.bfd.cf");
        classNameRegistry.putClassName("Generalization", "v.bfd.bn");
        classNameRegistry.putClassName("ControlFlow", "v.bfd.aw");
        classNameRegistry.putClassName("AlvoTorAccess", "v.bfd.i");
        classNameRegistry.putClassName("BPDataObject", "v.bfd.r");
        classNameRegistry.putClassName("UIWebSubmitInput", "v.bfd.ee");
        classNameRegistry.putClassName("BPGateway", "v.bfd.v");
        classNameRegistry.putClassName("Attribute", "v.bfd.m");
        classNameRegistry.putClassName("DBSequence", "v.bfd.az");
        classNameRegistry.putClassName("UIWebTextInput", "v.bfd.eg");
        classNameRegistry.putClassName("InputPin", "v.bfd.cf");
        classNameRegistry.putClassName("ORMNamedQuery", "v.bfd.ca");
        classNameRegistry.putClassName("JavaClassCodeDetail", "v.bfd.bt");
        classNameRegistry.putClassName("DBTable", "v.bfd.ba");
        classNameRegistry.putClassName("UIWebCheckBoxInput", "v.bfd.dv");
        classNameRegistry.putClassName("TemplateParameter", "v.bfd.cx");
        // BPManualTask maps into v.bfb, unlike most entries in this registry. The same holds for
        // BPServiceTask, BPReferenceTask, BPReceiveTask, BPUserTask, BPAssignment, BPSendTask and
        // BPEmbeddedSubProcess.
        classNameRegistry.putClassName("BPManualTask", "v.bfb.n");
        classNameRegistry.putClassName("UISeparator", "v.bfd.dl");
        classNameRegistry.putClassName("DBForeignKey", "v.bfd.ay");
        classNameRegistry.putClassName("BPDataInput", "v.bfd.q");
        classNameRegistry.putClassName("Comment", "v.bfd.at");
        classNameRegistry.putClassName("ValueSpecification", "v.bfd.ei");
        classNameRegistry.putClassName("BPSubProcess", "v.bfd.al");
        classNameRegistry.putClassName("BPServiceTask", "v.bfb.r");
        classNameRegistry.putClassName("EJBClassCodeDetail", "v.bfd.bh");
        classNameRegistry.putClassName("UIComboBox", "v.bfd.db");
        classNameRegistry.putClassName("UIPasswordField", "v.bfd.dh");
        classNameRegistry.putClassName("TypeInfo", "v.bfd.cy");
        classNameRegistry.putClassName("Port", "v.bfd.cg");
        classNameRegistry.putClassName("ActivityParameterNode", "v.bfd.g");
        classNameRegistry.putClassName("TaggedValue", "v.bfd.cw");
        classNameRegistry.putClassName("Activity", "v.bfd.e");
        // The key "Class" is a plain type name, unrelated to java.lang.Class.
        classNameRegistry.putClassName("Class", "v.bfd.ap");
        classNameRegistry.putClassName("BMMObjective", "v.bfd.n");
        classNameRegistry.putClassName("UIWebPasswordInput", "v.bfd.eb");
        classNameRegistry.putClassName("DBView", "v.bfd.bd");
        classNameRegistry.putClassName("BPReferenceTask", "v.bfb.p");
        classNameRegistry.putClassName("DBColumn", "v.bfd.ax");
        classNameRegistry.putClassName("BPActivityResource", "v.bfd.o");
        classNameRegistry.putClassName("ObjectNode", "v.bfd.cc");
        classNameRegistry.putClassName("UseCase", "v.bfd.eh");
        classNameRegistry.putClassName("Association", "v.bfd.l");
        classNameRegistry.putClassName("ActionTypeCall", "v.bfd.c");
        classNameRegistry.putClassName("UISpinner", "v.bfd.dn");
        classNameRegistry.putClassName("Stereotype", "v.bfd.cq");
        classNameRegistry.putClassName("DBTriggerContainer", "v.bfd.bb");
        classNameRegistry.putClassName("UIPanel", "v.bfd.dg");
        classNameRegistry.putClassName("BPLane", "v.bfd.ab");
        // Keys with a trailing 2, such as State2, SubmachineState2 and FinalState2, are separate
        // keys. They must be matched exactly as written.
        classNameRegistry.putClassName("State2", "v.bfd.co");
        classNameRegistry.putClassName("DBTrigger", "v.bfd.bc");
        classNameRegistry.putClassName("BPPool", "v.bfd.ae");
        classNameRegistry.putClassName("UIRadioButton", "v.bfd.dj");
        classNameRegistry.putClassName("DFDataFlow", "v.bfd.be");
        classNameRegistry.putClassName("Message", "v.bfd.bu");
        classNameRegistry.putClassName("ORMClassDetail", "v.bfd.bz");
        classNameRegistry.putClassName("BPEndEvent", "v.bfd.t");
        classNameRegistry.putClassName("UIWebComboBox", "v.bfd.dw");
        classNameRegistry.putClassName("ExpansionRegion", "v.bfd.bk");
        classNameRegistry.putClassName("DeploymentSpecification", "v.bfd.bg");
        classNameRegistry.putClassName("BPPerformer", "v.bfd.ad");
        classNameRegistry.putClassName("UISlider", "v.bfd.dm");
        classNameRegistry.putClassName("AcceptEventAction", "v.bfd.b");
        classNameRegistry.putClassName("UIWebRadioInput", "v.bfd.ec");
        classNameRegistry.putClassName("UIScrollBar", "v.bfd.dk");
        classNameRegistry.putClassName("BPMessageFlow", "v.bfd.ac");
        classNameRegistry.putClassName("UITabbedHeader", "v.bfd.do");
        classNameRegistry.putClassName("BPReceiveTask", "v.bfb.o");
        // BPScriptTask maps into v.bfd, unlike the other BP task types that map into v.bfb.
        classNameRegistry.putClassName("BPScriptTask", "v.bfd.ai");
        classNameRegistry.putClassName("BPUserTask", "v.bfb.s");
        classNameRegistry.putClassName("UIMenubar", "v.bfd.df");
        classNameRegistry.putClassName("Operation", "v.bfd.cd");
        classNameRegistry.putClassName("UILabel", "v.bfd.dd");
        classNameRegistry.putClassName("UIList", "v.bfd.de");
        classNameRegistry.putClassName("InstanceSpecification", "v.bfd.bo");
        classNameRegistry.putClassName("SubmachineState2", "v.bfd.cs");
        classNameRegistry.putClassName("InteractionLifeLine", "v.bfd.br");
        // The key is the upper-case string "NARY", and key matching uses that exact spelling.
        classNameRegistry.putClassName("NARY", "v.bfd.bx");
        classNameRegistry.putClassName("UIWebLabel", "v.bfd.dy");
        classNameRegistry.putClassName("UIWebButtonInput", "v.bfd.du");
        classNameRegistry.putClassName("ActivityObjectFlow", "v.bfd.f");
        classNameRegistry.putClassName("BPAssignment", "v.bfb.f");
        classNameRegistry.putClassName("GeneralDurationConstraint", "v.bfd.bm");
        classNameRegistry.putClassName("UIWebList", "v.bfd.dz");
        classNameRegistry.putClassName("Actor", "v.bfd.h");
        classNameRegistry.putClassName("Requirement", "v.bfd.cm");
        classNameRegistry.putClassName("AssociationEnd", "v.bfd.k");
        classNameRegistry.putClassName("BPReferenceSubProcess", "v.bfd.ah");
        classNameRegistry.putClassName("Component", "v.bfd.au");
        classNameRegistry.putClassName("InteractionLifeLineLinkEnd", "v.bfd.bq");
        classNameRegistry.putClassName("BPSendTask", "v.bfb.q");
        classNameRegistry.putClassName("UICheckBox", "v.bfd.da");
        classNameRegistry.putClassName("ProcedureResultSet", "v.bfd.cj");
        // BPTask maps into v.bfd, while several of its specific task kinds map into v.bfb.
        classNameRegistry.putClassName("BPTask", "v.bfd.am");
        classNameRegistry.putClassName("OutputPin", "v.bfd.cf");
        classNameRegistry.putClassName("BPPotentialOwner", "v.bfd.af");
        classNameRegistry.putClassName("BPAssociation", "v.bfd.p");
        classNameRegistry.putClassName("Concurrent", "v.bfd.av");
        classNameRegistry.putClassName("BPHumanPerformer", "v.bfd.y");
        classNameRegistry.putClassName("BPEmbeddedSubProcess", "v.bfb.m");
        classNameRegistry.putClassName("TaggedValueContainer", "v.bfd.ct");
        classNameRegistry.putClassName("Artifact", "v.bfd.j");
        classNameRegistry.putClassName("UIWebFileInput", "v.bfd.dx");
        classNameRegistry.putClassName("UITextArea", "v.bfd.dq");
        classNameRegistry.putClassName("Collaboration", "v.bfd.aq");
        classNameRegistry.putClassName("TaggedValueDefinitionContainer", "v.bfd.cu");
        classNameRegistry.putClassName("CandidateItem", "v.bfd.bi");
        classNameRegistry.putClassName("InteractionActor", "v.bfd.bp");
        classNameRegistry.putClassName("UIWebTextArea", "v.bfd.ef");
        classNameRegistry.putClassName("UITextField", "v.bfd.dr");
        classNameRegistry.putClassName("InteractionOccurrence", "v.bfd.bs");
        classNameRegistry.putClassName("UIWebResetInput", "v.bfd.ed");
        classNameRegistry.putClassName("Subsystem", "v.bfd.cr");
        classNameRegistry.putClassName("TaggedValueDefinition", "v.bfd.cv");
        classNameRegistry.putClassName("SendSignalAction", "v.bfd.cn");
        classNameRegistry.putClassName("CollaborationOccurrence", "v.bfd.ar");
        classNameRegistry.putClassName("Procedure", "v.bfd.ci");
        classNameRegistry.putClassName("CombinedFragment", "v.bfd.as");
        classNameRegistry.putClassName("Realization", "v.bfd.ck");
        classNameRegistry.putClassName("BPDataOutput", "v.bfd.s");
        classNameRegistry.putClassName("UIWebPanel", "v.bfd.ea");
        classNameRegistry.putClassName("UITable", "v.bfd.dp");
        classNameRegistry.putClassName("ActivityAction", "v.bfd.d");
        classNameRegistry.putClassName("BPGroup", "v.bfd.x");
        classNameRegistry.putClassName("BPTextAnnotation", "v.bfd.w");
        classNameRegistry.putClassName("ProcedureContainer", "v.bfd.ch");
        classNameRegistry.putClassName("UIFrame", "v.bfd.dc");
        classNameRegistry.putClassName("FinalState2", "v.bfd.bl");
        classNameRegistry.putClassName("ORMAttributeDetail", "v.bfd.by");
        classNameRegistry.putClassName("ORMOperationDetail", "v.bfd.cb");
        // Apart from the shared pin target, every type name in this registry has its own target.
        // Reusing a target here would make two names resolve to one class.
        classNameRegistry.putClassName("BPSequenceFlow", "v.bfd.aj");
        classNameRegistry.putClassName("UIButton", "v.bfd.cz");
        classNameRegistry.putClassName("UIToggleButton", "v.bfd.ds");
        classNameRegistry.putClassName("UIProgressBar", "v.bfd.di");
        classNameRegistry.putClassName("BPStartEvent", "v.bfd.ak");
        classNameRegistry.putClassName("RequirementModel", "v.bfd.cl");
        classNameRegistry.putClassName("BPIntermediateEvent", "v.bfd.aa");
    }
}
