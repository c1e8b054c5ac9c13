/*
 * Builds the label chunks and icon for a diagram entry in a report cell. Each chunk method makes a
 * single chunk with newlines in the name turned into spaces. That chunk uses the link font and
 * jumps to a local destination only when the context's diagram index contains the chosen id and
 * compact is true. Otherwise it uses the body font. The model icon is found through the element's
 * diagramType attribute, and path icons through loadImageFile.
 */
package diagram.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.codec.PngImage;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import app.report.util.ReportFonts;
import app.util.Logger;
import pdf.export.GenerationContext;
import app.xml.XmlElement;

public class DiagramLabelBuilder extends AbstractElementCell
{
	public DiagramLabelBuilder(GenerationContext ctx, XmlElement element, boolean compact)
	{
		super(ctx, element, compact, "", "");
	}
	
	@Override
	protected Image createIconForModel(String diagramType, XmlElement element, File iconDir)
	{
		if(element == null)
			return null;
		
		String diagramId = element.getAttribute("diagramType");
		
		String filename = "";
		
		filename = iconDir + "/" + diagramId + ".png";
		
		Image imageModel = null;
		
		try
		{
			File file = new File(filename);
			// Checking existence first makes a missing icon return null instead of raising an
			// exception. Load failures are logged and also return null.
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

	@Override
	protected Chunk[] createChunksForModel(GenerationContext context,
			XmlElement modelElement, String duplicateSerial, String mainDiagramId)
	{
		// Replacing newlines keeps a multi-line name on one line of the label; "Order\nFlow"
		// becomes "Order Flow".
		String diagramName = modelElement.getAttribute("name").replaceAll("\n", " ");
		String id = modelElement.getAttribute("id");
		Chunk chunk = null;
		
		
		//If within the diagram/model index and hyperlinks are enabled.
		if (context.getDiagramIndex().containsModelId(id) && compact)
		{		
			// setLocalGoto makes the chunk jump to the local destination named by the same id, so
			// the link works only if that destination is defined elsewhere in the PDF.
			chunk = new Chunk(diagramName, ReportFonts.getInstance().getLinkFont()).setLocalGoto(id);
		}
		else
		{
			chunk = new Chunk(diagramName, ReportFonts.getInstance().getBodyFont());
		}

		return new Chunk[]{chunk};
	}
	
	@Override
	protected Chunk[] createChunks(GenerationContext context,
			String duplicateSerial, String diagramName, String iconName,
			String mainDiagramId)
	{	
		// Here duplicateSerial is both the index key and the link target; iconName and
		// mainDiagramId are not used.
		diagramName = diagramName.replaceAll("\n", " ");
		Chunk chunk = null;
		
		//If within the diagram/model index and hyperlinks are enabled.
		if (context.getDiagramIndex().containsModelId(duplicateSerial) && compact)
		{			
			chunk = new Chunk(diagramName, ReportFonts.getInstance().getLinkFont()).setLocalGoto(duplicateSerial);
		}
		else
		{
			chunk = new Chunk(diagramName, ReportFonts.getInstance().getBodyFont());
		}
		
		return new Chunk[]{chunk};
	}

	@Override
	protected Image createIconForPath(String diagramId, String typeName,
			File iconDir)
	{
		// Passes diagramId as the diagram type, so a lifeline in a communication diagram can get
		// its own icon file.
		return loadImageFile(diagramId, typeName, iconDir);
	}

	@Override
	protected Chunk[] createModelChunks(GenerationContext context, XmlElement modelElement)
	{
		String modifier = modelElement.getAttribute("displayDiagramType");
		String dash = " - ";
		String name = modelElement.getAttribute("name");
		
		// The buffer is sized to the exact joined length. The text reads "displayDiagramType -
		// name", for example "Class Diagram - Orders".
		StringBuffer buffer = new StringBuffer(modifier.length()+dash.length()+name.length());
		buffer.append(modifier);
		buffer.append(dash);
		buffer.append(name);
		
		Chunk chunk = null;
		String id = modelElement.getAttribute("id");
		
		
		if (context.getDiagramIndex().containsModelId(id) && compact)
		{
			chunk = new Chunk(buffer.toString(), ReportFonts.getInstance().getLinkFont()).setLocalGoto(id);
		}
		else
		{
			chunk = new Chunk(buffer.toString(), ReportFonts.getInstance().getBodyFont());	
		}
		
		return new Chunk[]{chunk};
	}
	
	@Override
	protected Chunk[] createPartChunks(GenerationContext context,
			String chunkDiagramId, String chunkFirst, String chunkSecond,
			String duplicateSerial, String mainDiagramId)
	{
		String dash = " - ";
		
		// chunkSecond comes before chunkFirst: chunkFirst "Orders" and chunkSecond "Sequence" give
		// "Sequence - Orders". The link target is chunkDiagramId.
		StringBuffer buffer = new StringBuffer(chunkSecond.length()+dash.length()+chunkFirst.length());
		buffer.append(chunkSecond);
		buffer.append(dash);
		buffer.append(chunkFirst);
		
		Chunk chunk = null;
		
		
		if (context.getDiagramIndex().containsModelId(chunkDiagramId) && compact)
		{
			chunk = new Chunk(buffer.toString(), ReportFonts.getInstance().getLinkFont()).setLocalGoto(chunkDiagramId);
		}
		else
		{
			chunk = new Chunk(buffer.toString(), ReportFonts.getInstance().getBodyFont());	
		}
				
		return new Chunk[]{chunk};
	}
}
