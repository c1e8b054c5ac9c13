package app.diagram;

import app.shape.PathnamePresentation;

/**
 * A property of a block shown on a diagram of the in-memory diagram model (shape types
 * "SysMLPartProperty", "SysMLProperty", "SysMLReferenceProperty" and "SysMLValueProperty"), with
 * whether its name shows in pathname dot notation (0, following the diagram, until set).
 */
public class MemoryPathnameShape extends MemoryShape implements PathnamePresentation {

    /** Whether a shape type is such a property. */
    static boolean isPathname(String type) {
        return "SysMLPartProperty".equals(type) || "SysMLProperty".equals(type)
                || "SysMLReferenceProperty".equals(type) || "SysMLValueProperty".equals(type);
    }

    public MemoryPathnameShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }

    public int getDisplayOption() {
        return intValue("showInPathnameDotNotation");
    }

    public void setDisplayOption(int displayOption) {
        put("showInPathnameDotNotation", displayOption);
    }
}
