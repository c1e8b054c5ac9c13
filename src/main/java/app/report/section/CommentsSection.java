/*
 * Gathers the comment models under a diagram's DiagramComments child into an unnumbered subsection
 * of the given section. Each comment becomes its own PropertyTable2 titled by the comment name.
 * The first table is framed together with a Comments header row, and later tables follow bare with
 * medium spacers between them. Every comment's properties are filtered the same way: documentation
 * with plain text is rendered through addPlainOrRichText, while other documentation, name,
 * modelType and empty values are dropped.
 */
package app.report.section;

import com.lowagie.text.Paragraph;
import com.lowagie.text.Section;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.util.Collections;
import java.util.Iterator;

import pdf.export.GenerationContext;
import app.xml.XmlElement;
import app.diagram.state.ExportMessages;
import app.report.util.ReportFonts;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;

/**
 * Creates a section listing all the comments found on the diagram.
 *
 */
public class CommentsSection {

    /**
     * This label is translated both for the bookmark title and for the header row text.
     */
    protected static final String commentsLabel = "Comments";

    /**
     * Write out the comments
     */
    public boolean addComments(GenerationContext ctx, com.lowagie.text.Section section, XmlElement tdElement) {
        //--------------------------------------------------------------
        //Find the comments section, if any.
        //--------------------------------------------------------------
        XmlElement commentSection = tdElement.getChild("DiagramComments", 0);
        if (commentSection == null) //No comments.
        {
            // false means no subsection was created. When DiagramComments exists the method
            // returns true even if it holds no Model children, leaving a subsection with only its
            // bookmark and a small spacer.
            return false;
        }

        //--------------------------------------------------------------
        // Create a section containing all the comments in a nice table.
        //--------------------------------------------------------------
        boolean first = true;
        // The subsection gets an empty title; it is named only through its bookmark.
        Section t1Section = section.addSection("");
        t1Section.setBookmarkTitle(ExportMessages.translate(commentsLabel));

        t1Section.setNumberDepth(0);

        PdfPTable comments = new PdfPTable(1);
        PdfPCell c1 = comments.getDefaultCell();
        // With the left, top and right borders disabled, the default cell keeps only its bottom
        // border, so the header row reads as an underlined line across the full width.
        c1.disableBorderSide(PdfPCell.LEFT);
        c1.disableBorderSide(PdfPCell.TOP);
        c1.disableBorderSide(PdfPCell.RIGHT);
        comments.setWidthPercentage((float) 100.0);
        comments.addCell(new Paragraph(
                ExportMessages.translate(commentsLabel),
                ReportFonts.getInstance().getHeaderFont()));


        Iterator eModels = commentSection.getChildrenNamed("Model");
        while (eModels.hasNext()) {
            //---------------------------------------------------
            // Process each comment.
            //---------------------------------------------------
            XmlElement eModel = (XmlElement) eModels.next();
            String modelName = eModel.getAttribute("name", "");
            if (modelName.length() == 0) {
                modelName = " ";
            }
            PropertyTable2 modelTable = new PropertyTable2(modelName, true);

            XmlElement eTemp = eModel.getChild("ModelProperties", 0);
            // A comment lacking properties is still drawn, with its name only.
            for (Iterator iProp = (eTemp == null) ? Collections.emptyIterator() : eTemp.getChildren(); iProp.hasNext();) {
                XmlElement eProp = (XmlElement) iProp.next();
                String propName = eProp.getAttribute("name");
                String propLabel = ExportMessages.translate(eProp.getAttribute("displayName"));
                String propValue = eProp.getAttribute("value");

                //---------------------------------------------------
                // Ignore certain specific names and empty values
                //---------------------------------------------------
                if ("documentation".equals(propName) && eProp.getAttribute("plainTextValue").length() > 0) {
                    modelTable.addLabel(propLabel);
                    modelTable.addPlainOrRichText(eProp, ctx); // Add as HTML unless it looks like plain text                
                    continue;
                } else if ("documentation".equals(propName)
                        || "name".equals(propName)
                        || "modelType".equals(propName)
                        || propValue.length() == 0) {
                    continue;
                }

                modelTable.addLabel(propLabel);
                modelTable.addText(propValue);
            }

            // Write out the new model table
            modelTable.fitColumns(ctx.getDiagramDocument().getContentWidth());

            // The header table, a medium spacer and the first comment share one frame, so the
            // header appears only when at least one comment exists.
            if (first) {
                FramedTable innerTable = new FramedTable();
                innerTable.getFrameCell().addElement(comments);
                innerTable.getFrameCell().addElement(SpacerParagraph.newMediumSpacer());
                innerTable.getFrameCell().addElement(modelTable);
                innerTable.addFrame();
                t1Section.add(innerTable);
                first = false;
            } else {
                t1Section.add(modelTable);
            }

            // Spacers go only between tables; after the last table, the small spacer below closes
            // the subsection.
            if (eModels.hasNext()) {
                t1Section.add(SpacerParagraph.newMediumSpacer());                
            }
        }

        t1Section.add(SpacerParagraph.newSmallSpacer());
        return true;
    }

}
