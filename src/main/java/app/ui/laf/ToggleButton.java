package app.ui.laf;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import app.icons.DisabledIcon;
import app.icons.ScaledIcon;

/**
 * Toggle button whose checked and armed flags are a single state in its BaseMenu UI: 0 for none, 1
 * for checked, 2 for armed.
 */
public class ToggleButton extends AbstractToolbarButton {
	private Animation buttonUi = new BaseMenu(this, 0);

	public ToggleButton() {
		super();
		configureButton();
	}

	public ToggleButton(Action a) {
		super(a);
		configureButton();
	}

	public ToggleButton(Icon icon) {
		super(icon);
		configureButton();
	}

	public ToggleButton(String text, Icon icon) {
		super(text, icon);
		configureButton();
	}

	public ToggleButton(String text) {
		super(text);
		configureButton();
	}

	public void setIcon(Icon defaultIcon) {
		Icon oldIcon = getIcon();
		super.setIcon(defaultIcon);

		Icon disabledIcon = getDisabledIcon();
		// Only a default or auto-derived disabled icon is replaced, so a disabled icon set
		// explicitly survives an icon change.
		if(disabledIcon instanceof UIResource || (disabledIcon instanceof ScaledIcon && ((ScaledIcon)disabledIcon).getSourceIcon() == oldIcon)) {
			setDisabledIcon(new DisabledIcon(defaultIcon));
		}
	}


	public Animation getButtonUi() {
		return this.buttonUi;
	}


	public void configureButton() {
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
		// The casts assume the installed UI is still a BaseMenu; another UI throws
		// ClassCastException.
		return ((BaseMenu)getUI()).getState() == 1;
	}

	/**
	 * Checked and armed exclude each other. Clearing either one resets the state to 0, which also
	 * clears the other.
	 */
	public void setChecked(boolean flag) {
		if(flag) {
			((BaseMenu)getUI()).setState(1);
		}
		else{
			((BaseMenu)getUI()).setState(0);
		}
	}

// ARMED FLAG

	public boolean isArmed() {
		return hasArmedState();
	}

	public boolean hasArmedState() {
		return ((BaseMenu)getUI()).getState() == 2;
	}

	public void setArmed(boolean flag) {
		if(flag) {
			((BaseMenu)getUI()).setState(2);
		}
		else{
			((BaseMenu)getUI()).setState(0);
		}
	}

	/**
	 * Always transparent, so whatever lies behind shows through the parts the UI leaves unpainted.
	 */
	public boolean isOpaque() {
		return false;
	}
}
