package pdf.html;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Chunk;
import com.lowagie.text.Image;
import com.lowagie.text.ListItem;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;

import java.io.IOException;
import java.net.MalformedURLException;

import app.util.Logger;

/**
 * ImageElement represents an Image in the HTML document.
 */

public class ImageElement implements Renderable,TagPrinter {
    private String src;
    
    // set default that render will set the height and width to the actual height
    // and width of the image
    private float width = -1;
    private float height = -1;
    
    /**
     * Returns filename for this image.
     * @return image file name
     */
    public String getSrc(){
		return src;
    }

    /**
     * Sets filename for this image.
     * @param value image name 
     */
    public void setSrc(String value){
		src = value;
    }

    /**
     * Prints the image to the console.
     */
    public void print(){
	    System.out.println("<IMG>");
    }

	/**
	 * Renders this component to the given pdf component.
	 * @param pdfObj the object to render to
	 */
	public void render(Object pdfObj){
		try{
	    	Image image = Image.getInstance(src);
	    	// -1 in either dimension means use the image's own size; the size read is stored back,
	    	// so later calls and getHeight see real values.
	    	if (height == -1 || width == -1)
	    	{
	    		height = image.getHeight();
	    		width = image.getWidth();
	    	}else
	    		image.scaleAbsolute(width, height);
	    	
	    	// Zero offsets keep the image on the text baseline within the chunk.
	    	Chunk c = new Chunk(image, 0, 0);

		// add to given pdf component
		if (pdfObj instanceof Paragraph)
			((Paragraph)pdfObj).add(c);
		else if (pdfObj instanceof PdfPCell)
			 ((PdfPCell)pdfObj).addElement(c);
		else if (pdfObj instanceof ListItem)
			 ((ListItem)pdfObj).add(c);
		}catch(BadElementException e){
		    Logger.error(e);
		}catch (MalformedURLException e){
		    Logger.error(e);
		}catch (IOException e){
		    Logger.error(e);
		}
    }

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}
}
