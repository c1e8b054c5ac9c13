/*
 * Loads a diagram's PNG from the output directory and shrinks it to fit the page area left after a
 * title block. It then registers a link tag with the writer's DiagramPageEvents and adds a tagged
 * marker paragraph followed by the image to the given section. A missing file or a read error
 * leaves the section unchanged.
 */
package app.report.section;

import com.lowagie.text.Chunk;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Section;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.codec.PngImage;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import pdf.export.GenerationContext;
import app.xml.XmlElement;
import app.diagram.state.ExportMessages;
import app.report.util.ReportFonts;
import diagram.pdf.DiagramDocument;
import diagram.pdf.DiagramPageEvents;
import app.util.Logger;

/**
 * Adds the image of a diagram to a report section.
 *
 */
public class ImageSection {
	
	/**
	 * Space, in PDF units, kept free below the title block when computing the maximum image
	 * height.
	 */
	private static final int imageMargin = 20;
	
	/**
	 * Adds the diagram image, scaled to fit the page, and registers its link tag
	 */
	public void addImage(GenerationContext ctx, Section documentSection, XmlElement diagramElement, int postIndex) {
		DiagramDocument document = ctx.getDiagramDocument();
		File destDir = ctx.getOutputDirectory();
		
		try {
			// Get image data
			String imageFileName = diagramElement.getAttribute("imageFileName");
			String imageFullPath = destDir.getAbsolutePath() + "/" + imageFileName;
			File imageFile = new File(imageFullPath);
			if (!imageFile.exists()) {
				// A missing image is skipped silently: nothing is logged and no link tag is
				// registered.
				return;
			}
			Image image = PngImage.getImage(imageFullPath);
			String postModTypeDisplay = diagramElement.getAttribute("displayDiagramType");
			String postDiagramName = diagramElement.getAttribute("name");

			// Layout table
			PdfPTable table = new PdfPTable(1);
			// This table is only measured, to find the height taken by the subtitle and title
			// rows; it is never added to the section.
			table.setTotalWidth(ctx.getDiagramDocument().getPageSize().getWidth());
			table.setWidthPercentage(100);
			table.addCell(new Paragraph(new Chunk(ExportMessages.translate(postModTypeDisplay), ReportFonts.getInstance().getSubtitleFont())));
			table.addCell(new Paragraph(new Chunk(postDiagramName, ReportFonts.getInstance().getTitleFont())));

			// Setup image size
			float imageWidth = image.getWidth();
			float imageHeight = image.getHeight();
			float maxWidth = document.getContentWidth();
			float maxHeight = document.getContentHeight() - table.getTotalHeight() - imageMargin;
			float xscale = imageWidth / maxWidth;
			float yscale = imageHeight / maxHeight;
			// Only images larger than the area are scaled, and the axis with the larger ratio
			// decides the fit. For example, a 1000 by 500 image in a 500 by 700 area gives xscale
			// 2 and yscale about 0.71, so it is fitted to 500 by 250.
			if ((xscale > 1) || (yscale > 1)) {
				if (xscale > yscale) {
					image.scaleToFit(maxWidth, imageHeight / xscale);
				} else {
					image.scaleToFit(imageWidth / yscale, maxHeight);
				}
			}
			
			DiagramPageEvents tocData = (DiagramPageEvents) ctx.getWriter().getPageEvent();
			String tocTag = "TOF"+postIndex;
			tocData.getLinks().add(tocTag);
			tocData.getLinkDestinations().put(tocTag, new Object[]{ postDiagramName, null, null } );
			
			// The 1-point space chunk carries the tag, letting the page event handler record the
			// position just before the image without showing visible text.
			Paragraph p = new Paragraph(new Chunk(" ", FontFactory.getFont(FontFactory.HELVETICA, 1)).setGenericTag(tocTag));
			documentSection.add(p);
			documentSection.add(image);
		} catch (MalformedURLException e) {
			Logger.logException(e);
		} catch (IOException e) {
			Logger.logException(e);
		} 
	}
}
