package app2.story;

/**
 * The id of the user story a story controller reads.
 */
public final class StoryRef {

	private final String storyId;

	public StoryRef(String storyId) {
		this.storyId = storyId;
	}

	public String getStoryId() {
		return storyId;
	}
}
