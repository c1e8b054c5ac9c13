package app.colorui;

import java.awt.Color;

/**
 * A named pair of gradient colors that the style dialog offers in its theme list; ThemeStore gives
 * each theme its id.
 */
public class GradientTheme {

	private final int id;
	private String name;
	private final Color color1;
	private final Color color2;

	public GradientTheme(int id, String name, Color color1, Color color2) {
		this.id = id;
		this.name = name;
		this.color1 = color1;
		this.color2 = color2;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Color getColor1() {
		return color1;
	}

	public Color getColor2() {
		return color2;
	}

	@Override
	public String toString() {
		return name;
	}
}
