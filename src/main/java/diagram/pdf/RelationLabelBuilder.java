/*
 * Builds the label for a relationship model as six chunks: its name, " (", the source name, " ->
 * ", the target name and ")". Source and target are found by following the relation's "from" and
 * "to" properties to a ModelRef child. The model with that id is then looked up under the
 * context's model root. An end name is hyperlinked only when the diagram index holds its id and
 * the caller's flag is true. The diagram and part variants return empty arrays, and only the model
 * icon is loaded.
 */
package diagram.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Image;

import java.io.File;

import pdf.export.GenerationContext;
import app.xml.XmlElement;
import app.report.util.DiagramIndex;
import app.report.util.ReportFonts;
import v.modelsearch.ModelFinder;
import v.diagramfilter.ModelIdFilter;

public class RelationLabelBuilder extends AbstractElementCell
{
	XmlElement element;
	
	public RelationLabelBuilder(GenerationContext context, XmlElement element, boolean compact)
	{
		super(context, element, compact, "", "");
	}
	
	private Chunk nameChunk(XmlElement element)
	{
		// The empty default keeps a relation without a name from breaking the replace call; it
		// then shows as just the bracketed ends.
		String relString = element.getAttribute("name", "").replaceAll("\n", " ");
		return new Chunk(relString, ReportFonts.getInstance().getBodyFont());
	}
	
	private Chunk sourceChunk(XmlElement modelRoot, XmlElement element, DiagramIndex diagramIndex, boolean enableHyperlink)
	{
		XmlElement fromElement = ModelFinder.findModelProperty(element, "from");
		// The first ModelRef child carries the id of the source model; without one, the source is
		// left blank.
		XmlElement modelRef = fromElement.getChild("ModelRef", 0);
		Chunk chunk = null;
		if (modelRef != null)
		{
			// The reference is resolved against the whole model tree, so the displayed name is the
			// referenced model's own current name.
			XmlElement linkElement = ModelFinder.findModelByFilter(modelRoot, new ModelIdFilter(modelRef.getAttribute("id")));
			if (linkElement != null)
			{
				if (diagramIndex.containsModelId(linkElement.getAttribute("id")) && enableHyperlink)
				{
					String name = linkElement.getAttribute("name").replaceAll("\n", " ");
					chunk = new Chunk(name, ReportFonts.getInstance().getLinkFont()).setLocalGoto(linkElement.getAttribute("id"));
				}
				else
				{
					String name = linkElement.getAttribute("name").replaceAll("\n", " ");
					chunk = new Chunk(name, ReportFonts.getInstance().getBodyFont());
				}
			}
			else
			{
				// An unresolved or missing reference still yields a chunk, so the array always has
				// six entries. A relation "uses" with no source reads "uses ( -> Order)".
				chunk = new Chunk("", ReportFonts.getInstance().getBodyFont());
			}
		}
		else
		{
			chunk = new Chunk("", ReportFonts.getInstance().getBodyFont());
		}	
		return chunk;
	}
	
	private Chunk targetChunk(XmlElement modelRoot, XmlElement element, DiagramIndex diagramIndex, boolean enableHyperlink)
	{
		// Mirrors sourceChunk, but follows the "to" property to find the target end.
		XmlElement toElement = ModelFinder.findModelProperty(element, "to");
		XmlElement modelRef = toElement.getChild("ModelRef", 0);
		Chunk chunk = null;
		if (modelRef != null)
		{
			
			XmlElement linkElement = ModelFinder.findModelByFilter(modelRoot, new ModelIdFilter(modelRef.getAttribute("id")));
			if (linkElement != null)
			{
				if (diagramIndex.containsModelId(linkElement.getAttribute("id")) && enableHyperlink)
				{
					String name = linkElement.getAttribute("name").replaceAll("\n", " ");
					chunk = new Chunk(name, ReportFonts.getInstance().getLinkFont()).setLocalGoto(linkElement.getAttribute("id"));
				}
				else
				{
					String name = linkElement.getAttribute("name").replaceAll("\n", " ");
					chunk = new Chunk(name, ReportFonts.getInstance().getBodyFont());
				}
			}
			else
			{
				chunk = new Chunk("", ReportFonts.getInstance().getBodyFont());
			}
		}
		else
		{
			chunk = new Chunk("", ReportFonts.getInstance().getBodyFont());
		}	

		return chunk;
	}

	@Override
	protected Chunk[] createChunks(GenerationContext context,
			String duplicateSerial, String name, String iconName,
			String mainDiagramId)
	{
		// Relations contribute no diagram-level chunks.
		return new Chunk[0];
	}

	@Override
	protected Chunk[] createChunksForModel(GenerationContext context,
			XmlElement modelElement, String duplicateSerial, String mainDiagramId)
	{
		Chunk name = nameChunk(modelElement);
		Chunk open = new Chunk(" (", ReportFonts.getInstance().getBodyFont());
		// Here the link flag is compact alone, while createModelChunks also requires the links
		// option. With name "uses", source "Customer" and target "Order", the label reads "uses
		// (Customer -> Order)".
		Chunk source = sourceChunk(context.getModelRoot(), modelElement, context.getDiagramIndex(), compact);
		Chunk arrow = new Chunk(" -> ", ReportFonts.getInstance().getBodyFont());
		Chunk target = targetChunk(context.getModelRoot(), modelElement, context.getDiagramIndex(), compact);
		Chunk close = new Chunk(")", ReportFonts.getInstance().getBodyFont());
		return new Chunk[]{name,open,source,arrow,target, close};
	}

	@Override
	protected Chunk[] createPartChunks(GenerationContext context,
			String chunkDiagramId, String chunkFirst, String chunkSecond,
			String duplicateSerial, String mainDiagramId)
	{
		return new Chunk[0];
	}

	@Override
	protected Image createIconForModel(String diagramType,
			XmlElement modelElement, File iconDir)
	{
		// The icon is chosen by the element's modelType attribute; a null element gives no icon.
		return loadModelImage(diagramType, modelElement, iconDir);
	}

	@Override
	protected Image createIconForPath(String diagramId, String typeName,
			File iconDir)
	{
		return null;
	}

	@Override
	protected Chunk[] createModelChunks(GenerationContext context, XmlElement modelElement)
	{
		Chunk name = nameChunk(modelElement);
		Chunk open = new Chunk(" (", ReportFonts.getInstance().getBodyFont());
		// Both the links option and compact must be true for the source and target names to become
		// hyperlinks.
		Chunk source = sourceChunk(context.getModelRoot(), modelElement, context.getDiagramIndex(), context.getOptions().isLinksEnabled() && compact);
		Chunk arrow = new Chunk(" -> ", ReportFonts.getInstance().getBodyFont());
		Chunk target = targetChunk(context.getModelRoot(), modelElement, context.getDiagramIndex(), context.getOptions().isLinksEnabled() && compact);
		Chunk close = new Chunk(")", ReportFonts.getInstance().getBodyFont());

		return new Chunk[]{name,open,source,arrow,target,close};
	}
}
