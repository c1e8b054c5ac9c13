package app.model;

/**
 * A model element that refers to a process (a diagram) by name.
 */
public interface ProcessReference extends ModelElement3 {

	default String getProcessName() {
		return getModelPropertyAsString("processName");
	}
}
