package v.style;

import java.awt.Color;

/**
 * Configuration of text style 
 * 
 *
 */
public class TextStyle {


	/**
	 * Index is plain state; nothing here reads or validates it.
	 */
	private int index;
	private boolean bold=false;
	/**
	 * Color and fontName stay null until set; getters return null then.
	 */
	private Color color;
	
	private String fontName;
	/**
	 * A negative size is the default; the shown code only stores and returns it.
	 */
	private double fontSize=-1;
	
	
	/**
	 * @return Returns the fontName.
	 */
	public String getFontName() {
		return fontName;
	}
	/**
	 * @param fontName The fontName to set.
	 */
	public TextStyle setFontName(String fontName) {
		this.fontName = fontName;
		// Every setter returns this so calls can be chained on one instance.
		return this;
	}




	
	

	
	/**
	 * @return Returns the fontSize.
	 */
	public double getFontSize() {
		return fontSize;
	}
	/**
	 * @param fontSize The fontSize to set.
	 */
	public TextStyle setFontSize(double fontSize) {
		this.fontSize = fontSize;
		return this;
	}
	
	
	
	
	
	/**
	 * @return Returns the color.
	 */
	public Color getColor() {
		return color;
	}
	
	public TextStyle setColor(Color color) {
		this.color = color;
		return this;
	}
	
	
	
	/**
	 * @return Returns the bold flag.
	 */
	public boolean isBold() {
		return bold;
	}
	
	/**
	 * @param bold The bold flag to set.
	 */
	public TextStyle setBold(boolean bold) {
		this.bold = bold;
		return this;
	}
	
	/**
	 * @return Returns the index.
	 */
	public int getIndex() {
		return index;
	}
	
	
	public TextStyle  setIndex(int index) {
		this.index = index;
		return this;
	}
	
	
	
	
	
	/********************************************************************
	 * 	Italic
	 *******************************************************************/
	
	
	private boolean italic=false;
	
	
	public boolean isItalic() {
		return italic;
	}
	
	
	public TextStyle setItalic(boolean italic) {
		this.italic = italic;
		return this;
	}


	
	
	

}
