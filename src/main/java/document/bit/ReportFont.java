/*
 * A report element describing a font, read from XML attributes and turned into a TextFont on
 * demand. load applies the base properties first, then the font attributes. toFontDescriptor,
 * createFont and getFont each build a TextFont from the current name, size, style code and colour.
 * The defaults are Helvetica, Normal, size 10 and black.
 */
package document.bit;

import java.awt.Color;
import java.util.StringTokenizer;

import app.html.table.TextFont;
import app.util.Logger;
import pdf.config.FontConstants;
import app.xml.XmlElement;

public class ReportFont extends AbstractReportElement{
	
	/*Predefined font*/
	public String fontName = "Helvetica";
	public String fontStyle = "Normal";
	
	private float fontSize = 10.0f;
	private Color color = Color.black;
	private String fontType;

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public String getFontName() {
		return fontName;
	}
	
	public String getFontType(){
		return fontType;
	}
	
	public void setFontType(String name){
		fontType = name;
	}

	public void setFontStyle(String fontStyle) {
		this.fontStyle = fontStyle;
	}

	public String getFontStyle() {
		return fontStyle;
	}
	
	public Color getColor() {
		return color;
	}

	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}

	public float getFontSize() {
		return fontSize;
	}

	/**
	 * The style string is converted by FontConstants.getStyleCode, and a new TextFont is built on
	 * each call, so later setter calls do not reach a font already returned.
	 */
	public TextFont toFontDescriptor() {
		return new TextFont(getFontName(),getFontSize(),FontConstants.getStyleCode(getFontStyle()),getColor());
	}

	public TextFont createFont() {
		return toFontDescriptor();
	}

	public TextFont getFont() {
		return toFontDescriptor();
	}

	@Override
	public void load(XmlElement element){
		super.load(element);
		// The name attribute sets the font type and the type attribute sets the font name. Without
		// a name, the type becomes Font_ plus the current StyleRegistry style count, e.g. Font_4
		// when four styles exist.
		String fontName = element.getAttribute("name");
		if(fontName!=null){
			setFontType(fontName);
		}else{
			setFontType("Font_"+StyleRegistry.getInstance().getStyleCount());
		}
		String fontType = element.getAttribute("type");
		if(fontType!=null){
			setFontName(fontType);
		}
		String fontStyle = element.getAttribute("style");
		if(fontStyle!=null){
			setFontStyle(fontStyle);
		}
		String fontSize = element.getAttribute("size");
		if(fontSize!=null){
			try{
				setFontSize(Float.parseFloat(fontSize));
			}catch(Exception ex){
				// An unparsable size falls back to 10, while an absent size keeps the current
				// value.
				setFontSize(10.0f);
			}
		}
		String fontColor = element.getAttribute("color");
		if(fontColor!=null){
			parseColor(fontColor);
		}
	}
	
	/**
	 * Reads up to three comma-separated integers as red, green and blue: "255,128" gives
	 * (255,128,0), and tokens after the third are ignored. A non-numeric token, including one with
	 * spaces such as " 128", aborts the whole parse and the colour stays as it was.
	 */
	public void parseColor(String colorString){
		StringTokenizer tokens = new StringTokenizer(colorString,",");
		int index = 0;
		int red = 0;
		int green = 0;
		int blue = 0;
		int value = 0;
		try{
			while(tokens.hasMoreTokens()){
				value = Integer.parseInt(tokens.nextToken());
				if(index==0){
					red = value;
				}else if(index==1){
					green = value;
				}else if(index==2){
					blue = value;
				}
				index++;
			}
			setRgbColor(red,green,blue);
		}catch(Exception ex){
			// a malformed colour string leaves the current colour unchanged
		}
	}

	public void setColor(Color color) {
		this.color = color;
	}
	
	/**
	 * Values outside 0 to 255 make the Color constructor throw; the error is logged and the
	 * previous colour is kept.
	 */
	public void setRgbColor(int red,int green, int blue){
		try{
			color = new Color(red,green,blue);
		}catch(Exception ex){
			Logger.error("RGB value is not valid");
		}
	}	
}
