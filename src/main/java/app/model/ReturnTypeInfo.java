package app.model;

/**
 * The C#, C++ or VB detail of an operation: its modifiers, its kind of method (getMethodKind:
 * 0 plain, 2 a property accessor as the callers test it) and operation kind, and its return
 * type's id and qualification.
 */
public interface ReturnTypeInfo extends CodeDetail {

    boolean isVirtual();

    void setVirtual(boolean value);

    void setOverride(boolean value);

    void setAbstract(boolean value);

    void setConst(boolean value);

    boolean isSealed();

    boolean isOverride();

    boolean isAbstract();

    boolean isHiding();

    boolean isDelegate();

    boolean isExtern();

    boolean isUnsafe();

    boolean isConst();

    boolean isReturnConst();

    boolean isFriend();

    boolean isInline();

    boolean isOverload();

    boolean isVolatile();

    boolean isNewSlot();

    boolean isQualified();

    int getKind();

    void setKind(int kind);

    byte getMethodKind();

    void setMethodKind(byte kind);

    int getOperationKind();

    String getTypeId();
}
