/*
 * Maps final nodes through the pseudo-state import as a "FlowFinalNode" of kind "final".
 */
package app.uml.sequence;

import app.uml.mapping2.PseudoStateMapper;

public class FinalNodeMapper extends PseudoStateMapper {

	@Override
	protected String getPseudoStateOverride() {
		return "FlowFinalNode";
	}
	@Override
	protected String getKindOverride() {
		return "final";
	}

}
