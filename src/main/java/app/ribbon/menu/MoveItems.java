package app.ribbon.menu;

/**
 * The keys of a user story tab's Move band: the band and its Move Up and Move Down buttons.
 */
public class MoveItems {
	public final String bandId;
	public final String moveUpId;
	public final String moveDownId;

	public MoveItems(final String bandId, final String moveUpId, final String moveDownId) {
		this.bandId = bandId;
		this.moveUpId = moveUpId;
		this.moveDownId = moveDownId;
	}
}
