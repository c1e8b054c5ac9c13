package app.ribbon.menu;

/**
 * The keys of a user story tab's New band: the band, its New User Story button and, on the tabs
 * that have them, its New Activity and New Epic buttons.
 */
public class NewItems {
	public final String bandId;
	public final String newUserStoryId;
	public final String newActivityId;
	public final String newEpicId;

	public NewItems(final String bandId, final String newUserStoryId) {
		this(bandId, newUserStoryId, null, null);
	}

	public NewItems(final String bandId, final String newUserStoryId, final String newActivityId,
			final String newEpicId) {
		this.bandId = bandId;
		this.newUserStoryId = newUserStoryId;
		this.newActivityId = newActivityId;
		this.newEpicId = newEpicId;
	}
}
