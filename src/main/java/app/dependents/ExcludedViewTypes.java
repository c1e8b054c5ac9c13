package app.dependents;

/**
 * The diagram types that the tree menus leave out of their view and history items: profile,
 * freehand and CRC card diagrams, the types the tree's own actions exclude.
 */
public final class ExcludedViewTypes {

    public static final String[] TYPES = { "ProfileDiagram", "FreehandDiagram", "CRCCardDiagram" };

    private ExcludedViewTypes() {
    }
}
