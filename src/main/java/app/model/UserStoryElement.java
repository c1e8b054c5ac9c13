package app.model;

/** A user story of the model ("UserStory"); the model explorer shows it under its parent, if any. */
public interface UserStoryElement extends ModelElement3 {
}
