/*
 * Default strategy that checks user ids across the whole project: it loads every definition named
 * under the project's root node and gathers their ids. Before a change it selects the pending
 * entry for the changed definition's type, and persist saves that entry. It keeps no numeric
 * counter, since loadLastNumericId gives 0 and saveLastNumericId discards its value.
 */
package app.commit;

import java.util.Map;

import app.model.ModelDefinition;

class ScanUserIdStrategy extends UserIdStrategy {

	final UserIdFixer fixer;
	
	private DefinitionEntry currentEntry;

	ScanUserIdStrategy(UserIdFixer owner) {
		super(owner);
		this.fixer = owner;
	}

	@Override
	protected void fillUsedIds(Map<String, String> usedIds) {
		String[] lNames = fixer.project.getRootNode().getNames();
		// A name that fails to load is logged and skipped, so the scan continues over the
		// remaining names.
		for(int i = 0; i < lNames.length; i++) {
			try {
				String name = lNames[i];
				ModelDefinition lElement = fixer.loadDefinitionByName(name);
				if(lElement != null) {
					collectFromElement(lElement, usedIds);
				}
			} catch (Exception lXcp) {
				app.util.Logger.log(lXcp);
			}
		}
	}

	@Override
	protected void prepare(DefinitionEntry lDefEntry) {
		String lDefinitionType = lDefEntry.getDefinition().getType();
		currentEntry = fixer.pendingFor(lDefinitionType);
	}

	@Override
	protected int loadLastNumericId() {
		return 0;
	}

	@Override
	protected void saveLastNumericId(int value) {
	}

	@Override
	protected void persist() {
		try {
			fixer.saveDefinition(currentEntry);
		} catch (Exception lXcp) {
			app.util.Logger.log(lXcp);
		}
	}

}
