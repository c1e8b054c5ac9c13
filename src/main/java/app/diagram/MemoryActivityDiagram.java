package app.diagram;

import app.view.ActivityDiagramUI;

/**
 * An activity diagram of the in-memory diagram model: a MemoryDiagram whose activity options
 * (partition headers, connection point style, feature flags, automatic layout and sizing) are its
 * properties, so they are saved with the project as its other settings are.
 */
public class MemoryActivityDiagram extends MemoryDiagram implements ActivityDiagramUI {

    /** The diagram type name the tree gives activity diagrams. */
    public static final String TYPE = "ActivityDiagram";

    /** The partition header choices besides 0, shown when the diagram sees fit: always, never. */
    private static final int SHOW = 1;
    private static final int HIDE = 2;

    private final java.util.List<app.scenario.Scenario> scenarios = new java.util.ArrayList<app.scenario.Scenario>();

    public MemoryActivityDiagram() {
        super(TYPE);
    }

    public app.scenario.Scenario[] getScenarios() {
        return scenarios.toArray(new app.scenario.Scenario[scenarios.size()]);
    }

    public app.scenario.Scenario findScenario(String id) {
        for (app.scenario.Scenario scenario : scenarios) {
            if (id != null && id.equals(scenario.getId())) {
                return scenario;
            }
        }
        return null;
    }

    public void addScenario(app.scenario.Scenario scenario) {
        scenarios.add(scenario);
    }

    public int getShowPartitionHeader() {
        return intValue("showPartitionHeader");
    }

    public void setShowPartitionHeader(int show) {
        put("showPartitionHeader", show);
    }

    /** Whether partitions show their headers: every choice but never. */
    public boolean isShowPartitionHeader() {
        return getShowPartitionHeader() != HIDE;
    }

    public void setShowPartitionHeader(boolean show) {
        setShowPartitionHeader(show ? SHOW : HIDE);
    }

    /** How connectors meet decision and merge nodes: the diagram's connection point style. */
    public int getDefaultConnectionPointStyle() {
        return getConnectionPointStyle();
    }

    public int getFeatureFlags() {
        return intValue("featureFlags");
    }

    public void setFeatureFlags(int flags) {
        put("featureFlags", flags);
    }

    public boolean isAutoLayout() {
        return flag("autoLayout", false);
    }

    public void setAutoLayout(boolean autoLayout) {
        put("autoLayout", autoLayout);
    }

    public boolean isAutoResize() {
        return flag("autoResize", false);
    }

    public void setAutoResize(boolean autoResize) {
        put("autoResize", autoResize);
    }

    /** Tells the listeners of the diagram's elements that the element was added. */
    public void notifyAdded(DiagramElement element) {
        changes.firePropertyChange("elements", null, element);
    }
}
