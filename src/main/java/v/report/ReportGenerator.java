/*
 * Writes an entire HTML report to the context's index writer in one pass. generate emits the
 * document head, then optional front matter chosen by project flags, then each entry of the
 * project's sections in array order, and finally the footer that closes the elements writeHead
 * left open. Each section is either one of two special ids or a diagram id looked up in the model,
 * and separators go between written sections. Progress text goes to the ProgressLogger, and
 * exceptions from the section writers propagate to the caller.
 */
package v.report;

import app.config2.PlatformFlags;
import v.report.front.CoverPageWriter;
import v.report.front.LegacyDiagramTocWriter;
import v.report.front.LegacyTocWriter;
import html.builder.HtmlWriter;
import html.builder.Tag2;
import html.tags.HtmlTags;
import app.i18n.LanguageManager;
import app.util.Logger;
import v.modelsearch.ModelFinder;
import app.diagram.sort.ReportOptionsBase;
import pdf.config.PaperSizes;
import app.report.html.HtmlReportContext;
import app.export.sections.DiagramReporter;
import app.export.sections.DiagramSection;
import app.export.sections.StereotypesSection;
import app.export.sections.UseCaseSchedulingWriter;
import app.support.ProgressLogger;
import app.xml.XmlElement;

@Deprecated
public class ReportGenerator {

    /**
     * Translated once when the class loads, so later changes to the active language do not reach
     * these messages.
     */
    private static final String stereotypesMessage = LanguageManager.getInstance().translate("Generating stereotypes section");
    private static final String useCaseMessage = LanguageManager.getInstance().translate("Generating use case scheduling section");
    private static final String generatingPrefix = LanguageManager.getInstance().translate("Generating ");

    public void generate(final HtmlReportContext context, final ProgressLogger pf) throws Exception {

        // A null project writes nothing at all, not even the head, and only logs an error.
        ReportOptionsBase generatorOption = context.getProject();

        if(generatorOption != null) {
            String sections[] = generatorOption.getSections();
            HtmlWriter writer = context.getIndexWriter();

            writeHead(writer, generatorOption.getTitle(), generatorOption.getAuthor(), generatorOption.getKeywords(), writer.getEncoding(), generatorOption.getPaperSize());

            // The front matter order is fixed: a cover page when isDated, a table of contents when
            // isIndexed, and diagram contents when getPageNumbered, each followed by a separator.
            if(generatorOption.isDated()) {
                CoverPageWriter coverPageWriter = new CoverPageWriter();

                coverPageWriter.writeCoverPage(context);

                writeSeparator(writer);
            }

            if(generatorOption.isIndexed()) {
                LegacyTocWriter tocWriter = new LegacyTocWriter();

                tocWriter.writeToc(context);

                writeSeparator(writer);
            }

            if(generatorOption.getPageNumbered()) {
                LegacyDiagramTocWriter diagramTocWriter = new LegacyDiagramTocWriter();

                diagramTocWriter.writeToc(context);

                writeSeparator(writer);
            }

            // The separator after a section is skipped only when that section is the last array
            // entry. If the last entry writes nothing, the separator after the preceding section
            // remains.
            for(int i = 0; i < sections.length; i++) {
                String diagramId = sections[i];

                if("_stereotypes".equals(diagramId)) {
                    // The stereotypes section needs both the getNumbered flag and a positive
                    // containsStereotype count on the model.
                    if(generatorOption.getNumbered() && hasStereotype(context.getModel())) {
                        pf.info(stereotypesMessage);

                        StereotypesSection sectionWriter = new StereotypesSection();

                        sectionWriter.writeStereotypes(context);

                        if(i != sections.length - 1)
                            writeSeparator(writer);
                    }
                } else if("_use_case_scheduling".equals(diagramId)) {
                    // Use case scheduling needs the project option, the platform flag and a
                    // positive containsUseCase count.
                    if(generatorOption.isUseCaseScheduling()
                            && PlatformFlags.useCaseSchedulingEnabled
                            && hasUseCase(context.getModel())) {
                        pf.info(useCaseMessage);

                        UseCaseSchedulingWriter sectionWriter = new UseCaseSchedulingWriter();

                        sectionWriter.writeSection(context);

                        if(i != sections.length - 1)
                            writeSeparator(writer);
                    }
                } else {
                    // Ids not found in the model are skipped silently, with no progress message.
                    XmlElement diagram = ModelFinder.findDiagramById(context.getModel(), diagramId);

                    if(diagram != null) {
                        String diagramName = diagram.getAttribute("name");
                        // Each diagram reports progress by name before it is written.
                        pf.info(generatingPrefix + diagramName);

                        String type = diagram.getAttribute("diagramType");

                        // TextualAnalysis diagrams go to DiagramReporter; every other diagram type
                        // goes to DiagramSection.
                        if(!"TextualAnalysis".equals(type)) {
                            DiagramSection sectionWriter = new DiagramSection();

                            sectionWriter.writeDiagram(context, diagram);
                        } else {
                            DiagramReporter sectionWriter = new DiagramReporter();

                            sectionWriter.write(context, diagram);
                        }

                        if(i != sections.length - 1)
                            writeSeparator(writer);
                    }
                }
            }

            // The footer is written even when no section produced output.
            writeFooter(writer);
        } else {
            Logger.error("GeneratorOption is null in project document template");
        }
    }

    /**
     * Leaves html, body and a div open for the sections to write into, so writeFooter must follow
     * to close them.
     */
    private void writeHead(
            HtmlWriter writer,
            String title, String author, String keywords, String charset, String paperSize) {
        Tag2 html = new Tag2(HtmlTags.HTML, 0);
        Tag2 head = new Tag2(HtmlTags.HEAD, 0);
        Tag2 meta = new Tag2(HtmlTags.META, 2);

        meta.putAttribute("http-equiv", "Content-Type");
        // The declared charset is taken from the writer that produces the file.
        meta.putAttribute("content", "text/html; charset=" + charset);

        Tag2 keywordsMeta = new Tag2(HtmlTags.META, 2);

        // Keywords and author are written as attributes of a single meta tag, and null values
        // become empty strings.
        keywordsMeta.putAttribute("keywords", keywords != null ? keywords : "");
        keywordsMeta.putAttribute("author", author != null ? author : "");

        Tag2 styleLink = new Tag2("link", 2);

        styleLink.putAttribute("rel", "stylesheet");
        styleLink.putAttribute("type", "text/css");
        styleLink.putAttribute("href", "report.css");

        Tag2 titleTag = new Tag2("title", 0);
        Tag2 endingTitleTag = titleTag.toClosingTag();

        writer.writeTag(html);
        writer.writeTag(head);
        writer.writeTag(meta);
        writer.writeTag(keywordsMeta);
        writer.writeTag(styleLink);
        writer.writeTag(titleTag);
        writer.writeRaw(title != null ? title : "");
        writer.writeTag(endingTitleTag);
        writer.writeTag(head.toClosingTag());
        writer.writeTag(new Tag2(HtmlTags.BODY, 0));

        Tag2 div = new Tag2(HtmlTags.DIV, 0);

        // The body div is sized to the CSS width PaperSizes gives for the configured paper size.
        div.putAttribute("style", "width:" + PaperSizes.getCssWidth(paperSize));

        writer.writeTag(div);
    }

    /**
     * Closes the div opened in writeHead, then the body and html tags.
     */
    private void writeFooter(HtmlWriter writer) {
        Tag2 div = new Tag2(HtmlTags.DIV, 1);

        writer.writeTag(div.toClosingTag());

        Tag2 bodyTag = new Tag2(HtmlTags.BODY, 1);
        Tag2 htmlTag = new Tag2(HtmlTags.HTML, 1);

        writer.writeTag(bodyTag);
        writer.writeTag(htmlTag);
    }

    /**
     * Draws a section break as three tables: an empty 49px-high spacer, a full-width table with
     * two centered rows holding SectionSeparator1 and SectionSeparator2 divs, and a second
     * identical spacer.
     */
    private void writeSeparator(HtmlWriter writer) {
        Tag2 tag;
        Tag2 outerTable = new Tag2("table", 0);

        outerTable.putAttribute("style", "height:49px");

        Tag2 trTag = new Tag2("tr", 0);
        Tag2 tdTag = new Tag2("td", 0);

        writer.writeTag(outerTable);
        writer.writeTag(trTag);
        writer.writeTag(tdTag);

        tag = tdTag.toClosingTag();

        writer.writeTag(tag);
        tag = trTag.toClosingTag();
        writer.writeTag(tag);
        tag = outerTable.toClosingTag();
        writer.writeTag(tag);

        // tag is reused here for the middle table, and the row, cell and center tags are written
        // twice to open both rows.
        tag = new Tag2("table", 0);
        tag.putAttribute("width", "100%");
        tag.putAttribute("border", "0");
        tag.putAttribute("cellpadding", "0");
        tag.putAttribute("cellspacing", "0");

        Tag2 trTag1 = new Tag2("tr", 0);
        Tag2 tdTag1 = new Tag2("td", 0);

        Tag2 centerTag = new Tag2("center", 0);
        Tag2 divLeftTag = new Tag2("div", 2);

        divLeftTag.setCssClass("SectionSeparator1");

        Tag2 divRightTag = new Tag2("div", 2);

        divRightTag.setCssClass("SectionSeparator2");
        writer.writeTag(tag);
        writer.writeTag(trTag1);
        writer.writeTag(tdTag1);
        writer.writeTag(centerTag);
        writer.writeTag(divLeftTag);

        Tag2 center1 = centerTag.toClosingTag();
        Tag2 td1 = tdTag1.toClosingTag();
        Tag2 tr1 = trTag1.toClosingTag();

        writer.writeTag(center1);
        writer.writeTag(td1);
        writer.writeTag(tr1);

        writer.writeTag(trTag1);
        writer.writeTag(tdTag1);
        writer.writeTag(centerTag);
        writer.writeTag(divRightTag);

        Tag2 closingCenter = centerTag.toClosingTag();
        Tag2 closingTd = tdTag1.toClosingTag();
        Tag2 closingTr = trTag1.toClosingTag();

        writer.writeTag(closingCenter);
        writer.writeTag(closingTd);
        writer.writeTag(closingTr);

        Tag2 table1 = tag.toClosingTag();

        writer.writeTag(table1);

        // The opening spacer tags are written again to produce the trailing spacer.
        writer.writeTag(outerTable);
        writer.writeTag(trTag);
        writer.writeTag(tdTag);

        tag = tdTag.toClosingTag();

        writer.writeTag(tag);
        tag = trTag.toClosingTag();
        writer.writeTag(tag);
        tag = outerTable.toClosingTag();
        writer.writeTag(tag);
    }

    /**
     * containsUseCase and containsStereotype are read as integer counts with 0 as the default, so
     * a missing attribute means the section is left out.
     */
    private boolean hasUseCase(XmlElement element) {
        return element.getIntValue("containsUseCase", 0) > 0;
    }

    private boolean hasStereotype(XmlElement element) {
        return element.getIntValue("containsStereotype", 0) > 0;
    }

}
