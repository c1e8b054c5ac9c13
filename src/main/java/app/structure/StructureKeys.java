package app.structure;

/**
 * The key under which a layout graph publishes the ports of each node.
 */
public final class StructureKeys {

    private StructureKeys() {
    }

    public static final Object PORTS_KEY = "app.structure.StructureKeys.PORTS_KEY";
}
