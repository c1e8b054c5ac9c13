/*
 * Base class for the mappers, holding the generator settings. Its helpers map visibility names to
 * codes and internal flags, replace a mode of 0 with a default derived from the settings, and post
 * severity-3 messages to the MessageBus.
 */
package orm.mapping;

import app.dbsettings.GeneratorSettings;
import app.model.Flags;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.bus.MessageBus;

public abstract class OrmMappingBase {

	protected final GeneratorSettings context;

	public OrmMappingBase(GeneratorSettings context) {
		this.context = context;
	}

	/**
	 * Maps "private" to 2, "protected" and "protected internal" to 4, "public" to 1, and any other
	 * name to 0.
	 */
	protected int mapVisibility(String visibilityName) {
		if (visibilityName.equals("private")) {
			return 2;
		}
		if (visibilityName.equals("protected")
				|| visibilityName.equals("protected internal")) {
			return 4;
		}
		if (visibilityName.equals("public")) {
			return 1;
		}
		return 0;
	}

	protected int mapInternalFlag(String visibilityName) {
		if (visibilityName.equals("internal")) {
			return Flags.FLAG_ONE;
		}
		if (visibilityName.equals("protected internal")) {
			return Flags.FLAG_ONE;
		}
		return 0;
	}

	// 0 means "use the default from the settings"
	protected int resolveAccessDefault(int accessMode) {
		// For example, cache level 0 gives 1, level 1 gives 2, and any other level gives 3; a
		// non-zero mode is returned unchanged.
		if (accessMode == 0) {
			switch (context.getCacheLevel()) {
			case 0:
				return 1;
			case 1:
				return 2;
			default:
				return 3;
			}
		}
		return accessMode;
	}

	// 0 means "use the default from the settings"
	protected int resolveFetchDefault(int fetchMode) {
		if (fetchMode == 0) {
			switch (context.getBatchSize()) {
			case 0:
				return 4;
			case 1:
				return 1;
			default:
				return 3;
			}
		}
		return fetchMode;
	}

	protected void reportMessage(ModelElement3 hash, String text) {
		ErrorMessage message = new ErrorMessage();
		message.setSeverity(3);
		message.setText(text);
		if (hash != null) {
			message.setElement(hash);
		}
		MessageBus.getInstance().post(message);
	}

}
