package model.uml.elements;

import app.uml.mapping2.PseudoStateMapper;

/**
 * Maps exit points as pseudo states of kind ExitPoint.
 */
public class ExitPointMapper extends PseudoStateMapper {

	/**
	 * Creates a new instance of this mapper.
	 */
	public ExitPointMapper() {
	}

	/**
	 * Returns the pseudo state kind that this mapper uses. This implementation returns
	 * <tt>ExitPoint</tt>.
	 * 
	 * @return the name of the pseudo state kind
	 */
	@Override
	protected String getPseudoStateOverride() {
		return "ExitPoint";
	}
}
