/*
 * Switches the main window between full screen, with every dockable bar and docked frame hidden,
 * and its normal layout. Entering full screen first takes a raw snapshot of the layout. Leaving
 * puts that snapshot back, or reloads the stored layout data when no snapshot exists. Each switch
 * can maximize or restore the window. It then posts a task that resizes the desktop's selected
 * frame on a later event-queue turn.
 */
package app.startpage;

import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.LayoutPersistence;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import app.util.Logger;

public class LayoutToggle
{
	final AltaLix editor;
	private boolean hidden = false;
	/**
	 * Raw layout bytes taken on entering full screen; null before the first switch and after
	 * release.
	 */
	private byte[] savedLayout;

	public LayoutToggle(AltaLix editor)
	{
		this.editor = editor;
	}

	public void toggle()
	{
		toggle(true);
	}

	public void toggle(boolean doMaximize)
	{
		// The flag flips first, so the branch taken follows the new state.
		hidden = !hidden;
		if(hidden)
		{
			// Remember the current layout, then hide every bar and frame.
			LayoutPersistence pm = editor.getLayoutPersistence();
			// The snapshot is taken before anything is hidden, so it records the visible layout.
			savedLayout = pm.getLayoutRawData();

			DockableBarManager dmb = editor.getDockableBarManager();
			List dbNames = dmb.getAllDockableBarNames();
			for(int i=0,size=dbNames.size(); i<size; i++)
			{
				String dbName = (String)dbNames.get(i);
				dmb.hideDockableBar(dbName);
			}

			DockingManager dm = editor.getDockingManager();
			List frameNames = dm.getAllFrameNames();
			for(int i=0,size=frameNames.size(); i<size; i++)
			{
				String frameName = (String)frameNames.get(i);
				dm.hideFrame(frameName);
			}

			if(doMaximize)
			{
				editor.setExtendedState(JFrame.MAXIMIZED_BOTH);
			}
		}
		else
		{
			// Without a snapshot, the stored layout data is loaded instead; the error is logged,
			// not thrown.
			if(savedLayout!=null)
			{
				LayoutPersistence pm = editor.getLayoutPersistence();
				pm.setLayoutRawData( savedLayout);
			}
			else
			{
				Logger.error(new NullPointerException("_layoutData null , load default"));
				LayoutPersistence pm = editor.getLayoutPersistence();
				pm.loadLayoutData();
			}

			if(doMaximize)
			{
				editor.setExtendedState(JFrame.NORMAL);
			}
		}

		// Deferred so that the resize runs after events already queued by the layout changes.
		SwingUtilities.invokeLater(new LayoutToggleRunner(this));
	}

	public void hide()
	{
		hide(true);
	}

	/**
	 * Toggles only while isHidden() is true, which takes the window out of full screen; otherwise
	 * does nothing.
	 */
	public void hide(boolean doMaximize)
	{
		if(isHidden())
		{
			toggle(doMaximize);
		}
	}

	public void show()
	{
		show(true);
	}

	public void show(boolean doMaximize)
	{
		// Toggles only while not hidden, which enters full screen; otherwise does nothing.
		if(!isHidden())
		{
			toggle(doMaximize);
		}
	}

	public boolean isHidden()
	{
		return hidden;
	}

	/** Full screen: every bar and docked frame hidden. */
	public boolean isFullScreen()
	{
		return isHidden();
	}

	/**
	 * Leaves full screen without bringing the layout it saved back, for a layout (a perspective)
	 * that is loaded in its place.
	 */
	public void release()
	{
		// With the flag already false, the next toggle hides everything again and takes a fresh
		// snapshot.
		hidden = false;
		savedLayout = null;
	}
}
