package model.uml.elements;

import app.uml.mapping2.PseudoStateMapper;

/**
 * Maps fork nodes as pseudo states of kind ForkNode.
 */
public class ForkNodeMapper extends PseudoStateMapper {

	/**
	 * Creates a new instance of this mapper.
	 */
	public ForkNodeMapper() {
	}

	/**
	 * Returns the pseudo state kind that this mapper uses. This implementation returns
	 * <tt>ForkNode</tt>.
	 * 
	 * @return the name of the pseudo state kind
	 */
	@Override
	protected String getPseudoStateOverride() {
		return "ForkNode";
	}
}
