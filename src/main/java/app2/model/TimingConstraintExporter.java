package app2.model;

/** Marks the XMI exporters of timing constraints (duration constraints). */
public interface TimingConstraintExporter {
}
