package model.uml.elements;

import app.uml.mapping2.PseudoStateMapper;

/**
 * Maps entry points as pseudo states of kind EntryPoint.
 */
public class EntryPointMapper extends PseudoStateMapper {

	/**
	 * Creates a new instance of this mapper.
	 */
	public EntryPointMapper() {
	}

	/**
	 * Returns the pseudo state kind that this mapper uses. This implementation returns
	 * <tt>EntryPoint</tt>.
	 * 
	 * @return the name of the pseudo state kind
	 */
	@Override
	protected String getPseudoStateOverride() {
		return "EntryPoint";
	}
}
