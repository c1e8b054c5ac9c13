package app.generated;

/**
 * A component that shows the selection of the diagrams: the main window's status bar.
 */
public interface DiagramSelectionSource {
}
