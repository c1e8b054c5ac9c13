package app.association;

import app.signature.TypeSpec;

public interface ConditionTypes {

    /**
     * Type specification for the precondition marker, given as a short name and a qualified name.
     */
    public static final TypeSpec preCondition = new TypeSpec(
        "PreCondition",
        "java.lang.PreCondition"
    );
    /**
     * Type specification for the postcondition marker, built the same way as the precondition one.
     */
    public static final TypeSpec postCondition = new TypeSpec(
        "PostCondition",
        "java.lang.PostCondition"
    );
}
