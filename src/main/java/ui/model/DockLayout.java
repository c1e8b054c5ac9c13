/*
 * Read-only view of a docked window layout: one Pane per region (top, bottom, left, right, center,
 * horizontal, vertical, toolbar, status, floating), plus the menu bar, main component and diagram
 * component.
 */
package ui.model;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

public abstract interface DockLayout
{
	public abstract Pane getTopPane();

	public abstract Pane getBottomPane();

	public abstract Pane getLeftPane();

	public abstract Pane getRightPane();

	public abstract Pane getCenterPane();

	public abstract Pane getHorizontalPane();

	public abstract Pane getVerticalPane();

	public abstract Pane getToolbarPane();

	public abstract Pane getStatusPane();

	public abstract Pane getFloatingPane();

	public abstract JMenuBar getMenuBar();

	public abstract JComponent getMainComponent();

	public abstract JComponent getDiagramComponent();
}
