/*
 * Stores whether the working area is active as a Show flag in a WorkingArea child, and restores it
 * on load. If the child lookup returns null on load, the current state is kept.
 */
package app.persistence;

import app.scroll.ShadowScroll;

public class WorkingAreaPersistence
{
	private final static String WORKING_AREA_TAG = "WorkingArea";
	private final static String SHOW_TAG = "Show";

	private final ShadowScroll workingArea;

	public WorkingAreaPersistence(ShadowScroll aWorkingArea)
	{
		workingArea = aWorkingArea;
	}

	public void saveWorkingArea(PersistenceNode aRootElement, TempImageStore aTempImageStore)
	{
		PersistenceNode workingAreaElement = aRootElement.getChild(WORKING_AREA_TAG);
		workingAreaElement.setBoolean(SHOW_TAG, workingArea.isActive());
	}

	public void loadWorkingArea(PersistenceNode aRootElement, TempImageStore aTempImageStore)
	{
		PersistenceNode workingAreaElement = aRootElement.createChild(WORKING_AREA_TAG);
		if (workingAreaElement == null)
			return;

		workingArea.setActive(workingAreaElement.getBoolean(SHOW_TAG));
	}
}
