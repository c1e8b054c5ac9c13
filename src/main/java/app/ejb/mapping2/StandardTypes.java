package app.ejb.mapping2;

import app.signature.TypeReference;

/**
 * The standard interfaces a generated bean class imports and implements.
 */
public final class StandardTypes {

    public static final TypeReference SESSION_SYNCHRONIZATION = InterfaceTypes.sessionSynchronizationInterface;

    public static final TypeReference SERIALIZABLE = InterfaceTypes.serializableInterface;

    private StandardTypes() {
    }
}
