package app.diagram;

import app.shape.InterfaceShape;

/**
 * The interface a component provides, of the in-memory diagram model (shape type
 * "ComponentInterface"), with its display mode.
 */
public class MemoryInterfaceShape extends MemoryShape implements InterfaceShape, InterfaceElement {

    /** The shape type of a component's interface. */
    public static final String TYPE = "ComponentInterface";

    public MemoryInterfaceShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public int getMode() {
        return intValue("mode");
    }

    public void setMode(int mode) {
        put("mode", mode);
    }

    /** Drawn as an interface (0, its display mode's default) or as a class (1). */
    public int getOption() {
        return getMode();
    }

    public void setOption(int option) {
        setMode(option);
    }
}
