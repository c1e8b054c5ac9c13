/*
 * Contract for a paintable toolbar item backed by a ToolBarItemModel, with name, tooltip, size and
 * copying.
 */
package app.toolbar5;

import java.awt.Dimension;
import java.awt.Graphics;

import ui.layout2.ToolBarItemModel;
import app.util.UiScale;

public interface ToolBarItem {
	/**
	 * 40 by 40 passed through the UI scale once, when the interface is first initialised.
	 */
	public static final Dimension DEFAULT_SIZE = UiScale.getInstance().scale(new Dimension(40, 40));

	public String getName();

	public String getTypeName();

	public String getDescription();

	public void paint(Graphics g, int x, int y);

	public String getTooltip();

	public Dimension getSize();

	public void setInfo(ToolBarItemModel info);

	public ToolBarItemModel getInfo();

	public ToolBarItem copy();
}
