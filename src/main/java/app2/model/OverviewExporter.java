package app2.model;

/** Marks the XMI exporter of a diagram overview. */
public interface OverviewExporter {
}
