package app.node;

/**
 * A data object shown on a diagram, with the state of its model that it stands in: the id of one
 * of the model's "possibleStates", or null when none is set.
 */
public interface DataObjectUIModel {

	String getStateModelId();

	void setStateModelId(String id);
}
