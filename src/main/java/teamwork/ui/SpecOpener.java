package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dependents.ComponentHost;
import app.dependents.ElementWindowManager;

/**
 * Button action that shows a specification host, created and initialised beforehand, through the
 * element window manager, passing the owning preview panel along with it.
 */
class SpecOpener implements ActionListener
{
	final ComponentHost spec;
	final PreviewPanel owner;

	SpecOpener(PreviewPanel owner, ComponentHost spec)
	{
		this.owner = owner;
		this.spec = spec;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		ElementWindowManager.getInstance().showHost(spec, owner, null, null, null, false);
	}
}
