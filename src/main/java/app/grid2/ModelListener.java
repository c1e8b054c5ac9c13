/*
 * Resets the trigger pane on any change to the watched element collection. On add or remove, it
 * also attaches or detaches the pane's listener on that element.
 */
package app.grid2;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.MetaElementCollectionListener;

class ModelListener implements MetaElementCollectionListener
{
	final TriggerPane editor;

	ModelListener(TriggerPane editor)
	{
		this.editor = editor;
	}

	public void onCleared(ModelElementCollection collection)
	{
		editor.resetAll();
	}

	public void onRemoved(ModelElementCollection collection, ModelElement3 element)
	{
		// Reset comes before the listener is detached from the removed element.
		editor.resetAll();

		editor.detachTriggerListener(element);
	}

	public void onAdded(ModelElementCollection collection, ModelElement3 element)
	{
		editor.resetAll();

		editor.attachTriggerListener(element);
	}
}
