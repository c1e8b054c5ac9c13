package v.cge;

import app.config2.AppConfig;

/** The display preferences of the diagrams' texts. */
public class RenderingPreferences {

	private static final RenderingPreferences INSTANCE = new RenderingPreferences();

	public static RenderingPreferences getInstance() {
		return INSTANCE;
	}

	public DisplayOptions getDisplayOptions() {
		return new DisplayOptions();
	}

	public static class DisplayOptions {

		/** Whether documentation rows show their rich text (HTML); the setting display.rich_text, on by default. */
		public boolean isRichTextEnabled() {
			return Boolean.parseBoolean(AppConfig.getInstance().getProperty("display.rich_text", "true"));
		}
	}
}
