/*
 * Immutable holder of an array of label providers and name, font, color and value strings. The
 * array reference is stored as passed, without copying.
 */
package app.editor2;

/**
 * Immutable holder of label providers and four strings.
 */
public class Style2
{
	public Style2(LabelProvider[] labels,
		String name, String font, String color, String value)
	{
		this.runs = labels;
		this.name = name;
		this.font = font;
		this.color = color;
		this.value = value;
	}

	public final LabelProvider[] runs;
	public final String name;
	public final String font;
	public final String color;
	public final String value;
}
