package app.graphics;

import javax.swing.Icon;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

import app.icons.IconFactory;

/**
 * Renders a resizable icon as a Swing icon of menu and tree size.
 */
public final class IconRenderer {

	private IconRenderer() {
	}

	public static Icon render(ResizableIcon icon) {
		return IconFactory.createIcon(icon);
	}
}
