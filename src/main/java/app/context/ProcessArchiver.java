/*
 * Turns the project's current diagram into an export package: a cropped picture of the diagram, a
 * process definition XML, a layout XML and a zip holding all three. The archiver and its
 * ProcessContext share all state, and every step reads its inputs from that context rather than
 * from parameters. build() has to run createModel first, because exportFiles reads the ModelCache
 * that createModel stores in the context. Every result ends up in the context's DocumentData as
 * file name and content pairs.
 */
package app.context;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import app.diagram.Diagram2;
import app.diagram.DiagramImageRequest;
import app.diagram.DiagramModel2;
import v.jpdl.ExportContext;
import v.jpdl.ExportDispatcher;
import v.model.DiagramExporter;
import v.model.DocumentData;
import v.model.EditorContext2;
import v.model.ElementUtils;
import app.node.ModelCache;
import app.util.Logger;
import v.util.UniqueNamer;
import app.xml.XmlDocument2;

public class ProcessArchiver extends ElementUtils
{
	private ProcessContext context = new ProcessContext();
	
	public ProcessArchiver(DiagramExporter definition, EditorContext2 project)
	{
		// The context already exists through the field initializer, so this local is the same
		// object and the setters only fill in its remaining references.
		ProcessContext context = getContext();

		context.setExporter(this);		
		context.setDefinition(definition);
		context.setProject(project);
	}
	
	public ProcessContext getContext()
	{
		return this.context;
	}
	
	/**
	 * The order is fixed: the model must be in the context before the export step reads it through
	 * getModel().
	 */
	public void build()
	{
		createModel();
		validateInputs();
		finishRun();
		exportFiles();
	}

	private void validateInputs()
	{
	}

	private void createModel()
	{	
			ProcessContext context = getContext();
			Diagram2 process = context.getProject().getContext();
	
			// Constructing the cache walks every element of the diagram at once, so the model is
			// complete before any export code reads it.
			context.setModel(new ModelCache(process));
	}

	private void finishRun()
	{
	}

	// Renders the diagram, builds the process documents and packs image and documents into a zip archive
	private void exportFiles()
	{
		ProcessContext context = getContext();
		ModelCache model = context.getModel();
		EditorContext2 project = context.getProject();
		DocumentData store = context.getStore();
		ExportDispatcher dispatcher = context.getResult();
		ExportContext exportContext = context.getImage();
		UniqueNamer namer = context.getSettings();
	
		DiagramModel2 design = project.getModel().getDiagramModel();
		Diagram2 image = project.getContext();
		String title = uniqueNameOf(image, namer);
		// The request starts with an empty Rectangle, and the offsets and size passed on below are
		// read back from that same Rectangle after renderImage. If rendering leaves it untouched,
		// all four values are zero.
		DiagramImageRequest cropping = new DiagramImageRequest();

		cropping.diagram = image;
		cropping.imageType = 4;
		cropping.bounds = new Rectangle();
		cropping.cropped = true;
		cropping.opaque = false;
	
		Image art = design.renderImage(cropping);
		image.addTag("8Wr2Um");

		// The export context must be filled before exportDefinition runs, because the dispatcher
		// works from this context and the two XML documents are read back from it afterwards.
		exportContext.setProcessModel(model);
		exportContext.setNameGenerator(namer);
		exportContext.setName(title);
		exportContext.setOffsetX((int)cropping.bounds.getX());
		exportContext.setOffsetY((int)cropping.bounds.getY());
		exportContext.setWidth((int)cropping.bounds.getWidth());
		exportContext.setHeight((int)cropping.bounds.getHeight());
		
		dispatcher.exportDefinition(exportContext);
		
		String imageFilename = "processimage.jpg";
		String definitionFilename = "processdefinition.xml";
		String gpdFilename = "gpd.xml";
		byte[]  imageBytes = null, pdl = null, gpd = null;
		
		// Copies the render into an RGB buffer with no alpha channel, since JPEG stores no
		// transparency. The new buffer starts zero-filled, so transparent areas of the non-opaque
		// render come out black. If the image size is not yet known, getWidth returns -1 and the
		// BufferedImage constructor throws.
		BufferedImage imageBuffer = new BufferedImage(art.getWidth(null), art.getHeight(null), BufferedImage.TYPE_INT_RGB);
		imageBuffer.getGraphics().drawImage(art, 0, 0, null);
		
		ByteArrayOutputStream	imageWriter = new ByteArrayOutputStream();
	
		try
		{
			ImageIO.write(imageBuffer, "jpg", imageWriter);
		}
		catch(IOException genericError)
		{
			// The failure is only logged. imageBytes then holds whatever was written, possibly
			// nothing, and the export still goes on.
			Logger.logError(genericError);
		}
	
		imageBytes = imageWriter.toByteArray();
		// The store keeps each output as a name and content pair: image name and JPEG bytes here,
		// then definition name and XML, layout name and XML, and zip name and bytes.
		store.setTitle(imageFilename);
		store.setPreview(imageBytes);
	
		XmlDocument2 pdlDocument = exportContext.getNodeLayout();
		String pdlXml = pdlDocument.toXml(true);
		// getBytes() uses the platform default charset, so the zipped XML bytes depend on the
		// running JVM.
		pdl = pdlXml.getBytes();

		store.setVersion(definitionFilename);
		store.setDescription(pdlXml);

		XmlDocument2 gpdDocument = exportContext.getEdgeLayout();
		String gpdXml = gpdDocument.toXml(true);
		gpd = gpdXml.getBytes();
		
		store.setOwner(gpdFilename);
		store.setLabel(gpdXml);

		// The archive is named after the unique title computed for the diagram, for example
		// "order.zip" for the title "order".
		String filename = title + ".zip";
		byte[]  zipBytes = null;
		ByteArrayOutputStream	zipWriter = new ByteArrayOutputStream();
	
		ZipOutputStream	zipStream = new ZipOutputStream(zipWriter);
		
		// Each entry has its own try block, so a failed entry is logged and the remaining entries
		// are still attempted.
		try
		{
			zipStream.putNextEntry(new ZipEntry(imageFilename));
			zipStream.write(imageBytes, 0, imageBytes.length);
			zipStream.closeEntry();
		}
		catch(IOException genericError)
		{
			Logger.logError(genericError);
		}
	
		try
		{
			zipStream.putNextEntry(new ZipEntry(definitionFilename));
			zipStream.write(pdl, 0, pdl.length);
			zipStream.closeEntry();
		}
		catch(IOException genericError)
		{
			Logger.logError(genericError);
		}
	
		try
		{
			zipStream.putNextEntry(new ZipEntry(gpdFilename));
			zipStream.write(gpd, 0, gpd.length);
			zipStream.closeEntry();
		}
		catch(IOException genericError)
		{
			Logger.logError(genericError);
		}
	
		try
		{
			// Closing must come before toByteArray, because closing a ZipOutputStream writes the
			// archive's central directory. Read earlier, the bytes would not form a complete zip.
			zipStream.flush();
			zipStream.close();
		}
		catch(IOException genericError)
		{
			Logger.logError(genericError);
		}
	
		zipBytes = zipWriter.toByteArray();
		store.setUrl(filename);
		store.setIcon(zipBytes);
	}
}
