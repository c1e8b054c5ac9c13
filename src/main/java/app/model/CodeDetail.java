package app.model;

/**
 * The code detail of a model element: for a Java operation its final, synchronized and native
 * modifiers; for an enterprise bean class its bean, EJB and mapped names, business interface and
 * description. The element it details is its type.
 */
public interface CodeDetail extends ModelElement3 {

    boolean isFinal();

    void setFinal(boolean value);

    boolean isSynchronized();

    void setSynchronized(boolean value);

    boolean isNative();

    void setNative(boolean value);

    boolean isDestructor();

    ModelElement3 getType();

    void setShortName(String name);

    boolean isSessionBean();

    void setSessionBean(boolean value);

    String getEjbName();

    void setEjbName(String name);

    String getBeanName();

    void setBeanName(String name);

    String getBusinessInterface();

    void setBusinessInterface(String name);

    String getDescription();

    void setDescription(String description);

    String getMappedName();

    void setMappedName(String name);

    /** The annotations of the code detail; made on first use. */
    default AnnotationList getAnnotations() {
        return Generalization2.annotationsOf(this);
    }
}
