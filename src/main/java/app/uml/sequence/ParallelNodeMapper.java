/*
 * Maps parallel nodes through the pseudo-state import with the same "fork" kind that fork nodes
 * use.
 */
package app.uml.sequence;

import app.uml.mapping2.PseudoStateMapper;

public class ParallelNodeMapper extends PseudoStateMapper {

	@Override
	protected String getKindOverride() {
		return "fork";
	}
	
}
