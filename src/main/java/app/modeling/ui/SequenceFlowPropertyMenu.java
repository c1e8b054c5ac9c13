/*
 * Builds the context menu for "BPSequenceFlow" elements, processed by "ModelPopupMenuProcessor",
 * holding two integer-selection properties: condition type and immediate. Each property gets one
 * child item, which gets one nested item, all with null name, editor, tooltip and label.
 */
package app.modeling.ui;

import app.menu.ContextMenuItem;
import app.menu.PropertyMenuItem;

public class SequenceFlowPropertyMenu implements MenuContributor {

	public ContextMenuItem createMenu() {
		ContextMenuItem menu = new ContextMenuItem("BPSequenceFlow", null,
				"ModelPopupMenuProcessor");
		{

			PropertyMenuItem propertyItem = new PropertyMenuItem("conditionType",
					"IntSelectionPropertyMenuItem");
			propertyItem.setTooltip((String) null);
			propertyItem.setEditorType("IntSelectionPropertyMenuItem");
			// The items string pairs each shown choice with the int stored for the property; for
			// example, choosing "Timeout" stores 3.
			propertyItem.setAttribute("items",
					"None=0,Expression=1,Default=2,Timeout=3");
			propertyItem.setLabel("Condition Type");

			{
				// This child and its nested item repeat under the second property with the same
				// all-null fields.
				PropertyMenuItem childItem = new PropertyMenuItem(null, null);
				childItem.setTooltip((String) null);
				childItem.setEditorType((String) null);
				childItem.setLabel(null);

				{
					PropertyMenuItem nestedItem = new PropertyMenuItem(null, null);
					nestedItem.setTooltip((String) null);
					nestedItem.setEditorType((String) null);
					nestedItem.setLabel(null);

					// add this child to its parent
					childItem.addChild(nestedItem);
				}

				propertyItem.addChild(childItem);
			}
			// add to parent
			menu.addItem(propertyItem);
		}

		{

			PropertyMenuItem propertyItem = new PropertyMenuItem("immediate",
					"IntSelectionPropertyMenuItem");
			propertyItem.setTooltip((String) null);
			propertyItem.setEditorType("IntSelectionPropertyMenuItem");
			// Three choices rather than a boolean, so 0 stands for neither true nor false.
			propertyItem.setAttribute("items", "Unspecified=0,True=1,False=2");
			propertyItem.setLabel("Immediate");

			{
				PropertyMenuItem childItem = new PropertyMenuItem(null, null);
				childItem.setTooltip((String) null);
				childItem.setEditorType((String) null);
				childItem.setLabel(null);

				{
					PropertyMenuItem nestedItem = new PropertyMenuItem(null, null);
					nestedItem.setTooltip((String) null);
					nestedItem.setEditorType((String) null);
					nestedItem.setLabel(null);

					// add this child to its parent
					childItem.addChild(nestedItem);
				}

				propertyItem.addChild(childItem);
			}
			// add to parent
			menu.addItem(propertyItem);
		}

		// The properties appear in the order they were added: condition type, then immediate.
		return menu;
	}
}
