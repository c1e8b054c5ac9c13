/*
 * Carries the inputs of one generation run: the project unit and the model element to serialize.
 * Of the two, CodeGenerator reads only the source, and both fields start null.
 */
package v.codegen;

import app.model.ModelElement3;
import app.project.Project2;

public class GenerationContext {
	public GenerationContext() {
	}

	private Project2 unit;
	private ModelElement3 source;
	
	public void setUnit(Project2 unit) {
		this.unit = unit;
	}
	
	public Project2 getUnit() {
		return unit;
	}

	public void setSource(ModelElement3 source) {
		this.source = source;
	}
	
	public ModelElement3 getSource() {
		return source;
	}
}
