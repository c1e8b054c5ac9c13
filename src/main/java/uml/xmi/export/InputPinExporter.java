package uml.xmi.export;

/** Exports an input pin of an action as a uml:InputPin. */
public class InputPinExporter extends app.xmi.export2.ObjectNodeExporter {

    public InputPinExporter() {
        super("uml:InputPin");
    }
}
