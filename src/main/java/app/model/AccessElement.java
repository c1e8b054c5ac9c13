package app.model;

/**
 * The model element of an access: its access type (property "accessType") tells what kind of
 * access it is.
 */
public interface AccessElement extends ModelElement3 {

    default int getAccessType() {
        return getModelPropertyAsInt("accessType");
    }
}
