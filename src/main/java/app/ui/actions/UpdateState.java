package app.ui.actions;

import java.io.File;
import java.util.Properties;

/**
 * The values of an update check, plus the properties file to which the
 * build time is written back under the keys marked before {@link #save()}.
 */
public class UpdateState {

	public final boolean forced;
	public final long lastCheck;
	public final long buildTime;
	public final long timeout;
	public final long interval;
	public final String channel;

	private final File stateFile;
	private final String dismissedKey;
	private final String remindedKey;

	/**
	 * Both markers start unset, so save() writes nothing until a mark call.
	 */
	private boolean dismissedFlag = false;
	private boolean remindedFlag = false;

	public UpdateState(final boolean forced, final long lastCheck,
			final long buildTime, final long timeout, final long interval,
			final String channel,
			final File stateFile, final String dismissedKey,
			final String remindedKey) {
		this.forced = forced;
		this.lastCheck = lastCheck;
		this.buildTime = buildTime;
		this.timeout = timeout;
		this.interval = interval;
		this.channel = channel;
		this.stateFile = stateFile;
		this.dismissedKey = dismissedKey;
		this.remindedKey = remindedKey;
	}

	/**
	 * Marks the build time to be written under the dismissed key on the
	 * next {@link #save()} call.
	 */
	public void markDismissed() {
		this.dismissedFlag = true;
	}

	/**
	 * Marks the build time to be written under the reminded key on the
	 * next {@link #save()} call.
	 */
	public void markReminded() {
		this.remindedFlag = true;
	}

	/**
	 * Persists the current state under {@link #stateFile}. Reads the existing
	 * file (if any), sets the build time under the keys whose markers were
	 * set, and writes the result back. No-op when neither marker was set.
	 */
	public void save() {
		if (!dismissedFlag && !remindedFlag) {
			return;
		}
		Properties props;
		// A missing file or one that cannot be read starts from empty properties, so the other
		// keys are lost only when the load fails.
		if (stateFile.exists()) {
			props = AutoUpdate.loadProperties(stateFile);
			if (props == null) {
				props = new Properties();
			}
		} else {
			props = new Properties();
		}
		if (dismissedFlag) {
			// The build time is stored as a decimal string, e.g. 1500000000000 becomes
			// "1500000000000".
			props.setProperty(dismissedKey, String.valueOf(buildTime));
		}
		if (remindedFlag) {
			props.setProperty(remindedKey, String.valueOf(buildTime));
		}
		AutoUpdate.saveProperties(props, stateFile);
	}
}
