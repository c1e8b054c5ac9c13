package app.ui3;

/**
 * What a repository's label shows: the path of its icon (null for none), its name and a second,
 * smaller line of text.
 */
public class RepositoryInfo {
	public String icon;
	public String text;
	public String subtext;
}
