/*
 * Generates the Java source file v/mui.java under a root directory from a fixed table of
 * name-to-class pairs. main runs the generator on the relative root "src". genUIComponents opens
 * the output and calls writeHeader, writeBody and writerFooter in that order, so the emitted
 * methods sit between the class declaration and its closing brace. writeBody fills a UiRegistry
 * with string names paired to class literals, then reads four of the registry's maps and emits one
 * static init method per map. Each init method calls putClassName on its ClassNameRegistry
 * argument with a name and that class's runtime name, and the output file is rewritten on every
 * run.
 */
package app2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;

/**
 * Has no fields of its own, and writeBody builds a new UiRegistry on every call, so nothing
 * carries over from one run of genUIComponents to the next.
 */
public class muic {
    public muic() {
    }

    /**
     * Ignores its arguments and always generates under "src". That path is resolved against the
     * process working directory, so the command has to be started from the directory that contains
     * src.
     */
    public static void main(String[] args) {
        try {
            new muic().genUIComponents("src");
        } catch (IOException e) {
            // On failure the stack trace is printed and the process exits with a non-zero status,
            // so a partial or missing mui.java shows up as a failed run.
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Writes root + "/v/mui.java" and creates root/v first when it is missing. With root "src" the
     * target is src/v/mui.java, which matches the "package v" line that writeHeader emits, so the
     * generated file lands in the directory its package declaration expects.
     */
    public void genUIComponents(String root) throws IOException {
        // The forward slash in these paths is accepted by java.io.File on every platform, so the
        // same string works on Windows as well.
        File registrarFolder = new File(root + "/v");
        // The existence check skips mkdirs when the folder is already present, and mkdirs also
        // creates a missing root. Its boolean result is not checked here, so a folder that cannot
        // be created only shows up as an exception when FileWriter opens the file below.
        if (!registrarFolder.exists()) {
            registrarFolder.mkdirs();
        }
        File registrarFile = new File(root + "/v/mui.java");

        // FileWriter truncates any existing mui.java and writes in the default charset.
        // PrintWriter records write errors in an internal flag instead of throwing, so the
        // IOException this method declares comes from opening the file, not from the println calls
        // that follow.
        PrintWriter writer = new PrintWriter(new FileWriter(registrarFile));
        // The header, body and footer must be written in this order. The body's methods are only
        // valid Java when they sit between the class opener from writeHeader and the closing brace
        // from writerFooter.
        try {
            writeHeader(writer);
            writeBody(writer);
            writerFooter(writer);
        } finally {
            // Closing in finally flushes buffered text and releases the file handle even when
            // writeBody throws, for example a ClassCastException from its map loops. In that case
            // the file keeps whatever was written before the failure.
            writer.close();
        }
    }

    /**
     * Works in two phases: first every name/class pair is registered with a new UiRegistry, then
     * the registry's four maps are read and printed as four static methods. All registrations must
     * come before the printing loops, because each loop emits only the entries its map holds at
     * that moment.
     */
    private void writeBody(PrintWriter writer) {
        // The registry receives this generator and lives only for this call, so each run starts
        // from an empty registry.
        UiRegistry components = new UiRegistry(this);

        // Each call pairs a lookup name with a class literal. Because the class is referenced as a
        // literal, this generator only compiles when every listed class is on its classpath, so a
        // renamed or deleted class is caught when this file is compiled rather than later in the
        // generated text.
        components.registerComponent("PERTTaskDatePropertyEditor", v.cpy.PERTTaskDatePropertyEditor.class);

        components.registerComponent("PERTTaskSelectMemberPropertyEditor", v.cpy.PERTTaskSelectMemberPropertyEditor.class);

        components.registerComponent("AssociationEndTypePropertyEditor", v.cpp.AssociationEndTypePropertyEditor.class);

        components.registerComponent("DependencyRelationshipElementsPropertyEditor", v.cpp.DependencyRelationshipElementsPropertyEditor.class);

        components.registerComponent("TestCaseTestPlansEditor", v.cpp.TestCaseTestPlansEditor.class);

        // Classes may come from outside package v. The generated line records the full class name,
        // so an entry like this one from app.classifier.ui is found by that name just like the v
        // entries.
        components.registerComponent("SupportUnspecifiedStringSelectionPropertyEditor", app.classifier.ui.SupportUnspecifiedStringSelectionPropertyEditor.class);

        // Whitespace around the dots in a qualified name such as "v.cpp .X" is ignored by the Java
        // compiler, so these entries name the same packages as the ones written without spaces.
        components.registerComponent("CMMNItemOfDefinitionSynchronizeWithDefinitionPropertyEditor", v.cpp .CMMNItemOfDefinitionSynchronizeWithDefinitionPropertyEditor.class);

        components.registerComponent("CMMNCaseCasePlanModelAutoCompleteEditor", v.cpp .CMMNCaseCasePlanModelAutoCompleteEditor.class);

        components.registerComponent("CMMNItemControlPropertyEditor", v.cpp .CMMNItemControlPropertyEditor.class);

        components.registerComponent("BPGroupCategoryValuePropertyEditor", v.cpp.BPGroupCategoryValuePropertyEditor.class);

        components.registerComponent("NonCompositeInternalTransitionEditor", v.cpp.NonCompositeInternalTransitionEditor.class);

        components.registerComponent("RequirementModelDocumentationEditor", v.cpp.RequirementModelDocumentationEditor.class);

        components.registerComponent("StateActivityPropertyEditor", v.cpp.StateActivityPropertyEditor.class);

        components.registerComponent("TaggedValueValuePropertyEditor", v.cpp.TaggedValueValuePropertyEditor.class);

        components.registerComponent("ActorGoalsPropertyEditor", v.cpp.ActorGoalsPropertyEditor.class);

        components.registerComponent("ConnectorTypePropertyEditor", v.cpp.ConnectorTypePropertyEditor.class);

        components.registerComponent("ExceptionHandlerHandlerBodyEditor", v .cpp.ExceptionHandlerHandlerBodyEditor.class);

        components.registerComponent("SelectSubmachineEditor", v.cpp.SelectSubmachineEditor.class);

        components.registerComponent("ExceptionHandlerExceptionInputEditor", v .cpp.ExceptionHandlerExceptionInputEditor.class);

        components.registerComponent("InformationItemRepresentedPropertyEditor", v .cpp.InformationItemRepresentedPropertyEditor.class);

        components.registerComponent("UIComponentUIEditor", v.cpp.UIComponentUIEditor.class);

        components.registerComponent("CMMNPlanItemOnPartStandardEventPropertyEditor", v.cpv.CMMNPlanItemOnPartStandardEventPropertyEditor.class);

        components.registerComponent("CMMNPlanItemStartTriggerStandardEventPropertyEditor", v .cpv.CMMNPlanItemStartTriggerStandardEventPropertyEditor.class);

        components.registerComponent("DBTableDomainEditor", v.cpp.DBTableDomainEditor.class);

        components.registerComponent("DBColumnDomainEditor", v.cpp.DBColumnDomainEditor.class);

        components.registerComponent("DBColumnDomainDomainEditor", v.cpp.DBColumnDomainDomainEditor.class);

        // Registrations are not grouped by package, and entries from different packages are mixed
        // throughout. Nothing depends on grouping, because every generated line carries its own
        // fully qualified class name.
        components.registerComponent("UIStringPropertyEditor", v.cqb.UIStringPropertyEditor.class);

        components.registerComponent("DFProcessDataFlowIdPropertyEditor", v.cpp.DFProcessDataFlowIdPropertyEditor.class);

        components.registerComponent("ScreenTableEditor", v.cqd.ScreenTableEditor.class);

        components.registerComponent("CMMNCriterionSentryEditor", v.cpp .CMMNCriterionSentryEditor.class);

        components.registerComponent("ScreenTreeEditor", v.cqf.ScreenTreeEditor.class);

        components.registerComponent("ScreenMenubarEditor", v.cpx.ScreenMenubarEditor.class);

        components.registerComponent("UseCaseContextEditor", v.cpp.UseCaseContextEditor.class);

        components.registerComponent("UseCaseInContextEditor", v.cpp.UseCaseInContextEditor.class);

        components.registerComponent("ImageFormatPropertyEditor", v.cpp.ImageFormatPropertyEditor.class);

        components.registerComponent("ImageContentPropertyEditor", v.cpp.ImageContentPropertyEditor.class);

        components.registerComponent("ImageLocationPropertyEditor", v.cpp.ImageLocationPropertyEditor.class);

        components.registerComponent("BPIndependentSubProcessRefDiagramEditor", v .cpp.BPIndependentSubProcessRefDiagramEditor.class);

        components.registerComponent("BPStartEventTriggerPropertyEditor", v.cpp.BPStartEventTriggerPropertyEditor.class);

        components.registerComponent("BPIntermediateEventTriggerPropertyEditor", v.cpp .BPIntermediateEventTriggerPropertyEditor.class);

        components.registerComponent("BPEndEventResultPropertyEditor", v.cpp.BPEndEventResultPropertyEditor.class);

        components.registerComponent("BPTextAnnotationTextPropertyEditor", v.cpp.BPTextAnnotationTextPropertyEditor.class);

        components.registerComponent("CMMNTextAnnotationTextPropertyEditor", v .cpp.CMMNTextAnnotationTextPropertyEditor.class);

        components.registerComponent("BPDataObjectStateEditor", v.cpp.BPDataObjectStateEditor.class);

        components.registerComponent("BMMInfluencingOrganizationCategoryEditor", v.cpr.BMMInfluencingOrganizationCategoryEditor.class);

        components.registerComponent("BMMExternalInfluencerCategoryPropertyEditor", v .cpr.BMMExternalInfluencerCategoryPropertyEditor.class);

        components.registerComponent("BMMInternalInfluencerCategoryPropertyEditor", v .cpr.BMMInternalInfluencerCategoryPropertyEditor.class);

        components.registerComponent("BMMAssetCategoryEditor", v.cpr.BMMAssetCategoryEditor.class);

        components.registerComponent("BMMOrganizationUnitCategoryEditor", v.cpr .BMMOrganizationUnitCategoryEditor.class);

        components.registerComponent("BMMAssessmentCategoryEditor", v.cpr.BMMAssessmentCategoryEditor.class);

        components.registerComponent("BusinessRuleEnforcementLevelEditor", v.cpr .BusinessRuleEnforcementLevelEditor.class);

        components.registerComponent("AlvoTorAccessAccessTypeEditor", v .cpp.AlvoTorAccessAccessTypeEditor.class);

        components.registerComponent("AttributeInitialValuePropertyEditor", v .cpp.AttributeInitialValuePropertyEditor.class);

        components.registerComponent("ParameterDefaultValuePropertyEditor", v .cpp.ParameterDefaultValuePropertyEditor.class);

        components.registerComponent("GlossaryAliasesPropertyEditor", v.cpp .GlossaryAliasesPropertyEditor.class);

        components.registerComponent("GlossaryOtherFormsPropertyEditor", v .cpp.GlossaryOtherFormsPropertyEditor.class);

        components.registerComponent("GlossaryTermLabelsPropertyEditor", v .cpp.GlossaryTermLabelsPropertyEditor.class);

        components.registerComponent("BPChoreographyTaskParticipantPropertyEditor", v .cpp.BPChoreographyTaskParticipantPropertyEditor.class);

        components.registerComponent("BPChoreographySubProcessParticipantsPropertyEditor", v .cpp .BPChoreographySubProcessParticipantsPropertyEditor.class);

        components.registerComponent("BPChoreographyTaskMessageFlowsPropertyEditor", v .cpp.BPChoreographyTaskMessageFlowsPropertyEditor.class);

        components.registerComponent("ConversationCommunicationMessageFlowsPropertyEditor", v .cpp .ConversationCommunicationMessageFlowsPropertyEditor.class);

        components.registerComponent("BPCallChoreographyActivityCalledElementPropertyEditor", v .cpp .BPCallChoreographyActivityCalledElementPropertyEditor.class);

        components.registerComponent("CallConversationCalledElementPropertyEditor", v .cpp.CallConversationCalledElementPropertyEditor.class);

        components.registerComponent("BPCallActivityCalledElementPropertyEditor", v .cpp.BPCallActivityCalledElementPropertyEditor.class);

        components.registerComponent("BPChoreographyTaskInitiatingParticipantPropertyEditor", v .cpp .BPChoreographyTaskInitiatingParticipantPropertyEditor.class);

        components.registerComponent("CallOperationActionOperationEditor", v .cpp.CallOperationActionOperationEditor.class);

        components.registerComponent("BPTriggerTypePropertyEditor", v.cpp.BPTriggerTypePropertyEditor.class);

        components.registerComponent("ConstraintsEditor", v.cpp.ConstraintsEditor.class);

        components.registerComponent("ORMAssociationEndDetailCascadeEditor", v .cpp.ORMAssociationEndDetailCascadeEditor.class);

        components.registerComponent("AssociationEndPropertyStringsMessageEditor", v .cpp.AssociationEndPropertyStringsMessageEditor.class);

        components.registerComponent("RedefinedAssociationEndsEditor", v.cpp .RedefinedAssociationEndsEditor.class);

        components.registerComponent("InstanceSpecificationClassifiersPropertyEditor", v .cpp.InstanceSpecificationClassifiersPropertyEditor.class);

        components.registerComponent("BasePortRedefinedPortEditor", v.cpp.BasePortRedefinedPortEditor.class);

        components.registerComponent("AssociationEndOwnedByEditor", v.cpp.AssociationEndOwnedByEditor.class);

        components.registerComponent("BusinessRuleTypeEditor", v.cpp.BusinessRuleTypeEditor.class);

        components.registerComponent("ModelTemplateInfoEditor", v.cpp.ModelTemplateInfoEditor.class);

        components.registerComponent("ClassNameEditor", v.cpp.ClassNameEditor.class);

        components.registerComponent("ORMQualifierNamePropertyEditor", v.cpp .ORMQualifierNamePropertyEditor.class);

        components.registerComponent("OperationAbstractEditor", v.cpp.OperationAbstractEditor.class);

        // Calls to the different register methods are interleaved freely. Order within this method
        // matters only as far as the registry's maps keep it, because all printing happens after
        // the last registration.
        components.registerContainer("WorkflowmaticPage", v.cpp.WorkflowmaticPage.class);

        components.registerContainer("BPELPage", v.cps.BPELPage.class);

        components.registerComponent("BpelEditableCompositeMetaModelElementCollectionPropertyEditor", v .cpu.BpelEditableCompositeMetaModelElementCollectionPropertyEditor.class);

        components.registerComponent("BpelEditableCompositeMetaModelElementCollectionPropertyNonCompositeEditor", v .cpu .BpelEditableCompositeMetaModelElementCollectionPropertyNonCompositeEditor.class);

        components.registerComponent("BPPoolVariablesEditor", v.cpu.BPPoolVariablesEditor.class);

        components.registerComponent("BpelForEditor", v.cpu.BpelForEditor.class);

        components.registerComponent("BpelUntilEditor", v.cpu.BpelUntilEditor.class);

        components.registerComponent("WSDLDefinitionsEditor", v.cpt.WSDLDefinitionsEditor.class);

        components.registerComponent("BPPoolBPWSPartnerLinkTypeEditor", v.cpt .BPPoolBPWSPartnerLinkTypeEditor.class);

        components.registerComponent("BPPoolBPWSRoleEditor", v.cpt.BPPoolBPWSRoleEditor.class);

        components.registerComponent("WSDLMessageEditor", v.cpt.WSDLMessageEditor.class);

        components.registerComponent("BPELCorrelationSetBPWSPropertyEditor", v .cpt.BPELCorrelationSetBPWSPropertyEditor.class);

        components.registerComponent("BPReceiveAutoBPPoolEditor", v.cpt .BPReceiveAutoBPPoolEditor.class);

        components.registerComponent("BPReceiveWSDLOperationEditor", v.cpt .BPReceiveWSDLOperationEditor.class);

        components.registerComponent("BPReceiveBPELVariableEditor", v.cpt .BPReceiveBPELVariableEditor.class);

        components.registerComponent("BPSendReplyEditor", v.cpt.BPSendReplyEditor.class);

        components.registerComponent("BPSendAutoBPPoolEditor", v.cpt.BPSendAutoBPPoolEditor.class);

        components.registerComponent("BPSendWSDLOperationEditor", v.cpt .BPSendWSDLOperationEditor.class);

        components.registerComponent("BPSendBPELVariableEditor", v.cpt.BPSendBPELVariableEditor.class);

        components.registerComponent("BPSendWSDLMessageEditor", v.cpt .BPSendWSDLMessageEditor.class);

        components.registerComponent("BPELVariableEditor", v.cpt.BPELVariableEditor.class);

        components.registerComponent("BPELVariableWSDLPartEditor", v.cpt .BPELVariableWSDLPartEditor.class);

        components.registerComponent("BPWSPropertyEditor", v.cpt.BPWSPropertyEditor.class);

        components.registerComponent("BPPoolEditor", v.cpt.BPPoolEditor.class);

        components.registerComponent("BPELCorrelationSetEditor", v.cpt .BPELCorrelationSetEditor.class);

        components.registerComponent("BPELCorrelationSetPatternEditor", v .cpt.BPELCorrelationSetPatternEditor.class);

        components.registerComponent("BPCompensationBPSubProcessEditor", v .cpt.BPCompensationBPSubProcessEditor.class);

        components.registerComponent("DMRuleFamilySubConditionsPropertyEditor", v .cpp.DMRuleFamilySubConditionsPropertyEditor.class);

        components.registerComponent("DMRuleFamilyConditionsPropertyEditor", v .cpp.DMRuleFamilyConditionsPropertyEditor.class);

        components.registerComponent("BPImplementationCompositeMetaModelElementPropertyEditor", v .cpp .BPImplementationCompositeMetaModelElementPropertyEditor.class);

        components.registerComponent("CheckListItemsEditor", v.cpp.CheckListItemsEditor.class);

        components.registerComponent("WorkflowmaticVariablesEditor", v.cpp .WorkflowmaticVariablesEditor.class);

        components.registerContainer("XPDLPage", v.cqh.XPDLPage.class);

        components.registerComponent("XPDLImplementationToolsEditor", v.cqh .XPDLImplementationToolsEditor.class);

        components.registerComponent("XPDLToolApplicationEditor", v.cqh .XPDLToolApplicationEditor.class);

        components.registerComponent("XPDLToolActualParametersEditor", v.cqh .XPDLToolActualParametersEditor.class);

        components.registerComponent("XPDLApplicationFormalParametersEditor", v.cqh .XPDLApplicationFormalParametersEditor.class);

        components.registerComponent("XPDLApplicationIDEditor", v.cqh .XPDLApplicationIDEditor.class);

        components.registerComponent("DBColumnCheckConstraintPropertyEditor", v.cpp .DBColumnCheckConstraintPropertyEditor.class);

        components.registerComponent("BPSecondaryPoolPropertyEditor", v.cpp .BPSecondaryPoolPropertyEditor.class);

        components.registerComponent("BPSeqMsgFlowAssoDataObjectEditor", v.cpp .BPSeqMsgFlowAssoDataObjectEditor.class);

        components.registerComponent("BPProceduresPropertyEditor", v.cpp.BPProceduresPropertyEditor.class);

        components.registerComponent("BPTaskTypePropertyEditor", v.cpp.BPTaskTypePropertyEditor.class);

        components.registerComponent("ExecutableContentPropertyEditor", v.cpp .ExecutableContentPropertyEditor.class);

        components.registerComponent("DBTableSelectChildColumnEditor", v.cpp .DBTableSelectChildColumnEditor.class);

        components.registerComponent("Transition2GuardEditor", v.cpp.Transition2GuardEditor.class);

        components.registerComponent("ActivityBodyEditor", v.cpp.ActivityBodyEditor.class);

        components.registerComponent("TemplateParameterTypeEditor", v.cpp .TemplateParameterTypeEditor.class);

        components.registerComponent("DBForeignKeyUpdateOptionEditor", v.cpp .DBForeignKeyUpdateOptionEditor.class);

        components.registerComponent("StructuredActivityNodeChildrenSelectionEditor", v .cpp.StructuredActivityNodeChildrenSelectionEditor.class);

        components.registerComponent("SpecificTypesMetaModelElementPropertyTreeEditor", v .cpp.SpecificTypesMetaModelElementPropertyTreeEditor.class);

        components.registerComponent("SysMLParticipantPropertyEndEditor", v.cpp .SysMLParticipantPropertyEndEditor.class);

        components.registerComponent("ORMClassBusinessKeyEditor", v.cpp.ORMClassBusinessKeyEditor.class);

        components.registerComponent("ClauseActivityNodeChildrenSelectionEditor", v .cpp.ClauseActivityNodeChildrenSelectionEditor.class);

        components.registerComponent("MessageSequenceNumberEditor", v.cpp.MessageSequenceNumberEditor.class);

        components.registerComponent("MessageDurationHeightPropertyEditor", v.cpp .MessageDurationHeightPropertyEditor.class);

        components.registerComponent("StructuredActivityNodePinCollectionPropertyEditor", v .cpp.StructuredActivityNodePinCollectionPropertyEditor.class);

        components.registerComponent("StructuredActivityNodeDeciderEditor", v.cpp .StructuredActivityNodeDeciderEditor.class);

        components.registerComponent("ORMAssociationLazyInitPropertyEditor", v.cpp .ORMAssociationLazyInitPropertyEditor.class);

        components.registerComponent("ProcedureParameterTypeEditor", v.cpp .ProcedureParameterTypeEditor.class);

        components.registerComponent("ProcedureParametersEditor", v.cpp .ProcedureParametersEditor.class);

        components.registerComponent("BPLaneParentLaneEditor", v.cpp .BPLaneParentLaneEditor.class);

        components.registerComponent("CallTriggerOperationEditor", v.cpp .CallTriggerOperationEditor.class);

        components.registerComponent("InStatesEditor", v.cpp.InStatesEditor.class);

        components.registerComponent("ORMAssociationOrderByPropertyEditor", v .cpp.ORMAssociationOrderByPropertyEditor.class);

        components.registerComponent("WarnModifyORMGetterSetterEditor", v .cpp.WarnModifyORMGetterSetterEditor.class);

        components.registerComponent("ORMClassLazyPropertyEditor", v.cpp .ORMClassLazyPropertyEditor.class);

        components.registerComponent("DBColumnUserTypeEditor", v.cpp .DBColumnUserTypeEditor.class);

        components.registerComponent("StereotypeFormatsEditor", v.cpp .StereotypeFormatsEditor.class);

        components.registerComponent("OperationReturnTypeEditor", v.cpp .OperationReturnTypeEditor.class);

        components.registerComponent("ReqDgmEnumTypeEditor", v.cpp .ReqDgmEnumTypeEditor.class);

        components.registerComponent("ValueSpecificationsEditor", v.cpp .ValueSpecificationsEditor.class);

        components.registerComponent("CompositeValueSpecificationsEditor", v .cpp.CompositeValueSpecificationsEditor.class);

        components.registerComponent("StringArrayEditor", v.cpp.StringArrayEditor.class);

        components.registerComponent("GlossaryFactTypeAssociationRoleNameEditor", v .cpp.GlossaryFactTypeAssociationRoleNameEditor.class);

        components.registerComponent("InteractionUseRefersFrameEditor", v .cpp.InteractionUseRefersFrameEditor.class);

        components.registerComponent("AssignmentsPropertyEditor", v.cpp .AssignmentsPropertyEditor.class);

        components.registerComponent("ClausesEditor", v.cpp.ClausesEditor.class);

        components.registerComponent("ORMTypeDefsEditor", v.cpp.ORMTypeDefsEditor.class);

        components.registerComponent("SlotsEditor", v.cpp.SlotsEditor.class);

        components.registerComponent("GeneralizationsEditor", v.cpp .GeneralizationsEditor.class);

        components.registerComponent("SingleValueSpecEditor", v.cpp .SingleValueSpecEditor.class);

        components.registerComponent("SingleCompositeValueSpecEditor", v.cpp .SingleCompositeValueSpecEditor.class);

        components.registerComponent("StructuredActivityNodeBodyOutputPropertyEditor", v .cpp .StructuredActivityNodeBodyOutputPropertyEditor.class);

        components.registerComponent("ORMNamedQueriesEditor", v.cpp .ORMNamedQueriesEditor.class);

        components.registerComponent("TypeWithArgumentPropertyEditor", v.cpp .TypeWithArgumentPropertyEditor.class);

        components.registerComponent("DBColumnsContainerEditor", v.cpp .DBColumnsContainerEditor.class);

        components.registerComponent("DBIndexColumnsFunctionEditor", v.cpp .DBIndexColumnsFunctionEditor.class);

        components.registerComponent("SysMLItemFlowItemPropertyEditor", v.cpp .SysMLItemFlowItemPropertyEditor.class);

        components.registerComponent("ORMParameterizedTypeEditor", v.cpp .ORMParameterizedTypeEditor.class);

        components.registerComponent("CommentsPropertyEditor", v.cpp .CommentsPropertyEditor.class);

        components.registerComponent("DBForeignKeyColMapEditor", v.cpp .DBForeignKeyColMapEditor.class);

        components.registerComponent("DBTableConstraintsEditor", v.cpp .DBTableConstraintsEditor.class);

        components.registerComponent("DBForeignKeyPreviewEditor", v.cpp .DBForeignKeyPreviewEditor.class);

        components.registerComponent("DBForeignKeySubtypePropertyEditor", v.cpp .DBForeignKeySubtypePropertyEditor.class);

        components.registerComponent("DBColumnTypeEditor", v.cpp.DBColumnTypeEditor.class);

        components.registerComponent("DBColumnLengthEditor", v.cpp .DBColumnLengthEditor.class);

        components.registerComponent("DBIndexModelNamePropertyEditor", v.cpp .DBIndexModelNamePropertyEditor.class);

        components.registerComponent("DBTableIndicesEditor", v.cpp .DBTableIndicesEditor.class);

        components.registerComponent("EnumerationLiteralSpecificationEditor", v .cpp.EnumerationLiteralSpecificationEditor.class);

        components.registerComponent("DBColumnPrimaryKeyEditor", v.cpp .DBColumnPrimaryKeyEditor.class);

        components.registerComponent("DBColumnUniquePropEditor", v.cpp .DBColumnUniquePropEditor.class);

        components.registerComponent("DBIndexUniquePropEditor", v.cpp .DBIndexUniquePropEditor.class);

        components.registerComponent("DBIndexFulltextPropEditor", v.cpp .DBIndexFulltextPropEditor.class);

        components.registerComponent("DBIndexBitmapPropEditor", v.cpp .DBIndexBitmapPropEditor.class);

        components.registerComponent("DBLookupPropertyEditor", v.cpp .DBLookupPropertyEditor.class);

        components.registerComponent("DBColumnPrimaryKeyIDGeneratorEditor", v.cpp .DBColumnPrimaryKeyIDGeneratorEditor.class);

        components.registerComponent("SysMLPropertyInitialValuesEditor", v.cpp .SysMLPropertyInitialValuesEditor.class);

        components.registerComponent("DBColumnSyncToAttributePropertyEditor", v.cpp .DBColumnSyncToAttributePropertyEditor.class);

        components.registerComponent("DBTableColumnsEditor", v.cpp .DBTableColumnsEditor.class);

        components.registerComponent("CreateStatementEditor", v.cpp .CreateStatementEditor.class);

        components.registerComponent("DBForeignKeyMultiplicityEditor", v.cpp .DBForeignKeyMultiplicityEditor.class);

        components.registerComponent("DBIndicesEditor", v.cpp .DBTableConstraintsEditor.class);

        components.registerComponent("ActivityParameterNodeEditor", v.cpp .ActivityParameterNodeEditor.class);

        components.registerComponent("InteractionOccurrenceAttributeEditor", v.cpp .InteractionOccurrenceAttributeEditor.class);

        components.registerComponent("EJBClassPrimaryKeyEditor", v.cpp .EJBClassPrimaryKeyEditor.class);

        components.registerComponent("DiscriminatorColumnAttributeEditor", v.cpp .DiscriminatorColumnAttributeEditor.class);

        components.registerComponent("MultiplicityEditor", v.cpp.MultiplicityEditor.class);

        components.registerComponent("BusinessRuleGroupEditor", v.cpp .BusinessRuleGroupEditor.class);

        components.registerComponent("BusinessRuleTextEditor", v.cpp .BusinessRuleTextEditor.class);

        components.registerComponent("ORMQualifiersEditor", v.cpp .ORMQualifiersEditor.class);

        components.registerComponent("EventCallActionOperationEditor", v.cpp .EventCallActionOperationEditor.class);

        components.registerComponent("ORMQualifierAttributesEditor", v.cpp .ORMQualifierAttributesEditor.class);

        components.registerContainer("EJBCreatorOperationParametersPage", v.cpp .EJBCreatorOperationParametersPage.class);

        components.registerContainer("SlotsPage", v.cpp.SlotsPage.class);

        components.registerContainer("StructuredActivityNodeBodyOutputPropertyPage", v.cpp .StructuredActivityNodeBodyOutputPropertyPage.class);

        components.registerContainer("ClassGeneralPage", v.cpp.ClassGeneralPage.class);

        components.registerContainer("PERTTaskGeneralPage", v.cpp .PERTTaskGeneralPage.class);

        components.registerContainer("GeneralizationGeneralPage", v.cpp .GeneralizationGeneralPage.class);

        components.registerContainer("CMMNCaseCaseFileItemsPage", v.cpp .CMMNCaseCaseFileItemsPage.class);

        components.registerContainer("CMMNPlanItemStartTriggerGeneralPage", v.cpp .CMMNPlanItemStartTriggerGeneralPage.class);

        components.registerContainer("GeneralizationSetGeneralPage", v.cpp .GeneralizationSetGeneralPage.class);

        components.registerContainer("UseCaseGeneralPage", v.cpp .UseCaseGeneralPage.class);

        components.registerContainer("UseCaseInContextPage", v.cpp .UseCaseInContextPage.class);

        components.registerContainer("DBIndexGeneralPage", v.cpp .DBIndexGeneralPage.class);

        components.registerContainer("DBIndexDomainGeneralPage", v.cpp .DBIndexDomainGeneralPage.class);

        components.registerContainer("DBTableDomainGeneralPage", v.cpp .DBTableDomainGeneralPage.class);

        components.registerContainer("DBTableDomainColumnsPage", v.cpp .DBTableDomainColumnsPage.class);

        components.registerContainer("DBTableGeneralPage", v.cpp.DBTableGeneralPage.class);

        components.registerContainer("DBTableColumnsPage", v.cpp .DBTableColumnsPage.class);

        components.registerContainer("ImageGeneralPage", v.cpp.ImageGeneralPage.class);

        components.registerContainer("EnumerationLiteralsPage", v.cpp .EnumerationLiteralsPage.class);

        components.registerContainer("BaseSysMLBlockPaneGeneralPage", v.cpp .BaseSysMLBlockPaneGeneralPage.class);

        components.registerContainer("AttributesPage", v.cpp.AttributesPage.class);

        components.registerContainer("OperationsPage", v.cpp.OperationsPage.class);

        components.registerContainer("NoteGeneralPage", v.cpp.NoteGeneralPage.class);

        components.registerContainer("ProceduresModelPage", v.cpp .ProceduresModelPage.class);

        components.registerContainer("BPTaskGeneralPage", v.cpp .BPTaskGeneralPage.class);

        components.registerContainer("BPChoreographyTaskGeneralPage", v.cpp .BPChoreographyTaskGeneralPage.class);

        components.registerContainer("StructuredActivityNodeGeneralPage", v.cpp .StructuredActivityNodeGeneralPage.class);

        components.registerContainer("ORMClassBusinessKeyPage", v.cpp .ORMClassBusinessKeyPage.class);

        components.registerContainer("StereotypeGeneralPage", v.cpp .StereotypeGeneralPage.class);

        components.registerContainer("SelfAssociationPage", v.cpp .SelfAssociationPage.class);

        components.registerContainer("MessageGeneralPage", v.cpp .MessageGeneralPage.class);

        components.registerContainer("DBForeignKeyGeneralPage", v.cpp .DBForeignKeyGeneralPage.class);

        components.registerContainer("InteractionOccurrenceAttributePage", v.cpp .InteractionOccurrenceAttributePage.class);

        components.registerComponent("EJBCreatorOperationParametersEditor", v .cpp.EJBCreatorOperationParametersEditor.class);

        components.registerComponent("DBForeignKeyIndexColumnEditor", v.cpp .DBForeignKeyIndexColumnEditor.class);

        components.registerComponent("QualifierAttributeEditor", v.cpp .QualifierAttributeEditor.class);

        components.registerComponent("ReferencedAttributePropertyEditor", v.cpp .ReferencedAttributePropertyEditor.class);

        components.registerContainer("AttributeCodeDetailPage", v.cpp .AttributeCodeDetailPage.class);

        components.registerContainer("SysMLPropertyInitialValuesPage", v.cpp .SysMLPropertyInitialValuesPage.class);

        components.registerContainer("DBColumnGeneralPage", v.cpp.DBColumnGeneralPage.class);

        components.registerContainer("EJBAttributePage", v.cpp.EJBAttributePage.class);

        components.registerContainer("EJBOperationPage", v.cpp.EJBOperationPage.class);

        components.registerContainer("EJBAssociationEndPage", v.cpp .EJBAssociationEndPage.class);

        components.registerContainer("BPPoolPage", v.cpp.BPPoolPage.class);

        components.registerContainer("EJBClassPage", v.cpp.EJBClassPage.class);

        components.registerContainer("ORMClassPage", v.cpp.ORMClassPage.class);

        components.registerContainer("ModelQualityPage", v.cpp.ModelQualityPage.class);

        components.registerContainer("ORMParameterizedTypePage", v.cpp .ORMParameterizedTypePage.class);

        components.registerContainer("JavaClassAnnotationsPage", v.cpp .JavaClassAnnotationsPage.class);

        components.registerContainer("JavaAttributeAnnotationsPage", v.cpp .JavaAttributeAnnotationsPage.class);

        components.registerContainer("JavaOperationAnnotationsPage", v.cpp .JavaOperationAnnotationsPage.class);

        components.registerContainer("JavaParameterAnnotationsPage", v.cpp .JavaParameterAnnotationsPage.class);

        components.registerContainer("ORMAssociationDetailPage", v.cpp .ORMAssociationDetailPage.class);

        components.registerContainer("ORMAssociationEndPage", v.cpp .ORMAssociationEndPage.class);

        components.registerContainer("ORMAttributePage", v.cpp.ORMAttributePage.class);

        components.registerContainer("ORMOperationPage", v.cpp.ORMOperationPage.class);

        components.registerContainer("ParameterPage", v.cpp.ParameterPage.class);

        components.registerContainer("TestPlansPage", v.cpp.TestPlansPage.class);

        components.registerContainer("TaggedValuesDefinitionPage", v.cpp .TaggedValuesDefinitionPage.class);

        components.registerContainer("ParameterCodeDetailPage", v.cpp .ParameterCodeDetailPage.class);

        components.registerContainer("RealizationCodeDetailPage", v.cpp .RealizationCodeDetailPage.class);

        components.registerContainer("GeneralizationCodeDetailPage", v.cpp .GeneralizationCodeDetailPage.class);

        components.registerContainer("ClassCodeDetailPage", v.cpp.ClassCodeDetailPage.class);

        components.registerComponent("CallActionAttributeEditor", v.cpp .AccessedAttributeSlot.class);

        components.registerComponent("CallActionOperationEditor", v.cpp .OperationSlot.class);

        components.registerComponent("MessageReturnValueEditor", v.cpp .MessageReturnValueEditor.class);

        components.registerComponent("AttributeLinkEditor", v.cpp .AttributeLinkEditor.class);

        components.registerContainer("XSAttributePage", v.cpp.XSAttributePage.class);

        components.registerComponent("BaseClassifierEditor", v.cpp .BaseClassifierEditor.class);

        components.registerComponent("ActionTypeEditor", v.cpp .ActionTypeEditor.class);

        components.registerContainer("ClassCodeDetailPage", v.cpp .ClassCodeDetailPage.class);

        components.registerContainer("AttributeLinkPage", v.cpp .AttributeLinkPage.class);

        components.registerComponent("DeferrableEventEditor", v.cpp .DeferrableEventEditor.class);

        components.registerContainer("XSClassPage", v.cpp .XSClassPage.class);

        components.registerContainer("BPIntermediateEventGeneralPage", v.cpp .BPIntermediateEventGeneralPage.class);

        components.registerComponent("RestResourceParameterEditor", v.cpp .RestResourceParameterEditor.class);

        components.registerComponent("RestResourceBodyHeaderEditor", v.cpp .RestResourceBodyHeaderEditor.class);

        components.registerComponent("RestResourceBodyExampleEditor", v.cpp .RestResourceBodyExampleEditor.class);

        components.registerComponent("RestResourceBodyDocumentationEditor", v.cpp .RestResourceBodyDocumentationEditor.class);

        components.registerComponent("RestResourceBodyVoicesEditor", v.cpp .RestResourceBodyVoicesEditor.class);

        components.registerContainer("ORMQueryPage", v.cpp.ORMQueryPage.class);

        components.registerComponent("TemplateParameterEditor", v.cpp .TemplateParameterEditor.class);

        components.registerComponent("IconPathEditor", v.cpp.IconPathEditor.class);

        components.registerComponent("GeneralizableElementOperationEditor", v.cpp .GeneralizableElementOperationEditor.class);

        components.registerComponent("ExtensionPointPropertyEditor", v.cpp .ExtensionPointPropertyEditor.class);

        components.registerComponent("SoaMLMilestoneSignalEditor", v.cpp .SoaMLMilestoneSignalEditor.class);

        components.registerComponent("SoaMLMilestoneValueEditor", v.cpp .SoaMLMilestoneValueEditor.class);

        components.registerContainer("AssociationEndGeneralPage", v.cpp .AssociationEndGeneralPage.class);

        components.registerContainer("DFDataFlowGeneralPage", v.cpp .DFDataFlowGeneralPage.class);

        components.registerContainer("GeneralizableElementAttributePage", v.cpp .GeneralizableElementAttributePage.class);

        components.registerComponent("AttributeLinkAttributeNameEditor", v.cpp .AttributeLinkAttributeNameEditor.class);

        components.registerContainer("GeneralizableElementOperationPage", v.cpp .GeneralizableElementOperationPage.class);

        components.registerComponent("GeneralizableElementAttributeEditor", v .cpp.GeneralizableElementAttributeEditor.class);

        components.registerComponent("ExtensionPointUseCaseViewer", v.cpp .ExtensionPointUseCaseViewer.class);

        components.registerComponent("UseCaseExtensionPointEditor", v.cpp .UseCaseExtensionPointEditor.class);

        // These two are the only entries registered through registerCollectionComponent in this
        // method.
        components.registerCollectionComponent("ModelElementRelationshipEditor", v.cpp .ModelElementRelationshipEditor.class);

        components.registerCollectionComponent("ModelElementChartRelationshipEditor", v.cpp .ModelElementChartRelationshipEditor.class);

        components.registerContainer("OperationCodeDetailPage", v.cpp .OperationCodeDetailPage.class);

        components.registerComponent("MetaModelElementChildrenEditor", v.cpp .MetaModelElementChildrenEditor.class);

        components.registerComponent("ModelQualityEditor", v.cpp.ModelQualityEditor.class);

        components.registerComponent("ParameterEditor", v.cpp.ParameterEditor.class);

        components.registerComponent("DBForeignKeyNamePropertyEditor", v.cpp .DBForeignKeyNamePropertyEditor.class);

        components.registerComponent("DBFullTextIndexKeyIndexEditor", v.cpp .DBFullTextIndexKeyIndexEditor.class);

        components.registerComponent("DBFullTextIndexOptionsEditor", v.cpp .DBFullTextIndexOptionsEditor.class);

        components.registerComponent("DBFullTextIndexChangeTrackingEditor", v.cpp .DBFullTextIndexChangeTrackingEditor.class);

        components.registerComponent("DBFullTextIndexStopListEditor", v.cpp .DBFullTextIndexStopListEditor.class);

        components.registerComponent("DBFullTextIndexSearchPropertyListEditor", v.cpp .DBFullTextIndexSearchPropertyListEditor.class);

        components.registerComponent("OperationParameterEditor", v.cpp .OperationParameterEditor.class);

        components.registerComponent("PrimaryKeyConstraintNameEditor", v.cpp .PrimaryKeyConstraintNameEditor.class);

        components.registerComponent("RedefinesAssociationEndPropertyEditor", v.cpp .RedefinesAssociationEndPropertyEditor.class);

        components.registerComponent("ActionTypeSequenceActionsEditor", v.cpp .ActionTypeSequenceActionsEditor.class);

        components.registerComponent("EffectsPropertyEditor", v.cpp .EffectsPropertyEditor.class);

        components.registerContainer("StereotypesPage", v.cpp.StereotypesPage.class);

        components.registerContainer("SubDiagramContainer", app.classifier.ui.SubDiagramContainer.class);

        // The lookup name and the class need not share a simple name. Here "TraceabilityContainer"
        // is paired with TransitPanel, so the generated line maps that name to
        // app.classifier.ui.TransitPanel.
        components.registerContainer("TraceabilityContainer", app.classifier.ui.TransitPanel.class);

        // Popup items come from package v.crx. The four here and VisibilityPropertyMenuItem
        // further down are the only registerPopupItem calls.
        components.registerPopupItem("NewAttributeMenuItem", v.crx.NewAttributeMenuItem.class);

        components.registerPopupItem("MessageActionTypeMenuItem", v.crx .MessageActionTypeMenuItem.class);

        components.registerPopupItem("NewOperationMenuItem", v.crx.NewOperationMenuItem.class);

        components.registerPopupItem("TypeModifierMenuItem", v.crx.TypeModifierMenuItem.class);

        components.registerComponent("DataTypePropertyEditor", app.classifier.ui.DataTypeComboPanel.class);

        components.registerComponent("AssociationEndPropertyEditor", v.cpp .AssociationEndPropertyEditor.class);

        components.registerComponent("PortTypePropertyEditor", v.cpp.PortTypePropertyEditor.class);

        components.registerComponent("AttributeTypePropertyEditor", v.cpp .AttributeTypePropertyEditor.class);

        components.registerComponent("CollaborationOccurrenceTypePropertyEditor", v.cpp .CollaborationOccurrenceTypePropertyEditor.class);

        components.registerComponent("ConstraintElementSpecificationEditor", v.cpp .ConstraintElementSpecificationEditor.class);

        components.registerComponent("InternalTransitionEditor", v.cpp .InternalTransitionEditor.class);

        components.registerComponent("InternalTransition2Editor", v.cpp .InternalTransition2Editor.class);

        components.registerComponent("TypeModifierEditor", v.cpp .TypeModifierEditor.class);

        components.registerComponent("AssociationEndAggregationKindPropertyEditor", v.cpp .AssociationEndAggregationKindPropertyEditor.class);

        components.registerComponent("VisibilityPropertyEditor", v.cpp .VisibilityPropertyEditor.class);

        components.registerPopupItem("VisibilityPropertyMenuItem", v.crx .VisibilityPropertyMenuItem.class);

        components.registerComponent("GenerateSqlEditor", v.cpp .GenerateSqlEditor.class);

        components.registerComponent("ORMInheritanceStrategyEditor", v.cpp .ORMInheritanceStrategyEditor.class);

        components.registerComponent("RedefinedPropertiesEditor", v.cpp .RedefinedPropertiesEditor.class);

        // This is the last registration, and it still runs before any printing. A new entry added
        // at the end of this list is therefore collected and emitted like the others.
        components.registerComponent("SubsettedPropertiesEditor", v.cpp .SubsettedPropertiesEditor.class);

        // Each registered name becomes one putClassName call in the generated class.
        writer.println("  public static void initComponents(ClassNameRegistry aMap) {");
        // Reads the registry's _components map through a wildcard entry type, which is why the key
        // and value are cast below. The generated lines follow this map's iteration order, and an
        // empty map produces a method with an empty body.
        for (Iterator<? extends Map.Entry<?, ?>> it = components._components
                .entrySet().iterator(); it.hasNext();) {
            Map.Entry<?, ?> e = it.next();
            // A key that is not a String, or a value that is not a Class, throws
            // ClassCastException here. That ends the run with a partly written file.
            String name = (String) e.getKey();
            Class<?> cls = (Class<?>) e.getValue();
            // Worked example: the pair registered as ("ClassNameEditor",
            // v.cpp.ClassNameEditor.class) prints the line aMap.putClassName("ClassNameEditor",
            // "v.cpp.ClassNameEditor"); indented by four spaces. getName returns the binary name,
            // so a nested class would appear with a $ separator. The name is inserted without
            // escaping, so it must not contain a quote or a backslash for the output to stay valid
            // Java.
            writer.println("    aMap.putClassName(\"" + name + "\", \"" + cls.getName()
                    + "\");");
        }
        // Closes initComponents. Each generated method is opened and closed around its own loop,
        // so the four loops yield four separate methods.
        writer.println("  }");
        // Has the same shape as initComponents and takes the same ClassNameRegistry parameter
        // type, so each category of entries gets its own entry point in the generated class.
        writer.println("  public static void initContainers(ClassNameRegistry aMap) {");

        // Same read, cast and print steps as the components loop, applied to _containers.
        for (Iterator<? extends Map.Entry<?, ?>> it = components._containers
                .entrySet().iterator(); it.hasNext();) {
            Map.Entry<?, ?> e = it.next();
            String name = (String) e.getKey();
            Class<?> cls = (Class<?>) e.getValue();
            writer.println("    aMap.putClassName(\"" + name + "\", \"" + cls.getName()
                    + "\");");
        }
        writer.println("  }");

        // The popup items get their own generated method. It is still emitted when its map is
        // empty, with nothing between the braces.
        writer.println("  public static void initPopupItems(ClassNameRegistry aMap) {");

        // Same per-entry steps as above, reading _popupItems.
        for (Iterator<? extends Map.Entry<?, ?>> it = components._popupItems
                .entrySet().iterator(); it.hasNext();) {
            Map.Entry<?, ?> e = it.next();
            String name = (String) e.getKey();
            Class<?> cls = (Class<?>) e.getValue();
            writer.println("    aMap.putClassName(\"" + name + "\", \"" + cls.getName()
                    + "\");");
        }
        writer.println("  }");

        writer.println("  public static void initCollectionComponents(ClassNameRegistry aMap) {");

        // Same per-entry steps, reading _collectionComponents. With the two collection entries
        // registered above, this method gets two putClassName lines, unless a repeated name
        // collapses them.
        for (Iterator<? extends Map.Entry<?, ?>> it = components._collectionComponents
                .entrySet().iterator(); it.hasNext();) {
            Map.Entry<?, ?> e = it.next();
            String name = (String) e.getKey();
            Class<?> cls = (Class<?>) e.getValue();
            writer.println("    aMap.putClassName(\"" + name + "\", \"" + cls.getName()
                    + "\");");
        }
        // Closes the last generated method. The brace that ends the class comes from writerFooter
        // after writeBody returns.
        writer.println("  }");
    }

    /**
     * Emits a generated-file marker line and the opening of public class mui in package v.
     * Everything writeBody prints afterwards becomes a member of this class.
     */
    private void writeHeader(PrintWriter writer) {
        writer.println("// THIS IS GENERATED FILE, DO NOT MODIFY");
        // The embedded \r\n pairs add blank lines after the package line and the class line, and
        // println then appends the platform line separator. On platforms whose separator is \n,
        // the file therefore contains both kinds of line ending.
        writer.println("package v;\r\n\r\npublic class mui {\r\n");
    }

    /**
     * Writes the single brace that closes the class opened by writeHeader. It has to run last,
     * after writeBody has closed its final method.
     */
    private void writerFooter(PrintWriter writer) {
        writer.println("}");
    }
}
