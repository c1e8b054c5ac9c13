package app.diagram.mapping2;

/**
 * Mapper which registers no handlers of its own.
 * 
 */
public class NoOpMapper extends RequirementMapping {
	@Override
	protected void init() {
	}

}
