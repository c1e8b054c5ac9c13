package app.components;

import app.util.UiScale;

/**
 * The size of an item tile of a pane's list, scaled to the screen.
 */
public final class ItemStyle {

	public static final ItemStyle DEFAULT = new ItemStyle(96, 100, 48);

	private final int width;
	private final int height;
	private final int iconSize;

	public ItemStyle(int width, int height, int iconSize) {
		UiScale scale = UiScale.getInstance();
		this.width = scale.scale(width);
		this.height = scale.scale(height);
		this.iconSize = scale.scale(iconSize);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getIconSize() {
		return iconSize;
	}
}
