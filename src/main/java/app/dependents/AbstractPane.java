package app.dependents;

import javax.swing.JComponent;

/**
 * A light pane that paints itself: the base of the panels a sidebar model holds.
 */
public abstract class AbstractPane extends JComponent {
}
