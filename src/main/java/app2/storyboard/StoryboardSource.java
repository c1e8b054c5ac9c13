package app2.storyboard;

import app.model.ModelContainer2;

/** What a storyboard panel shows: the model whose storyboard scenarios ("WFScenario") it lists. */
public interface StoryboardSource {

	ModelContainer2 getModel();

	boolean isEditable();
}
