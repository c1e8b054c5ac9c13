package app.classifier.ui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.LayoutManager;

import javax.swing.SwingUtilities;

/**
 * Runs on the Swing thread. It puts the label NORTH when expanded and WEST when collapsed, and
 * changes the preferred size and grid weight to match.
 */
class VisibilityUpdater implements Runnable
{
	final TextAreaEditor owner;


	VisibilityUpdater( TextAreaEditor parent)
	{
		owner = parent;
	}


	@Override
	public void run()
	{
		boolean newVisible;
		String text;
		// Does nothing while off screen, because getParent() and the layout may not be valid yet.
		if (owner.textArea.isShowing())
		{
			owner.firstPaint = false;
			
			/*
			 * Decide what to change to
			 */
			if (owner.textArea.isFocusOwner())
			{
				newVisible = true;
			}
			else if (owner.needsFullHeight())
			{
				/*
				 * Only expand when there is some text to show.
				 */
				text = owner.textArea.getText();
				// Without focus, a full-height editor with empty or blank text collapses to a
				// single line.
				newVisible = text != null && text.trim().length() > 0;
			}
			else
			{
				newVisible = true;
			}
			
			if (owner.labelVisible == null
				|| owner.labelVisible.booleanValue() != newVisible)
			{
				// On the first pass a collapsed state is not applied directly. The expanded state
				// is applied first, and another refresh then collapses it, so savedWeightY is
				// captured before it is set to 0.
				if (owner.labelVisible != null || newVisible)
				{
					/*
					 * Set the state, then revalidate on the Swing thread
					 */
					applyLabelState( newVisible);
					
					owner.labelVisible = newVisible;
				}
				else
				{
					/*
					 * First pass: apply the opposite state briefly, then
					 * schedule another refresh.
					 */
					applyLabelState( !newVisible);						
					owner.labelVisible = !newVisible;
				
					owner.scheduleRefresh();					
				}
			}
		}
	}
	
	
	/**
	 * Set the local layout with the specified visibility. This applies the
	 * changes to:
	 * <ul>
	 * <li>The Y weight (if the parent uses a GridBagLayout)</li>
	 * <li>The preferred size</li>
	 * <li>The label placement</li>
	 * </ul>
	 */
	private void applyLabelState( boolean newVisible)
	{
		GridBagLayout layout;
		GridBagConstraints constraints;
		LayoutManager manager;

		// Control the label state
		if( newVisible)
		{
			owner.addNorthLabel();
		}
		else
		{
			owner.addWestLabel();
		}
		
		/*
		 * Control the preferred size
		 */
		Dimension size;
		if( newVisible)
		{
			// Only the 50-pixel height matters here; the width stays small so the parent layout
			// decides it.
			size = new Dimension( 10, 50);
		}
		else
		{
			size = null;
		}
		this.owner.setPreferredSize( size);
		
		/*
		 * Control the Y weight
		 */
		manager = owner.getParent().getLayout();
		if( manager instanceof GridBagLayout)
		{
			/*
			 * Capture the first weighty, to restore it when expanded
			 */
			layout = (GridBagLayout) manager;

			constraints = layout.getConstraints( this.owner);

			// Recorded only once, so the weight set to 0 while collapsed never replaces the
			// original value.
			if( owner.savedWeightY == null)
			{
				owner.savedWeightY = constraints.weighty;
			}
			
			if( newVisible)
			{
				constraints.weighty = owner.savedWeightY.doubleValue();
			}
			else
			{
				constraints.weighty = 0;
			}
			
			// getConstraints returns a copy, so changes take effect only when written back.
			layout.setConstraints( this.owner, constraints);
		}
		
		owner.revalidate();
		
		// Revalidate the siblings later on the Swing thread
		SwingUtilities.invokeLater( new SiblingRevalidator( this));
	}
}
