package app.odl;

import app.codegen3.PartialSettings;
import app.settings2.OptionsRegistry;

/**
 * ODL settings is a set of values that application many needs to persist
 * across multiple sessions. Usually only one can exist.
 * 
 */
public class OdlSettings extends PartialSettings {
	/**
	 * Hash value for instance serialization.
	 */
	private static final long serialVersionUID = 8448751542750598952L;

	/**
	 * Lazily created and not synchronized, so the first call is expected to come from a single
	 * thread.
	 */
	private static OdlSettings instance;

	/**
	 * Gets the unique instance of the ODL settings.
	 *
	 * @return the instance
	 */
	public static OdlSettings getInstance() {
		if (instance == null) {
			instance = new OdlSettings();
		}
		return instance;
	}

	/**
	 * Load from options registry.
	 *
	 * @param r the r
	 */
	@Override
	public void loadFrom(OptionsRegistry r) {
		setAllowFromLinkedProject(r.getOdlInstantGeneratorOptions().getAllowFromLinkedProject());
	}

	/**
	 * Save to options registry.
	 *
	 * @param r the r
	 */
	@Override
	public void saveTo(OptionsRegistry r) {
		r.getOdlInstantGeneratorOptions().setAllowFromLinkedProject(isAllowFromLinkedProject());
	}

	@Override
	public boolean isCompatibleWith(PartialSettings peer) {
		// Only the linked-project flag is compared, so two ODL settings that agree on it count as
		// compatible.
		if (!(peer instanceof OdlSettings)) return false;
		OdlSettings ps = (OdlSettings) peer;
		boolean flag = true;
		flag &= isAllowFromLinkedProject() == ps.isAllowFromLinkedProject();
		return flag;
	}
}
