package app.ast;

/**
 * Visits the nodes of the notation trees; each node class hands itself to its own method. Every
 * method but visit(BaseElement) hands on by default: a typed visit to visit(BaseElement), a named
 * visit of a node that also has a typed visit to that one, so a visitor overrides only the kinds it
 * cares about.
 */
public interface ParseVisitor {

    Object visit(BaseElement node, Object data);

    default Object visit(ElementL node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ElementM node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ElementN node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ElementO node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ElementP node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ElementQ node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ElementR node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ElementS node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ElementT node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ElementU node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ElementV2 node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ElementW node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ElementX node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ElementY node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ElementZ node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeA node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAA node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAB node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAC node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAD node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAE node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAF node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAG node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAH node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAI node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAJ node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAK node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAL node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAM node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAN node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAO node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAP node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAQ node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAR node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAS node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAT node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAU node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAV node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAW node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParseNodeAX node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ActionListNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ActionNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ArgumentListNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ArgumentNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ArrayDimensionNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(AssignmentNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(AttributeDeclarationNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(BlockNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(CallNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(CommentNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ConditionNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ConstQualifierNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(DeclarationNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(DeclaratorNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(DefaultValueNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(EffectNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(EventNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ExceptionSpecNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ExpressionNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(FunctionSpecifierNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(GuardNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(IdentifierNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(InitializerNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(KeywordNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(LiteralNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(LoopNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(MemberAccessNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ModifierListNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ModifierNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(OperationDeclarationNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(OperationNameNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(OperatorNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParameterListNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ParameterNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(PointerNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(PunctuatorNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(QualifierNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(ReferenceNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(StatementNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(StorageClassNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(TemplateArgumentNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(TemplateTypeNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(TransitionNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(TranslationUnitNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(TriggerNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(TypeNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visit(VisibilityNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visitActionExpression(ActionExpressionNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visitAttributeDecl(AttributeDeclNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visitAttributeName(AttributeNameNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visitAttributeType(AttributeTypeNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visitDeclSpecifiers(DeclSpecifiersNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visitDeclaratorName(DeclaratorNameNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visitDescription(DescriptionNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visitGuardCondition(GuardConditionNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visitInitValue(InitValueNode node, Object data) {
        return visit((DefaultValueNode) node, data);
    }

    default Object visitInitializer(InitializerNode node, Object data) {
        return visit(node, data);
    }

    default Object visitModifiers(ModifiersNode node, Object data) {
        return visit((VisibilityNode) node, data);
    }

    default Object visitNameNode(NameNode node, Object data) {
        return visit((OperationNameNode) node, data);
    }

    default Object visitNameString(NameStringNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visitOperation(OperationNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visitOperationParameters(OperationParametersNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visitParameterDecl(ParameterDeclNode node, Object data) {
        return visit((ParameterNode) node, data);
    }

    default Object visitParameterList(ParameterListNode node, Object data) {
        return visit(node, data);
    }

    default Object visitParameters(ParametersNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visitProcedureParameter(ProcedureParameterNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visitQualifiedName(ParameterKindNode node, Object data) {
        return visit((LiteralNode) node, data);
    }

    default Object visitSimpleName(SimpleNameNode node, Object data) {
        return visitNameNode(node, data);
    }

    default Object visitTemplateArgument(TemplateArgumentNode node, Object data) {
        return visit(node, data);
    }

    default Object visitTemplateParameters(TemplateParametersNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visitTypeList(TypeListNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visitTypeReference(TypeReferenceNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visitTypeSpecifier(TypeSpecifierNode node, Object data) {
        return visit((TypeNode) node, data);
    }

    default Object visitTypeWrapper(TypeWrapperNode node, Object data) {
        return visit((BaseElement) node, data);
    }

    default Object visitVisibilityFlags(AnnotationsNode node, Object data) {
        return visit((BaseElement) node, data);
    }

}
