package app.model;

import app.diagram.DiagramElement;

/**
 * The show ID option of a BPMN shape as its popup menu offers it: 0 follows the diagram's
 * configuration, 15 shows the ID below the caption, 1 hides it.
 */
public class ShowIdHelper {

    /** Shows the ID below the shape's caption. */
    public static final byte BELOW_CAPTION = 15;
    /** Hides the shape's ID. */
    public static final byte HIDE = 1;

    /**
     * The menu's option for the option the shape keeps: below caption and hide stand as they are,
     * any other value follows the diagram (0).
     */
    public static byte resolveShowId(DiagramElement shape, byte option) {
        return option == BELOW_CAPTION || option == HIDE ? option : 0;
    }

    public static byte resolveShowIdOption(DiagramElement shape, byte option) {
        return resolveShowId(shape, option);
    }

    public static byte resolvePosition(DiagramElement shape, byte option) {
        return resolveShowId(shape, option);
    }

    /** Draws the shape again after its show ID option changed; with all, its diagram too. */
    public static void refresh(DiagramElement shape, boolean all) {
        shape.repaint();
        if (all && shape.getDiagram() != null) {
            shape.getDiagram().refresh();
        }
    }

    public static void refreshShowId(DiagramElement shape, boolean all) {
        refresh(shape, all);
    }
}
