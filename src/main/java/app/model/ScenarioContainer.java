package app.model;

/** The container of a project's scenarios (the storyboard model); it fires "childAdded" when one is added. */
public interface ScenarioContainer extends StoryboardModel {
}
