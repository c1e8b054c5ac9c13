package uml.xmi.export;

/** Exports an extension point of a use case as a uml:ExtensionPoint. */
public class ExtensionPointExporter extends NamedElementWriter {

    public ExtensionPointExporter() {
        super("uml:ExtensionPoint");
    }
}
