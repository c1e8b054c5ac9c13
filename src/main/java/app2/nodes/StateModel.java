package app2.nodes;

import app.view.DiagramNode;

/**
 * The shape of a state or activity: whether its name sits in a tab and whether it lists its
 * internal activities and transitions, kept as the shape's properties of the same names.
 */
public interface StateModel extends DiagramNode {

    default int getUseNameTab() {
        return getIntProperty("useNameTab");
    }

    default void setUseNameTab(int useNameTab) {
        setProperty("useNameTab", Integer.valueOf(useNameTab));
    }

    default boolean isShowInternalActivities() {
        return Boolean.parseBoolean(getStringProperty("showInternalActivities"));
    }

    default void setShowInternalActivities(boolean show) {
        setProperty("showInternalActivities", Boolean.valueOf(show));
    }

    default boolean isShowInternalTransitions() {
        return Boolean.parseBoolean(getStringProperty("showInternalTransitions"));
    }

    default void setShowInternalTransitions(boolean show) {
        setProperty("showInternalTransitions", Boolean.valueOf(show));
    }
}
