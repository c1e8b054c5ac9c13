package pdf.html;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.ListItem;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfAction;
import com.lowagie.text.pdf.PdfPCell;

import java.net.MalformedURLException;
import java.net.URL;

import app.report.util.ReportFonts;

/**
 * Represents a span of text content with its font style and an optional link.
 */

public class TextElement implements Renderable,TagPrinter {
	private FontStyle font;
	private String text;
	private String href;

	/**
	 * Returns the text contained within this element.
	 * @return the text value of the content
	 */
	public String getText(){
	    return text;
	}

	/**
	 * Sets the text for this element.
	 * @param value The text to set.
	 */
	public void setText(String value){
	    text = value;
	}

	/**
	 * Returns the font for this element.
	 * @return Foint for this element
	 */
	public FontStyle getFont(){
	    return font;
	}

	/**
	 * Set the font style for this text element.
	 * @param value font style to set for this text
	 */
	public void setFont(FontStyle value){
	    font = value;
	}
	
	/**
	 * Prints this component to the console.
	 */
	public void print(){
	    System.out.println("<CONTENT>");
	}

	/**
	 * Renders this component to the given pdf component.
	 */
	public void render(Object pdfObj){
		// create new Chunk and attach action if href given
		// now what need to do is create the correct type of Font
		Font f = 
			ReportFonts.createDefaultFont(font.getSize(),
					                   font.getStyleValue(), 
					                   font.getColor());

		// set chunk to the appropriate font
		Chunk c = new Chunk(text, f);
		// A null or empty href leaves the chunk without a link.
		if (href != null && href.length() > 0){
		    try{
				// test the validity of the url
				URL url = new URL(href);
				c.setAction(new PdfAction(url));
		    }catch (MalformedURLException e){
				// not a valid url, so treat it as a local file
				c.setAction(new PdfAction("file://" + href, null, null, null));
		    }
	    }

		// add to given pdf component
		if (pdfObj instanceof Paragraph)
			((Paragraph)pdfObj).add(c);
		else if (pdfObj instanceof PdfPCell) 
				((PdfPCell)pdfObj).addElement(c);
		else if (pdfObj instanceof ListItem) 
		    	((ListItem)pdfObj).add(c);
	}

	/**
	 * Returns the href of the text element.
	 * @return the href for this element
	 */
	public String getHref() {
	    return href;
	}

	/**
	 * Sets the href for the text element.
	 * @param value href to assign to the text element
	 */
	public void setHref(String value){
	    // The value is trimmed, so a blank href counts as empty in render; a null value throws
	    // here.
	    href = value.trim();
	}

}
