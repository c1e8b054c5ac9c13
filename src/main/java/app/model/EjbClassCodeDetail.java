package app.model;

/**
 * The EJB code detail of a class (model type "EJBClassCodeDetail", the class's composite property
 * "ejbCodeDetail"): the session type (0 stateless, 1 stateful), transaction mode, persistence kind,
 * the bean class, remote and local interface names and whether there are such interfaces, whether
 * the names are the defaults, whether a stateful bean implements SessionSynchronization, and an
 * entity's primary key class and serializability. Each is the property of its name.
 */
public interface EjbClassCodeDetail extends ModelElement3, CodeOptions {

    int getSessionType();

    void setSessionType(int type);

    int getTransactionMode();

    int getPersistenceKind();

    void setPersistenceKind(int kind);

    boolean isImplSessionSyncIntf();

    boolean isUseDefaultNames();

    void setUseDefaultNames(boolean value);

    String getBeanClassName();

    void setBeanClassName(String name);

    default boolean hasRemote() {
        return getModelPropertyAsBoolean("hasRemote");
    }

    void setHasRemote(boolean value);

    String getRemoteName();

    void setRemoteName(String name);

    default boolean hasLocal() {
        return getModelPropertyAsBoolean("hasLocal");
    }

    void setHasLocal(boolean value);

    String getLocalName();

    void setLocalName(String name);

    String getPrimaryKeyClass();

    void setPrimaryKeyClass(String name);

    boolean isSerializable();

    void setSerializable(boolean value);
}
