package model.uml.elements;

import app.uml.mapping2.PseudoStateMapper;

/**
 * Maps initial nodes as pseudo states of kind InitialNode.
 */
public class InitialNodeMapper extends PseudoStateMapper {

	/**
	 * Creates a new instance of this mapper.
	 */
	public InitialNodeMapper() {
	}

	/**
	 * Returns the pseudo state kind that this mapper uses. This implementation returns
	 * <tt>InitialNode</tt>.
	 * 
	 * @return the name of the pseudo state kind
	 */
	@Override
	protected String getPseudoStateOverride() {
		return "InitialNode";
	}
}
