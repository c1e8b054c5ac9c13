package app.codegen3;

import app.preferences.CharsetSettings;
import app.project.Project2;
import app.settings2.OptionsRegistry;

/**
 * The options of one instant generator run that do not belong to a language: whether the generated
 * files are written in the platform's default encoding, else the encoding they are written in (""
 * with the default one). The program's defaults are the instant generator options of the options
 * registry: loadFromIde reads them, applyToIde makes these the defaults.
 */
public class GeneralOptions {

	private boolean usingDefaultEncoding = true;

	private String encoding = "";

	/** The options to generate from the project with: the program's defaults. */
	public static GeneralOptions load(Project2 project) {
		GeneralOptions options = new GeneralOptions();
		options.loadFromIde();
		return options;
	}

	public boolean isUsingDefaultEncoding() {
		return usingDefaultEncoding;
	}

	public void setUsingDefaultEncoding(boolean value) {
		usingDefaultEncoding = value;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String value) {
		encoding = value;
	}

	public void loadFromIde() {
		CharsetSettings defaults = OptionsRegistry.getInstance().getInstantGeneratorOptions();
		usingDefaultEncoding = defaults.isUsingDefaultEncoding();
		encoding = defaults.getEncoding();
	}

	public void applyToIde() {
		CharsetSettings defaults = OptionsRegistry.getInstance().getInstantGeneratorOptions();
		defaults.setUsingDefaultEncoding(usingDefaultEncoding);
		defaults.setEncoding(encoding);
	}
}
