package app.view;

/**
 * The shape of a window (a UIWindow) on a user interface diagram.
 */
public interface WindowView extends DiagramNode {
}
