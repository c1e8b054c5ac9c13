package model.uml.elements;

import app.uml.mapping2.PseudoStateMapper;

/**
 * Maps activity final nodes as pseudo states of kind ActivityFinalNode.
 */
public class ActivityFinalNodeMapper extends PseudoStateMapper {

	/**
	 * Creates a new instance of this mapper.
	 */
	public ActivityFinalNodeMapper() {
	}

	/**
	 * Returns the pseudo state kind that this mapper uses. This implementation returns
	 * <tt>ActivityFinalNode</tt>.
	 * 
	 * @return the name of the pseudo state kind
	 */
	@Override
	protected String getPseudoStateOverride() {
		return "ActivityFinalNode";
	}
}
