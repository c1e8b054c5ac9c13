/*
 * Queued by VisibilityUpdater after the label layout changes, revalidates every other component in
 * the editor's parent so they lay out around its new size.
 */
package app.classifier.ui;

import java.awt.Component;
import java.awt.Container;

/**
 * Revalidates the siblings of the editor within its parent container.
 */
class SiblingRevalidator implements Runnable
{
	final VisibilityUpdater owner;


	SiblingRevalidator( VisibilityUpdater parent)
	{
		owner = parent;
	}


	@Override
	public void run()
	{
		Component[] components;
		Container parentContainer;
		// Does nothing if the text area is no longer showing by the time this runs.
		if (owner.owner.textArea.isShowing())
		{
			parentContainer = owner.owner.getParent();
			if (parentContainer != null)
			{
				components = parentContainer.getComponents();
				for (Component element : components)
				{
					// The editor itself was revalidated before this was queued.
					if( element != owner.owner)
					{
						element.revalidate();
					}
				}
			}
		}
	}
}
