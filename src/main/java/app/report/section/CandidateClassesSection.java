package app.report.section;

import com.lowagie.text.Section;

import java.util.Iterator;

import pdf.export.GenerationContext;
import app.xml.XmlElement;
import app.diagram.state.ExportMessages;
import app.report.util.ReportFonts;
import diagram.pdf.FramedTable;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;
import report.sections.CommentSection;

/**
 * Creates a table of the candidate classes connected to this model.
 *
 */
public class CandidateClassesSection  {
    
    protected static final String unnamedLabel = "Unnamed";
    private static final String candidateClassesTitle = "Candidate Classes";
    /**
     * Instance state: the framed heading is drawn once per CandidateClassesSection object, so a
     * reused instance never draws it again.
     */
    boolean headingPending = true;
  
 /**
     * Write out the candidate classes to the PDF document.
     */
    public  boolean addCandidates(GenerationContext ctx, Section section, XmlElement modelElement){
       
        // loop over Candidate classes
       Iterator iter = modelElement.getChildrenNamed("CandidateItems");
        while (iter.hasNext()) {
            XmlElement el = (XmlElement) iter.next();
            Iterator iter2 = el.getChildrenNamed("Model");
            while (iter2.hasNext()) {
                el = (XmlElement) iter2.next();
                // The first candidate goes inside a framed table under the title, and later
                // candidates follow as plain tables.
                if (headingPending){
                    FramedTable innerTable = new FramedTable(ExportMessages.translate(candidateClassesTitle), ReportFonts.getInstance().getBoldTextFont());
                    PropertyTable2 modelTable = buildModelBlock(ctx, el);
        		innerTable.getFrameCell().addElement(modelTable);
        		innerTable.addFrame();
                        section.add(innerTable);
                        section.add(SpacerParagraph.newMediumSpacer());
                        headingPending = false; // write out the heading for the first time only
                } else{
                    // write out the next candidate class
                    PropertyTable2 modelTable = buildModelBlock(ctx, el);
                    section.add(modelTable);
                    section.add(SpacerParagraph.newMediumSpacer());
                }
                
           }
        }
        return true;
    }
    
    
     /**
     * Construct a PDF table for the specified model element.
 *
     * @param modelElement the model element to describe
     * @return PropertyTable2
     */
      public PropertyTable2 buildModelBlock(GenerationContext ctx, XmlElement modelElement){
        //--------------------------------------------------
        // Determine a heading for this table. If the model has
        // no name, we must generate one based on the type
        // e.g. "Unnamed Operation".
        //--------------------------------------------------
        String modelName = modelElement.getAttribute("name", "");
        // An empty name becomes a generated heading, e.g. "Unnamed" plus " " plus the translated
        // display model type.
        if (modelName.length() == 0)
            modelName = ExportMessages.translate(unnamedLabel) + " "
                    + ExportMessages.translate(modelElement.getAttribute("displayModelType"));

        PropertyTable2 modelTable = new PropertyTable2(modelName, true);
        
        //--------------------------------------------------
        // Fill in the properties for the model and process the comments
        //-------------------------------------------------- 
        XmlElement modelPropertySection = modelElement.getChild("ModelProperties", 0);
        if (modelPropertySection != null)
            for (Iterator i = modelPropertySection.getChildren(); i.hasNext();)
                addModelProperty(ctx, ((XmlElement) i.next()), modelTable);

        // Adjust the width of the table columns
        modelTable.fitColumns(ctx.getDiagramDocument().getContentWidth() * PropertyTable2.WIDE_WEIGHT);

        return modelTable;
    }
      
      /**
     * Adds a row to the table for the specified child element.
 *
     * @param modelTable The table to add to.
     * @param e the XML element (a model property) to add.
     * @return false if the property was not added.
     */
    protected boolean addModelProperty(GenerationContext ctx, XmlElement e,
            PropertyTable2 modelTable) {
        String propName = e.getAttribute("name");
        String propLabel = ExportMessages.translate(e.getAttribute("displayName"));
        String propValue = e.getAttribute("value");

        //---------------------------------------------------
        // Handle comments in a special way since they may be rich text.
        //---------------------------------------------------
        if ("comments".equals(propName) && CommentSection.isComment(e)) {
            new CommentSection().writeEntry(ctx, e, modelTable);
            return true;
        }

        //---------------------------------------------------
        // Ignore blank properties and certain specific names
        //---------------------------------------------------
        if ("documentation".equals(propName) && e.getAttribute("plainTextValue").length()>0){ // use plain text if it exists
        	// propLabel has already been translated, so it is used as is.
        	modelTable.addLabel(propLabel);
        	modelTable.addPlainOrRichText(e, ctx); // Add as HTML unless it looks like plain text
                return true;
        }
        else if (!"returnTypeDocumentation".equals(propName) && !"documentation".equals(propName) 
                && !"name".equals(propName) && !"modelType".equals(propName)
                && propValue.length() > 0) {
            modelTable.addLabelAndText(propLabel, propValue);
            return true;
        }
        return false;
    }

}
