/*
 * Builds a Name/Value table from the children of a diagram's DiagramProperties element. The table
 * is added to the given section, between small spacers, only when at least one row was written.
 * addProperty decides how each property is written and reports whether it wrote one. When it
 * declines, addProperties still writes the property as a plain label and text if its value is
 * non-empty. addProperties always returns true, whether or not a table was added.
 */
package app.report.section;

import com.lowagie.text.Section;

import java.util.Iterator;

import pdf.export.GenerationContext;
import app.xml.XmlElement;
import app.diagram.state.ExportMessages;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;
import report.sections.CommentSection;

/**
 * Creates a table of a list of the diagram properties.
 *
 */
public class PropertiesSection  {

    private static final String nameLabel = "Name";
    private static final String valueLabel = "Value";

     /**
     * Creates table of properties.
     */
    public boolean addProperties(GenerationContext ctx, Section section, XmlElement tdElement){

        boolean hasEntries = false;

        //---------------------------------------------------
        // Create an ordinary table to contain this information
        //---------------------------------------------------
        PropertyTable2 propTable = new PropertyTable2(ExportMessages.translate(nameLabel), ExportMessages.translate(valueLabel), true);

        //---------------------------------------------------
        // Loop over DiagramProperties
        //---------------------------------------------------
        XmlElement eTemp = tdElement.getChild("DiagramProperties", 0);
        if (eTemp != null) {
            Iterator props = eTemp.getChildren();
            while (props.hasNext()) {
                //---------------------------------------------------
                // Ignore invalid properties
                //---------------------------------------------------
                XmlElement eProp = (XmlElement)props.next();
                // addProperty declines properties it skips by name or by empty value. This
                // fallback still lists any of them that has a value, so name, modelType and
                // returnTypeDocumentation entries with values, and documentation without plain
                // text, all appear here.
                if (!addProperty(ctx, eProp, propTable)) {

                    String propLabel = ExportMessages.translate(eProp.getAttribute("displayName"));
                    String propValue = eProp.getAttribute("value");
                    if (propValue.length() > 0) {
                        propTable.addLabel(ExportMessages.translate(propLabel));
                        propTable.addText(propValue);
                        hasEntries = true;
                    }
                } else {
                    hasEntries = true;
                }
            }

                // The table and spacers are added only when DiagramProperties exists and produced
                // a row, so an empty property list leaves the section unchanged.
                if (hasEntries) {
                    section.add( SpacerParagraph.newSmallSpacer() );

                    propTable.fitColumns(ctx.getDiagramDocument().getContentWidth());
                    propTable.setKeepTogether(false);
                    section.add( propTable );
                    section.add( SpacerParagraph.newSmallSpacer() );
                }
            }

        return true;
    }

    /**
     * Write out a diagram property
     */
    protected boolean addProperty(GenerationContext ctx, XmlElement e, PropertyTable2 table) {
        String propName = e.getAttribute("name");
        String propLabel = ExportMessages.translate(e.getAttribute("displayName"));
        String propValue = e.getAttribute("value");


        // Documentation with a plainTextValue takes priority and is handed to addPlainOrRichText;
        // documentation without one is declined by the next branch.
        if ("documentation".equals(propName) && e.getAttribute("plainTextValue").length()>0){ // use plain text if it exists
        	table.addLabel(ExportMessages.translate(propLabel));
        	table.addPlainOrRichText(e, ctx); // Add as HTML unless it looks like plain text
                return true;
        }

        //---------------------------------------------------
        // Ignore certain specific names and empty values
        //---------------------------------------------------
        else if (!"returnTypeDocumentation".equals(propName) && !"documentation".equals(propName) 
                && !"name".equals(propName) && !"modelType".equals(propName)
                && propValue.length() > 0) {
            table.addLabelAndText(propLabel, propValue);
            return true;
        }

        //---------------------------------------------------
        // Handle comments in a special way since they may be rich text.
        //---------------------------------------------------
        if ("comments".equals(propName) && CommentSection.isComment(e)) {
            new CommentSection().writeEntry(ctx, e, table);
            return true;
        }

        return false;
    }

    protected boolean addChildProperty(GenerationContext ctx, XmlElement e, PropertyTable2 table) {
         // A null element, or one without children, writes nothing and returns false; otherwise
         // its children become a link list under the translated display name.
         if (e == null || e.getChildCount() == 0) return false;

        table.addLabel(ExportMessages.translate(e.getAttribute("displayName")));
        table.addLinkList(ctx, e);
               return true;
    }

}
