package app.ribbon.menu;

/**
 * The keys of a user story tab's Indent band: the band and its Increase and Decrease Indent
 * buttons.
 */
public class IndentItems {
	public final String bandId;
	public final String increaseIndentId;
	public final String decreaseIndentId;

	public IndentItems(final String bandId, final String increaseIndentId, final String decreaseIndentId) {
		this.bandId = bandId;
		this.increaseIndentId = increaseIndentId;
		this.decreaseIndentId = decreaseIndentId;
	}
}
