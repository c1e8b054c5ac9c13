package app.util;

/**
 * The scale factor of the user interface, by default the screen's resolution over 96 dots an inch
 * (or the system property app.ui.scale). Sizes are scaled by it while scaling is enabled.
 */
public class UiScale {

	private static final UiScale INSTANCE = new UiScale();

	private float factor;
	private boolean enabled = true;

	protected UiScale() {
		factor = defaultFactor();
	}

	public static UiScale getInstance() {
		return INSTANCE;
	}

	private static float defaultFactor() {
		String value = System.getProperty("app.ui.scale");
		if (value != null) {
			try {
				return Float.parseFloat(value);
			} catch (NumberFormatException e) {
				Logger.warn("Bad app.ui.scale: " + value);
			}
		}
		if (java.awt.GraphicsEnvironment.isHeadless()) {
			return 1f;
		}
		try {
			return Math.max(1f, java.awt.Toolkit.getDefaultToolkit().getScreenResolution() / 96f);
		} catch (RuntimeException e) {
			return 1f;
		}
	}

	public void setEnabled(boolean aEnabled) {
		enabled = aEnabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** The factor sizes are scaled by: 1 while scaling is disabled. */
	public float getScaleFactor() {
		return enabled ? factor : 1f;
	}

	public void setScaleFactor(float aFactor) {
		factor = aFactor;
	}

	/** A size scaled by the factor and rounded to the nearest whole pixel. */
	public int scale(int size) {
		return Math.round(size * getScaleFactor());
	}

	public float scale(float size) {
		return size * getScaleFactor();
	}
}
