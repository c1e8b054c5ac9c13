package app.model;

/** The model that holds a project's storyboards ("WFScenario" children). */
public interface StoryboardModel extends ModelElement3 {
}
