/*
 * Fills a caller-supplied ClassNameRegistry with string pairs, each pairing a short key with a
 * dotted class name. Four independent static methods each register one group of pairs through
 * repeated putClassName calls. No instance or static state is kept and nothing is read back, so
 * every result lives only in the registry passed in. A caller must invoke each method whose group
 * it needs. Both key and class name are plain string literals, so the compiler checks neither
 * against real classes, and renaming or moving a referenced class needs a matching edit here.
 */
package app2;

// Maps UI keys to fully qualified class names that are loaded by name later.
public class EditorRegistrar {
    /**
     * Registers the editor group, one putClassName call per entry with no branching or checks. A
     * null registry makes the very first call throw NullPointerException before anything is
     * stored. If a later call threw instead, the pairs already passed on would stay in the
     * registry, because nothing here catches the exception or undoes earlier calls. A new editor
     * is added by appending one more call with its key and full dotted class name.
     */
    public static void initComponents(ClassNameRegistry registry) {
        // Worked example of a value: in "v.cpp.bp" the text before the last dot, "v.cpp", is the
        // package and "bp" is the simple class name. Loading a class by name needs this full
        // dotted form, not the key. Writing only "bp" or dropping the package would give a string
        // that names no class in that package.
        registry.putClassName("ActionTypeEditor", "v.cpp.bp");
        registry.putClassName("ActionTypeSequenceActionsEditor", "v.cpp.bs");
        registry.putClassName("ActivityBodyEditor", "v.cpp.cd");
        registry.putClassName("ActivityParameterNodeEditor", "v.cpp.ce");
        registry.putClassName("ActorGoalsPropertyEditor", "v.cpp.ck");
        registry.putClassName("AlvoTorAccessAccessTypeEditor", "v.cpp.cl");
        registry.putClassName("AssignmentsPropertyEditor", "v.cpp.cq");
        registry.putClassName("AssociationEndAggregationKindPropertyEditor", "v.cpp.ct");
        registry.putClassName("AssociationEndOwnedByEditor", "v.cpp.cx");
        registry.putClassName("AssociationEndPropertyEditor", "v.cpp.cy");
        registry.putClassName("AssociationEndPropertyStringsMessageEditor", "v.cpp.dd");
        registry.putClassName("AssociationEndTypePropertyEditor", "v.cpp.de");
        registry.putClassName("AttributeInitialValuePropertyEditor", "v.cpp.dk");
        registry.putClassName("AttributeLinkAttributeNameEditor", "v.cpp.dl");
        registry.putClassName("AttributeLinkEditor", "v.cpp.dm");
        registry.putClassName("AttributeTypePropertyEditor", "v.cpp.du");
        // The package part of a value is chosen per class, not by where the key sorts, so these
        // entries point into "v.cpr" while their neighbours point into "v.cpp". Moving one
        // referenced class to another package means changing just that value's prefix, and keys
        // stay as they are.
        registry.putClassName("BMMAssessmentCategoryEditor", "v.cpr.o");
        registry.putClassName("BMMAssetCategoryEditor", "v.cpr.p");
        registry.putClassName("BMMExternalInfluencerCategoryPropertyEditor", "v.cpr.r");
        registry.putClassName("BMMInfluencingOrganizationCategoryEditor", "v.cpr.x");
        registry.putClassName("BMMInternalInfluencerCategoryPropertyEditor", "v.cpr.y");
        registry.putClassName("BMMOrganizationUnitCategoryEditor", "v.cpr.aa");
        registry.putClassName("BPCallActivityCalledElementPropertyEditor", "v.cpp.dw");
        registry.putClassName("BPCallChoreographyActivityCalledElementPropertyEditor", "v.cpp.em");
        registry.putClassName("BPChoreographySubProcessParticipantsPropertyEditor", "v.cpp.eq");
        registry.putClassName("BPChoreographyTaskInitiatingParticipantPropertyEditor", "v.cpp.fj");
        registry.putClassName("BPChoreographyTaskMessageFlowsPropertyEditor", "v.cpp.fk");
        registry.putClassName("BPChoreographyTaskParticipantPropertyEditor", "v.cpp.fm");
        // Here and in the following run of pool, receive and send entries, values switch to
        // package "v.cpt" and later "v.cpu", interleaved with "v.cpp" values. Each string must
        // match the package where its class is actually declared, since nothing in this method
        // derives or checks the prefix.
        registry.putClassName("BPCompensationBPSubProcessEditor", "v.cpt.a");
        registry.putClassName("BPDataObjectStateEditor", "v.cpp.fx");
        registry.putClassName("BPELCorrelationSetBPWSPropertyEditor", "v.cpt.b");
        registry.putClassName("BPELCorrelationSetEditor", "v.cpt.c");
        registry.putClassName("BPELCorrelationSetPatternEditor", "v.cpt.d");
        registry.putClassName("BPELVariableEditor", "v.cpt.e");
        registry.putClassName("BPELVariableWSDLPartEditor", "v.cpt.f");
        registry.putClassName("BPEndEventResultPropertyEditor", "v.cpp.fz");
        registry.putClassName("BPGroupCategoryValuePropertyEditor", "v.cpp.ga");
        registry.putClassName("BPImplementationCompositeMetaModelElementPropertyEditor", "v.cpp.ge");
        registry.putClassName("BPIndependentSubProcessRefDiagramEditor", "v.cpp.gg");
        registry.putClassName("BPIntermediateEventTriggerPropertyEditor", "v.cpp.gk");
        registry.putClassName("BPLaneParentLaneEditor", "v.cpp.gl");
        registry.putClassName("BPPoolBPWSPartnerLinkTypeEditor", "v.cpt.g");
        registry.putClassName("BPPoolBPWSRoleEditor", "v.cpt.h");
        registry.putClassName("BPPoolEditor", "v.cpt.i");
        registry.putClassName("BPPoolVariablesEditor", "v.cpu.a");
        registry.putClassName("BPProceduresPropertyEditor", "v.cpp.gq");
        registry.putClassName("BPReceiveAutoBPPoolEditor", "v.cpt.j");
        registry.putClassName("BPReceiveBPELVariableEditor", "v.cpt.k");
        registry.putClassName("BPReceiveWSDLOperationEditor", "v.cpt.l");
        registry.putClassName("BPSecondaryPoolPropertyEditor", "v.cpp.gr");
        registry.putClassName("BPSendAutoBPPoolEditor", "v.cpt.m");
        registry.putClassName("BPSendBPELVariableEditor", "v.cpt.n");
        registry.putClassName("BPSendReplyEditor", "v.cpt.o");
        registry.putClassName("BPSendWSDLMessageEditor", "v.cpt.p");
        registry.putClassName("BPSendWSDLOperationEditor", "v.cpt.q");
        registry.putClassName("BPSeqMsgFlowAssoDataObjectEditor", "v.cpp.hg");
        registry.putClassName("BPStartEventTriggerPropertyEditor", "v.cpp.hh");
        registry.putClassName("BPTaskTypePropertyEditor", "v.cpp.hk");
        registry.putClassName("BPTextAnnotationTextPropertyEditor", "v.cpp.hl");
        registry.putClassName("BPTriggerTypePropertyEditor", "v.cpp.hm");
        registry.putClassName("BPWSPropertyEditor", "v.cpt.s");
        registry.putClassName("BaseClassifierEditor", "v.cpp.ht");
        registry.putClassName("BasePortRedefinedPortEditor", "v.cpp.ib");
        // These two long keys share everything up to "PropertyEditor" versus
        // "PropertyNonCompositeEditor", yet they are separate whole-string keys paired with
        // different classes ("v.cpu.e" and "v.cpu.f"). Editing one leaves the other untouched, and
        // a key with a typo simply becomes a different key.
        registry.putClassName("BpelEditableCompositeMetaModelElementCollectionPropertyEditor", "v.cpu.e");
        registry.putClassName("BpelEditableCompositeMetaModelElementCollectionPropertyNonCompositeEditor", "v.cpu.f");
        registry.putClassName("BpelForEditor", "v.cpu.o");
        registry.putClassName("BpelUntilEditor", "v.cpu.z");
        registry.putClassName("BusinessRuleEnforcementLevelEditor", "v.cpr.ab");
        registry.putClassName("BusinessRuleGroupEditor", "v.cpp.iw");
        registry.putClassName("BusinessRuleTextEditor", "v.cpp.jd");
        registry.putClassName("BusinessRuleTypeEditor", "v.cpp.je");
        registry.putClassName("CMMNCaseCasePlanModelAutoCompleteEditor", "v.cpp.jj");
        registry.putClassName("CMMNCriterionSentryEditor", "v.cpp.jk");
        registry.putClassName("CMMNItemControlPropertyEditor", "v.cpp.jl");
        registry.putClassName("CMMNItemOfDefinitionSynchronizeWithDefinitionPropertyEditor", "v.cpp.jn");
        // Another package, "v.cpv", appears for these two event-property entries. Both values sit
        // in the same package but differ in the simple name, "a" versus "b", so swapping the two
        // strings would pair each key with the other's class without any compile-time error.
        registry.putClassName("CMMNPlanItemOnPartStandardEventPropertyEditor", "v.cpv.a");
        registry.putClassName("CMMNPlanItemStartTriggerStandardEventPropertyEditor", "v.cpv.b");
        registry.putClassName("CMMNTextAnnotationTextPropertyEditor", "v.cpp.jp");
        registry.putClassName("CallActionAttributeEditor", "v.cpp.ke");
        registry.putClassName("CallActionOperationEditor", "v.cpp.kk");
        registry.putClassName("CallConversationCalledElementPropertyEditor", "v.cpp.kq");
        registry.putClassName("CallOperationActionOperationEditor", "v.cpp.kr");
        registry.putClassName("CallTriggerOperationEditor", "v.cpp.ku");
        registry.putClassName("CheckListItemsEditor", "v.cpp.lc");
        registry.putClassName("ClassNameEditor", "v.cpp.mc");
        registry.putClassName("ClauseActivityNodeChildrenSelectionEditor", "v.cpp.ms");
        registry.putClassName("ClausesEditor", "v.cpp.no");
        registry.putClassName("CollaborationOccurrenceTypePropertyEditor", "v.cpp.nr");
        registry.putClassName("CommentsPropertyEditor", "v.cpp.ns");
        registry.putClassName("CompositeValueSpecificationsEditor", "v.cpp.op");
        registry.putClassName("ConnectorTypePropertyEditor", "v.cpp.qc");
        registry.putClassName("ConstraintElementSpecificationEditor", "v.cpp.qd");
        registry.putClassName("ConstraintsEditor", "v.cpp.qi");
        registry.putClassName("ConversationCommunicationMessageFlowsPropertyEditor", "v.cpp.qy");
        registry.putClassName("CreateStatementEditor", "v.cpp.rl");
        registry.putClassName("DBColumnCheckConstraintPropertyEditor", "v.cpp.sg");
        registry.putClassName("DBColumnDomainDomainEditor", "v.cpp.sh");
        registry.putClassName("DBColumnDomainEditor", "v.cpp.si");
        registry.putClassName("DBColumnLengthEditor", "v.cpp.sn");
        registry.putClassName("DBColumnPrimaryKeyEditor", "v.cpp.so");
        registry.putClassName("DBColumnPrimaryKeyIDGeneratorEditor", "v.cpp.sp");
        registry.putClassName("DBColumnSyncToAttributePropertyEditor", "v.cpp.tb");
        registry.putClassName("DBColumnTypeEditor", "v.cpp.td");
        registry.putClassName("DBColumnUniquePropEditor", "v.cpp.te");
        registry.putClassName("DBColumnUserTypeEditor", "v.cpp.tf");
        registry.putClassName("DBColumnsContainerEditor", "v.cpp.tj");
        registry.putClassName("DBForeignKeyColMapEditor", "v.cpp.uc");
        registry.putClassName("DBForeignKeyIndexColumnEditor", "v.cpp.uy");
        registry.putClassName("DBForeignKeyMultiplicityEditor", "v.cpp.vb");
        registry.putClassName("DBForeignKeyNamePropertyEditor", "v.cpp.vd");
        registry.putClassName("DBForeignKeyPreviewEditor", "v.cpp.vf");
        registry.putClassName("DBForeignKeySubtypePropertyEditor", "v.cpp.vi");
        registry.putClassName("DBForeignKeyUpdateOptionEditor", "v.cpp.vj");
        registry.putClassName("DBFullTextIndexChangeTrackingEditor", "v.cpp.vl");
        registry.putClassName("DBFullTextIndexKeyIndexEditor", "v.cpp.vm");
        registry.putClassName("DBFullTextIndexOptionsEditor", "v.cpp.vr");
        registry.putClassName("DBFullTextIndexSearchPropertyListEditor", "v.cpp.vv");
        registry.putClassName("DBFullTextIndexStopListEditor", "v.cpp.vw");
        registry.putClassName("DBIndexBitmapPropEditor", "v.cpp.vz");
        registry.putClassName("DBIndexColumnsFunctionEditor", "v.cpp.wb");
        registry.putClassName("DBIndexFulltextPropEditor", "v.cpp.wf");
        registry.putClassName("DBIndexModelNamePropertyEditor", "v.cpp.wi");
        registry.putClassName("DBIndexUniquePropEditor", "v.cpp.ws");
        registry.putClassName("DBIndicesEditor", "v.cpp.ye");
        registry.putClassName("DBLookupPropertyEditor", "v.cpp.wu");
        registry.putClassName("DBTableColumnsEditor", "v.cpp.xu");
        registry.putClassName("DBTableConstraintsEditor", "v.cpp.ye");
        registry.putClassName("DBTableDomainEditor", "v.cpp.yo");
        registry.putClassName("DBTableIndicesEditor", "v.cpp.yu");
        registry.putClassName("DBTableSelectChildColumnEditor", "v.cpp.yw");
        registry.putClassName("DFProcessDataFlowIdPropertyEditor", "v.cpp.zg");
        registry.putClassName("DMRuleFamilyConditionsPropertyEditor", "v.cpp.zh");
        registry.putClassName("DMRuleFamilySubConditionsPropertyEditor", "v.cpp.zm");
        // This value lies in package "v.cme", which initContainers also uses for its container
        // entries. One package can therefore hold classes registered by different methods, and
        // which method lists a class depends only on which method holds its call.
        registry.putClassName("DataTypePropertyEditor", "v.cme.ar");
        registry.putClassName("DeferrableEventEditor", "v.cpp.aae");
        registry.putClassName("DependencyRelationshipElementsPropertyEditor", "v.cpp.aar");
        registry.putClassName("DiscriminatorColumnAttributeEditor", "v.cpp.aav");
        registry.putClassName("EJBClassPrimaryKeyEditor", "v.cpp.abm");
        registry.putClassName("EJBCreatorOperationParametersEditor", "v.cpp.abp");
        registry.putClassName("EffectsPropertyEditor", "v.cpp.add");
        registry.putClassName("EnumerationLiteralSpecificationEditor", "v.cpp.adg");
        registry.putClassName("EventCallActionOperationEditor", "v.cpp.adj");
        registry.putClassName("ExceptionHandlerExceptionInputEditor", "v.cpp.adt");
        registry.putClassName("ExceptionHandlerHandlerBodyEditor", "v.cpp.adu");
        registry.putClassName("ExecutableContentPropertyEditor", "v.cpp.adv");
        registry.putClassName("ExtensionPointPropertyEditor", "v.cpp.adx");
        // This key ends in "Viewer" rather than "Editor" but is registered through the same
        // putClassName call as its neighbours. Within this code the suffix of a key has no effect
        // on how it is stored. It matters only as part of the exact string a later lookup must
        // match.
        registry.putClassName("ExtensionPointUseCaseViewer", "v.cpp.aeb");
        registry.putClassName("GeneralizableElementAttributeEditor", "v.cpp.aeh");
        registry.putClassName("GeneralizableElementOperationEditor", "v.cpp.afl");
        registry.putClassName("GeneralizationsEditor", "v.cpp.agr");
        registry.putClassName("GenerateSqlEditor", "v.cpp.agw");
        registry.putClassName("GlossaryAliasesPropertyEditor", "v.cpp.ahd");
        registry.putClassName("GlossaryFactTypeAssociationRoleNameEditor", "v.cpp.ahf");
        registry.putClassName("GlossaryOtherFormsPropertyEditor", "v.cpp.ahg");
        registry.putClassName("GlossaryTermLabelsPropertyEditor", "v.cpp.ahh");
        registry.putClassName("IconPathEditor", "v.cpp.bct");
        registry.putClassName("ImageContentPropertyEditor", "v.cpp.ahq");
        registry.putClassName("ImageFormatPropertyEditor", "v.cpp.ahs");
        registry.putClassName("ImageLocationPropertyEditor", "v.cpp.ahv");
        registry.putClassName("InStatesEditor", "v.cpp.ahw");
        registry.putClassName("InformationItemRepresentedPropertyEditor", "v.cpp.ahx");
        registry.putClassName("InstanceSpecificationClassifiersPropertyEditor", "v.cpp.ahz");
        registry.putClassName("InteractionOccurrenceAttributeEditor", "v.cpp.aif");
        registry.putClassName("InteractionUseRefersFrameEditor", "v.cpp.ait");
        // The digit belongs to the key, so "InternalTransition2Editor" and
        // "InternalTransitionEditor" on the next line are distinct keys. They are paired with
        // "v.cpp.aiv" and "v.cpp.ajf", two different classes.
        registry.putClassName("InternalTransition2Editor", "v.cpp.aiv");
        registry.putClassName("InternalTransitionEditor", "v.cpp.ajf");
        registry.putClassName("MessageDurationHeightPropertyEditor", "v.cpp.alf");
        registry.putClassName("MessageReturnValueEditor", "v.cpp.alh");
        registry.putClassName("MessageSequenceNumberEditor", "v.cpp.alj");
        registry.putClassName("MetaModelElementChildrenEditor", "v.cpp.all");
        registry.putClassName("ModelQualityEditor", "v.cpp.amr");
        registry.putClassName("ModelTemplateInfoEditor", "v.cpp.amw");
        registry.putClassName("MultiplicityEditor", "v.cpp.apf");
        registry.putClassName("NonCompositeInternalTransitionEditor", "v.cpp.aph");
        registry.putClassName("ORMAssociationEndDetailCascadeEditor", "v.cpp.apo");
        registry.putClassName("ORMAssociationLazyInitPropertyEditor", "v.cpp.apt");
        registry.putClassName("ORMAssociationOrderByPropertyEditor", "v.cpp.apu");
        registry.putClassName("ORMClassBusinessKeyEditor", "v.cpp.aqw");
        registry.putClassName("ORMClassLazyPropertyEditor", "v.cpp.arx");
        registry.putClassName("ORMInheritanceStrategyEditor", "v.cpp.asa");
        registry.putClassName("ORMNamedQueriesEditor", "v.cpp.ash");
        registry.putClassName("ORMParameterizedTypeEditor", "v.cpp.aso");
        registry.putClassName("ORMQualifierAttributesEditor", "v.cpp.asr");
        registry.putClassName("ORMQualifierNamePropertyEditor", "v.cpp.asz");
        registry.putClassName("ORMQualifiersEditor", "v.cpp.atb");
        registry.putClassName("ORMTypeDefsEditor", "v.cpp.atp");
        registry.putClassName("OperationAbstractEditor", "v.cpp.aum");
        registry.putClassName("OperationParameterEditor", "v.cpp.aux");
        registry.putClassName("OperationReturnTypeEditor", "v.cpp.auy");
        // The two PERT entries point into package "v.cpy", with simple names "q" and "r". Like
        // every value here, the case of each letter counts: "v.cpy.Q" would be a different class
        // name.
        registry.putClassName("PERTTaskDatePropertyEditor", "v.cpy.q");
        registry.putClassName("PERTTaskSelectMemberPropertyEditor", "v.cpy.r");
        registry.putClassName("ParameterDefaultValuePropertyEditor", "v.cpp.avj");
        registry.putClassName("ParameterEditor", "v.cpp.avk");
        registry.putClassName("PortTypePropertyEditor", "v.cpp.awe");
        registry.putClassName("PrimaryKeyConstraintNameEditor", "v.cpp.awf");
        registry.putClassName("ProcedureParameterTypeEditor", "v.cpp.awl");
        registry.putClassName("ProcedureParametersEditor", "v.cpp.awm");
        registry.putClassName("QualifierAttributeEditor", "v.cpp.awq");
        registry.putClassName("RedefinedAssociationEndsEditor", "v.cpp.axh");
        registry.putClassName("RedefinedPropertiesEditor", "v.cpp.axq");
        registry.putClassName("RedefinesAssociationEndPropertyEditor", "v.cpp.axs");
        registry.putClassName("ReferencedAttributePropertyEditor", "v.cpp.axt");
        registry.putClassName("ReqDgmEnumTypeEditor", "v.cpp.axz");
        registry.putClassName("RequirementModelDocumentationEditor", "v.cpp.aya");
        registry.putClassName("RestResourceBodyDocumentationEditor", "v.cpp.ayb");
        registry.putClassName("RestResourceBodyExampleEditor", "v.cpp.ayc");
        registry.putClassName("RestResourceBodyHeaderEditor", "v.cpp.ayd");
        registry.putClassName("RestResourceBodyVoicesEditor", "v.cpp.aye");
        registry.putClassName("RestResourceParameterEditor", "v.cpp.ayf");
        // The three screen editors on this line and the next two each use a different package:
        // "v.cpx", "v.cqd" and "v.cqf". Keys that sort together are therefore no guide to where
        // their classes live, and each value has to be checked on its own when classes move.
        registry.putClassName("ScreenMenubarEditor", "v.cpx.ai");
        registry.putClassName("ScreenTableEditor", "v.cqd.d");
        registry.putClassName("ScreenTreeEditor", "v.cqf.s");
        registry.putClassName("SelectSubmachineEditor", "v.cpp.baa");
        registry.putClassName("SingleCompositeValueSpecEditor", "v.cpp.bay");
        registry.putClassName("SingleValueSpecEditor", "v.cpp.bbf");
        registry.putClassName("SlotsEditor", "v.cpp.bbm");
        registry.putClassName("SoaMLMilestoneSignalEditor", "v.cpp.bbz");
        registry.putClassName("SoaMLMilestoneValueEditor", "v.cpp.bcb");
        registry.putClassName("SpecificTypesMetaModelElementPropertyTreeEditor", "v.cpp.bcg");
        registry.putClassName("StateActivityPropertyEditor", "v.cpp.bci");
        registry.putClassName("StereotypeFormatsEditor", "v.cpp.bcm");
        registry.putClassName("StringArrayEditor", "v.cpp.bdu");
        registry.putClassName("StructuredActivityNodeBodyOutputPropertyEditor", "v.cpp.beo");
        registry.putClassName("StructuredActivityNodeChildrenSelectionEditor", "v.cpp.bfi");
        registry.putClassName("StructuredActivityNodeDeciderEditor", "v.cpp.bge");
        registry.putClassName("StructuredActivityNodePinCollectionPropertyEditor", "v.cpp.bgi");
        registry.putClassName("SubsettedPropertiesEditor", "v.cpp.bhe");
        // This entry also points into "v.cme", like the data-type editor above. The same package
        // thus appears several times within initComponents as well as in initContainers.
        registry.putClassName("SupportUnspecifiedStringSelectionPropertyEditor", "v.cme.ol");
        registry.putClassName("SysMLItemFlowItemPropertyEditor", "v.cpp.bhi");
        registry.putClassName("SysMLParticipantPropertyEndEditor", "v.cpp.bhj");
        registry.putClassName("SysMLPropertyInitialValuesEditor", "v.cpp.bhn");
        registry.putClassName("TaggedValueValuePropertyEditor", "v.cpp.bks");
        registry.putClassName("TemplateParameterEditor", "v.cpp.bot");
        registry.putClassName("TemplateParameterTypeEditor", "v.cpp.boy");
        registry.putClassName("TestCaseTestPlansEditor", "v.cpp.bqd");
        registry.putClassName("Transition2GuardEditor", "v.cpp.bqf");
        registry.putClassName("TypeModifierEditor", "v.cpp.bqg");
        registry.putClassName("TypeWithArgumentPropertyEditor", "v.cpp.bqh");
        registry.putClassName("UIComponentUIEditor", "v.cpp.bqi");
        // The value here is in package "v.cqb" with simple name "ac". The two-part form after "v"
        // matches every other value in this method, so a value with a missing segment would stand
        // out on inspection even though the compiler accepts it.
        registry.putClassName("UIStringPropertyEditor", "v.cqb.ac");
        registry.putClassName("UseCaseContextEditor", "v.cpp.bqm");
        registry.putClassName("UseCaseExtensionPointEditor", "v.cpp.bqp");
        registry.putClassName("UseCaseInContextEditor", "v.cpp.bqz");
        registry.putClassName("ValueSpecificationsEditor", "v.cpp.brs");
        registry.putClassName("VisibilityPropertyEditor", "v.cpp.bsh");
        // The WSDL entries return to package "v.cpt", the same package as the BPEL and pool
        // entries registered much earlier. Classes of one package are spread through the
        // alphabetical list rather than grouped by package.
        registry.putClassName("WSDLDefinitionsEditor", "v.cpt.t");
        registry.putClassName("WSDLMessageEditor", "v.cpt.u");
        registry.putClassName("WarnModifyORMGetterSetterEditor", "v.cpp.bsi");
        registry.putClassName("WorkflowmaticVariablesEditor", "v.cpp.bsm");
        // The XPDL editors on this line and the next four share package "v.cqh". initContainers
        // registers "XPDLPage" as "v.cqh.s" in that package too, so related editor and page
        // classes can be looked up by different keys that lead into one package.
        registry.putClassName("XPDLApplicationFormalParametersEditor", "v.cqh.o");
        registry.putClassName("XPDLApplicationIDEditor", "v.cqh.p");
        registry.putClassName("XPDLImplementationToolsEditor", "v.cqh.r");
        registry.putClassName("XPDLToolActualParametersEditor", "v.cqh.u");
        registry.putClassName("XPDLToolApplicationEditor", "v.cqh.y");
    }

    /**
     * Registers the container group through the same putClassName call. Every key here ends in
     * "Page" or "Container", while initComponents keys end in "Editor" or "Viewer", so these keys
     * cannot collide with those even when one registry receives both groups. As in initComponents,
     * a null registry throws on the first call and partial registration is not undone.
     */
    public static void initContainers(ClassNameRegistry registry) {
        // Values in this method come largely from "v.cpp", the same package as most editor
        // classes. The key, not the package, tells a page apart from an editor:
        // "AssociationEndGeneralPage" maps to "v.cpp.cu", next to editor classes such as
        // "v.cpp.cx".
        registry.putClassName("AssociationEndGeneralPage", "v.cpp.cu");
        registry.putClassName("AttributeCodeDetailPage", "v.cpp.dg");
        registry.putClassName("AttributeLinkPage", "v.cpp.do");
        registry.putClassName("AttributesPage", "v.cpp.dv");
        registry.putClassName("BPChoreographyTaskGeneralPage", "v.cpp.fi");
        // This page's class lies in package "v.cps", with simple name "w". Because the value is
        // free text, a wrong package prefix would still register without error and would only show
        // up wherever the name is resolved.
        registry.putClassName("BPELPage", "v.cps.w");
        registry.putClassName("BPIntermediateEventGeneralPage", "v.cpp.gj");
        registry.putClassName("BPPoolPage", "v.cpp.gp");
        registry.putClassName("BPTaskGeneralPage", "v.cpp.hi");
        registry.putClassName("BaseSysMLBlockPaneGeneralPage", "v.cpp.it");
        registry.putClassName("CMMNCaseCaseFileItemsPage", "v.cpp.ji");
        registry.putClassName("CMMNPlanItemStartTriggerGeneralPage", "v.cpp.jo");
        registry.putClassName("ClassCodeDetailPage", "v.cpp.lz");
        registry.putClassName("ClassGeneralPage", "v.cpp.ma");
        registry.putClassName("DBColumnGeneralPage", "v.cpp.sj");
        registry.putClassName("DBForeignKeyGeneralPage", "v.cpp.up");
        registry.putClassName("DBIndexDomainGeneralPage", "v.cpp.we");
        registry.putClassName("DBIndexGeneralPage", "v.cpp.wh");
        registry.putClassName("DBTableColumnsPage", "v.cpp.yd");
        registry.putClassName("DBTableDomainColumnsPage", "v.cpp.yn");
        registry.putClassName("DBTableDomainGeneralPage", "v.cpp.ys");
        registry.putClassName("DBTableGeneralPage", "v.cpp.yt");
        registry.putClassName("DFDataFlowGeneralPage", "v.cpp.zf");
        registry.putClassName("EJBAssociationEndPage", "v.cpp.aay");
        registry.putClassName("EJBAttributePage", "v.cpp.aba");
        registry.putClassName("EJBClassPage", "v.cpp.abd");
        registry.putClassName("EJBCreatorOperationParametersPage", "v.cpp.abt");
        registry.putClassName("EJBOperationPage", "v.cpp.abu");
        registry.putClassName("EnumerationLiteralsPage", "v.cpp.adh");
        registry.putClassName("GeneralizableElementAttributePage", "v.cpp.afe");
        registry.putClassName("GeneralizableElementOperationPage", "v.cpp.agj");
        registry.putClassName("GeneralizationCodeDetailPage", "v.cpp.ago");
        registry.putClassName("GeneralizationGeneralPage", "v.cpp.agp");
        registry.putClassName("GeneralizationSetGeneralPage", "v.cpp.agq");
        registry.putClassName("ImageGeneralPage", "v.cpp.ahu");
        registry.putClassName("InteractionOccurrenceAttributePage", "v.cpp.air");
        // The four annotation pages on this line and the next three follow one key pattern,
        // "Java<Element>AnnotationsPage". They map to classes "akx", "akz", "alb" and "ald" in
        // "v.cpp". Each key is matched whole, so none of these keys is derived from another.
        registry.putClassName("JavaAttributeAnnotationsPage", "v.cpp.akx");
        registry.putClassName("JavaClassAnnotationsPage", "v.cpp.akz");
        registry.putClassName("JavaOperationAnnotationsPage", "v.cpp.alb");
        registry.putClassName("JavaParameterAnnotationsPage", "v.cpp.ald");
        registry.putClassName("MessageGeneralPage", "v.cpp.alg");
        registry.putClassName("ModelQualityPage", "v.cpp.amt");
        registry.putClassName("NoteGeneralPage", "v.cpp.api");
        registry.putClassName("ORMAssociationDetailPage", "v.cpp.apk");
        registry.putClassName("ORMAssociationEndPage", "v.cpp.apq");
        registry.putClassName("ORMAttributePage", "v.cpp.aqu");
        registry.putClassName("ORMClassBusinessKeyPage", "v.cpp.art");
        registry.putClassName("ORMClassPage", "v.cpp.ary");
        registry.putClassName("ORMOperationPage", "v.cpp.asm");
        registry.putClassName("ORMParameterizedTypePage", "v.cpp.asp");
        registry.putClassName("ORMQueryPage", "v.cpp.atm");
        registry.putClassName("OperationCodeDetailPage", "v.cpp.aup");
        registry.putClassName("OperationsPage", "v.cpp.ave");
        registry.putClassName("PERTTaskGeneralPage", "v.cpp.avg");
        registry.putClassName("ParameterCodeDetailPage", "v.cpp.avi");
        registry.putClassName("ParameterPage", "v.cpp.awa");
        registry.putClassName("ProceduresModelPage", "v.cpp.awn");
        registry.putClassName("RealizationCodeDetailPage", "v.cpp.axg");
        registry.putClassName("SelfAssociationPage", "v.cpp.baw");
        registry.putClassName("SlotsPage", "v.cpp.bbx");
        registry.putClassName("StereotypeGeneralPage", "v.cpp.bcr");
        registry.putClassName("StereotypesPage", "v.cpp.bcx");
        registry.putClassName("StructuredActivityNodeBodyOutputPropertyPage", "v.cpp.bfh");
        registry.putClassName("StructuredActivityNodeGeneralPage", "v.cpp.bgh");
        // This key and "TraceabilityContainer" below are the two entries here that end in
        // "Container" instead of "Page". Both map into "v.cme" rather than "v.cpp".
        registry.putClassName("SubDiagramContainer", "v.cme.nz");
        registry.putClassName("SysMLPropertyInitialValuesPage", "v.cpp.bib");
        registry.putClassName("TaggedValuesDefinitionPage", "v.cpp.blg");
        registry.putClassName("TestPlansPage", "v.cpp.bqe");
        registry.putClassName("TraceabilityContainer", "v.cme.qe");
        registry.putClassName("UseCaseGeneralPage", "v.cpp.bqx");
        registry.putClassName("UseCaseInContextPage", "v.cpp.brc");
        registry.putClassName("WorkflowmaticPage", "v.cpp.bsk");
        registry.putClassName("XPDLPage", "v.cqh.s");
        registry.putClassName("XSAttributePage", "v.cpp.bsx");
        registry.putClassName("XSClassPage", "v.cpp.bsy");
    }

    /**
     * Registers five popup menu entries, each with a key ending in "MenuItem" and a class in
     * package "v.crx". A caller that skips this method gets none of these five keys from this
     * class, since no other method here registers them.
     */
    public static void initPopupItems(ClassNameRegistry registry) {
        registry.putClassName("MessageActionTypeMenuItem", "v.crx.a");
        registry.putClassName("NewAttributeMenuItem", "v.crx.c");
        registry.putClassName("NewOperationMenuItem", "v.crx.e");
        // "TypeModifierMenuItem" shares its stem with the editor key "TypeModifierEditor" from
        // initComponents, but the keys differ and so do the classes: "v.crx.g" here and
        // "v.cpp.bqg" there. Changing one pairing does not affect the other.
        registry.putClassName("TypeModifierMenuItem", "v.crx.g");
        // The same holds for this menu item and "VisibilityPropertyEditor": they are two separate
        // keys, "v.crx.h" here and "v.cpp.bsh" in initComponents.
        registry.putClassName("VisibilityPropertyMenuItem", "v.crx.h");
    }

    /**
     * Registers two more editor keys that initComponents does not include. A caller wanting every
     * editor entry must therefore call both methods on the registry, because calling
     * initComponents alone leaves these two keys unregistered.
     */
    public static void initCollectionComponents(ClassNameRegistry registry) {
        // Both values are simple names in "v.cpp", "amc" and "amf". The keys differ only by
        // "Chart", so each must be spelled exactly as written here for a lookup to find it.
        registry.putClassName("ModelElementChartRelationshipEditor", "v.cpp.amc");
        registry.putClassName("ModelElementRelationshipEditor", "v.cpp.amf");
    }
}
