package app.commit;

import app.config2.AppConfig;

public abstract class SuppressedStringTask {
	/**
	 * Same as the int variant: strict mode is forced on during computeText and always restored.
	 */
	public String getTextQuietly() {
		String answer = null;
		AppConfig config = AppConfig.getInstance();
		boolean initSimpleMode = config.isStrictMode();
		try {
			config.setStrictMode(true);
			answer = computeText();
		} finally {
			config.setStrictMode(initSimpleMode);
		}
		return answer;
	};

	protected abstract String computeText();
}
