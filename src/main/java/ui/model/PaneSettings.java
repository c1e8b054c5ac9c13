/*
 * Position and mode of one pane. Positions are bit values: LEFT 1, RIGHT 2, TOP 4, BOTTOM 8,
 * CENTER 16; HORIZONTAL 3 is LEFT|RIGHT and VERTICAL 12 is TOP|BOTTOM. A new instance starts at
 * TOP with mode 0.
 */
package ui.model;

public class PaneSettings
{
	public static final int TOP = 4;
	public static final int BOTTOM = 8;
	public static final int LEFT = 1;
	public static final int RIGHT = 2;
	public static final int CENTER = 16;
	public static final int HORIZONTAL = 3;
	public static final int VERTICAL = 12;
	private int position = 4;
	private int mode = 0;

	protected PaneSettings()
	{
	}

	protected PaneSettings(int position, int mode)
	{
		this.position = position;
		this.mode = mode;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public int getPosition()
	{
		return this.position;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}

	public int getMode()
	{
		return this.mode;
	}
}
