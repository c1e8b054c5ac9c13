package uml.xmi.export;

/** Exports a gate of an interaction as a uml:Gate. */
public class GateExporter extends NamedElementWriter {

    public GateExporter() {
        super("uml:Gate");
    }
}
