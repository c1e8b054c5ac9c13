/*
 * Picks the descriptor generator for an application server by its display name.
 */
package app.deploy.descriptor;

public class DescriptorGeneratorFactory {
	/**
	 * Matching ignores case but needs the exact spelling, so "jboss" gives a JBoss generator while
	 * "OracleAS" without the space gives none; each call builds a new instance.
	 */
	public static DescriptorGenerator forServer(String name) {
		if (name != null) {
			if (name.equalsIgnoreCase("JBoss")) {
				return new JBossDescriptorGenerator();
			} else if (name.equalsIgnoreCase("WebLogic")) {
				return new WebLogicDescriptorGenerator();
			} else if (name.equalsIgnoreCase("WebSphere")) {
				return new WebSphereDescriptorGenerator();
			} else if (name.equalsIgnoreCase("Oracle AS")) {
				return new OracleASDescriptorGenerator();
			} else if (name.equalsIgnoreCase("JOnAS")) {
				return new JOnASDescriptorGenerator();
			}
		}
		// Null and unrecognised names both end here, so callers must handle a null generator.
		return null;
	}
}
