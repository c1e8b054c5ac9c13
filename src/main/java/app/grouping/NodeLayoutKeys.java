package app.grouping;

import app.graphkeys.LayoutKeys;

/**
 * The key under which a layout graph publishes the insets of each node's contents.
 */
public final class NodeLayoutKeys {

    private NodeLayoutKeys() {
    }

    public static final Object INSETS_KEY = LayoutKeys.INSETS_KEY;
}
