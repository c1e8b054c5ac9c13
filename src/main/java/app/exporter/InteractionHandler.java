package app.exporter;

/** Exports an interaction as a uml:Interaction classifier with its nested children. */
public class InteractionHandler extends app.xmi.export2.ClassifierExporter {

    public InteractionHandler() {
        super("uml:Interaction");
    }
}
