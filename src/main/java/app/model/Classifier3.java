package app.model;

/**
 * A classifier that owns regions (a composite state).
 */
public interface Classifier3 extends Classifier, app.uml.State {

    /** The activity the state runs on entry (composite property "entry"), or null. */
    default ActivityElement2 getEntryActivity() {
        return (ActivityElement2) getModelPropertyAsCompositeMetaModelElement("entry");
    }

    default void setEntryActivity(ActivityElement2 activity) {
        setModelPropertyAsCompositeMetaModelElement("entry", activity);
    }

    /** Sets the activity the state runs while it is active (composite property "doActivity"). */
    default void addActivity(ActivityElement2 activity) {
        setModelPropertyAsCompositeMetaModelElement("doActivity", activity);
    }

    /** The activity the state runs on exit (composite property "exit"), or null. */
    default ActivityElement2 getExitActivity() {
        return (ActivityElement2) getModelPropertyAsCompositeMetaModelElement("exit");
    }

    default void setExitActivity(ActivityElement2 activity) {
        setModelPropertyAsCompositeMetaModelElement("exit", activity);
    }

    default void setDoActivity(ActivityElement2 activity) {
        addActivity(activity);
    }
}
