package codegen.engine;

import app.talmeza.GenerateItem;

/**
 * Callback set on TalmeZa via setHook; resetToDefaults calls afterReset only when a hook is
 * set.
 */
public interface CodeGenHook {

	String generateSource(GenerateItem item, String projectDir) throws Throwable;
	
	/**
	 * Called after resetToDefaults has reset the engine.
	 */
	void afterReset();

}
