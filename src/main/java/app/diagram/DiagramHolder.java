package app.diagram;

/**
 * An EJB diagram (diagram type "EJBDiagram"), the diagram that the ORM synchronisation lays the
 * entity beans out on. The mode flag is the creation mode callers set around creating one and
 * restore afterwards.
 */
public interface DiagramHolder extends Diagram2 {

    static byte getModeFlag() {
        return Mode.flag;
    }

    static void setModeFlag(byte flag) {
        Mode.flag = flag;
    }

    /** Holds the mode flag; an interface keeps no changeable static field of its own. */
    final class Mode {
        static byte flag;

        private Mode() {
        }
    }
}
