package v.codegen;

import v.modelnodes.ModelNode;
import v.workspace.ProjectModel;

/**
 * Holds the project unit and the model node that generation starts from.
 */
public class GenerationContext {
	public GenerationContext() {
	}

	private ProjectModel unit;
	private ModelNode source;
	
	public void setUnit(ProjectModel unit) {
		this.unit = unit;
	}
	
	public ProjectModel getUnit() {
		return unit;
	}

	public void setSource(ModelNode source) {
		this.source = source;
	}
	
	/**
	 * Read by the code generator as the root node; may be null if never set.
	 */
	public ModelNode getSource() {
		return source;
	}
}
