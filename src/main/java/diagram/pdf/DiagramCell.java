package diagram.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.codec.PngImage;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import app.util.Logger;
import app.xml.XmlElement;

/**
 * <code>DiagramCell</code> is a PDF table cell with constructors for common
 * padding, alignment and background settings, and helpers that load PNG icons.
 */
public class DiagramCell extends PdfPCell
{
	/**
	 * Communication diagram lifelines use a separate icon file.
	 */
	private static final String COMMUNICATION_DIAGRAM = "CommunicationDiagram";
	
	/**
	 * Creates an empty cell with default settings.
	 */
    public DiagramCell() {
		super();
	}
	
	/**
	 * Creates an empty table cell with a padding of 4 points
	 * and the vertical alignment specified in <code>horizontalAlignment</code>.
	 * 
	 * @param horizontalAlignment The vertical alignment for the cell. Use
	 * 		values from the <code>Element</code> interface.
	 */
    public DiagramCell(int horizontalAlignment)
    {
    	super();
    	setPadding(4f);
    	// Although the parameter is named horizontalAlignment, it sets the vertical alignment.
    	setVerticalAlignment(horizontalAlignment);
    }
    
    /**
	 * Creates a table cell containing <code>title</code>, rendered
	 * in the font specified by <code>font</code>, with the font size as leading.
	 * 
	 * @param title Diagram title.
	 * @param font The font specification.
	 * @param horizontalAlignment The vertical alignment for the cell.
	 * @param padding The cell padding.
	 */
	public DiagramCell(String title, Font font, int horizontalAlignment, float padding)
	{
		// The font's calculated size is used as the leading, so lines are packed with no extra
		// spacing.
		super(new Paragraph(font.getCalculatedSize(), title, font));
		setPadding(padding);
		setVerticalAlignment(horizontalAlignment);
	}

	/**
	 * Creates a table cell containing <code>title</code>, rendered
	 * in the font specified by <code>font</code>, with a padding of 4 points.
	 * 
	 * @param title Diagram title.
	 * @param font The font specification.
	 * @param horizontalAlignment The vertical alignment for the cell.
	 */
	public DiagramCell(String title, Font font, int horizontalAlignment)
	{
		this(title, font, horizontalAlignment, 4f);
	}
	
	/**
	 * Creates a table cell containing <code>chunk</code>, with a padding of 4 points.
	 * 
	 * @param chunk Diagram title as a chunk.
	 * @param horizontalAlignment The vertical alignment for the cell.
	 */
	public DiagramCell(Chunk chunk, int horizontalAlignment)
	{
		super(new Paragraph(chunk));
		setPadding(4f);
		setVerticalAlignment(horizontalAlignment);
	}
	
	/**
	 * Creates a table cell containing <code>title</code>, rendered
	 * in the font specified by <code>font</code>, with a padding of 4 points and with background color.
	 * 
	 * @param title Diagram title.
	 * @param font The font specification.
	 * @param backgroundColor The color to set the background to
	 * @param horizontalAlignment The vertical alignment for the cell.
	 */
	public DiagramCell(String title, Font font, Color backgroundColor, int horizontalAlignment)
	{
		this(title, font, horizontalAlignment, 4f);
		setBackgroundColor(backgroundColor);
	}
	
	/**
	 * Creates a table cell containing <code>chunk</code>, with a padding of 4 points and with background color.
	 * 
	 * @param chunk Diagram title as a chunk.
	 * @param backgroundColor The color to set the background to
	 * @param horizontalAlignment The vertical alignment for the cell.
	 */
	public DiagramCell(Chunk chunk, Color backgroundColor, int horizontalAlignment)
	{
		super(new Paragraph(chunk));
		setPadding(4f);
		setVerticalAlignment(horizontalAlignment);
		setBackgroundColor(backgroundColor);
	}

	/**
	 * Creates a table cell containing <code>phrase</code>, with a padding of 4 points.
	 * 
	 * @param phrase Diagram title as a phrase.
	 * @param horizontalAlignment The vertical alignment for the cell.
	 */
	public DiagramCell(Phrase phrase, int horizontalAlignment)
	{
		super(phrase);
		setPadding(4f);
		setVerticalAlignment(horizontalAlignment);
	}
	
	/**
	 * Creates a table cell containing <code>paragraph</code> with default settings.
	 * 
	 * @param paragraph Diagram title as a paragraph.
	 */
	public DiagramCell(Paragraph paragraph)
	{
		super(paragraph);
	}
	
	/**
	 * Creates a table cell containing <code>paragraph</code>, with a padding of 4 points and with background color.
	 * 
	 * @param paragraph Diagram title as a paragraph.
	 * @param backgroundColor The color to set the background to
	 * @param horizontalAlignment The vertical alignment for the cell.
	 */
	public DiagramCell(Paragraph paragraph, Color backgroundColor, int horizontalAlignment)
	{
		super(paragraph);
		setPadding(4f);
		setBackgroundColor(backgroundColor);
		setVerticalAlignment(horizontalAlignment);
	}
	/**
	 * Loads a PNG icon for the model type of <code>modelElement</code>
	 * from <code>iconDir</code>.
	 * <p>Returns null if <code>modelElement</code> is null, if the file does not exist
	 * or if loading fails.
	 * 
	 * @param diagramType The type of the current diagram.
	 * @param modelElement The Model element in the current diagram.
	 * @param iconDir The directory holding the icons.
	 * 
	 * @return The image instance based on modelElement.
	 */
	protected Image loadModelImage(String diagramType, XmlElement modelElement, File iconDir)
	{
		if(modelElement == null)
			return null;
		
		// The icon file is named after the element's modelType attribute.
		return loadImageFile(diagramType, modelElement.getAttribute("modelType"), iconDir);
	}
	/**
	 * Loads a PNG icon named after <code>modelType</code> from <code>iconDir</code>.
	 * Lifelines in communication diagrams use their own icon.
	 * <p>Returns null if <code>modelType</code> is empty, if the file does not exist
	 * or if loading fails.
	 * 
	 * @param diagramType The type of the current diagram.
	 * @param modelType The type of model.
	 * @param iconDir The directory holding the icons.
	 * 
	 * @return The loaded image, or null.
	 */
	protected Image loadImageFile(String diagramType, String modelType, File iconDir)
	{
		// An empty type gives null at once, so no ".png" path is built.
		if (modelType.length() == 0)
		{
			return null;
		}
		
		String filename = "";
		
		if (diagramType.equals(COMMUNICATION_DIAGRAM) && modelType.equals("InteractionLifeLine"))
		{
			// InteractionLifeLine in a communication diagram maps to CommunicationLifeLine.png;
			// everywhere else, the type name is the file name.
			filename = iconDir+"/"+"CommunicationLifeLine"+".png";
		}
		else
		{
			filename = iconDir + "/" + modelType + ".png";
		}
		
		Image imageModel = null;
		
		try
		{
			File file = new File(filename);
			// A missing file returns null without logging; only read failures are logged.
			if (file.exists())
			{
				imageModel = PngImage.getImage(filename);
			}
		}
		catch(MalformedURLException e)
		{
			Logger.logException(e);
		}
		catch(IOException e)
		{
			Logger.logException(e);
		}
		
		return imageModel;
	}
}
