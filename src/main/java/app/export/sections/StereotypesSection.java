/*
 * Writes a Stereotypes part of the report that covers the whole model rather than one diagram: an
 * anchor named _stereotypes, a Heading1 title, then one table per Stereotype model found in the
 * context's model. Each table lists the stereotype's properties, first through PropertyWriter and
 * then through this class's own handling of tagged value definitions.
 */
package app.export.sections;

import java.util.Collection;
import java.util.Iterator;

import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import html.tags.HtmlTags;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import html.builder.Tag2;
import app.export.properties.PropertyWriter;
import app.model.handlers.TaggedValueDefinitionsSection;
import app.table.TableBuilder;
import v.modelsearch.ModelFinder;
import app.xml.XmlElement;

/**
 * @deprecated
 */
@Deprecated
public class StereotypesSection {

    public void writeStereotypes(HtmlReportContext context) {
        HtmlWriter indexWriter = context.getIndexWriter();
        Tag2 anchorTag = new Tag2(HtmlTags.ANCHOR, 2);
        anchorTag.putAttribute("name", "_stereotypes");
        indexWriter.writeTag(anchorTag);
        Tag2 sectionTag = createHeading();
        indexWriter.writeTag(sectionTag);
        indexWriter.writeRaw(ReportStrings.STEREOTYPES);
        indexWriter.writeTag(sectionTag.toClosingTag());

        // Each stereotype's table is rendered and followed by a paragraph as soon as it is built,
        // so the anchor written inside stereotypeBlock lands directly before its table.
        Collection stereotypes = ModelFinder.findModelsByType(context.getModel(), "Stereotype");
        Iterator<XmlElement> it = stereotypes.iterator();
        while (it.hasNext()) {
            XmlElement stereotype = it.next();
            Table2 block = stereotypeBlock(context, stereotype);
            new TableRenderer(context.getIndexWriter()).writeTable(block);
            context.getIndexWriter().writeParagraph();
        }
    }

    /**
     * Writes an anchor named by the stereotype id to the index writer as a side effect, then
     * returns the table unrendered; the caller renders it right away, which keeps the anchor next
     * to it.
     */
    private Table2 stereotypeBlock(HtmlReportContext context, XmlElement stereotype) {
        String id = stereotype.getAttribute("id");
        Tag2 anchorTag = new Tag2(HtmlTags.ANCHOR, 2);
        anchorTag.putAttribute("name", id);
        context.getIndexWriter().writeTag(anchorTag);

        String stereotypeName = stereotype.getAttribute("name");
        // A stereotype without a name gets a header built from ReportStrings.UNNAMED, a space and
        // ReportStrings.STEREOTYPE.
        String headerCellName = (stereotypeName.length() > 0) ? stereotypeName : ReportStrings.UNNAMED + " " + ReportStrings.STEREOTYPE;
        Table2 block = new Table2(true);
        TableBuilder.addEncodedHeaderCell(block, headerCellName, true);

        XmlElement modelProperties = stereotype.getChildElement("ModelProperties", 0);
        Iterator propertyIterator = modelProperties.getAllChildElements();
        while (propertyIterator.hasNext()) {
            XmlElement property = (XmlElement)propertyIterator.next();
            writeModelProperty(context, stereotype, property, block);
        }
        TableBuilder.addBlankRow(block);
        return block;
    }

    /**
     * Returns true if the property produced output. iconPath properties are never written, and
     * taggedValueDefinitions is tried only after PropertyWriter declines, so it reaches that
     * branch only with an empty value.
     */
    protected boolean writeModelProperty(HtmlReportContext context, XmlElement modelElement, XmlElement property, Table2 modelBlock) {
        String propName = property.getAttribute("name");
        if (propName.equals("iconPath"))
            return false;
        if (PropertyWriter.writeProperty(context, modelElement, property, modelBlock))
            return true;
        if ("taggedValueDefinitions".equals(propName) && property.hasChildElement("Model")) {
            TaggedValueDefinitionsSection taggedValueDefinitionsSection = new TaggedValueDefinitionsSection();
            taggedValueDefinitionsSection.addTaggedValueDefinitions(context, modelElement, modelBlock);
            return true;
        }
        return false;
    }
    
    /**
     * Returns the same string used as the section heading.
     */
    public String getTitle() {
        return ReportStrings.STEREOTYPES;
    }

    private Tag2 createHeading() {
        Tag2 sectionTag = new Tag2(HtmlTags.SPAN, 0);
        sectionTag.setCssClass("Heading1");
        return sectionTag;
    }
}
