/*
 * Writes one diagram's full report entry to the context's index writer: an anchor named by the
 * diagram id, the translated diagram type, the HTML-escaped diagram name as a heading, then the
 * optional sections in a fixed order and a closing paragraph. Each section is a fresh helper
 * object writing to the same index writer, so the order of the calls below is the order on the
 * page. Which sections appear is decided by project and layout options read from the context.
 */
package app.export.sections;

import app.diagram.sort.ReportOptionsBase;
import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import html.tags.HtmlTags;
import html.builder.HtmlWriter;
import html.builder.Tag2;
import app.support.HtmlConverter;
import app.xml.XmlElement;

public class DiagramSection {

    /**
     * Always returns true; exceptions thrown by the sections propagate to the caller.
     */
    public boolean writeDiagram(HtmlReportContext context, XmlElement diagram) throws Exception {
        HtmlWriter indexWriter = context.getIndexWriter();
        ReportOptionsBase project = context.getProject();
        String diagramDisplayType = ExportMessages.translate(diagram.getAttribute("displayDiagramType"));
        String diagramName = diagram.getAttribute("name");
        // In landscape mode line feeds in the name become spaces, e.g. "Order\nFlow" is shown as
        // "Order Flow".
        if (project.isLandscape())
            diagramName = diagramName.replaceAll("\n", " ");
        String diagramId = diagram.getAttribute("id");
        // The diagram is recorded as the context's selected model before any section is written.
        context.setSelectedModel(diagram);

        // The anchor's name is the raw diagram id, so fragment links to this diagram use that id.
        Tag2 anchorTag = new Tag2(HtmlTags.ANCHOR, 2);
        anchorTag.putAttribute("name", diagramId);
        indexWriter.writeTag(anchorTag);

        Tag2 diagramTypeSpan = new Tag2(HtmlTags.SPAN, 0);
        diagramTypeSpan.setCssClass("DiagramType");
        indexWriter.writeTag(diagramTypeSpan);
        indexWriter.writeRaw(diagramDisplayType);
        indexWriter.writeTag(diagramTypeSpan.toClosingTag());
        indexWriter.writeLineBreak();
        Tag2 nameHeadingSpan = new Tag2(HtmlTags.SPAN, 0);
        nameHeadingSpan.setCssClass("Heading1");
        indexWriter.writeTag(nameHeadingSpan);
        indexWriter.writeRaw(escapeHtml(diagramName));
        indexWriter.writeTag(nameHeadingSpan.toClosingTag());
        indexWriter.writeLineBreak();

        if (project.isImageMapEnabled()) {
            writeImageMapSection(context, diagram);
        }
        // The properties table is written only when getWrapText is true, and the element summary
        // only when getAutoSize is true.
        if (project.getWrapText()) {
            writePropertiesSection(context, diagram);
        }
        if (project.getAutoSize()) {
            writeElementsSection(context, diagram);
        }
        if (project.getLayout().isCommentsEnabled())
            writeCommentsSection(context, diagram);
        // Documentation is checked on every call and written only if the diagram's documentation
        // attribute is non-empty.
        writeDocumentation(context, diagram);
        if (context.getProject().getLayout().isDetailsEnabled())
            writeDetailsSection(context, diagram);
        indexWriter.writeParagraph();

        return true;
    }

    private void writeImageMapSection(HtmlReportContext context, XmlElement diagram) {
        ImageMapSection imageMapSection = new ImageMapSection();
        imageMapSection.writeImageMap(context, diagram);
    }


    private void writePropertiesSection(HtmlReportContext context, XmlElement diagram) throws Exception {
        DiagramPropertiesSection propertiesSection = new DiagramPropertiesSection();
        propertiesSection.writeProperties(context, diagram);
    }


    private void writeElementsSection(HtmlReportContext context, XmlElement diagram) throws Exception {
        ModelElementsSection elementsSection = new ModelElementsSection();
        elementsSection.writeElements(context, diagram);
    }


    private void writeCommentsSection(HtmlReportContext context, XmlElement diagram) throws Exception {
        CommentsSection commentsSection = new CommentsSection();
        commentsSection.writeComments(context, diagram);
    }

    private void writeDocumentation(HtmlReportContext context, XmlElement diagram) throws Exception {
        HtmlWriter indexWriter = context.getIndexWriter();
        if (diagram.getAttribute("documentation").length() > 0) {
            Tag2 descriptionSpan = new Tag2(HtmlTags.SPAN, 0);
            descriptionSpan.setCssClass("Heading3");
            indexWriter.writeTag(descriptionSpan);
            indexWriter.writeRaw(ReportStrings.DESCRIPTION);
            indexWriter.writeTag(descriptionSpan.toClosingTag());
            indexWriter.writeLineBreak();

            // With project scale 3 the documentation attribute is written as is; any other scale
            // writes rtfDocumentation after HtmlConverter.decodeEntities.
            if (context.getProject().getScale() == 3) {
                indexWriter.writeRaw(diagram.getAttribute("documentation"));
            } else {
                indexWriter.writeRaw(HtmlConverter.decodeEntities(diagram.getAttribute("rtfDocumentation"), 0));
            }
            indexWriter.writeParagraph();
        }
    }

    private void writeDetailsSection(HtmlReportContext context, XmlElement diagram) {
        DetailsSection detailsSection = new DetailsSection();
        detailsSection.writeDetails(context, diagram);
    }

    /**
     * Reports the same option writeDiagram checks before writing the image map.
     */
    public boolean hasImageMap(ReportOptionsBase project) {
        return project.isImageMapEnabled();
    }

    /**
     * Replaces the five HTML-special characters with entities and copies the rest unchanged, e.g.
     * Tom's <A&B> becomes Tom&#39;s &lt;A&amp;B&gt;.
     */
    private static String escapeHtml(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
