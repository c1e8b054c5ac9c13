/*
 * Writes the report's cover page into the index page as one table, one row per part: an optional
 * logo, spacer rows, the title with an underline, the organization name and the author.
 * writeCoverPage drives the sequence, and each private writer appends its own rows through the
 * same index writer, so their call order is the order on the page. The logo writer also copies the
 * image into the output's images folder and reports whether it wrote a row. Title, organization
 * and author rows are skipped when their text is null or empty, while the spacer rows are always
 * written.
 */
package v.report.front;

import java.io.File;

import app.support.FileUtils;
import html.builder.HtmlWriter;
import html.builder.Tag2;
import app.report.html.HtmlReportContext;
import html.tags.HtmlTags;
import app.util.Logger;

public class CoverPageWriter {

	public CoverPageWriter() {
	}

	/**
	 * Writes at the index writer's current position and ends with a paragraph after the table.
	 * Writer exceptions propagate to the caller; only failures while handling the logo are caught,
	 * inside writeLogoImage.
	 */
	public void writeCoverPage(HtmlReportContext context) throws Exception {
		HtmlWriter writer = context.getIndexWriter();
		Tag2 table = new Tag2(HtmlTags.TABLE, 0);
		Tag2 row;
		Tag2 cell;
		boolean hasLogoImage;

		table.setCssClass("CoverPageBorder");

		writer.writeTag(table);

		// write a space for the logo image and a span for the report title:
		hasLogoImage = writeLogoImage(context);

		// Depends on hasLogoImage, so writeLogoImage must run before this spacer row is built.
		row = new Tag2(HtmlTags.ROW, 0);
		cell = new Tag2(HtmlTags.CELL, 0);
		writer.writeTag(row);
		if (hasLogoImage) {
			cell.setCssClass("CoverPageImageToReportTitleSpan");
		} else {
			cell.setCssClass("CoverPageTopBorderToReportTitleSpan");
		}
		writer.writeTag(cell);
		writer.writeTag(cell.toClosingTag());
		writer.writeTag(row.toClosingTag());

		writeReportTitle(context);

		// write a span between the report title and the organization name:
		row = new Tag2(HtmlTags.ROW, 0);
		cell = new Tag2(HtmlTags.CELL, 0);
		writer.writeTag(row);
		cell.setCssClass("CoverPageReportTitleToOrganizationNameSpan");
		writer.writeTag(cell);
		writer.writeTag(cell.toClosingTag());
		writer.writeTag(row.toClosingTag());

		writeOrganizationName(context);
		
		writeAuthor(context);

		// write a span for the ending
		row = new Tag2(HtmlTags.ROW, 0);
		cell = new Tag2(HtmlTags.CELL, 0);
		writer.writeTag(row);
		cell.setCssClass("CoverPageEndingSpan");
		writer.writeTag(cell);
		writer.writeTag(cell.toClosingTag());
		writer.writeTag(row.toClosingTag());

		writer.writeTag(table.toClosingTag());

		writer.writeParagraph();
	}

	/**
	 * Takes the value of getHeaderText as a path to the logo file; a null path or a missing file
	 * writes nothing and returns false. Otherwise the file is copied into outputPath/images under
	 * a name not yet used there and a row with an image tag is written; true means that row was
	 * written, and any exception on the way is logged and returns false.
	 */
	private boolean writeLogoImage(HtmlReportContext context) {
		HtmlWriter writer = context.getIndexWriter();
		String logoImage = context.getProject().getHeaderText();
		File inputFile, outputFile;

		if (logoImage != null && (inputFile = new File(logoImage)).exists()) {

			try {
				String counter, baseName, extension, outputDir;
				int lastDotIndex, firstDotIndex, i = 0;

				outputDir = context.getProject().getOutputPath()
						+ "/images";

				outputFile = new File(outputDir + "/" + inputFile.getName());

				// Example: if images/logo.png exists, the loop tries logo_0.png, logo_1.png and so
				// on, keeping the first name not present; archive.tar.gz is split at its last dot
				// into archive.tar and .gz, giving archive.tar_0.gz.
				if (outputFile.exists()) {

					// if proposed output file already exists, find an unique
					// file name by adding a number to the name of the file:

					counter = "0";
					extension = inputFile.getName();
					lastDotIndex = extension.lastIndexOf('.');
					extension = extension.substring(Math.max(lastDotIndex, 0));

					baseName = inputFile.getName();
					firstDotIndex = baseName.lastIndexOf('.');
					baseName = baseName.substring(0, Math.max(firstDotIndex, 0));

					do {
						// A name whose only dot is its first character, such as ".logo", gets the
						// suffix after the whole name, for example ".logo_0". A name with no dot
						// at all is treated the same way, for example "logo_0".
						if (lastDotIndex > 0) {
							outputFile = new File(outputDir + "/" + baseName
									+ "_" + counter + extension);
						} else {
							outputFile = new File(outputDir + "/"
									+ inputFile.getName() + "_" + counter);
						}

						counter = Integer.toString(++i);

					} while (outputFile.exists());
				}

				// The copy happens before any HTML is written, so a failed copy leaves no partial
				// logo row.
				FileUtils.copyFile(inputFile, outputFile);

				Tag2 row = new Tag2(HtmlTags.ROW, 0);
				Tag2 cell = new Tag2(HtmlTags.CELL, 0);

				// getStartPage picks the logo alignment: 2 is right, 1 is center, and any other
				// value adds no style to the cell.
				if(context.getProject().getStartPage() == 2){
					cell.putAttribute("style", "text-align:right;padding-right:40px;");
				} else if(context.getProject().getStartPage() == 1){
					cell.putAttribute("style", "text-align:center;padding-right:40px;");
				}
				
				Tag2 img = new Tag2(HtmlTags.IMAGE, 2);
				// Built from the same images folder name used for the copy plus the file name
				// actually chosen, so a renamed copy such as logo_0.png is what the page points
				// to.
				img.putAttribute("src", "images/" + outputFile.getName());
				img.setCssClass("CoverPageLogoImage");

				// scale the image if image size is specified:
				int imgWidth = context.getProject().getMarginBottom2();
				int imgHeight = context.getProject().getMarginTop2();

				// Both values must be positive; with 200 and 80 the style becomes width:200px;
				// height:80px, and if either is 0 or less no style attribute is added.
				if (imgWidth > 0 && imgHeight > 0) {
					img.putAttribute("style", "width:" + imgWidth
							+ "px; height:" + imgHeight + "px");
				}

				writer.writeTag(row);
				writer.writeTag(cell);
				writer.writeTag(img);
				writer.writeTag(cell.toClosingTag());
				writer.writeTag(row.toClosingTag());

				return true;
			} catch (Exception e) {
				Logger.error(e);
				return false;
			}
		}
		return false;
	}

	/**
	 * Writes the title row and then a second row holding the underline; neither is written when
	 * the title is null or empty.
	 */
	private void writeReportTitle(HtmlReportContext context) {
		HtmlWriter writer = context.getIndexWriter();
		String reportTitle = context.getProject().getTitle2();

		// Line breaks become HTML breaks because the title is written raw. A null title is left
		// for the null check below.
		if (reportTitle != null) {
			reportTitle = reportTitle.replaceAll("\n", "<br>");
		}

		if (reportTitle != null && reportTitle.length() > 0) {
			Tag2 row = new Tag2(HtmlTags.ROW, 0);
			Tag2 cell = new Tag2(HtmlTags.CELL, 0);

			// getSpacing chooses the alignment: 2 is right with 20px padding, 1 is center, and any
			// other value is left with 20px padding.
			if(context.getProject().getSpacing() == 2){
				cell.putAttribute("style", "text-align:right;padding-right:20px;");
			} else if(context.getProject().getSpacing() == 1){
				cell.putAttribute("style", "text-align:center");
			} else {
				cell.putAttribute("style", "text-align:left;padding-left:20px;");
			}

			Tag2 span = new Tag2(HtmlTags.SPAN, 0);
			span.setCssClass("CoverPageReportTitleText");

			writer.writeTag(row);
			writer.writeTag(cell);
			writer.writeTag(span);
			writer.writeRaw(reportTitle);
			writer.writeTag(span.toClosingTag());
			writer.writeTag(cell.toClosingTag());
			writer.writeTag(row.toClosingTag());

			// write a horizontal line between the title and the organization name:
			row = new Tag2(HtmlTags.ROW, 0);
			cell = new Tag2(HtmlTags.CELL, 0);
			Tag2 center = new Tag2(HtmlTags.CENTER, 0), div = new Tag2(HtmlTags.DIV, 0);
			div.setCssClass("CoverPageReportTitleUnderline");
			
			// The underline follows the title's alignment: floated right for 2 and wrapped in a
			// center tag for 1, while left alignment needs no extra markup.
			if(context.getProject().getSpacing() == 2){
				div.putAttribute("style", "float:right");
			}

			writer.writeTag(row);
			writer.writeTag(cell);
			if(context.getProject().getSpacing() == 1){
				writer.writeTag(center);
			}
			writer.writeTag(div);
			writer.writeTag(div.toClosingTag());
			if(context.getProject().getSpacing() == 1){
				writer.writeTag(center.toClosingTag());
			}
			writer.writeTag(cell.toClosingTag());
			writer.writeTag(row.toClosingTag());
		}
	}

	/**
	 * Same row pattern as the title but without an underline, using getSubtitle as the text and
	 * getColumnCount for alignment with the same 2, 1, other mapping; the text is written raw.
	 */
	private void writeOrganizationName(HtmlReportContext context) {
		HtmlWriter writer = context.getIndexWriter();
		String organizationName = context.getProject().getSubtitle();

		if (organizationName != null && organizationName.length() > 0) {
			Tag2 row = new Tag2(HtmlTags.ROW, 0);
			Tag2 cell = new Tag2(HtmlTags.CELL, 0);
			
			if(context.getProject().getColumnCount() == 2){
				cell.putAttribute("style", "text-align:right;padding-right:20px;");
			} else if(context.getProject().getColumnCount() == 1){
				cell.putAttribute("style", "text-align:center");
			} else {
				cell.putAttribute("style", "text-align:left;padding-left:20px;");
			}
			
			Tag2 span = new Tag2(HtmlTags.SPAN, 0);
			span.setCssClass("CoverPageOrganizationNameText");

			writer.writeTag(row);
			writer.writeTag(cell);
			writer.writeTag(span);
			writer.writeRaw(organizationName);
			writer.writeTag(span.toClosingTag());
			writer.writeTag(cell.toClosingTag());
			writer.writeTag(row.toClosingTag());
		}
	}

	/**
	 * Uses getFooterText2 as the author text and getTocDepth for alignment, 2 right, 1 center,
	 * otherwise left; null or empty text writes no row.
	 */
	private void writeAuthor(HtmlReportContext context) {
		HtmlWriter writer = context.getIndexWriter();
		String author = context.getProject().getFooterText2();

		if (author != null && author.length() > 0) {
			Tag2 row = new Tag2(HtmlTags.ROW, 0);
			Tag2 cell = new Tag2(HtmlTags.CELL, 0);
			
			if(context.getProject().getTocDepth() == 2){
				cell.putAttribute("style", "text-align:right;padding-right:20px;");
			} else if(context.getProject().getTocDepth() == 1){
				cell.putAttribute("style", "text-align:center");
			} else {
				cell.putAttribute("style", "text-align:left;padding-left:20px;");
			}
			
			Tag2 span = new Tag2(HtmlTags.SPAN, 0);
			span.setCssClass("CoverPageAuthorText");

			writer.writeTag(row);
			writer.writeTag(cell);
			writer.writeTag(span);
			writer.writeRaw(author);
			writer.writeTag(span.toClosingTag());
			writer.writeTag(cell.toClosingTag());
			writer.writeTag(row.toClosingTag());
		}
	}
}
