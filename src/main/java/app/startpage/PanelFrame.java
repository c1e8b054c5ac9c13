/*
 * Dockable frame that wraps one component under a docking key, with an optional title, raw initial
 * mode, side and index values and a 200x200 preferred size. AltaLix overrides the side and index
 * for some frames afterwards.
 */
package app.startpage;

import com.jidesoft.docking.DockContext;
import com.jidesoft.docking.DockableFrame;

import java.awt.Component;
import java.awt.Dimension;

public class PanelFrame extends DockableFrame
{
	public PanelFrame(String key, Component component)
	{
		this(key,component,null);
	}

	public PanelFrame(String key, Component component, String title)
	{
		setKey(key);
		// A null title leaves the frame's default title in place.
		if(title!=null)
		{
			setTitle(title);
		}
		getContentPane().add(component);
		DockContext dc = getContext();
		dc.setInitMode(4);
		dc.setInitSide(4);
		dc.setInitIndex(1);
		setPreferredSize(new Dimension(200,200));
	}
}
