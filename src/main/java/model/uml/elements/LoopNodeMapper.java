package model.uml.elements;

import app.uml.mapping2.PseudoStateMapper;

/**
 * Maps loop nodes as pseudo states of kind LoopNode.
 */
public class LoopNodeMapper extends PseudoStateMapper {

	/**
	 * Creates a new instance of this mapper.
	 */
	public LoopNodeMapper() {
	}

	/**
	 * Returns the pseudo state kind that this mapper uses. This implementation returns
	 * <tt>LoopNode</tt>.
	 * 
	 * @return the name of the pseudo state kind
	 */
	@Override
	protected String getPseudoStateOverride() {
		return "LoopNode";
	}
}
