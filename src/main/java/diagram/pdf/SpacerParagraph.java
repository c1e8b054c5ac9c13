/*
 * Paragraph subclass used to add vertical gaps and wrap tables. The factory methods each return a
 * paragraph holding a single newline, and the leading they set decides how tall the gap is: 6, 11
 * or 12 points for small, medium and large.
 */
package diagram.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;

public class SpacerParagraph extends Paragraph
{
	
	
	public SpacerParagraph(String text)
	{
		super(text);
	}
	
	public SpacerParagraph(String text, Font font)
	{
		super(text, font);
	}

	public SpacerParagraph(PdfPTable table)
	{
		super();
		// Wrapping a table in a paragraph lets it be added wherever a paragraph is expected.
		this.add(table);
	}
	
	public SpacerParagraph(float f, Chunk chunk)
	{
		super(f, chunk);
	}
	
	public static SpacerParagraph newSmallSpacer()
	{
		SpacerParagraph paragraph = new SpacerParagraph("\n");
		// Leading sets the line height, so this one-line paragraph adds about 6 points of space.
		paragraph.setLeading(6);
		return paragraph;
	}
	
	public static SpacerParagraph newMediumSpacer()
	{
		SpacerParagraph paragraph = new SpacerParagraph("\n");
		paragraph.setLeading(11);
		return paragraph;
	}
	
	public static SpacerParagraph newLargeSpacer()
	{
		SpacerParagraph paragraph = new SpacerParagraph("\n");
		paragraph.setLeading(12);
		return paragraph;
	}
	
	/**
	 * Height of a spacer paragraph, 3 points (72 points = 1 inch).
	 * 
	 * @return Height of SpacerParagraph.
	 */
	public static float spacerHeight()
	{
		return (12.0f - 9.0f);
	}
}
