package model.uml.elements;

import app.uml.mapping2.PseudoStateMapper;

/**
 * Maps flow final nodes as pseudo states of kind FlowFinalNode.
 */
public class FlowFinalNodeMapper extends PseudoStateMapper {

	/**
	 * Creates a new instance of this mapper.
	 */
	public FlowFinalNodeMapper() {
	}

	/**
	 * Returns the pseudo state kind that this mapper uses. This implementation returns
	 * <tt>FlowFinalNode</tt>.
	 * 
	 * @return the name of the pseudo state kind
	 */
	@Override
	protected String getPseudoStateOverride() {
		return "FlowFinalNode";
	}
}
