/*
 * Pairs a loaded model definition with the address it came from, so a later save can locate its
 * parent node by that address.
 */
package app.commit;

import app.model.ModelDefinition;

class DefinitionEntry {

	final UserIdFixer owner;
	
	private final ModelDefinition definition;
	private final String address;
	
	public DefinitionEntry(UserIdFixer owner, ModelDefinition lDefinition, String lAddress) {
		this.owner = owner;
		this.definition = lDefinition;
		this.address = lAddress;
	}
	
	public ModelDefinition getDefinition() {
		return definition;
	}
	
	public String getAddress() {
		return address;
	}
	
}
