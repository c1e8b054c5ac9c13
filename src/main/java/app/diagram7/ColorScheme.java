/*
 * Holds a named pair of colors, a primary and a secondary, used as a gradient color theme, and
 * seeds user preferences with a built-in set of such themes. Instances are plain mutable holders:
 * the no-argument constructor leaves the name and both colors null until setName and setColors or
 * the single-color setters fill them. addDefaultSchemes builds one instance per built-in theme and
 * hands each one to UserPreferences.addGradientColorTheme in a fixed order. equals treats two
 * schemes as equal only when the name and both colors match.
 */
package app.diagram7;

import app.preferences.UserPreferences;
import java.awt.Color;

public class ColorScheme {
	
/**
 * Display name of the scheme; equals compares it by value, so two schemes with the same colors but
 * different names are not equal.
 */
private String schemeName;
	
	private Color primaryColor;
	private Color secondaryColor;
	
	/**
	 * Leaves every field null; the name and both colors must be set before equals is used on this
	 * object, since equals calls methods on them.
	 */
	public ColorScheme() {
	}
	
	public ColorScheme(String name, Color primaryColor, Color secondaryColor) {
		schemeName = name;
		this.primaryColor = primaryColor;
		this.secondaryColor = secondaryColor;
	}
	
	public void setName(String name) {
		schemeName = name;
	}
	
	public String getName() {
		return schemeName;
	}
	
	/**
	 * Sets both ends of the gradient in one call; every built-in scheme is filled this way.
	 */
	public void setColors(Color primary, Color secondary) {
		primaryColor = primary;
		secondaryColor = secondary;
	}
	
	public void setPrimaryColor(Color primary) {
		primaryColor = primary;
	}
	
	public Color getPrimaryColor() {
		return primaryColor;
	}
	
	public void setSecondaryColor(Color secondary) {
		secondaryColor = secondary;
	}
	
	public Color getSecondaryColor() {
		return secondaryColor;
	}
	
	/**
	 * Compares the name, primary and secondary color with their own equals, so java.awt.Color
	 * values match on their RGB and alpha components and not on identity. Any object that is not a
	 * ColorScheme, null included, gives false.
	 */
	@Override
	public boolean equals(Object object) {
		if (object instanceof ColorScheme) {
			ColorScheme colorScheme = (ColorScheme) object;
			if ((getName().equals(colorScheme.getName())) &&
				(getPrimaryColor().equals(colorScheme.getPrimaryColor()))  &&
				(getSecondaryColor().equals(colorScheme.getSecondaryColor())))
				return true;
			else
				return false;
		} else
			return false;
	}
	
	/**
	 * Registers 21 built-in themes in the listed order. Each one gets a new ColorScheme rather
	 * than a reused one, so every call to addGradientColorTheme receives a distinct object even if
	 * the preferences keep the reference. Colors are given as RGB components from 0 to 255 or as
	 * the standard java.awt.Color constants.
	 */
	public static void addDefaultSchemes(UserPreferences prefs) {
		ColorScheme colorScheme = new ColorScheme();
		colorScheme.setName("Brick");
		colorScheme.setColors(new Color(66,0,0), new Color(204,204,154));
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Golden");
		colorScheme.setColors(Color.orange, Color.white);
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Grassland");
		colorScheme.setColors(new Color(0,128,0), Color.green);
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Khaki");
		colorScheme.setColors(new Color(137,155,109), new Color(242,239,208));
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Maple");
		colorScheme.setColors(new Color(128,0,0), new Color(230,216,174));
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Mint Blue");
		colorScheme.setColors(new Color(139,193,205), new Color(240,247,249));
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Ocean");
		colorScheme.setColors(new Color(118,148,200), new Color(238,243,251));
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Plum");
		colorScheme.setColors(new Color(64,40,64), new Color(216,208,200));
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Pink");
		colorScheme.setColors(new Color(241,152,163), Color.white);
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Silver");
		colorScheme.setColors(Color.black, Color.white);
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Teal");
		colorScheme.setColors(new Color(0,64,64), new Color(0,200,211));
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Violet");
		colorScheme.setColors(new Color(90,78,177), new Color(192,192,255));
		prefs.addGradientColorTheme(colorScheme);
		
		// From here on each theme pairs two close shades of one hue with the lighter shade as
		// primary, for example Blue with (122,207,245) over (72,152,231). The themes above mostly
		// pair a dark primary with a light secondary.
		colorScheme = new ColorScheme();
		colorScheme.setName("Blue");
		colorScheme.setColors(new Color(122, 207, 245), new Color(72, 152, 231));
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Green");
		colorScheme.setColors(new Color(195, 245, 122), new Color(162, 224, 70));
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Gray");
		colorScheme.setColors(new Color(245, 245, 245), new Color(201, 201, 201));
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Gray Yellow");
		colorScheme.setColors(new Color(246, 246, 221), new Color(200, 200, 181));
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Yellow");
		colorScheme.setColors(new Color(245, 243, 122), new Color(224, 222, 70));
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Red");
		colorScheme.setColors(new Color(245, 122, 122), new Color(231, 72, 72));
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Purple");
		colorScheme.setColors(new Color(228, 122, 245), new Color(210, 72, 232));
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Orange");
		colorScheme.setColors(new Color(245, 182, 122), new Color(232, 150, 72));
		prefs.addGradientColorTheme(colorScheme);
		
		colorScheme = new ColorScheme();
		colorScheme.setName("Light Blue");
		colorScheme.setColors(new Color(150, 223, 255), new Color(102, 180, 255));
		prefs.addGradientColorTheme(colorScheme);
	}
}
