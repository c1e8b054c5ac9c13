package app.dotnet.ext;

import app.model.ModelElement3;

/**
 * What a feature wrapper tells of an operation's kind in the languages that declare constructors
 * and destructors by their class's name. The .NET and C++ modifiers of an operation are
 * properties of its "dotnetCodeDetail" element, each under its name ("shadow", "unsafe", the
 * charset, method kind and operator type as numbers, the DLL and procedure names of an external
 * method, ...); reading an operation without a detail creates none.
 */
public interface OperationDetail {

    boolean isConstructor(ModelElement3 operation);

    boolean isDestructor(ModelElement3 operation);

    /** The modifiers of the operation that the .NET languages check. */
    boolean isStatic(ModelElement3 operation);

    boolean isSealed(ModelElement3 operation);

    boolean isVirtual(ModelElement3 operation);

    boolean isAbstract(ModelElement3 operation);

    boolean isNew(ModelElement3 operation);

    boolean isOverride(ModelElement3 operation);

    boolean isExtern(ModelElement3 operation);

    String getVisibility(ModelElement3 operation);

    boolean hasStereotype(ModelElement3 operation, String stereotype);

    void addStereotype(ModelElement3 operation, String stereotype);

    void removeStereotype(ModelElement3 operation, String stereotype);

    String DETAIL_TYPE = "DotNetOperationCodeDetail";

    default String getAccessModifier(ModelElement3 operation) {
        return getVisibility(operation);
    }

    default boolean isAbstractOperation(ModelElement3 operation) {
        return isAbstract(operation);
    }

    default boolean isVirtualOperation(ModelElement3 operation) {
        return isVirtual(operation);
    }

    default boolean isConstructor2(ModelElement3 operation) {
        return isConstructor(operation);
    }

    /** An operator: an operation with the Operator stereotype, or named "operator ...". */
    default boolean isOperator(ModelElement3 operation) {
        String name = operation.getName();
        return hasStereotype(operation, "Operator") || (name != null && name.startsWith("operator"));
    }

    private int parameterCount(ModelElement3 operation) {
        ModelElement3[] parameters = operation.toChildrenArray("Parameter");
        return parameters == null ? 0 : parameters.length;
    }

    /** An operator of one operand. */
    default boolean isUnaryOperator(ModelElement3 operation) {
        return isOperator(operation) && parameterCount(operation) == 1;
    }

    /** An operator of two operands. */
    default boolean isBinaryOperator(ModelElement3 operation) {
        return isOperator(operation) && parameterCount(operation) == 2;
    }

    default boolean isShadow(ModelElement3 operation) {
        return DotNetDetail.flag(operation, "shadow");
    }

    default void setShadow(ModelElement3 operation, boolean value) {
        DotNetDetail.setFlag(operation, DETAIL_TYPE, "shadow", value);
    }

    default void setVirtual(ModelElement3 operation, boolean value) {
        DotNetDetail.setFlag(operation, DETAIL_TYPE, "virtual", value);
    }

    default void setOverride(ModelElement3 operation, boolean value) {
        DotNetDetail.setFlag(operation, DETAIL_TYPE, "override", value);
    }

    default void setExtern(ModelElement3 operation, boolean value) {
        DotNetDetail.setFlag(operation, DETAIL_TYPE, "extern", value);
    }

    default boolean isUnsafe(ModelElement3 operation) {
        return DotNetDetail.flag(operation, "unsafe");
    }

    default void setUnsafe(ModelElement3 operation, boolean value) {
        DotNetDetail.setFlag(operation, DETAIL_TYPE, "unsafe", value);
    }

    default boolean isConst(ModelElement3 operation) {
        return DotNetDetail.flag(operation, "const");
    }

    default void setConst(ModelElement3 operation, boolean value) {
        DotNetDetail.setFlag(operation, DETAIL_TYPE, "const", value);
    }

    default boolean isWithLinkage(ModelElement3 operation) {
        return DotNetDetail.flag(operation, "withLinkage");
    }

    default void setWithLinkage(ModelElement3 operation, boolean value) {
        DotNetDetail.setFlag(operation, DETAIL_TYPE, "withLinkage", value);
    }

    default boolean isOverload(ModelElement3 operation) {
        return DotNetDetail.flag(operation, "overload");
    }

    default void setOverload(ModelElement3 operation, boolean value) {
        DotNetDetail.setFlag(operation, DETAIL_TYPE, "overload", value);
    }

    default boolean isFriend(ModelElement3 operation) {
        return DotNetDetail.flag(operation, "friend");
    }

    default void setFriend(ModelElement3 operation, boolean value) {
        DotNetDetail.setFlag(operation, DETAIL_TYPE, "friend", value);
    }

    default boolean isInline(ModelElement3 operation) {
        return DotNetDetail.flag(operation, "inline");
    }

    default void setInline(ModelElement3 operation, boolean value) {
        DotNetDetail.setFlag(operation, DETAIL_TYPE, "inline", value);
    }

    default boolean isSynchronized(ModelElement3 operation) {
        return DotNetDetail.flag(operation, "synchronized");
    }

    /** The charset of an external method: 0 none, 1 Ansi, 2 Unicode, 3 Auto. */
    default void setCharset(ModelElement3 operation, int charset) {
        DotNetDetail.setNumber(operation, DETAIL_TYPE, "charset", charset);
    }

    default boolean isAnsi(ModelElement3 operation) {
        return DotNetDetail.number(operation, "charset") == 1;
    }

    default boolean isUnicode(ModelElement3 operation) {
        return DotNetDetail.number(operation, "charset") == 2;
    }

    default boolean isAuto(ModelElement3 operation) {
        return DotNetDetail.number(operation, "charset") == 3;
    }

    /** The kind of the method, 1 to 3, or 0 for a plain method. */
    default void setMethodKind(ModelElement3 operation, int kind) {
        DotNetDetail.setNumber(operation, DETAIL_TYPE, "methodKind", kind);
    }

    default boolean isFirstMethodKind(ModelElement3 operation) {
        return DotNetDetail.number(operation, "methodKind") == 1;
    }

    default boolean isSecondMethodKind(ModelElement3 operation) {
        return DotNetDetail.number(operation, "methodKind") == 2;
    }

    default boolean isThirdMethodKind(ModelElement3 operation) {
        return DotNetDetail.number(operation, "methodKind") == 3;
    }

    /** The conversion an operator makes: 1 implicit, 2 explicit, 0 none. */
    default void setOperatorType(ModelElement3 operation, int type) {
        DotNetDetail.setNumber(operation, DETAIL_TYPE, "operatorType", type);
    }

    default boolean isImplicit(ModelElement3 operation) {
        return DotNetDetail.number(operation, "operatorType") == 1;
    }

    default boolean isExplicit(ModelElement3 operation) {
        return DotNetDetail.number(operation, "operatorType") == 2;
    }

    /** The DLL an external method is imported from. */
    default String getDllName(ModelElement3 operation) {
        return DotNetDetail.text(operation, "dllName");
    }

    default void setDllName(ModelElement3 operation, String value) {
        DotNetDetail.setText(operation, DETAIL_TYPE, "dllName", value);
    }

    /** The name of the procedure an external method stands for in its DLL. */
    default String getProcedureName(ModelElement3 operation) {
        return DotNetDetail.text(operation, "procedureName");
    }

    default void setProcedureName(ModelElement3 operation, String value) {
        DotNetDetail.setText(operation, DETAIL_TYPE, "procedureName", value);
    }

    /** The external linkage ("extern \"C\"") of a C++ function. */
    default String getExternalLinkageConventions(ModelElement3 operation) {
        return DotNetDetail.text(operation, "externalLinkageConventions");
    }

    default void setExternalLinkageConventions(ModelElement3 operation, String value) {
        DotNetDetail.setText(operation, DETAIL_TYPE, "externalLinkageConventions", value);
    }

    default String getDeclarativeAttribute(ModelElement3 operation) {
        return DotNetDetail.text(operation, "declarativeAttribute");
    }

    default void setDeclarativeAttribute(ModelElement3 operation, String value) {
        DotNetDetail.setText(operation, DETAIL_TYPE, "declarativeAttribute", value);
    }
}
