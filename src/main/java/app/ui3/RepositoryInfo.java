package app.ui3;

/**
 * What a repository's label shows: the path of its icon (null for none), its name and a second,
 * smaller line of text (null for none).
 */
public class RepositoryInfo {
	public final String icon;
	public final String text;
	public final String subtext;

	public RepositoryInfo(String icon, String text, String subtext) {
		this.icon = icon;
		this.text = text;
		this.subtext = subtext;
	}
}
