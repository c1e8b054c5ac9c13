package app.exporter;

/** Exports an action of an activity as a uml:OpaqueAction. */
public class ActivityActionWriter extends app.xmi.export2.ActionExporter {

    public ActivityActionWriter() {
        super("uml:OpaqueAction");
    }
}
