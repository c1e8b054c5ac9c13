package app.codegen3;

import java.util.Objects;
import java.util.Properties;

import app.settings2.OptionsRegistry;

/**
 * The settings of one generator, kept as text entries under named keys so that they load from
 * and store to a properties file, and so that a clone hands them to the templates as a map.
 * Each read takes the default it returns while its key is absent. The defaults that the user
 * keeps in the options registry are copied in by loadFrom and back by saveTo.
 */
public abstract class PartialSettings extends Properties {

	private static final long serialVersionUID = 1L;

	/** Copies this generator's values from the options registry into these settings. */
	public abstract void loadFrom(OptionsRegistry registry);

	/** Copies these settings into this generator's values in the options registry. */
	public abstract void saveTo(OptionsRegistry registry);

	/** Whether these settings hold the same values as the other ones, of the same kind. */
	protected abstract boolean isCompatibleWith(PartialSettings settings);

	/** Takes the registry's values as these settings, as for a generator with no saved settings. */
	public void applyDefaults(OptionsRegistry registry) {
		loadFrom(registry);
	}

	/** The template folder these settings name, or null when they name none. */
	public String getTemplateDirectory() {
		return getProperty("template-dir");
	}

	public boolean isAllowFromLinkedProject() {
		return readBoolean("allow-from-linked-project", false);
	}

	public void setAllowFromLinkedProject(boolean value) {
		writeBoolean("allow-from-linked-project", value);
	}

	public String getAttributePrefix() {
		return readString("attribute-prefix", "_");
	}

	public void setAttributePrefix(String value) {
		writeString("attribute-prefix", value);
	}

	public String getParameterPrefix() {
		return readString("parameter-prefix", "a");
	}

	public void setParameterPrefix(String value) {
		writeString("parameter-prefix", value);
	}

	protected String readString(String key, String defaultValue) {
		return getProperty(key, defaultValue);
	}

	/** A null value removes the key, so that its read gives the default again. */
	protected void writeString(String key, String value) {
		if (value == null) {
			remove(key);
		} else {
			setProperty(key, value);
		}
	}

	protected boolean readBoolean(String key, boolean defaultValue) {
		String value = getProperty(key);
		return value == null ? defaultValue : Boolean.parseBoolean(value);
	}

	protected void writeBoolean(String key, boolean value) {
		setProperty(key, String.valueOf(value));
	}

	protected byte readByte(String key, byte defaultValue) {
		String value = getProperty(key);
		return value == null ? defaultValue : Byte.parseByte(value.trim());
	}

	protected void writeByte(String key, byte value) {
		setProperty(key, String.valueOf(value));
	}

	protected int readInt(String key, int defaultValue) {
		String value = getProperty(key);
		return value == null ? defaultValue : Integer.parseInt(value.trim());
	}

	protected void writeInt(String key, int value) {
		setProperty(key, String.valueOf(value));
	}

	protected String getString(String key, String defaultValue) {
		return readString(key, defaultValue);
	}

	protected void setString(String key, String value) {
		writeString(key, value);
	}

	protected void putString(String key, String value) {
		writeString(key, value);
	}

	protected int getInt(String key, int defaultValue) {
		return readInt(key, defaultValue);
	}

	protected void putInt(String key, int value) {
		writeInt(key, value);
	}

	protected boolean getBoolean(String key, boolean defaultValue) {
		return readBoolean(key, defaultValue);
	}

	protected void setBoolean(String key, boolean value) {
		writeBoolean(key, value);
	}

	protected void putBoolean(String key, boolean value) {
		writeBoolean(key, value);
	}

	protected static boolean sameValue(String one, String other) {
		return Objects.equals(one, other);
	}
}
