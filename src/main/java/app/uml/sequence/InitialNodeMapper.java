/*
 * Maps initial nodes through the pseudo-state import with the kind "initial".
 */
package app.uml.sequence;

import app.uml.mapping2.PseudoStateMapper;

public class InitialNodeMapper extends PseudoStateMapper {

	@Override
	protected String getKindOverride() {
		return "initial";
	}
	
	
}
