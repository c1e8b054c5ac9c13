/*
 * Frame selection listener registered on ModelState that records the editor file name of the
 * selected or deselected frame in RecentFiles; addPath ignores null names.
 */
package app.recentfiles;

import app.startpage.AltaLixInternalFrame;
import app.stencil.frame.DiagramEditor;
import ui.frame.FrameHolder;
import ui.frame.FrameSelectionAdapter;

class RecentFilesListener extends FrameSelectionAdapter
{
	final RecentFiles owner;

	RecentFilesListener(RecentFiles owner)
	{
		this.owner = owner;
	}

	private void handleEvent(FrameHolder frameHolder)
	{
		AltaLixInternalFrame frame = frameHolder.getFrame();
		DiagramEditor editor = frame.getEditor();
		owner.addPath(editor.getFileName());
	}

	@Override
	public void onFrameDeselected(FrameHolder frameHolder)
	{
		handleEvent(frameHolder);
	}

	@Override
	public void onFrameSelected(FrameHolder frameHolder)
	{
		handleEvent(frameHolder);
	}
}
