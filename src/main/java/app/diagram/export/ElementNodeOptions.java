/*
 * Carries the display choices read by DiagramIconExporter's element-node builders. Each static
 * factory returns a fresh instance with one choice set and every other field at its default.
 */
package app.diagram.export;

public class ElementNodeOptions {

    public String label = null;
    public boolean showType = false;
    public boolean showSignature = false;
    public boolean fullName = false;
    public boolean alternateName = false;
    public boolean displayText = false;
    public String tableType = null;
    /**
     * Null means no prefix. 1 and 2 select the prefix modes handled in buildElementNode, and other
     * values act like null.
     */
    public Integer mode = null;

    /**
     * Private, so instances come only from the factories.
     */
    private ElementNodeOptions() {
    }

    /**
     * Changes this instance and returns it, so a mode can be chained onto another factory, as in
     * withType().withMode(2).
     */
    public ElementNodeOptions withMode(Integer mode) {
        this.mode = mode;
        return this;
    }

    public static ElementNodeOptions ofMode(Integer mode) {
        ElementNodeOptions result = new ElementNodeOptions();
        result.mode = mode;
        return result;
    }

    public static ElementNodeOptions ofLabel(String label) {
        ElementNodeOptions result = new ElementNodeOptions();
        result.label = label;
        return result;
    }

    public static ElementNodeOptions withType() {
        ElementNodeOptions result = new ElementNodeOptions();
        result.showType = true;
        return result;
    }

    public static ElementNodeOptions withSignature() {
        ElementNodeOptions result = new ElementNodeOptions();
        result.showSignature = true;
        return result;
    }

    public static ElementNodeOptions withFullName() {
        ElementNodeOptions result = new ElementNodeOptions();
        result.fullName = true;
        return result;
    }

    public static ElementNodeOptions withAlternateName() {
        ElementNodeOptions result = new ElementNodeOptions();
        result.alternateName = true;
        return result;
    }

    public static ElementNodeOptions ofTableType(String tableType) {
        ElementNodeOptions result = new ElementNodeOptions();
        result.tableType = tableType;
        return result;
    }

    public static ElementNodeOptions withDisplayText() {
        ElementNodeOptions result = new ElementNodeOptions();
        result.displayText = true;
        return result;
    }
}
