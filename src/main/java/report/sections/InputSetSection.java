/*
 * Renders an element's "inputSets" models through the ModelSectionBase item flow and adds a nested
 * rendering of their "inputs" property. hasItems needs the show-details option and a non-empty
 * inputSets property, and getItems yields that property's Model children. appendProperty tries the
 * base class first; only when the base returns false does it handle "inputs" through addInputSets,
 * which stacks one small property table per input set, separated by spacers, inside a single
 * unpadded cell.
 */
package report.sections;

import java.util.Iterator;

import app.diagram.state.ExportMessages;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;
import diagram.pdf.DiagramCell;
import diagram.pdf.NoPaddingCell;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;

public class InputSetSection extends ModelSectionBase {

    private static final String INPUT_SETS_LABEL = "Input Sets";
    private static final String INPUT_SET_LABEL = "Input Set";

    private boolean addInputSets(GenerationContext context, XmlElement prop, PropertyTable2 table) {
        // Returns false with no label when the property has no children.
        if (prop.getChildCount() == 0) {
            return false;
        }

        table.addLabel(ExportMessages.translate(prop.getAttribute("displayName")));

        DiagramCell inputSetsCell = new NoPaddingCell();

        Iterator inputSets = prop.getChildren();
        while (inputSets.hasNext()) {
            XmlElement inputSet = (XmlElement)inputSets.next();
            String name = inputSet.getAttributeOrDefault("name", "");
            // An empty name is replaced by the translated word "Unnamed", a space and the
            // translated displayModelType; a non-empty name is used unchanged.
            String displayName = name.length() == 0 ? ExportMessages.translate("Unnamed") + " " + ExportMessages.translate(inputSet.getAttribute("displayModelType")) : name;
            // The input set's display name becomes the title of its table.
            PropertyTable2 inputSetTable = new PropertyTable2(displayName, false);
            XmlElement inputSetProperties = inputSet.getChild("ModelProperties", 0);
            Iterator inputSetProps = inputSetProperties.getChildren();
            while (inputSetProps.hasNext()) {
                XmlElement inputSetProp = (XmlElement)inputSetProps.next();
                String propertyName = inputSetProp.getAttribute("name");
                String propertyDisplayName = ExportMessages.translate(inputSetProp.getAttribute("displayName"));
                String propertyValue = inputSetProp.getAttribute("value");

                // Documentation and text with a non-empty plainTextValue are shown as rich text;
                // otherwise both are dropped together with name and modelType, and other
                // properties appear only when their value is non-empty.
                if ("documentation".equals(propertyName) && inputSetProp.getAttribute("plainTextValue").length() > 0) {
                    inputSetTable.addLabel(propertyDisplayName);
                    inputSetTable.addPlainOrRichText(inputSetProp, context);
                    continue;
                }

                if ("text".equals(propertyName) && inputSetProp.getAttribute("plainTextValue").length() > 0) {
                    inputSetTable.addLabel(propertyDisplayName);
                    inputSetTable.addPlainOrRichText(inputSetProp, context);
                    continue;
                }

                if (!("documentation".equals(propertyName) ||
                        "text".equals(propertyName) ||
                        "name".equals(propertyName) ||
                        "modelType".equals(propertyName)) && propertyValue.length() > 0) {
                    inputSetTable.addLabel(propertyDisplayName);
                    inputSetTable.addText(propertyValue);
                }
            }
            // Each nested table is sized to the content width scaled by WIDE_WEIGHT before it is
            // stacked into the shared cell.
            inputSetTable.fitColumns(context.getPageLayout().getContentWidth() * PropertyTable2.WIDE_WEIGHT);
            inputSetsCell.addElement(inputSetTable);
            // The medium spacer after each table keeps consecutive input sets visually apart
            // inside the one cell.
            inputSetsCell.addElement(SpacerParagraph.newMediumSpacer());
        }

        // All input sets share one cell, so they take up a single value slot next to the label.
        table.addCell(inputSetsCell);

        return true;
    }

    @Override
    protected boolean hasItems(GenerationContext context, XmlElement el) {
        if (!context.getOptions().getContentOptions().isShowDetails()) {
            return false;
        }

        XmlElement inputSetsModelProperty = ModelFinder.findModelProperty(el, "inputSets");
        return inputSetsModelProperty != null && inputSetsModelProperty.getChildCount() != 0;
    }

    @Override
    protected String getTitle() {
        return ExportMessages.translate(INPUT_SETS_LABEL);
    }

    @Override
    protected Iterator getItems(XmlElement el) {
        // Relies on hasItems having found a non-empty inputSets property.
        XmlElement inputSetsModelProperty = ModelFinder.findModelProperty(el, "inputSets");
        return inputSetsModelProperty.getChildrenNamed("Model");
    }

    @Override
    protected String getItemTitle() {
        return ExportMessages.translate(INPUT_SET_LABEL);
    }

    @Override
    protected boolean appendProperty(GenerationContext context, XmlElement el, XmlElement prop, PropertyTable2 table) {
        // A true from the base ends here, so "inputs" is handled only for properties the base did
        // not claim.
        if (super.appendProperty(context, el, prop, table)){
            return true;
        }

        String name = prop.getAttribute("name");
        if ("inputs".equals(name)) {
            return addInputSets(context, prop, table);
        }

        // Any other property the base declined is reported as not added.
        return false;
    }
}
