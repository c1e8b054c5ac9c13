/*
 * Borderless, unfocusable button painted by its own ItemPainter, with a fixed size taken from its
 * icon. setIcon pins the preferred, minimum and maximum sizes to the icon plus one pixel of width.
 * Every constructor runs configureUI.
 */
package app.ui.laf;

import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import app.icons.DisabledIcon;
import app.icons.ScaledIcon;

public class ToolbarButton2 extends BaseLabel {
	private static final int WIDTH_PADDING = 1;
	private ButtonUI2 ui = new ItemPainter(this, 0);

	public ToolbarButton2() {
		super();
		configureUI();
	}

	public ToolbarButton2(Action a) {
		super(a);
		configureUI();
	}

	public ToolbarButton2(Icon icon) {
		super(icon);
		configureUI();
	}

	public ToolbarButton2(String text, Icon icon) {
		super(text, icon);
		configureUI();
	}

	public ToolbarButton2(String text) {
		super(text);
		configureUI();
	}


	/* (non-Javadoc)
	 * @see javax.swing.AbstractButton#setIcon(javax.swing.Icon)
	 */
	public void setIcon(Icon defaultIcon) {
		Icon oldIcon = getIcon();
		super.setIcon(defaultIcon);
		// A 16x16 icon gives a 17x16 button; a null icon keeps the size.
		if(defaultIcon != null) {
			setSize(defaultIcon.getIconWidth()+WIDTH_PADDING, defaultIcon.getIconHeight());
			setPreferredSize(getSize());
			setMinimumSize(getSize());
			setMaximumSize(getSize());
		}

		Icon disabledIcon = getDisabledIcon();
		// Only a disabled icon that was a UI default, or was scaled from the previous icon, is
		// replaced. One a caller set explicitly is left alone, and a null new icon clears the
		// generated one.
		if(disabledIcon instanceof UIResource || (disabledIcon instanceof ScaledIcon && ((ScaledIcon)disabledIcon).getSourceIcon() == oldIcon)) {
			setDisabledIcon(defaultIcon == null ? null : new DisabledIcon(defaultIcon));
		}
	}


	public ButtonUI2 getButtonUi() {
		return this.ui;
	}


	public void configureUI() {
		// Installs the UI only when it is not already in place, since configureUI can run
		// again.
		if(getUI() != getButtonUi()) {
			setUI((ComponentUI)getButtonUi());
		}

		setFocusable(false);
		setBorderPainted(false);
		// Zero margin keeps the content flush with the icon-sized bounds.
		setMargin(new Insets(0,0,0,0));
	}
}
