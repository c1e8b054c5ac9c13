package app.ui.menu2;

import app.references.EvneRenOps;

class ReferenceActionRunnable implements Runnable
{
	ReferenceActionRunnable(ReferencesMenu refmenu, int i)
	{
		menu = refmenu;
		actionIndex = i;
	}

	/**
	 * Runs on a later event after the References page is shown. Assumes the stored page is a
	 * EvneRenOps.
	 */
	public void run()
	{
		switch(actionIndex)
		{
		case 0:
			((EvneRenOps)menu.referenceState).addFile();
			break;

		case 3:
			((EvneRenOps)menu.referenceState).addFolder();
			break;

		case 2:
			((EvneRenOps)menu.referenceState).addDiagram();
			break;

		case 4:
			((EvneRenOps)menu.referenceState).addShape();
			break;

		case 1:
			((EvneRenOps)menu.referenceState).addUrl();
			break;

		case 5:
			((EvneRenOps)menu.referenceState).addModelElement();
			break;

		default:
			break;
		}
		// Cleared on every path, including unknown indexes, so the menu holds the page for one use
		// only.
		menu.referenceState = null;
	}

	final int actionIndex;
	final ReferencesMenu menu;
}
