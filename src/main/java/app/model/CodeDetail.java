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

    /** The implementation code of an operation's detail: the body it keeps in its property "implementation". */
    default BodyElement getImplementation() {
        ModelProperty property = getModelPropertyByName("implementation");
        Object held = property == null ? null : property.getValue();
        return held instanceof BodyElement ? (BodyElement) held : null;
    }

    /** The annotations of the code detail; made on first use. */
    default AnnotationList getAnnotations() {
        return Generalization2.annotationsOf(this);
    }

    /** The detail's documentation property, which holds the code body written for the member; null without. */
    default DocumentationProperty getDocumentation() {
        ModelProperty property = getModelPropertyByName("documentation");
        return property instanceof DocumentationProperty ? (DocumentationProperty) property : null;
    }
}
