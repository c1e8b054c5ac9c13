package model.uml.elements;

import app.uml.mapping2.PseudoStateMapper;

/**
 * Maps conditional nodes as pseudo states of kind ConditionalNode.
 */
public class ConditionalNodeMapper extends PseudoStateMapper {

	/**
	 * Creates a new instance of this mapper.
	 */
	public ConditionalNodeMapper() {
	}

	/**
	 * Returns the pseudo state kind that this mapper uses. This implementation returns
	 * <tt>ConditionalNode</tt>.
	 * 
	 * @return the name of the pseudo state kind
	 */
	@Override
	protected String getPseudoStateOverride() {
		return "ConditionalNode";
	}
}
