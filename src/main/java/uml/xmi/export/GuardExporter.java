package uml.xmi.export;

/** Exports the guard of a transition or flow as a uml:Constraint. */
public class GuardExporter extends NamedElementWriter {

    public GuardExporter() {
        super("uml:Constraint");
    }
}
