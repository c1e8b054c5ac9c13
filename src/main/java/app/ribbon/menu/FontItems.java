package app.ribbon.menu;

/**
 * The keys of a user story tab's Font band: the band and its Bold, Italic and Color buttons.
 */
public class FontItems {
	public final String bandId;
	public final String boldId;
	public final String italicId;
	public final String colorId;

	public FontItems(final String bandId, final String boldId, final String italicId, final String colorId) {
		this.bandId = bandId;
		this.boldId = boldId;
		this.italicId = italicId;
		this.colorId = colorId;
	}
}
