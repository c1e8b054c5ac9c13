package app.model;

/** An operation of a class ("Operation"), whose parameters are its children of type "Parameter". */
public interface ModelOperation extends OperationElement {

    /** The binding of the template its return type is (OperationElement.getTemplateBinding), or null. */
    default TemplateBindInfo getBindInfo() {
        return getTemplateBinding();
    }
}
