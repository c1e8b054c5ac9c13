package uml.xmi.export;

/** Exports an activity as a uml:Activity classifier with its nested children. */
public class ActivityExporter extends app.xmi.export2.ClassifierExporter {

    public ActivityExporter() {
        super("uml:Activity");
    }
}
