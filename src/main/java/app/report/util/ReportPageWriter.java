/*
 * Draws the report's cover page straight onto the PDF canvas in iText page coordinates, where y
 * grows upward from the bottom edge. writePage runs the steps in a fixed order. The header image
 * goes first because its height decides where the title and its underline sit; then come the
 * border, title, caption and note, and the generated-from footer only when LicenseManager reports
 * a license. Texts and alignments come from report options getters, fonts come from the
 * ReportFonts singleton, which must already be set up, and writer.newPage closes the cover.
 */
package app.report.util;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;

import app.config2.ProductEnvironment;
import app.license3.LicenseManager;
import app.util.Logger;
import app.diagram.sort.ReportOptionsBase;
import diagram.pdf.DiagramCell;
import diagram.pdf.SpacerParagraph;

/**
 * Draws the cover page of a report.
 */
public class ReportPageWriter {
	
	/**
	 * Layout offsets are in PDF points. The border sits pageMargin in from each edge, and most
	 * text starts at twice that from the left.
	 */
	private static final float pageMargin = 20;
	private static final float borderWidth = 2f;
	private static final Color borderColor = new Color(21,105,188);
	private static final float headerTopOffset = 30;
	private static final float imageSideOffset = 30;
	private static final float imageRightOffset = 30;
	
	private static final float titleTopMargin = 20;
	private static final float titleSideMargin = 20;
	private static final float titleHeight = 70;
	private static final float contentTopOffset = 120;
	private static final float templateGap = 15;
	private static final float templateWidth = 200;
	private static final float templateLineWidth = 4;
	private static final Color templateColor = new Color(21, 105, 188);
	
	private static final float captionTopOffset = 30;
	private static final float captionSideOffset = 30;
	private static final float captionHeight = 10;
	private static final float captionWidth = 130;
	private static final float noteTopOffset = 30;
	private static final float noteSideOffset = 30;
	private static final float noteOffset = 120;
	
	private static final float footerGap = 10;
	private static final float footerSideGap = 10;	
	private static final String generatedFromPrefix = "Generated from ";
	
	public void writePage(ReportOptionsBase options, PdfWriter writer, Document document) {
	
		float headerImageHeight = drawHeaderImage(options, document);
		
		drawBorder(writer, document);
		
		drawHeaderText(options, writer, document, headerImageHeight);
		
		drawCaption(options, writer, document);
		
		drawNote(options, writer, document);
		
		if (LicenseManager.getInstance().isLicensed()) {
			drawGeneratedFooter(writer, document);
		}
		writer.newPage();
	}
	
	private void drawBorder(PdfWriter writer, Document document) {
			
		PdfContentByte cb = writer.getDirectContent();
		
		cb.setColorStroke(borderColor);
		cb.setLineWidth(borderWidth);
		
		// Draws from the lower-left corner at (20, 20); on a 595 by 842 page the box is 555 wide
		// and 802 tall.
		cb.rectangle(
				pageMargin, 
				pageMargin, 
				document.getPageSize().getWidth() - (pageMargin * 2), 
				document.getPageSize().getHeight() - (pageMargin * 2));
		
		cb.stroke();
	}
	
	
	
	private float drawHeaderImage(ReportOptionsBase options, Document document) {
		float imageHeight = 0;
		
		// The header text option holds the path of the header image. A null path or a file that
		// does not exist draws nothing and returns 0.
		String imagePath = options.getHeaderText();
		if (null != imagePath && (new File(imagePath).exists())) {
			try {
				Image image = Image.getInstance(imagePath);
				Rectangle pageSize = document.getPageSize();
				
				// Image width and height come from getMarginBottom2 and getMarginTop2. The image
				// keeps its own size unless both values are positive.
				int imageWidth = options.getMarginBottom2();
				int imageHeight2 = options.getMarginTop2();
				if (imageWidth > 0 && imageHeight2 > 0) {
					image.scaleAbsolute(imageWidth, imageHeight2);
				}
				
				// horizontal alignment of header image
				int alignment = options.getStartPage();
				// getStartPage selects the alignment: 0 places the image 30 points from the left,
				// 1 centres it, and any other value puts its right edge 30 points from the right.
				// The top edge is always 30 points below the page top, e.g. y = 842 - 30 - 50 =
				// 762 for a 50-point tall image.
				if (alignment == 0) {
					image.setAbsolutePosition(headerTopOffset,
                            pageSize.getHeight() - headerTopOffset - image.getScaledHeight());
				} else if (alignment == 1) {
					image.setAbsolutePosition(document.getPageSize().getWidth() / 2 - image.getScaledWidth()/2,
                            pageSize.getHeight() - headerTopOffset - image.getScaledHeight());
				} else {
					image.setAbsolutePosition(pageSize.getWidth() - imageRightOffset - image.getScaledWidth(),
                            pageSize.getHeight() - headerTopOffset - image.getScaledHeight());
				}
				
				document.add(image);
				// The scaled height is returned so the title and signature line can move below the
				// image. Any exception is logged and leaves the result at 0, the same as having no
				// image.
				imageHeight = image.getScaledHeight();
			} catch (Exception e) {
				Logger.logError(e);
			}
		}
		
		return imageHeight;
	}
	
	
	
	private void drawHeaderText(ReportOptionsBase options, PdfWriter writer, Document document, float headerImageHeight) {
		
		String titleText = options.getTitle2();
		
		// Without title text, neither the title nor the signature line is drawn.
		if (null!= titleText && titleText.length() > 0) {
			
			Rectangle pageSize = document.getPageSize();
			
			PdfPTable headerTable = new PdfPTable(1);
			
			SpacerParagraph titleParagraph = new SpacerParagraph(options.getTitle2(), ReportFonts.getInstance().getCoverTitleFont());
			PdfPCell cell = new DiagramCell(titleParagraph);
			cell.setPadding(0);
			cell.setLeading(5.0f, 1.0f);
			// getSpacing chooses the title alignment: 0 left, 1 centre, anything else right.
			// drawSignatureLine reads the same value, so the line follows the title.
			int alignment = options.getSpacing();
			if (alignment == 0) {
				cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			} else if (alignment == 1) {
				cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			} else {
				cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			}
			// Borders are removed on all four sides so only the text shows.
			cell.disableBorderSide(Rectangle.TOP);
			cell.disableBorderSide(Rectangle.BOTTOM);
			cell.disableBorderSide(Rectangle.LEFT);
			cell.disableBorderSide(Rectangle.RIGHT);
			headerTable.addCell(cell);
			
			// Calculate the width of the row
			headerTable.setTotalWidth(document.getPageSize().getWidth());
			
			float originY;
			// With an image, the title's top sits titleHeight below the image; otherwise it sits a
			// fixed contentTopOffset below the page top. On an 842 page, a 50-point image gives
			// 842 - 30 - 50 - 70 = 692, and no image gives 722.
			if (headerImageHeight != 0)	 {
				originY = pageSize.getHeight() - headerTopOffset - headerImageHeight - titleHeight; 
			} else {
				originY = pageSize.getHeight() - contentTopOffset;
			}
			
			// This width replaces the one set above and is the width used for layout: page width
			// minus 80, e.g. 515 on a 595-wide page, starting at x = 40.
			headerTable.setTotalWidth(pageSize.getWidth() - pageMargin *2 - titleSideMargin - titleTopMargin);
			headerTable.writeSelectedRows(0, -1, pageMargin * 2, originY, writer.getDirectContent());
			
			// The table's total height lets the line sit templateGap below the bottom of the
			// title.
			drawSignatureLine(options, writer, document, headerTable.getTotalHeight(), headerImageHeight);
		}
	}
	
	private void drawSignatureLine(
			ReportOptionsBase options, 
			PdfWriter writer, 
			Document document, 
			float headingHeight, 
			float headerImageHeight) {
		
		Rectangle pageSize = document.getPageSize();
		
		float x = -1;
		int alignment = options.getSpacing();
		// x follows the title alignment. On a 595-wide page it is 40 for left, 595 / 2 - 100 =
		// 197.5 for centre, or 595 - 20 - 20 - 200 = 355 for right.
		if (alignment == 0) {
			x = 2*pageMargin;
		} else if (alignment == 1) {
			x = document.getPageSize().getWidth() / 2 - templateWidth / 2;
		} else {
			x = document.getPageSize().getWidth() - pageMargin - titleSideMargin - templateWidth;
		}
		
		// vertical position of signature line
		float y = 0f;
		// y starts from the title's origin and moves down by the title height and templateGap;
		// e.g. with no image, an 842 page and a 40-point title: 842 - 120 - 40 - 15 = 667.
		if (headerImageHeight == 0) {
			y = pageSize.getHeight() - contentTopOffset - headingHeight - templateGap;			
		} else {
			y = pageSize.getHeight() - headerTopOffset - headerImageHeight - titleHeight - headingHeight - templateGap;
		}
		
		PdfContentByte canvas = writer.getDirectContent();
		
		// The template is 500 by 200 points. Only a 200-point line along its bottom edge is
		// stroked, and addTemplate places that edge at (x, y).
		PdfTemplate template = canvas.createTemplate(10 * 50f, 10 * 20f);
		template.setLineWidth(templateLineWidth);
		template.setColorStroke(templateColor);
		template.moveTo(0, 0);
		template.lineTo(templateWidth, 0);
		template.stroke();

		canvas.addTemplate(template, x, y);
		
	}
	
			
	private void drawCaption(ReportOptionsBase options, PdfWriter writer, Document document) {
			
		// getSubtitle supplies the caption text; null or empty draws nothing.
		String text = options.getSubtitle();
		if (null != text && text.length() > 0) {
		
			PdfPTable headerTable = new PdfPTable(1);
							
			int align = 1;
			float innerPadding = 0;
			PdfPCell cell = new DiagramCell(options.getSubtitle(), ReportFonts.getInstance().getLargeBodyFont(), align, innerPadding);
			
		    // getColumnCount chooses the caption alignment with the same scheme: 0 left, 1 centre,
		    // any other value right.
		    int textAlignment = options.getColumnCount();
		    if (textAlignment == 0) {
		        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		    } else if (textAlignment == 1) {
		        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		    } else {
		        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		    }
		    
			cell.disableBorderSide(Rectangle.TOP);
			cell.disableBorderSide(Rectangle.BOTTOM);
			cell.disableBorderSide(Rectangle.LEFT);
			cell.disableBorderSide(Rectangle.RIGHT);
			headerTable.addCell(cell);	
				
			// Calculate the width of the row
			headerTable.setTotalWidth(document.getPageSize().getWidth() - (pageMargin * 2) - captionTopOffset - captionSideOffset);
				
			String footer = options.getFooterText2();
			// The caption moves up when a note is present: its top is 120 + 15 + 10 + 18 = 163
			// above the bottom with a note, or 130 + 18 = 148 without one. Its left edge is at 40
			// + 10 = 50.
			if (null != footer && footer.length() > 0) {
			    float originY = contentTopOffset + ReportFonts.getInstance().getMediumBodyFont().getCalculatedSize() + 
			            footerGap + ReportFonts.getInstance().getLargeBodyFont().getCalculatedSize();
				headerTable.writeSelectedRows(0, -1, pageMargin * 2 + captionHeight, originY, writer.getDirectContent());
			} else {
			    float originY = captionWidth + ReportFonts.getInstance().getLargeBodyFont().getCalculatedSize();
				headerTable.writeSelectedRows(0, -1, pageMargin * 2 + captionHeight, originY, writer.getDirectContent());					
			}
		}
	}

	
	private void drawNote(ReportOptionsBase options, PdfWriter writer, Document document) {
			
		// getFooterText2 holds the note text; drawCaption checks the same value to decide whether
		// to leave room for it.
		String footer = options.getFooterText2();
		if (null != footer && footer.length() > 0) {
		
			PdfPTable headerTable = new PdfPTable(1);
							
			int align = 1;
			float fixedHeight = 0.0f;
			PdfPCell cell = new DiagramCell(options.getFooterText2(), ReportFonts.getInstance().getMediumBodyFont(), align, fixedHeight);
			
		    // getTocDepth chooses the note alignment: 0 left, 1 centre, any other value right.
		    int alignment = options.getTocDepth();
		    if (alignment == 0) {
		        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		    } else if (alignment == 1) {
		        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		    } else {
		        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		    }
		    
			cell.disableBorderSide(Rectangle.TOP);
			cell.disableBorderSide(Rectangle.BOTTOM);
			cell.disableBorderSide(Rectangle.LEFT);
			cell.disableBorderSide(Rectangle.RIGHT);
			headerTable.addCell(cell);	
				
			// Calculate the width of the row
			headerTable.setTotalWidth(document.getPageSize().getWidth() - (pageMargin * 2) - noteTopOffset - noteSideOffset);
				
				
			// The note's top sits 120 + 15 = 135 points above the page bottom, below the caption's
			// raised position.
			float originY = contentTopOffset + ReportFonts.getInstance().getMediumBodyFont().getCalculatedSize();
			headerTable.writeSelectedRows(0, -1, pageMargin * 2 + footerGap, originY, writer.getDirectContent());
					
		}
	}
	
	
	private void drawGeneratedFooter(PdfWriter writer, Document document) {

		// The product display name follows the Generated from prefix and is shown right-aligned in
		// 9-point text.
		String generatedFooter = generatedFromPrefix + ProductEnvironment.getProductDisplayName();
			
		PdfPTable annotationsTable = new PdfPTable(1);
		
		int align = 1;
		PdfPCell cell = new DiagramCell(generatedFooter, ReportFonts.getInstance().getSmallBodyFont(), align, 0);
		cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		cell.disableBorderSide(Rectangle.TOP);
		cell.disableBorderSide(Rectangle.BOTTOM);
		cell.disableBorderSide(Rectangle.LEFT);
		cell.disableBorderSide(Rectangle.RIGHT);
		
		annotationsTable.addCell(cell);
			
		// Calculate the width of the row
		annotationsTable.setTotalWidth(document.getPageSize().getWidth() - pageMargin * 2 - footerSideGap);
			
		// The table starts at x = 0 with a width of page width minus 50, so right alignment ends
		// the text about 50 points from the right edge. Its top sits 30 + 9 = 39 points above the
		// bottom.
		float y = captionTopOffset + ReportFonts.getInstance().getSmallBodyFont().getCalculatedSize();			
		annotationsTable.writeSelectedRows(0,-1,0, y,writer.getDirectContent());		
	}
	

	
}
