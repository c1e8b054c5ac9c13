package app.report.section;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Section;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.util.Iterator;
import java.util.List;

import app.diagram.state.ExportMessages;
import app.doc.items.DiagramElementSection;
import app.doc.items.DiagramSectionRegistry;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import app.report.util.ReportFonts;

/**
 * Creates a section containing all the details for all the model properties
 * on the diagram.
 *
 */
public class DetailsSection {

    private static final String detailsLabel = "Details";

    /**
     * Write out the details
     */
    public void addDetails(GenerationContext ctx, Section section, XmlElement tdElement) {
        //--------------------------------------------------------------
        //Find the details section, if any.
        //--------------------------------------------------------------
        if (tdElement == null) //No diagram.
        {
            return;
        }

        //--------------------------------------------------------------
        // Create a section containing all the details.
        //--------------------------------------------------------------
        Section detailsSection = section.addSection("");
        detailsSection.setBookmarkTitle(ExportMessages.translate(detailsLabel));

        detailsSection.setNumberDepth(0);

        PdfPTable comments = new PdfPTable(1);
        PdfPCell c1 = comments.getDefaultCell();
        c1.disableBorderSide(PdfPCell.LEFT);
        c1.disableBorderSide(PdfPCell.TOP);
        c1.disableBorderSide(PdfPCell.RIGHT);
        comments.setWidthPercentage((float) 100.0);
        comments.addCell(new Paragraph(
                ExportMessages.translate(detailsLabel),
                ReportFonts.getInstance().getSubheaderFont()));

        detailsSection.add(comments);

        //--------------------------------------------------------------
        // Get the details for the model properties, so use the
        // diagram index to find related elements.
        //--------------------------------------------------------------
        List related = ctx.getModelIndex().getRelated(tdElement);
        DiagramSectionRegistry registry = DiagramSectionRegistry.getInstance();

        Iterator iRelated = related.iterator();
        while (iRelated.hasNext()) {
            XmlElement eRelated = (XmlElement) iRelated.next();
            XmlElement eModel = eRelated.getChild("Model", 0);
            if (eModel == null) continue;

            String modelType = eModel.getAttribute("modelType");
            DiagramElementSection elementSection = registry.getSection(modelType);
            if (elementSection == null) continue;

            // The last argument tells the section whether more related elements come after this
            // one.
            elementSection.buildSection(ctx, detailsSection, eRelated, eModel, iRelated.hasNext() );
         }

        //--------------------------------------------------------------
        // Get the remaining related elements from the loose index.
        //--------------------------------------------------------------
        List taggedValues = ctx.getLooseIndex().getRelated(tdElement);

        for (Iterator iValue = taggedValues.iterator(); iValue.hasNext();) {
            XmlElement eValue = (XmlElement) iValue.next();
            if (eValue == null) continue;

            String valueType = eValue.getAttribute("modelType");
            DiagramElementSection elementSection = registry.getSection(valueType);
            if (elementSection == null) continue;

            // The last argument tells the section whether more loose-index elements follow.
            elementSection.buildSection(ctx, detailsSection, null, eValue, iValue.hasNext() );
        }
    }

}
