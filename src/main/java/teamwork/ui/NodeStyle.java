package teamwork.ui;

import javax.swing.Icon;

/**
 * Strategy for labeling, selecting and decorating a tree node by the type of
 * its underlying model object.
 */
interface NodeStyle {
    /**
     * Returns the visible label for {@code node}.
     */
    String getLabel(Object node);

    /**
     * Returns the marker character used to decorate the icon (type letter or
     * kind letter).
     */
    char getMark(Object node);

    /**
     * Wraps {@code icon} with the style-appropriate overlay/frame using
     * {@code mark} as the watermark letter.
     */
    Icon decorateIcon(Icon icon, char mark);

    /**
     * Fixed per style, not per node, unlike isSelectable.
     */
    boolean isExpandable();

    /**
     * When true the node is shown whatever the filter.
     */
    boolean isVisibleAlways();

    /**
     * Decides, for each node, whether it may be selected.
     */
    boolean isSelectable(Object node);

    /**
     * Whether {@code node} is in conflict; its icon is then the conflict icon.
     */
    boolean isDirty(Object node);

    /**
     * Whether the style's nodes are items of the local project.
     */
    boolean isLocal();

    /**
     * Whether the style's nodes are items of the server project.
     */
    boolean isImport();
}
