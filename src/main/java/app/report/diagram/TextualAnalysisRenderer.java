/*
 * Renders a textual-analysis diagram as a PDF chapter. The heading, title, bookmark and
 * table-of-contents registration are built the same way as in DefaultDiagramRenderer. The body,
 * however, is fixed: a problem statement, then the candidate classes table, then comments when the
 * layout option asks for them, then the Description subsection when documentation exists. No
 * image, properties or details sections are produced. Because isAvailableFor always answers false,
 * selection by availability never picks this class; DiagramRendererFactory maps the
 * TextualAnalysis type to it.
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
import app.report.section.CandidateClassesSection;
import app.report.section.CommentsSection;
import app.report.section.ProblemStatementReport;
import app.report.util.ReportFonts;
import app.support.HtmlConverter;
import app.support.PdfCellFactory;
import diagram.pdf.DiagramPageEvents;
import diagram.pdf.SpacerParagraph;
import app.util.Logger;

public class TextualAnalysisRenderer implements DiagramRenderer {

    /**
     * Creates a new instance of TextualAnalysisRenderer
     */
    public TextualAnalysisRenderer() {
    }

        public boolean render(GenerationContext ctx, Document document, XmlElement diagramElement, final int tocIndex, final int diagramPageNumber, final int imageCount) throws Exception {
        String postModTypeDisplay = ExportMessages.translate(diagramElement.getAttribute("displayDiagramType"));
        String postDiagramName = diagramElement.getAttribute("name");
                // Landscape reports replace newlines in the name with spaces before the name is
                // used for the bookmark, the title and the TOC destination.
                if (ctx.getReportOptions().isLandscape()){
                        postDiagramName = postDiagramName.replaceAll("\n", " ");
                }
        String postDiagramId = diagramElement.getAttribute("id");
        
        ctx.beginDiagram(diagramElement);

        // The generic tag specifies which entry of the table of contents the diagram should appear under
        String tocTag = (diagramPageNumber) + "";
        // The key is the diagram page number as text. It goes into the page event's entry list
        // and, together with the diagram name, into its destinations map.
        DiagramPageEvents tocData = (DiagramPageEvents) ctx.getWriter().getPageEvent();
        tocData.getEntries().add(tocTag);
        tocData.getDestinations().put(tocTag, new Object[]{ postDiagramName, null, null } );

        // The generic tag on the subtitle chunk hands the key to the page event handler when the
        // chunk is laid out.
        com.lowagie.text.Paragraph p = new com.lowagie.text.Paragraph(new Chunk(postModTypeDisplay, ReportFonts.getInstance().getSubtitleFont()).setGenericTag(tocTag));
        Chapter chapter = new Chapter( p, tocIndex );
        chapter.setNumberDepth( 0 );
        chapter.setBookmarkTitle(postDiagramName);

        chapter.add(SpacerParagraph.newSmallSpacer());
        // The diagram id becomes a local destination on the title, so internal links to that id
        // land here.
        com.lowagie.text.Paragraph pt = new com.lowagie.text.Paragraph(new Chunk(postDiagramName, ReportFonts.getInstance().getTitleFont()).setLocalDestination(postDiagramId));
        chapter.add(pt);

        chapter.add(SpacerParagraph.newSmallSpacer());
        // Whether the problem statement is included comes from the generation context, not from
        // the report options; ProblemStatementReport receives the flag along with the chapter to
        // write into.
        addAnalysis(chapter, diagramElement, ctx.isProblemStatementIncluded());
        // Always attempted; CandidateClassesSection adds nothing when the element has no
        // CandidateItems models.
        addCandidateClasses(ctx, chapter, diagramElement);
        
        if (ctx.getReportOptions().getLayout().isShowComments()) {
            addCommentsSection(ctx, chapter, diagramElement);
        }
        
        addDocumentation(ctx, chapter, diagramElement);
        
        // A DocumentException is logged and reported as false; exceptions thrown while building
        // the sections propagate.
        try {
            document.add(chapter);
            return true;
        } catch(DocumentException e) {
            Logger.logException(e);
            return false;
        }
    }
    
    private void addAnalysis(Section section, XmlElement tdElement, boolean isIncluded) {
        // Create the problem statement
        ProblemStatementReport psr = new ProblemStatementReport();
        psr.buildProblemStatement( section, tdElement, isIncluded);
    }
    
    private void addCandidateClasses(GenerationContext ctx, Section section, XmlElement tdElement) {
                // build the candidate class report
                 CandidateClassesSection section2 = new CandidateClassesSection();
                 section2.addCandidates(ctx, section, tdElement);
                
    }

    /**
     * Indicates whether this renderer should be used with the given report settings.
     */
    public boolean isAvailableFor(ReportOptionsBase reportOptions) {
        return false;
    }
    
    private void addCommentsSection(GenerationContext ctx, Section section, XmlElement diagramElement) throws Exception {
        CommentsSection commentsSection = new CommentsSection();
        commentsSection.addComments(ctx, section, diagramElement);
    }
    
    private void addDocumentation(GenerationContext ctx, Section section, XmlElement modelElement) throws Exception {
        if (modelElement.getAttribute("documentation").length() > 0) {
            Section docSection = section.addSection(
                    new com.lowagie.text.Paragraph(
                ExportMessages.translate( DefaultDiagramRenderer.descriptionLabel ),
                ReportFonts.getInstance().getSectionFont() ) );
            docSection.setNumberDepth(0);
            docSection.add( SpacerParagraph.newSmallSpacer() );
            
            Table descriptionTable = null;            
            // A scale option of exactly 3 selects the documentation attribute; any other value
            // selects rtfDocumentation. The chosen string is converted from HTML before being
            // added.
            String description = ctx.getReportOptions().getScale() == 3
                ? modelElement.getAttribute("documentation") : modelElement.getAttribute("rtfDocumentation");
            PdfCellFactory.addSection(new HtmlConverter().convertHtml(description,ctx.getOutputDirectory()), docSection);
            docSection.add( SpacerParagraph.newSmallSpacer() );
        }
    }
}
