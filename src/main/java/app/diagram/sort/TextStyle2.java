package app.diagram.sort;

import com.lowagie.text.Image;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.report.header.ImageElement;
import app.util.Logger;

/**
 * Represent a collection of items that allow creation of a text string with
 * font appearance, size and alignment, used for header/footer blocks
 * 
 */
public class TextStyle2
{
	/**
	 * Default font colour
	 */
	public static final Color DEFAULT_COLOR = Color.black;
	/**
	 * Default font size
	 */
	public static final int DEFAULT_SIZE = 12;
	/**
	 * Default font name
	 */
	public static final String DEFAULT_FONT = "Normal";
	/**
	 * Label to display default options
	 */
	public static final String DEFAULT_LABEL = "(Default)";
	/**
	 * Empty string used to reset template
	 */
	public static final String EMPTY = "";

	/**
	 * Colour specified for font
	 */
	private Color color;
	/**
	 * Size specified for font
	 */
	private int fontSize;
	/**
	 * Name specified for font
	 */
	private String fontName;
	/**
	 * Label to use for the font item
	 */
	private String labelText;
	/**
	 * Template string that goes through placeholder replacement
	 */
	private String text;
	/**
	 * Element alignment
	 */
	private int alignment;
	
	/**
	 * Left alignment
	 */
	public static final int ALIGN_LEFT = 0;
	/**
	 * Centered alignment
	 */
	public static final int ALIGN_CENTER = 1;
	/**
	 * Right alignment
	 */
	public static final int ALIGN_RIGHT = 2;
	/**
	 * Default alignment (left)
	 */
	public static final int ALIGN_DEFAULT = ALIGN_LEFT;
	
	/**
	 * Create text style with the given alignment
	 * @param alignment layout alignment
	 */
	public TextStyle2(int alignment)
	{
		this.color = DEFAULT_COLOR;
		this.fontSize = DEFAULT_SIZE;
		this.fontName = DEFAULT_FONT;
		this.labelText = DEFAULT_LABEL;
		this.text = EMPTY;
		this.alignment = alignment;
	}
	/**
	 * Obtain the color
	 * @return font color
	 */
	public Color color() 
	{
		return color;
	}
	/**
	 * Assign the color
	 * @param color font color
	 */
	public void color(Color color) 
	{
		this.color = color;
	}
	
	/**
	 * Obtain size
	 * @return font size (pt)
	 */
	public int fontSize() 
	{
		return fontSize;
	}
	
	/**
	 * Assign font size
	 * @param size font size (pt)
	 */
	public void fontSize(int size) 
	{
		this.fontSize = size;
	}
	
	/**
	 * Obtain font name used for this field
	 * @return font name
	 */
	public String fontName() 
	{
		return fontName;
	}
	
	/**
	 * Assign font name used for this field
	 * @param font font name
	 */
	public void fontName(String font) 
	{
		this.fontName = font;
	}
	
	/**
	 * Obtain the label
	 * @return label
	 */
	public String labelText() 
	{
		return labelText;
	}
	
	/**
	 * Assign label
	 * @param labelText label
	 */
	public void labelText(String labelText) 
	{
		this.labelText = labelText;
	}
	
	/**
	 * Retrieve the template string
	 * @return text of string template
	 */
	public String text() 
	{
		return text;
	}
	
	/**
	 * Assign the template string
	 * @param text text of string template
	 */
	public void text(String text) 
	{
		this.text = text;
	}

	/**
	 * Retrieve the alignment from this set of options
	 * @return the alignment
	 */
	public int alignment() 
	{
		return alignment;
	}
	
	/**
	 * Assign the alignment to this set of options
	 * @param alignment the alignment to set
	 */
	public void alignment(int alignment) 
	{
		this.alignment = alignment;
	}
	
	/**
	 * Identify the width required for the template string by summing the widths
	 * of the images referenced by image placeholders.
	 * @return width of template
	 */
	public double countImageWidth()
	{
		double sum = 0;

		try
		{
			// The pattern finds each "&[Image{...}]" placeholder in turn. The lazy quantifiers
			// keep every match to a single placeholder, so several images in one template are
			// summed separately.
			Pattern p = Pattern.compile(".*?(&\\[Image\\{.*?\\}\\]).*?");
			Matcher m = p.matcher(this.text());
		
			while(m.find())
			{
				String imageText = m.group(1);
				
				// The inner pattern extracts the image location from the placeholder; group 1 is
				// passed on as the URI.
				Pattern p2 = Pattern.compile(ImageElement.IMAGE_PATTERN);
				Matcher m2 = p2.matcher(imageText);
				
				if (m2.find())
				{
					String uri = m2.group(1);
					
					try
					{
						// An image that fails to load is logged and adds nothing, so the sum
						// covers only the images that loaded. Any other failure, such as a null
						// template, is silently swallowed and yields the width summed so far.
						Image i = Image.getInstance(uri);
						sum += i.getWidth();
					}
					catch (Exception e)
					{
						Logger.exception(e);
					}
					
				}
			}
		}
		catch (Exception e) {}

		return sum;
	}

	/**
	 * Perform a copy of this TextStyle2 object.
	 * 
	 * @return the copy of this object.
	 */
	public TextStyle2 copy() 
	{
		// Color and the strings are shared by reference. Color and String are immutable, so the
		// copy and the original stay independent.
		TextStyle2 copyStyle2 = new TextStyle2(this.alignment);
		
		copyStyle2.color = this.color;
		copyStyle2.fontSize = this.fontSize;
		copyStyle2.fontName = this.fontName;
		copyStyle2.labelText = this.labelText;
		copyStyle2.text = this.text;

		return copyStyle2;
	}
	
}
