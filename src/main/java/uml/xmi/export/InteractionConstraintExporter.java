package uml.xmi.export;

/** Exports the guard of an interaction operand as a uml:InteractionConstraint. */
public class InteractionConstraintExporter extends NamedElementWriter {

    public InteractionConstraintExporter() {
        super("uml:InteractionConstraint");
    }
}
