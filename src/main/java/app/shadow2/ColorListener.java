package app.shadow2;

import java.awt.Color;

import app.shadow.ShadowSettings;
import app.effect.EffectHolder;

/**
 * Class ColorListener.
 *
 */
class ColorListener implements ShadowSettings {

	/**
	 * Receives every change from the shadow controls; each setter ignores its argument and
	 * reapplies the whole shadow built from the controls.
	 */
	private final ShadowFormatPanel  owner;

	/**
	 * Instantiates a new color listener.
	 *
	 * @param shadowFormatPanel the owning panel
	 */
	ColorListener(ShadowFormatPanel  shadowFormatPanel) {
		owner = shadowFormatPanel;
	}

	/**
	 * Sets the color.
	 *
	 * @param color
	 *            the new color
	 */
	public void setColor(Color color) {
		owner.applyFormat();
	}

	/**
	 * Sets the horizontal.
	 *
	 * @param horizontal
	 *            the new horizontal
	 */
	public void setHorizontal(int horizontal) {
		owner.applyFormat();
	}

	/**
	 * Sets the vertical.
	 *
	 * @param vertical
	 *            the new vertical
	 */
	public void setVertical(int vertical) {
		owner.applyFormat();
	}

	/**
	 * Sets the type.
	 *
	 * @param type
	 *            the new type
	 */
	public void setType(int type) {
		owner.applyFormat();
	}

	/**
	 * Sets the transparency.
	 *
	 * @param transparency
	 *            the new transparency
	 */
	public void setTransparency(int transparency) {
		owner.applyFormat();
	}


	/**
	 * Gets the shadow.
	 *
	 * @return the shadow
	 */
	public EffectHolder getShadow() {
		// Always returns a fresh, empty EffectHolder; it does not reflect the panel's values.
		return new EffectHolder();
	}

} // end ColorListener
