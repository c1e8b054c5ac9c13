package app.diagram;

/**
 * A shape of the in-memory diagram model that calls another element (a call activity or a call
 * choreography activity): it keeps its own show ID and called element name options.
 */
abstract class MemoryCalledShape extends MemoryShape {

    MemoryCalledShape(String type, String id, MemoryDiagram diagram) {
        super(type, id, diagram);
    }

    public int getShowIdOption() {
        return intValue("showIdOption");
    }

    public int getShowIdFlags() {
        return getShowIdOption();
    }

    public void setShowIdOption(int option) {
        put("showIdOption", option);
    }

    public int getShowCalledElementName() {
        return intValue("showCalledElementName");
    }

    public void setShowCalledElementName(int option) {
        put("showCalledElementName", option);
    }

    public int getShowCalledValue() {
        return getShowCalledElementName();
    }
}
