package app.canvas;

import java.util.Map;

import app.diagram.DiagramElement;
import app.style.ColorStyle;

/**
 * A diagram element whose members (a class shape's attributes and operations) can each have their
 * own foreground and background colours, kept by the member's id. The property pane offers a
 * member's Foreground and Background rows when it is shown on such an element.
 */
public interface DiagramCanvas extends DiagramElement {

    /**
     * The colour style of the member with this id; when it has none, a new empty style kept for it
     * with create, else null.
     */
    ColorStyle getColorStyle(String memberId, boolean create);

    /** A copy of the members' colour styles by member id, which the undo record keeps. */
    Map<String, ColorStyle> getMemberColorStyles();

    /** Puts back the members' colour styles that getMemberColorStyles gave. */
    void setMemberColorStyles(Map<String, ColorStyle> styles);
}
