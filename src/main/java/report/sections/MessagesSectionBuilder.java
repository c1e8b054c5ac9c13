/*
 * Adds a Messages row to an existing property table. It lists those child models of an element
 * whose endRelationshipToMetaModelElement reference points at the ancestor four levels above the
 * child. addMessages builds a nested two-column name/description table and calls isMatchingEnd for
 * each child. The nested table is attached to the caller's table only when at least one child
 * matched.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import diagram.pdf.PropertyTable2;
import v.modelsearch.ModelFinder;

import java.util.Iterator;

/**
 * Given an element, adds a messages table to a property table
 */
class MessagesSectionBuilder {
	//~ Static fields/initializers ---------------------------------------------

	private static final String MESSAGES_TITLE = "Messages";

//~ Instance fields --------------------------------------------------------

    final RelationshipSection owner;

    MessagesSectionBuilder(RelationshipSection owner) {
        this.owner = owner;
    }

    public boolean addMessages(GenerationContext ctx, XmlElement elem,
        PropertyTable2 propertyTable) {
	boolean hasMessages = false;

	if (!elem.hasChild("ChildModels")) {
	    return false;
	}
	    
	PropertyTable2 table =
	    new PropertyTable2(ExportMessages.translate("Name"),
			       ExportMessages.translate("Description"),
			       false);

	XmlElement child = null;
	XmlElement temp = null;
	for (Iterator it = elem.getChild("ChildModels", 0).childIterator();
	     it.hasNext();) {
	    child = (XmlElement) it.next();
	    if (isMatchingEnd(child)) {
				hasMessages = true;
	        // Each matched child adds exactly two cells, a name and a description, so the rows of
	        // the two-column table stay aligned. An empty name falls back to a parenthesised link
	        // built from the outer element's own relationship-end reference, or to a blank cell.
	        String name = child.getAttribute("name");
	        if (name.length() > 0) {
				table.addLabel(name);
	        } else {
	            temp = ModelFinder.findModelProperty(elem,
	                "endRelationshipToMetaModelElement");
	            temp = (temp != null) ? temp.getChild("ModelRef", 0) : null;
	            if (temp != null) {
				table.addDetailedElementWithIds(ctx,
							temp.getAttribute("id"),
							temp.getAttribute("name"),
							temp.getAttribute("modelType"),
							temp.getAttribute("displayModelType"),
								null, null, "(", ")");
	            } else {
				table.addLabel("");
	            }
	        }

	        // The description cell is always filled: with the documentation when it has plain
	        // text, otherwise with an empty string.
	        temp = ModelFinder.findModelProperty(child, "documentation");
	        if (temp != null && temp.getAttribute("plainTextValue").length() > 0) {
				table.addPlainOrRichText(temp, ctx);
	        } else {
	            String plainTextValue = "";
				table.addText(plainTextValue);
	        }
	    }
	}
	    
	if (hasMessages) {
	    // The nested table is scaled by WIDE_WEIGHT because it sits inside a cell of the outer
	    // property table.
	    table.fitColumns(ctx.getLayout().getWidth() *
			     PropertyTable2.WIDE_WEIGHT);
	    
	    propertyTable.addLabel(ExportMessages.translate(MESSAGES_TITLE));
	    propertyTable.addCell(table);
	}

	return true;
    }

    /**
     * Walks four parents up from the child and compares that ancestor's id with the id of the
     * child's relationship-end ModelRef. A missing ancestor or a missing relationship-end property
     * means no match.
     */
    private boolean isMatchingEnd(XmlElement childElement) {
        XmlElement parentEnd =
            childElement.getParent().getParent().getParent().getParent();
        XmlElement relationshipEnd = ModelFinder.findModelProperty(childElement,
                "endRelationshipToMetaModelElement");
        if (parentEnd == null || relationshipEnd == null)
            return false;
        String parentEndId = parentEnd.getAttribute("id");
        String relationshipEndId = "";
        XmlElement relationshipEndModelRef = relationshipEnd.getChild("ModelRef",
                0);
        if (relationshipEndModelRef != null) {
            relationshipEndId = relationshipEndModelRef.getAttribute("id");
        }
        return parentEndId.equals(relationshipEndId);
    }
}
