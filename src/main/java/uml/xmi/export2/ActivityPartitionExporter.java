package uml.xmi.export2;

/** The UML 2 exporter of activity partitions. */
public class ActivityPartitionExporter extends uml.xmi.export.ActivityPartitionHandler {
}
