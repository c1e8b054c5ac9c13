package app.shape3;

import com.jidesoft.swing.JideToggleButton;

import javax.swing.Icon;

/**
 * Class IconToggleButton.
 */
class IconToggleButton extends JideToggleButton {

	/**
	 * Toggle that shows one icon when on and another when off, used both as normal and as selected
	 * icon.
	 */
	private final RoundRectEditor  owner;

	/** Instantiates a new icon toggle button.
	 *
	 * @param roundRectEditor the owning editor
	 */
	public IconToggleButton(RoundRectEditor  roundRectEditor) {
		super();
		owner = roundRectEditor;
	}

	/** Sets the selection and updates the icon.
	 *
	 * @param lB the selection
	 */
	@Override
	public void setSelected(boolean lB) {
		// Every programmatic change of selection also swaps the icon.
		super.setSelected(lB);

		updateIcon();
	}

	/**
	 * Update icon.
	 */
	public void updateIcon() {
		if (this.isSelected()) {
			// Both icons are set so the look depends only on the state, not on the platform's
			// selected rendering.
			this.setIcon(this.onIcon);
			this.setSelectedIcon(this.onIcon);
		} else {
			this.setIcon(this.offIcon);
			this.setSelectedIcon(this.offIcon);
		}
	}

	/** Returns the value of offIcon.
	 *
	 * @return the off icon
	 */
	public Icon getOffIcon() {
		return offIcon;
	}

	/** Sets the value of offIcon.
	 *
	 * @param pOffIcon the off icon
	 */
	public void setOffIcon(Icon pOffIcon) {
		// Takes effect at the next updateIcon or setSelected.
		this.offIcon = pOffIcon;
	}

	/** Returns the value of onIcon.
	 *
	 * @return the on icon
	 */
	public Icon getOnIcon() {
		return onIcon;
	}

	/** Sets the value of onIcon.
	 *
	 * @param pOnIcon the on icon
	 */
	public void setOnIcon(Icon pOnIcon) {
		this.onIcon = pOnIcon;
	}

	/** The off icon. */
	private Icon offIcon;

	/** The on icon. */
	private Icon onIcon;

} // end IconToggleButton
