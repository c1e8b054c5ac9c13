package app.model;

/**
 * A call to a sub-process of a business process: the sub-process it calls.
 */
public interface CallReference extends ModelElement3 {

    Activity getSubProcessRef();

    void setSubProcessRef(Activity subProcess);

    default void setReferencedSubProcess(Activity subProcess) {
        setSubProcessRef(subProcess);
    }

    default Activity getSubProcess() {
        return getSubProcessRef();
    }

    default Activity getCalledSubProcess() {
        return getSubProcessRef();
    }
}
