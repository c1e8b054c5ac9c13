package app.dialog5;

/**
 * A name pattern as the find fields hand it to {@link AppUtil#toRegex(Tag)}: the text with its
 * "*" and "?" wildcards, whether case must match ({@code enabled}) and whether it is anchored at a
 * word boundary rather than at the start ({@code checked}).
 */
public class Tag {
	public final String name;
	public boolean enabled;
	public boolean checked;

	public Tag(String name) {
		this.name = name;
	}
}
