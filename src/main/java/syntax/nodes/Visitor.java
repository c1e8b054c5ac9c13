package syntax.nodes;

/**
 * Walks the nodes of a parsed source: visit takes a node of no production of its own, each
 * visitX a node of production X (Node2.accept picks which), traverse the node's children in order.
 */
public interface Visitor {

    Object visit(Node2 node, Object argu);

    Object traverse(Node2 node, Object argu);

    Object visitParagraph(Paragraph node, Object argu);

    Object visitTypeParamEBFGHI(TypeParamEBFGHI node, Object argu);

    Object visitConstructorB(ConstructorB node, Object argu);

    Object visitSuperspecifier(Superspecifier node, Object argu);

    Object visitRestrictorOptionC(RestrictorOptionC node, Object argu);

    Object visitVisibilityLabelD(VisibilityLabelD node, Object argu);

    Object visitRestrictedTypeRef(RestrictedTypeRef node, Object argu);

    Object visitTypeParamConstraintsOption(TypeParamConstraintsOption node, Object argu);

    Object visitScriptBlock(ScriptBlock node, Object argu);

    Object visitRequiredParameters(RequiredParameters node, Object argu);

    Object visitProtocolBlock(ProtocolBlock node, Object argu);

    Object visitNamespaceBlock(NamespaceBlock node, Object argu);

    Object visitMacroBlock(MacroBlock node, Object argu);

    Object visitKernelMacroBlock(KernelMacroBlock node, Object argu);

    Object visitSourceDirective(SourceDirective node, Object argu);

    Object visitTraitBlock(TraitBlock node, Object argu);

    Object visitTypeParamConstraints(TypeParamConstraints node, Object argu);

    Object visitRestrictorOptionEBFGHIBeginning(RestrictorOptionEBFGHIBeginning node, Object argu);

    Object visitOdeToJoy(OdeToJoy node, Object argu);

    Object visitTypeParameters(TypeParameters node, Object argu);

    Object visitTypeParameter(TypeParameter node, Object argu);

    Object visitTypeParams(TypeParams node, Object argu);

    Object visitTypeParamE(TypeParamE node, Object argu);

    Object visitRestrictedType(RestrictedType node, Object argu);

    Object visitTypeParamA(TypeParamA node, Object argu);

    Object visitTypeParamC(TypeParamC node, Object argu);

    Object visitTypeParamB(TypeParamB node, Object argu);

    Object visitTypeParamD(TypeParamD node, Object argu);

    Object visitReturnType(ReturnType node, Object argu);

    Object visitReopenClass(ReopenClass node, Object argu);

    Object visitRestrictorOption(RestrictorOption node, Object argu);

    Object visitRequiredParameterEBFGHI(RequiredParameterEBFGHI node, Object argu);

    Object visitOperation(Operation node, Object argu);

    Object visitInitializationOptions(InitializationOptions node, Object argu);

    Object visitInitialization(Initialization node, Object argu);

    Object visitInitializationOption(InitializationOption node, Object argu);

    Object visitMixinBlock(MixinBlock node, Object argu);

    Object visitMemberVariableEBFGHI(MemberVariableEBFGHI node, Object argu);

    Object visitMemberVariable(MemberVariable node, Object argu);

    Object visitLexicalBlock(LexicalBlock node, Object argu);

    Object visitJumpToJail(JumpToJail node, Object argu);

    Object visitMemberFunction(MemberFunction node, Object argu);

    Object visitFunctionBodyOption(FunctionBodyOption node, Object argu);

    Object visitFunctionBodyOptionEBFGHIBeginning(FunctionBodyOptionEBFGHIBeginning node, Object argu);

    Object visitFunctionBodyForm(FunctionBodyForm node, Object argu);

    Object visitReturnTypeQuery(ReturnTypeQuery node, Object argu);

    Object visitConstructorBodyOption(ConstructorBodyOption node, Object argu);

    Object visitRequiredParameter(RequiredParameter node, Object argu);

    Object visitResourceType4And1(ResourceType4And1 node, Object argu);

    Object visitResourceType2Or4(ResourceType2Or4 node, Object argu);

    Object visitResourceType(ResourceType node, Object argu);

    Object visitRestrictorOptionEBFGHIBeyond(RestrictorOptionEBFGHIBeyond node, Object argu);

    Object visitSemiColons(SemiColons node, Object argu);

    Object visitOptionalPackageBlock(OptionalPackageBlock node, Object argu);

    Object visitOptionalMixinBlock(OptionalMixinBlock node, Object argu);

    Object visitProtocolBody(ProtocolBody node, Object argu);

    Object visitProtocolOption(ProtocolOption node, Object argu);

    Object visitProtocolClause(ProtocolClause node, Object argu);

    Object visitProtocolBlockOption(ProtocolBlockOption node, Object argu);

    Object visitProtocolBlockClause(ProtocolBlockClause node, Object argu);

    Object visitProtocolBlockProp(ProtocolBlockProp node, Object argu);

    Object visitProtocoledGoing(ProtocoledGoing node, Object argu);

    Object visitProtocolBlockProtocolDef(ProtocolBlockProtocolDef node, Object argu);

    Object visitResourceBlock(ResourceBlock node, Object argu);

    Object visitOptionalVisibilityLabel(OptionalVisibilityLabel node, Object argu);

    Object visitProtocolBlockDefBlockOption(ProtocolBlockDefBlockOption node, Object argu);

    Object visitResourceDeclModifier(ResourceDeclModifier node, Object argu);

    Object visitResourceInheritsFrom(ResourceInheritsFrom node, Object argu);

    Object visitRelativePath(RelativePath node, Object argu);

    Object visitPreProcessorDirective(PreProcessorDirective node, Object argu);

    Object visitInstanceVariable(InstanceVariable node, Object argu);

    Object visitTraitExpression(TraitExpression node, Object argu);

    Object visitLexicalScope(LexicalScope node, Object argu);

    Object visitOptionalStaticKeyword(OptionalStaticKeyword node, Object argu);

    Object visitRequiredPackageBlock(RequiredPackageBlock node, Object argu);

    Object visitResourceDecl(ResourceDecl node, Object argu);

    Object visitResourceType2(ResourceType2 node, Object argu);

    Object visitResourceTypeAliases(ResourceTypeAliases node, Object argu);

    Object visitResourceRestrictor(ResourceRestrictor node, Object argu);

    Object visitOptionalValueQualifier(OptionalValueQualifier node, Object argu);

    Object visitOptionalParent(OptionalParent node, Object argu);

    Object visitOptionalEquals(OptionalEquals node, Object argu);

    Object visitOptionalTypePropertiesOption(OptionalTypePropertiesOption node, Object argu);

    Object visitOptionalReturnType(OptionalReturnType node, Object argu);

    Object visitOptionalMacroBlock(OptionalMacroBlock node, Object argu);

    Object visitResourceOption(ResourceOption node, Object argu);

    Object visitResourceTypeOption(ResourceTypeOption node, Object argu);

    Object visitOptionalProtocolBlock(OptionalProtocolBlock node, Object argu);

    Object visitRelativePathEBFGHI(RelativePathEBFGHI node, Object argu);

    Object visitResourceBlockOption(ResourceBlockOption node, Object argu);

    Object visitResourceBuilderOption(ResourceBuilderOption node, Object argu);

    Object visitResourceBody(ResourceBody node, Object argu);

    Object visitIndexerExpressionEBFGHIBeyond(IndexerExpressionEBFGHIBeyond node, Object argu);

    Object visitResourceBuilderBody(ResourceBuilderBody node, Object argu);

    Object visitIndexerExpression(IndexerExpression node, Object argu);

    Object visitTypeParamEBFGHIBeyond(TypeParamEBFGHIBeyond node, Object argu);

    Object visitResourceType0And1(ResourceType0And1 node, Object argu);

    Object visitResourceType0(ResourceType0 node, Object argu);

    Object visitKernelMacroAlias(KernelMacroAlias node, Object argu);

    Object visitOptionalTypeParameters(OptionalTypeParameters node, Object argu);

    Object visitResourceDecos(ResourceDecos node, Object argu);

    Object visitResourceAlias(ResourceAlias node, Object argu);

    Object visitOptionalReturn(OptionalReturn node, Object argu);

    Object visitOptionalParameters(OptionalParameters node, Object argu);

    Object visitPackageBlock(PackageBlock node, Object argu);

    Object visitResourceReferences(ResourceReferences node, Object argu);

    Object visitAlways(Always node, Object argu);

    Object visitNamespaceKeyword(NamespaceKeyword node, Object argu);

    Object visitKeyword(Keyword node, Object argu);

    Object visitOptionalScriptBlock(OptionalScriptBlock node, Object argu);

    Object visitPackageDeclQueries(PackageDeclQueries node, Object argu);

    Object visitLexicalBody(LexicalBody node, Object argu);
}
