/*
 * Lists an element's template parameters, the Model children of its templateParameters property.
 * They appear either as a section with one property table per parameter or, through
 * appendTemplateParameters, as a labelled nested cell of another table. hasItems requires the
 * structure feature switch and at least one Model child. appendProperty adds handling for the type
 * and types properties on top of the shared rules.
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
 * Given an element, builds a section adding a template parameters table
 */
public class TemplateParametersSection extends ModelSectionBase {
	//~ Static fields/initializers ---------------------------------------------

	private static final String TEMPLATE_PARAMETERS_TITLE = "Template Parameters";
	private static final String TEMPLATE_PARAMETER_TITLE = "Template Parameter";

    public void appendTemplateParameters(GenerationContext ctx, XmlElement elem,
            PropertyTable2 propertyTable) {
        propertyTable.addLabel(getTitle());
	    DiagramCell cell = buildItems(ctx, elem, false);
	    propertyTable.addCell(cell);
    }

    @Override
    protected boolean hasItems(GenerationContext ctx, XmlElement elem) {
        if (!ctx.getSettings().getFeatures().isStructureEnabled()) return false;
        XmlElement attrList = ModelFinder.findModelProperty(elem, "templateParameters");
	    if (attrList != null) {
	        return attrList.hasChild("Model");
	    }
	    return false;
    }
    
    @Override
    protected String getTitle() {
        return ExportMessages.translate(TEMPLATE_PARAMETERS_TITLE);
    }

    @Override
    protected Iterator getItems(XmlElement elem) {
        XmlElement attrList = ModelFinder.findModelProperty(elem, "templateParameters");
	    if (attrList != null) {
	        return attrList.namedChildIterator("Model");
	    }
        return null;
    }
    
    @Override
    protected String getItemTitle() {
        return ExportMessages.translate(TEMPLATE_PARAMETER_TITLE);
    }

    @Override
    protected boolean appendProperty(GenerationContext ctx, XmlElement elem, XmlElement prop, PropertyTable2 propertyTable) {
        if (super.appendProperty(ctx, elem, prop, propertyTable)) return true;

        // A type property shows its first child: a StringValue as text, a ModelRef as a plain
        // link. No child, or any other child type, is declined.
        if ("type".equals(prop.getAttribute("name"))) {
	        XmlElement child = prop.getChildAt(0);
	        if (child == null) {
	            return false;
	        }
			String label = ExportMessages.translate(prop.getAttribute("displayName"));
			String type = child.getTypeName();
			if ("StringValue".equals(type)) {
			    propertyTable.addLabel(label);
				propertyTable.addText(child.getAttribute("value"));
				return true;
			} else if ("ModelRef".equals(type)) {
				propertyTable.addLabel(label);
				propertyTable.addElementPlain(ctx, child);
				return true;
			} else {
			    return false;
	        }
        } else if ("types".equals(prop.getAttribute("name"))) {
	        // The types property is flattened into one comma-separated line. Only entries whose
	        // type property is a TextModelProperty contribute, each as its first child's value
	        // (for a StringValue) or name, with any non-empty typeModifier appended directly. For
	        // example, a StringValue "int" with modifier "[]" followed by a ModelRef named "Foo"
	        // gives "int[], Foo".
	        String label = ExportMessages.translate(prop.getAttribute("displayName"));
	        StringBuffer buff = new StringBuffer();
	        for (Iterator it = prop.namedChildIterator("Model"); it.hasNext();) {
	            XmlElement child = (XmlElement) it.next();
	            XmlElement type = ModelFinder.findModelProperty(child, "type");
	            if (type != null && "TextModelProperty".equals(type.getTypeName())) {
	                type = type.getChildAt(0);
	                if (type == null) {
	                    continue;
	                }
	                // The separator goes before every entry except the first, so skipped entries
	                // leave no stray comma.
	                if (buff.length() != 0) {
	                    buff.append(", ");
	                }
	                buff.append(type.getAttributeOrDefault("StringValue".equals(type.getTypeName()) ? "value" : "name", ""));
	                type = ModelFinder.findModelProperty(child, "typeModifier");
		            if (type != null) {
		                String modifier = type.getAttributeOrDefault("value", "");
		                if (modifier.length() != 0) {
		                    buff.append(modifier);
		                }
		            }
	            }   
	        }
	        // When no entry contributed, no row is added and the property is declined.
	        if (buff.length() > 0) {
	            propertyTable.addLabel(label);
	            propertyTable.addText(buff.toString());
	            return true;
	        }
	    }
		return false;
	}
}
