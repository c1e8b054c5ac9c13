package app.layoutsupport;

import app.graph.Graph;
import app.graphkeys.LayoutKeys;

/** Whether a layout graph gives its nodes insets: a table under LayoutKeys.INSETS_KEY. */
public final class InsetsSupport {

    private InsetsSupport() {
    }

    public static boolean isEnabled(Graph graph) {
        return graph.getDataProvider(LayoutKeys.INSETS_KEY) != null;
    }
}
