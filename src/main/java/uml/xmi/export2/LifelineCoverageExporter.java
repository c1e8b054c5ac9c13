package uml.xmi.export2;

/** The UML 2 exporter of lifelines: they are written as the lifeline handler writes them. */
public class LifelineCoverageExporter extends uml.xmi.export.InteractionLifeLineHandler {
}
