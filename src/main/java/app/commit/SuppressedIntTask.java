package app.commit;

import app.config2.AppConfig;

public abstract class SuppressedIntTask {
	/**
	 * Runs computeValue with strict mode forced on, then restores the previous mode even if it
	 * throws.
	 */
	public int getValueQuietly() {
		int answer = 0;
		AppConfig config = AppConfig.getInstance();
		boolean initSimpleMode = config.isStrictMode();
		try {
			config.setStrictMode(true);
			answer = computeValue();
		} finally {
			config.setStrictMode(initSimpleMode);
		}
		return answer;
	}

	protected abstract int computeValue();
}
