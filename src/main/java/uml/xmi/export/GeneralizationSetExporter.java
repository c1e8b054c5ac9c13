package uml.xmi.export;

/** Exports a generalization set as a uml:GeneralizationSet. */
public class GeneralizationSetExporter extends NamedElementWriter {

    public GeneralizationSetExporter() {
        super("uml:GeneralizationSet");
    }
}
