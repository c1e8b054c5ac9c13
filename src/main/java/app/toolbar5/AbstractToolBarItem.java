/*
 * Base for toolbar items that keeps a model, a type label and a size, and answers name,
 * description and tooltip from the model, so setInfo must be called before those getters.
 */
package app.toolbar5;

import java.awt.Dimension;
import java.awt.Graphics;

import ui.layout2.ToolBarItemModel;

public abstract class AbstractToolBarItem implements ToolBarItem {
	protected String typeName = "AbstractCollapsableToolBarItem";
	/**
	 * Starts as the shared DEFAULT_SIZE object, so changing the returned Dimension changes it for
	 * every item still on the default.
	 */
	protected Dimension size = DEFAULT_SIZE;
	protected ToolBarItemModel info;

	public void setInfo(ToolBarItemModel item) {
		info = item;
	}

	public ToolBarItemModel getInfo() {
		return info;
	}

	public String getName() {
		return info.getTitle();
	}

	public String getDescription() {
		return info.getIcon();
	}

	public String getTooltip() {
		return info.getDescription();
	}

	public Dimension getSize() {
		return size;
	}

	public String getTypeName() {
		return typeName;
	}

	public abstract ToolBarItem copy2();

	public abstract void paint(Graphics g, int x, int y);
}
