/*
 * createDiagram runs this on its own thread; the entry it handles is otherwise refreshed and
 * dropped by moveDiagram.
 */
package app.diagram9;

import app.util.Logger;

/**
 * Refreshes a newly created diagram view after two seconds unless this
 * already happened.
 */
class DelayedRemoval implements Runnable {
	final DiagramManager manager;
	final int diagramId;

	DelayedRemoval(DiagramManager _manager, int _diagramId) {
		manager = _manager;
		diagramId = _diagramId;
	}

	public void run() {
		try {
			// An interrupted sleep is logged and the refresh goes ahead early.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			Logger.log(e);
		}
		// Both this and moveDiagram check and remove under the map's lock, so an entry is
		// refreshed by only one of them.
		synchronized (manager.diagramWindows) {
			DiagramEntry diag = (DiagramEntry) manager.diagramWindows.get(new Integer(diagramId));
			if (diag != null) {
				diag.view.refreshScroll();
				manager.diagramWindows.remove(new Integer(diagramId));
			}
		}
	}
}
