package app2.storyboard;

import app.model.ModelContainer2;

/** The storyboard of a user story's model, editable or read-only. */
public class StoryboardScenarioSource implements StoryboardSource {

	private final ModelContainer2 model;
	private final boolean editable;

	public StoryboardScenarioSource(ModelContainer2 model, boolean editable) {
		this.model = model;
		this.editable = editable;
	}

	@Override
	public ModelContainer2 getModel() {
		return model;
	}

	@Override
	public boolean isEditable() {
		return editable;
	}
}
