package app.view;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;

/**
 * An activity diagram, as its options, readers and builders see it: when its partitions show their
 * headers (0 auto, 1 always, 2 never, also read and written as a flag: shown or hidden), how its
 * connectors meet decision and merge nodes (0 at a vertex), its feature flags, whether its shapes
 * are laid out and sized by themselves, and the added elements it tells its listeners of.
 */
public interface ActivityDiagramUI extends generated.PackageOptions {

    int getShowPartitionHeader();

    void setShowPartitionHeader(int show);

    boolean isShowPartitionHeader();

    void setShowPartitionHeader(boolean show);

    int getDefaultConnectionPointStyle();

    int getFeatureFlags();

    void setFeatureFlags(int flags);

    void setAutoLayout(boolean autoLayout);

    /** Whether shapes moved on the diagram snap to its grid, kept among its properties. */
    default void setSnapToGrid(boolean snap) {
        setStringProperty("snapToGrid", Boolean.toString(snap));
    }

    void setAutoResize(boolean autoResize);

    void notifyAdded(DiagramElement element);

    /** The diagram's scenarios, in the order they were added. */
    app.scenario.Scenario[] getScenarios();

    /** The scenario of the id, or null. */
    app.scenario.Scenario findScenario(String id);

    void addScenario(app.scenario.Scenario scenario);
}
