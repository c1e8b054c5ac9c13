/*
 * Renders the tagged values found through the list property named by getTagListName, then its
 * first Model, then that Model's ChildModels, with one property table per tagged value. It serves
 * as a standalone section through ModelSectionBase. Through appendTaggedValues it also serves as a
 * nested cell, which BaseSectionBuilder.appendProperty adds when a taggedValues property has Model
 * children. hasItems and getItems walk the same chain, so they agree on whether anything is
 * listed.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import diagram.pdf.DiagramCell;
import diagram.pdf.PropertyTable2;
import v.modelsearch.ModelFinder;

import java.util.Iterator;

/**
 * Given an element, writes the tagged values listing
 */
public class TaggedValuesRenderer extends ModelSectionBase {
	//~ Static fields/initializers ---------------------------------------------

	private static final String TAGGED_VALUES_TITLE = "Tagged Values";
	private static final String TAGGED_VALUE_TITLE = "Tagged Value";

	// Adds the tagged values as one labelled cell of the given table, without a frame.
	public void appendTaggedValues(GenerationContext ctx, XmlElement elem,
            PropertyTable2 propertyTable) {
	    propertyTable.addLabel(getTitle());
	    // With addBreaks false, buildItems scales each item table by WIDE_WEIGHT so that it fits
	    // inside the outer table's cell.
	    DiagramCell cell = buildItems(ctx, elem, false);
	    propertyTable.addCell(cell);
    }
    
    
    @Override
    protected boolean hasItems(GenerationContext ctx, XmlElement elem) {
        if (!ctx.getSettings().getFeatures().isTaggedValuesEnabled())
            return false;

        if (!ctx.getSettings().getFeatures().isTaggedValuesEnabled()) {
	        return false;
	    }

		// A missing link anywhere in the chain from property to Model to ChildModels means there
		// is nothing to list.
		XmlElement attrList = ModelFinder.findModelProperty(elem, getTagListName());
		if (attrList == null) {
		    return false;
		} 
		XmlElement actualList = attrList.getChild("Model", 0);
		if (actualList == null) {
		    return false;
		}
		XmlElement children = actualList.getChild("ChildModels", 0);
		if (children == null) {
		    return false;
		}
		return children.countChildren("Model") > 0;
    }
    
    
    protected String getTagListName() {
        return "taggedValues";
    }
    
    @Override
    protected String getTitle() {
        return ExportMessages.translate(TAGGED_VALUES_TITLE);
    }

    @Override
    protected Iterator getItems(XmlElement elem) {
        XmlElement attrList = ModelFinder.findModelProperty(elem, getTagListName());
		if (attrList == null) {
		    return null;
		} 
		XmlElement actualList = attrList.getChild("Model", 0);
		if (actualList == null) {
		    return null;
		}
		XmlElement children = actualList.getChild("ChildModels", 0);
		if (children == null) {
		    return null;
		}
		return children.namedChildIterator("Model");        
    }
    
    @Override
    protected String getItemTitle() {
        return ExportMessages.translate(TAGGED_VALUE_TITLE);
    }

    @Override
    protected boolean appendProperty(GenerationContext ctx, XmlElement elem, XmlElement prop, PropertyTable2 propertyTable) {
        if (super.appendProperty(ctx, elem, prop, propertyTable)) return true;
        // Runs only for properties the shared handler declined. A value property is shown as rich
        // text when it is HTML; otherwise it becomes a link when it holds a ModelRef, falling back
        // to its StringValue text.
        if (prop.getAttribute("name").equals("value")) {
            String label = ExportMessages.translate(prop.getAttribute("displayName"));
            if ("HTMLProperty".equals(prop.getTypeName())) {
                propertyTable.addLabel(label);
                propertyTable.addPlainOrRichText(prop, ctx);
            } else {
                XmlElement child = prop.getChild("ModelRef", 0);
                XmlElement stringValue = prop.getChild("StringValue", 0);
    
                if (child != null) {
                    propertyTable.addLabel(label);
                    propertyTable.addElementPlain(ctx, child);
                } else if (stringValue != null) {
                    propertyTable.addLabel(label);
                    propertyTable.addText(stringValue.getAttribute("value"));
                }
            }
        }
        return false;
    }
}
