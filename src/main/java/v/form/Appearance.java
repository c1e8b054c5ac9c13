/*
 * Holds a named appearance. The name is fixed at construction, while the palette and style are set
 * through setters and stay null until then.
 */
package v.form;

public class Appearance
{
	private String name;
	private Palette palette;
	private Style2 style;

	public Appearance(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public Palette getPalette()
	{
		return palette;
	}

	public void setPalette(Palette palette)
	{
		this.palette = palette;
	}

	public Style2 getStyle()
	{
		return style;
	}

	public void setStyle(Style2 style)
	{
		this.style = style;
	}
}
