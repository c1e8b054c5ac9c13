/*
 * Lists an element's slots, read from its slots property, as a Slots section with one property
 * table per slot through ModelSectionBase. appendProperty adds two cases to the shared ones. A
 * property holding one model reference becomes a plain element link. The values property becomes a
 * nested cell of per-value tables built by appendValuesCell. hasItems gates everything on the
 * structure feature switch.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import diagram.pdf.DiagramCell;
import diagram.pdf.NoPaddingCell;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;
import v.modelsearch.ModelFinder;

import java.util.Iterator;

/**
 * Given an element, builds a section adding a slots table
 */
public class SlotsSection extends ModelSectionBase {
	//~ Static fields/initializers ---------------------------------------------

	private static final String SLOTS_TITLE = "Slots";
	private static final String SLOT_TITLE = "Slot";

    @Override
    protected boolean hasItems(GenerationContext ctx, XmlElement elem) { 
        if (!ctx.getSettings().getFeatures().isStructureEnabled())
            return false;

        if (!ctx.getSettings().getFeatures().isStructureEnabled()) {
	        return false;
	    }

	    XmlElement attrList = ModelFinder.findModelProperty(elem, "slots");
	    return (attrList != null && attrList.countChildren("Model") != 0);
    }
    
    @Override
    protected String getTitle() {
        return ExportMessages.translate(SLOTS_TITLE);
    }

    @Override
    protected Iterator getItems(XmlElement elem) {
        // No null check here: fillSection calls hasItems first, and hasItems returns false when
        // the slots property is absent.
        XmlElement attrList = ModelFinder.findModelProperty(elem, "slots");
        return attrList.namedChildIterator("Model");
    }
    
    @Override
    protected String getItemTitle() {
        return ExportMessages.translate(SLOT_TITLE);
    }

    @Override
    protected boolean appendProperty(GenerationContext ctx, XmlElement elem, XmlElement prop, PropertyTable2 propertyTable) {
        if (super.appendProperty(ctx, elem, prop, propertyTable)) return true;
        
        String name = prop.getAttribute("name");
		String label = ExportMessages.translate(prop.getAttribute("displayName"));
        // The shared handler runs first, so this only sees properties it declined, such as one
        // with an empty value. A ModelRefsProperty is excluded even when it has one child.
        if (prop.countChildren("ModelRef") == 1 && !prop.getTypeName().equals("ModelRefsProperty")) {
			propertyTable.addLabel(label);
			propertyTable.addElementPlain(ctx, prop.getChild("ModelRef", 0));
		} else if ("values".equals(name)) {
		    return appendValuesCell(ctx, prop, propertyTable);    
		} else {
            return false;
        }

        return true;
    }

	private boolean appendValuesCell(GenerationContext ctx, XmlElement values,
            PropertyTable2 propertyTable) {
	    // A values property without Model children adds nothing and returns false, so it counts as
	    // unhandled.
	    if(values.countChildren("Model") == 0) {
	        return false;
        }
	    
	    propertyTable.addLabel(ExportMessages.translate(values.getAttribute("displayName")));
	    DiagramCell cell = new NoPaddingCell();
		for (Iterator it = values.childIterator(); it.hasNext();) {
		    XmlElement value = (XmlElement) it.next();
		    // Each value gets its own table, titled by its name or, when the name is empty, by the
		    // translated Unnamed and Value labels.
		    String label = value.getAttributeOrDefault("name", "");
		    if (label.length() == 0) {
		        label = ExportMessages.translate(UNNAMED_LABEL) + " " + ExportMessages.translate(VALUE_LABEL);
		    }
		    PropertyTable2 valueTable = new PropertyTable2(label, false);
		    XmlElement valuePropList = value.getChild("ModelProperties", 0);
		    // Each value's properties are tried in this order: documentation with plain text; any
		    // other property with a non-empty value except name and modelType; a single
		    // non-ModelRefsProperty reference; then a single StringValue. The first match adds a
		    // label and its content, and properties matching none of these add nothing.
		    for (Iterator jt = valuePropList.childIterator(); jt.hasNext();) {
		        XmlElement valuePropModel = (XmlElement) jt.next();
		        String modelName = valuePropModel.getAttribute("name");
		        label = ExportMessages.translate(valuePropModel.getAttribute("displayName"));
		        String value2 = valuePropModel.getAttribute("value");
		        if ("documentation".equals(modelName) && valuePropModel.getAttribute("plainTextValue").length() > 0) {
		            valueTable.addLabel(label);
		            valueTable.addPlainOrRichText(valuePropModel, ctx);
		        } else if (!"name".equals(modelName) && !"modelType".equals(modelName) && value2.length() > 0) {
				    valueTable.addLabel(label);
					valueTable.addText(value2);
	            } else if (valuePropModel.countChildren("ModelRef") == 1 && !valuePropModel.getTypeName().equals("ModelRefsProperty")) {
					valueTable.addLabel(label);
					valueTable.addElementPlain(ctx, valuePropModel.getChild("ModelRef", 0));
				} else if (valuePropModel.countChildren("StringValue") == 1) {
					valueTable.addLabel(label);
					valueTable.addText(valuePropModel.getChild("StringValue", 0).getAttribute("value"));
		        }
			}
	        valueTable.fitColumns(ctx.getLayout().getWidth() * PropertyTable2.WIDE_WEIGHT);
			cell.addElement(valueTable);
	        // A spacer follows every value table, including the last one.
	        cell.addElement(SpacerParagraph.newMediumSpacer());
	    }
	    
		propertyTable.addCell(cell);
		
		return true;
    }
}
