/*
 * Supplies the model elements of the items in one row of the pane, looked up through findRowItems
 * for the stored index. The elements come back in item order, one per item, so the array length
 * matches the item count.
 */
package app.classdiagram;

import java.util.ArrayList;

import app.dependents.ElementProvider;
import app.model.ModelElement3;

class ItemModelsSupplier implements ElementProvider
{
	final int index;
	final CompartmentPane editor;

	ItemModelsSupplier(CompartmentPane editor, int index)
	{
		this.editor = editor;
		this.index = index;
	}

	public ModelElement3[] getElements()
	{
		DiagramItem[] items = editor.findRowItems(index);
		int len = items.length;
		ArrayList models = new ArrayList(len);
		for (int i = 0; i < len; i++)
		{
			DiagramItem item = items[i];
			models.add(item.element);
		}
		return (ModelElement3[]) models.toArray(new ModelElement3[len]);
	}

}
