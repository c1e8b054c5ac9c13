package app.ejb.mapping2;

import app.signature.TypeReference;

/**
 * The standard interfaces a generated bean class imports and implements.
 */
public final class StandardTypes {

    public static final TypeReference SESSION_SYNCHRONIZATION =
            new TypeReference("SessionSynchronization", "javax.ejb.SessionSynchronization");

    public static final TypeReference SERIALIZABLE = new TypeReference("Serializable", "java.io.Serializable");

    private StandardTypes() {
    }
}
