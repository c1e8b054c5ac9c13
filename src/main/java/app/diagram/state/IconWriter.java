/*
 * Writes one image file per collected type into an output directory, in jpg or png. writeAll runs
 * three passes in order: model types, BPMN elements with subtypes, and graphic shapes. Each pass
 * resolves an ImageIcon and hands it to writeIcon, which rasterizes the icon and saves it under a
 * name derived from the type. ModelTypeCollector creates this class with the directory and format
 * and supplies the three collections.
 */
package app.diagram.state;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import app.project.IconProvider;
import app.util.Logger;
import app.altalix.IconLoader;

class IconWriter {
	
	private final static String BASIC_SHAPE_PATH = 
	     "icons/JALTATOR/diagram/basicshape/";
	private final static String BUSINESS_WORKFLOW_PATH = 
	     "icons/JALTATOR/diagram/businessworkflow/";
	
	private final String format;
	private final File outputDirectory;
	
	public IconWriter(File outputDirectory, String format) {
		this.outputDirectory = outputDirectory;
		this.format = format;
	}
	
	public void writeAll(Set modelTypes, List elements, List graphicShapeTypes) {
		writeDiagramIcons(modelTypes);
		writeElementIcons(elements);
		writeGraphicShapeIcons(graphicShapeTypes);
	}
	
	/**
	 * Each type is wrapped in its own try, so a failure on one type is logged as a warning and the
	 * loop goes on. The lifeline type takes its icon from a separate provider method.
	 */
	public void writeDiagramIcons(Set diagramModelTypes) {
		IconProvider iconprovider = IconProvider.getInstance();
		for (Iterator i = diagramModelTypes.iterator(); i.hasNext();) {
			try {
				String modelType = (String)i.next();
				ImageIcon imageicon = null;
				
				if (modelType.equals(ModelTypeCollector.LIFE_LINE_TYPE)) {
					imageicon = iconprovider.getLifeLineIcon(modelType);
				} else {
					imageicon = iconprovider.getModelIcon(modelType);
				}
				writeIcon(imageicon, modelType, this.format);
			} catch (Exception e) {
				Logger.warn(e);
			}
		}
	}
	
	/**
	 * The file name joins model type, subtype and suffix. For example, BPIntermediateEvent with
	 * "BPTimerTrigger" and "_throwing" becomes "BPIntermediateEventBPTimerTrigger_throwing", so
	 * throwing and catching variants land in different files.
	 */
	public void writeElementIcons(List modelTypes) {
		for (Iterator i = modelTypes.iterator(); i.hasNext(); ) {
			ElementType elementType = (ElementType)i.next();
			String modeltype = elementType.getModelType();
			String subtype = elementType.getTriggerModelType();
			String suffix = elementType.getSuffix();
			ImageIcon imageicon = null;
			if ("BPStartEvent".equals(modeltype)) {
				imageicon = BpmnIcons.getStartEventIcon(subtype);
				modeltype = modeltype + subtype;	
			} else if ("BPIntermediateEvent".equals(modeltype) && suffix == null) {
				imageicon = BpmnIcons.getIntermediateEventIcon(subtype);
				modeltype = modeltype + subtype;
			} else if ("BPIntermediateEvent".equals(modeltype) && suffix != null) {
				imageicon = BpmnIcons.getThrowingIntermediateIcon(subtype);
				modeltype = modeltype + subtype + suffix;
			} else if ("BPEndEvent".equals(modeltype)) {
				imageicon = BpmnIcons.getEndEventIcon(subtype);
				modeltype = modeltype + subtype;
			} else if ("BPTask".equals(modeltype)) {
				imageicon = BpmnIcons.getTaskIcon(subtype);
				modeltype = modeltype + subtype;
			} else if ("BPSubProcess".equals(modeltype)) {
				imageicon = BpmnIcons.getSubProcessIcon(subtype);
				modeltype = modeltype + subtype;
			} else if ("BPGateway".equals(modeltype)) {
				imageicon = BpmnIcons.getGatewayIcon(subtype);
				modeltype = modeltype + subtype;
			}
			
			// If no branch matched, the icon stays null and writeIcon writes nothing for it.
			this.writeIcon(imageicon, modeltype, format);
		}
	}
	
	/**
	 * Four known shape names map to fixed resources, and any other name uses the path
	 * "GraphicType". Output names are prefixed, so "diamond" is written as "GraphicShapediamond"
	 * plus the extension.
	 */
	public void writeGraphicShapeIcons(List graphicShapeTypes) {
		for (Iterator i = graphicShapeTypes.iterator(); i.hasNext();) {
			String graphicShapeType = (String)i.next();
			String path = "";
			if ("process".equals(graphicShapeType)) {
				path = BUSINESS_WORKFLOW_PATH + "Process.png";
			} else if ("worker".equals(graphicShapeType)) {
				path = BUSINESS_WORKFLOW_PATH + "BusinessActor.png";
			} else if ("diamond".equals(graphicShapeType)) {
				// Use basic shape
				path = BASIC_SHAPE_PATH + "BSDiamond.png";
			} else if ("document".equals(graphicShapeType)) {
				// Use basic shape
				path = BASIC_SHAPE_PATH + "BSDocument.png";
			} else {
				path = "GraphicType";
			}
			
			ImageIcon imageicon = IconLoader.getIcon(path);
			this.writeIcon(imageicon, "GraphicShape" + graphicShapeType, format);
		}
	}
	
	
	/**
	 * The file extension comes from the instance format and the encoding from fileType; every
	 * caller in this class passes the instance format, so the two agree.
	 */
	private void writeIcon(ImageIcon icon, String fileName, String fileType) {
		String imageName = "";
		if (format.equals(ImageExporter.FORMAT_JPG))
			imageName = outputDirectory.getAbsolutePath() + "/" + fileName + ".jpg";
		else if (format.equals(ImageExporter.FORMAT_PNG)) 
			imageName = outputDirectory.getAbsolutePath() + "/" + fileName + ".png";
		
		// A null icon, or a format other than jpg or png, throws a NullPointerException before any
		// file is written; it is caught and dropped without logging. I/O errors are logged.
		try {
			Image img = icon.getImage();
			BufferedImage image = null;
			if (fileType.equals(ImageExporter.FORMAT_JPG)) {
				image = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_RGB);
			} else if (fileType.equals(ImageExporter.FORMAT_PNG)) {
				image = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
			}
			Graphics2D g = image.createGraphics();
			// Gives JPEG output a white background, since the RGB buffer has no transparency.
			if (fileType.equals(ImageExporter.FORMAT_JPG)) {
				g.setColor(Color.white);
				g.fillRect(0, 0, img.getWidth(null), img.getHeight(null));
			}
			g.drawImage(img, 0, 0, null);  
			File imageFile = new File(imageName);
			ImageIO.write(image, fileType, imageFile);
		} catch (NullPointerException e) {
		} catch (IOException e) {
			Logger.error(e);
        }
	}

}
