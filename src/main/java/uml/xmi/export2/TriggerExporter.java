package uml.xmi.export2;

/** The UML 2 exporter of transitions: they are written with their triggers as the transition handler writes them. */
public class TriggerExporter extends uml.xmi.export.TransitionHandler {
}
