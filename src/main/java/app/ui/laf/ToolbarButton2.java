package app.ui.laf;

import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import app.icons.DisabledIcon;
import app.icons.ScaledIcon;

/**
 * Toolbar button sized to its icon plus one pixel of width, with no margin, border or focus.
 */
public class ToolbarButton2 extends AbstractToolbarButton {
	private static final int WIDTH_PADDING = 1;
	private Animation ui = new BaseMenu(this, 0);

	public ToolbarButton2() {
		super();
		configureButton();
	}

	public ToolbarButton2(Action a) {
		super(a);
		configureButton();
	}

	public ToolbarButton2(Icon icon) {
		super(icon);
		configureButton();
	}

	public ToolbarButton2(String text, Icon icon) {
		super(text, icon);
		configureButton();
	}

	public ToolbarButton2(String text) {
		super(text);
		configureButton();
	}


	/* (non-Javadoc)
	 * @see javax.swing.AbstractButton#setIcon(javax.swing.Icon)
	 */
	public void setIcon(Icon defaultIcon) {
		Icon oldIcon = getIcon();
		super.setIcon(defaultIcon);
		// A null icon throws here. A 16x16 icon gives a 17x16 button.
		setSize(defaultIcon.getIconWidth()+WIDTH_PADDING, defaultIcon.getIconHeight());
		setPreferredSize(getSize());
		setMinimumSize(getSize());
		setMaximumSize(getSize());

		Icon disabledIcon = getDisabledIcon();
		// Only a default or auto-derived disabled icon is replaced, so a disabled icon set
		// explicitly survives an icon change.
		if(disabledIcon instanceof UIResource || (disabledIcon instanceof ScaledIcon && ((ScaledIcon)disabledIcon).getSourceIcon() == oldIcon)) {
			setDisabledIcon(new DisabledIcon(defaultIcon));
		}
	}


	public Animation getButtonUi() {
		return this.ui;
	}


	public void configureButton() {
		// Installs the UI only when it is not already in place, since configureButton can run
		// again.
		if(getUI() != getButtonUi()) {
			setUI((ComponentUI)getButtonUi());
		}

		setFocusable(false);
		setBorderPainted(false);
		setMargin(new Insets(0,0,0,0));
	}
}
