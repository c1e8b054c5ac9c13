/*
 * Builds one PDF chapter for a diagram from its XML element. The chapter opens with a subtitle
 * carrying the translated diagram type and a title carrying the diagram name. Report options then
 * decide which image, properties, summary, comments and details sections follow, and a Description
 * subsection is added when documentation exists. Each section is delegated to a fresh helper from
 * app.report.section that writes into the chapter it is handed. The heading registers a
 * table-of-contents entry with the writer's DiagramPageEvents, and render returns true only when
 * the document accepts the finished chapter.
 */
package app.report.diagram;

import com.lowagie.text.Chapter;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Section;
import com.lowagie.text.Table;

import pdf.export.GenerationContext;
import app.xml.XmlElement;
import app.diagram.sort.ReportOptionsBase;
import app.diagram.state.ExportMessages;
import app.report.section.CommentsSection;
import app.report.section.DetailsSection;
import app.report.section.ImageSection;
import app.report.section.PropertiesSection;
import app.report.section.SummarySection;
import app.report.util.ReportFonts;
import app.support.HtmlConverter;
import app.support.PdfCellFactory;
import diagram.pdf.DiagramPageEvents;
import diagram.pdf.SpacerParagraph;
import app.util.Logger;

/**
 * Render individual diagrams into a PDF document
 *
 */
public class DefaultDiagramRenderer implements DiagramRenderer {

	/**
	 * Render an individual diagram
	 */
	public boolean render(GenerationContext ctx, Document document, XmlElement diagramElement, int tocIndex, int diagramPageNumber, int imageCount) throws Exception {

		String postModTypeDisplay = ExportMessages.translate(diagramElement.getAttribute("displayDiagramType"));
		String postDiagramName = diagramElement.getAttribute("name");
		if (ctx.getReportOptions().isLandscape()){
			// In landscape reports multi-line names are flattened, e.g. "Order\nFlow" becomes
			// "Order Flow", and the flattened name is then used for the bookmark, the title and
			// the TOC destination alike.
			postDiagramName = postDiagramName.replaceAll("\n", " ");
		}
		String postDiagramId = diagramElement.getAttribute("id");

		ctx.beginDiagram(diagramElement);

		// The generic tag specifies which entry of the table of contents the diagram should appear under
		DiagramPageEvents tocData = (DiagramPageEvents) ctx.getWriter().getPageEvent();
		// The TOC key is the page number as text, e.g. 7 becomes "7". It goes into the entry list
		// and is also the destinations map key that holds the diagram name.
		String tocTag = (diagramPageNumber) + "";
		tocData.getEntries().add(tocTag);
		tocData.getDestinations().put(tocTag, new Object[]{ postDiagramName, null, null } );

		// Tagging the subtitle chunk hands the key to the page event handler when the chunk is
		// laid out, which ties the TOC entry to the page where the chapter starts.
		com.lowagie.text.Paragraph p = new com.lowagie.text.Paragraph(new Chunk(postModTypeDisplay, ReportFonts.getInstance().getSubtitleFont()).setGenericTag(tocTag));
		Chapter chapter = new Chapter( p, tocIndex );
		// Depth 0 keeps the chapter number out of the heading even though tocIndex is given as the
		// number.
		chapter.setNumberDepth( 0 );
		chapter.setBookmarkTitle(postDiagramName);

		chapter.add(SpacerParagraph.newSmallSpacer());
		// The diagram id becomes a local destination on the title, so internal links to that id
		// land here.
		com.lowagie.text.Paragraph pt = new com.lowagie.text.Paragraph(new Chunk(postDiagramName, ReportFonts.getInstance().getTitleFont()).setLocalDestination(postDiagramId));
		chapter.add(pt);

		if (ctx.getReportOptions().isShowImage()) {
			addImageSection(ctx, chapter, diagramElement, imageCount);
		}

		// The properties table is switched by the wrap-text option and the summary below by the
		// auto-size option.
		if (ctx.getReportOptions().getWrapText()) {
			addPropertiesSection(ctx, chapter, diagramElement);
		}

		if (ctx.getReportOptions().getAutoSize()) {
			addRelationsSection(ctx, chapter, diagramElement);
		}

		if (ctx.getReportOptions().getLayout().isShowComments()) {
			addCommentsSection(ctx, chapter, diagramElement);
		}

		// Always called; it adds nothing when the documentation attribute is empty.
		addDocumentation(ctx, chapter, diagramElement);

		if (ctx.getReportOptions().getLayout().isShowDetails()) {
			addModelDetails(ctx, chapter, diagramElement);
		}

		// Only DocumentException is caught and turned into false; exceptions from the section
		// builders above propagate to the caller.
		try {
			document.add(chapter);
			return true;
		} catch(DocumentException e) {
			Logger.logException(e);
		}

		return false;
	}

	private void addImageSection(GenerationContext ctx, Section section, XmlElement diagramElement, int postIndex) {
		ImageSection imageSection = new ImageSection();
		imageSection.addImage(ctx, section, diagramElement, postIndex);
	}

	private void addPropertiesSection(GenerationContext ctx, Section section, XmlElement diagramElement) throws Exception {
		PropertiesSection propertiesSection = new PropertiesSection();
		propertiesSection.addProperties(ctx, section, diagramElement);
	}

	private void addRelationsSection(GenerationContext ctx, Section section, XmlElement diagramElement) throws Exception {
		SummarySection relationSection = new SummarySection();
		relationSection.buildSummary(ctx, section, diagramElement);
	}

	private void addCommentsSection(GenerationContext ctx, Section section, XmlElement diagramElement) throws Exception {
		CommentsSection commentsSection = new CommentsSection();
		commentsSection.addComments(ctx, section, diagramElement);
	}

        static final String descriptionLabel = "Description";
	private void addDocumentation(GenerationContext ctx, Section section, XmlElement modelElement) throws Exception {
		// An empty documentation attribute skips the whole Description subsection, even if
		// rtfDocumentation has content.
		if (modelElement.getAttribute("documentation").length() > 0) {
			Section docSection = section.addSection(
					new com.lowagie.text.Paragraph(
							ExportMessages.translate( descriptionLabel ),
							ReportFonts.getInstance().getSectionFont() ) );
			docSection.setNumberDepth(0);
			docSection.add( SpacerParagraph.newSmallSpacer() );

			Table descriptionTable = null;            
			// A scale option of exactly 3 selects the documentation attribute and any other value
			// selects rtfDocumentation. Either string is passed through HtmlConverter with the
			// output directory before being added.
			String description = ctx.getReportOptions().getScale() == 3
							? modelElement.getAttribute("documentation") : modelElement.getAttribute("rtfDocumentation");
			PdfCellFactory.addSection(new HtmlConverter().convertHtml(description,ctx.getOutputDirectory()), docSection);
			docSection.add( SpacerParagraph.newSmallSpacer() );
		}
	}

	private void addModelDetails(GenerationContext ctx, Section section, XmlElement diagramElement) {
		DetailsSection detailsSection = new DetailsSection();
		detailsSection.addDetails(ctx, section, diagramElement);
	}

	/**
	 * Indicates whether this renderer should be used with the given report settings.
	 */
	public boolean isAvailableFor(ReportOptionsBase reportOptions) {
		// Availability follows the show-image option alone.
		return reportOptions.isShowImage();
	}
}
