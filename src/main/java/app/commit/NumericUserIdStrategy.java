/*
 * Numbers user ids within the scope of one owner definition. Used ids come from the definitions
 * referenced by the owner's root property, and the last numeric value is read from and written to
 * the owner's "userIDLastNumericValue" property, defaulting to 0 when absent.
 */
package app.commit;

import java.util.Map;

class NumericUserIdStrategy extends UserIdStrategy {

	final UserIdFixer fixer;
	
	private final DefinitionEntry definition;

	public NumericUserIdStrategy(UserIdFixer owner, DefinitionEntry definition) {
		super(owner);
		this.fixer = owner;
		this.definition = definition;
	}

	@Override
	protected void fillUsedIds(Map<String, String> usedIds) {
		super.collectUserIds(definition.getDefinition(), usedIds);
	}
	
	/**
	 * Nothing to set up here, because the owner entry is fixed at construction.
	 */
	@Override
	protected void prepare(DefinitionEntry lDefEntry) {
	}

	@Override
	protected int loadLastNumericId() {
		return fixer.getIntProperty(this.definition.getDefinition(), "userIDLastNumericValue");
	}

	@Override
	protected void saveLastNumericId(int value) {
		definition.getDefinition().setProperty("userIDLastNumericValue", value, false);
	}

	/**
	 * Writes the owner definition back so the stored counter survives, logging any failure instead
	 * of throwing.
	 */
	@Override
	protected void persist() {
		try {
			fixer.saveDefinition(definition);
		} catch (Exception lXcp) {
			app.util.Logger.log(lXcp);
		}
	}

}
