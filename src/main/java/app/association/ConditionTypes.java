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

    /**
     * The callers name the same two markers as the condition they mark (PRE, PRECONDITION).
     */
    public static final TypeSpec PRE = preCondition;
    public static final TypeSpec PRECONDITION = preCondition;
    public static final TypeSpec POST = postCondition;
    public static final TypeSpec POSTCONDITION = postCondition;
}
