/*
 * Maps fork nodes through the pseudo-state import with the kind "fork".
 */
package app.uml.sequence;

import app.uml.mapping2.PseudoStateMapper;

public class ForkNodeMapper extends PseudoStateMapper {

	@Override
	protected String getKindOverride() {
		return "fork";
	}

	
}
