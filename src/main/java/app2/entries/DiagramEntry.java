package app2.entries;

/**
 * A diagram tool entry of the tool bar.
 */
public class DiagramEntry {
}
