package uml.xmi.export2;

/** The exporter of profiles: a profile is no element of its own in the XMI file, as a stereotype is not. */
public class SkippedElementExporter extends SkippedNamedElementExporter {
}
