package pdf.html;

import com.lowagie.text.Font;

import java.awt.Color;

/**
 * FontStyle represents the font object in HTML.
 */

public class FontStyle{
	/**
	 * These defaults hold only until the constructor, which sets every field.
	 */
	private float size = 10;
	private boolean bold = false;
	private boolean italic = false;
	private boolean underline = false;
	private Color color = Color.black;
	
	/**
	 * Creates new FontStyle.
	 * @param size font size
	 * @param bold whether style in bold or not
	 * @param italic whether style in italic or not
	 * @param underline whether style is underline or not
	 * @param color color of style
	 */
	public FontStyle(float size, 
	                 boolean bold, 
	                 boolean italic, 
	                 boolean underline, 
	                 Color color){
	    this.size = size;
	    this.bold = bold;
	    this.italic = italic;
	    this.underline = underline;
	    this.color = color;
	}

	/**
	 * Returns whether style is bold or not.
	 * @return true if style is bold, false otherwise
	 */
	public boolean isBold(){
	    return bold;
	}

	/**
	 * Sets font style to bold or not.
	 * @param value whether style bold or not
	 */
	public void setBold(boolean value){
	    bold = value;
	}

	/**
	 * Returns the color for this font style.
	 * @return font color
	 */
	public Color getColor(){
	    return color;
	}

	/**
	 * Sets the font style to the given color.
	 * @param value font color
	 */
	public void setColor(Color value){
	    color = value;
	}

	/**
	 * Returns whether style is italic or not.
	 * @return true if italic, false otherwise
	 */
	public boolean isItalic(){
	    return italic;
	}

	/**
	 * Sets font style to italic or not.
	 * @param value whether style is italic or not
	 */
	public void setItalic(boolean value){
	    italic = value;
	}

	/**
	 * Gets size of this font.
	 * @return Size of font
	 */
	public float getSize(){
	    return size;
	}

	/**
	 * Sets size of this font.
	 * @param value size of this font
	 */
	public void setSize(float value){
	    size = value;
	}

	/**
	 * Returns whether the font is styled to be underlined.
	 * @return Underline for this font
	 */
	public boolean isUnderline(){
	    return underline;
	}

	/**
	 * Sets the font style for underlined or not.
	 * @param value underline or not
	 */
	public void setUnderline(boolean value){
	    underline = value;
	}

	/**
	 * Returns integer style value for this font.
	 * @return style value
	 */
	public int getStyleValue(){
	    // combine the style names and let Font parse them
	    String s = "";
	    if (bold) s = s.concat("bold");
	    if (italic) s = s.concat("italic");
	    if (underline) s = s.concat("underline");
	    // With no flags set the string is empty.
	    return  Font.getStyleValue(s);
	}
}
