/*
 * Realization mapper whose connector between interface and owner is a usage instead of a
 * realization.
 */
package app.mapping.behavior;

public class UsageMapper extends RealizationMapper {
	@Override
	protected String getRelationType() {
		return "Usage";
	}
	
	
}
