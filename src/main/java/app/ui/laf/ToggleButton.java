/*
 * Every constructor installs the button's own ItemPainter through configureUI and turns off focus
 * and the border. The checked and armed flags are not stored on the button: they read and write
 * the painter's single mode. Setting one flag therefore clears the other, and clearing either one
 * returns the mode to 0, even if the other flag was the one set.
 */
package app.ui.laf;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import app.icons.DisabledIcon;
import app.icons.ScaledIcon;

/**
 * Toggle button whose checked and armed flags are a single state in its ItemPainter UI: 0 for none, 1
 * for checked, 2 for armed.
 */
public class ToggleButton extends BaseLabel {
	/**
	 * Each instance owns its painter, which starts in mode 0.
	 */
	private ButtonUI2 buttonUi = new ItemPainter(this, 0);

	public ToggleButton() {
		super();
		configureUI();
	}

	public ToggleButton(Action a) {
		super(a);
		configureUI();
	}

	public ToggleButton(Icon icon) {
		super(icon);
		configureUI();
	}

	public ToggleButton(String text, Icon icon) {
		super(text, icon);
		configureUI();
	}

	public ToggleButton(String text) {
		super(text);
		configureUI();
	}

	public void setIcon(Icon defaultIcon) {
		Icon oldIcon = getIcon();
		super.setIcon(defaultIcon);

		Icon disabledIcon = getDisabledIcon();
		// The disabled icon is rebuilt from the new icon only if it was a UI default or a scaled
		// icon derived from the previous icon. A disabled icon a caller set explicitly is kept,
		// and a null new icon clears the generated one.
		if(disabledIcon instanceof UIResource || (disabledIcon instanceof ScaledIcon && ((ScaledIcon)disabledIcon).getSourceIcon() == oldIcon)) {
			setDisabledIcon(defaultIcon == null ? null : new DisabledIcon(defaultIcon));
		}
	}


	public ButtonUI2 getButtonUi() {
		return this.buttonUi;
	}


	public void configureUI() {
		if(getUI() != getButtonUi()) {
			setUI((ComponentUI)getButtonUi());
		}

		setFocusable(false);
		setBorder(null);
	}

// CHECKED FLAG

	public boolean isChecked() {
		return hasCheckedState();
	}

	public boolean hasCheckedState() {
		// The casts assume the installed UI is still an ItemPainter; another UI throws
		// ClassCastException.
		return ((ItemPainter)getUI()).getMode() == 1;
	}

	public void setChecked(boolean flag) {
		if(flag) {
			((ItemPainter)getUI()).setMode(1);
		}
		else{
			((ItemPainter)getUI()).setMode(0);
		}
	}

// ARMED FLAG

	public boolean isArmed() {
		return hasArmedState();
	}

	public boolean hasArmedState() {
		return ((ItemPainter)getUI()).getMode() == 2;
	}

	public void setArmed(boolean flag) {
		if(flag) {
			((ItemPainter)getUI()).setMode(2);
		}
		else{
			((ItemPainter)getUI()).setMode(0);
		}
	}

	public boolean isOpaque() {
		return false;
	}
}
