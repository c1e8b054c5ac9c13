package model.uml.elements;

import app.uml.mapping2.PseudoStateMapper;

/**
 * Maps merge nodes as pseudo states of kind MergeNode.
 */
public class MergeNodeMapper extends PseudoStateMapper {

	/**
	 * Creates a new instance of this mapper.
	 */
	public MergeNodeMapper() {
	}

	/**
	 * Returns the pseudo state kind that this mapper uses. This implementation returns
	 * <tt>MergeNode</tt>.
	 * 
	 * @return the name of the pseudo state kind
	 */
	@Override
	protected String getPseudoStateOverride() {
		return "MergeNode";
	}
}
