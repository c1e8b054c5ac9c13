package model.uml.elements;

import app.uml.mapping2.PseudoStateMapper;

/**
 * Maps decision nodes as pseudo states of kind DecisionNode.
 */
public class DecisionNodeMapper extends PseudoStateMapper {

	/**
	 * Creates a new instance of this mapper.
	 */
	public DecisionNodeMapper() {
	}

	/**
	 * Returns the pseudo state kind that this mapper uses. This implementation returns
	 * <tt>DecisionNode</tt>.
	 * 
	 * @return the name of the pseudo state kind
	 */
	@Override
	protected String getPseudoStateOverride() {
		return "DecisionNode";
	}
}
