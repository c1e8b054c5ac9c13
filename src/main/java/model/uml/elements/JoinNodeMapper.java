package model.uml.elements;

import app.uml.mapping2.PseudoStateMapper;

/**
 * Maps join nodes as pseudo states of kind JoinNode.
 */
public class JoinNodeMapper extends PseudoStateMapper {

	/**
	 * Creates a new instance of this mapper.
	 */
	public JoinNodeMapper() {
	}

	/**
	 * Returns the pseudo state kind that this mapper uses. This implementation returns
	 * <tt>JoinNode</tt>.
	 * 
	 * @return the name of the pseudo state kind
	 */
	@Override
	protected String getPseudoStateOverride() {
		return "JoinNode";
	}
}
