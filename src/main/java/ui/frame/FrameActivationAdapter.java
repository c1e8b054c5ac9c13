package ui.frame;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import app.startpage.AltaLixInternalFrame;
import app.document.Document2;

/**
 * Simplified version of InternalFrameAdapter for our AltaLixInternalFrame: it sends
 * along the frame's document directly.
 */
public abstract class FrameActivationAdapter implements InternalFrameListener {

	/**
	 * Receives the diagram of the activated frame. It is called only for AltaLixInternalFrame
	 * instances.
	 */
	protected abstract void onFrameActivated(Document2 config);

	protected abstract void onFrameDeactivated(Document2 config);

	@Override
	public void internalFrameActivated(InternalFrameEvent e) {
		JInternalFrame frame = e.getInternalFrame();
		// Other internal frame types are ignored, so subclasses never see them.
		if (frame instanceof AltaLixInternalFrame) {
			Document2 diagram = ((AltaLixInternalFrame) frame).getDiagram();
			onFrameActivated(diagram);
		}
	}

	@Override
	public void internalFrameClosed(InternalFrameEvent arg0) {
	}

	@Override
	public void internalFrameClosing(InternalFrameEvent arg0) {
	}
	
	@Override
	public void internalFrameDeactivated(InternalFrameEvent e) {
		// Mirrors activation. Only AltaLixInternalFrame deactivations reach the subclass.
		JInternalFrame frame = e.getInternalFrame();
		if (frame instanceof AltaLixInternalFrame) {
			Document2 diagram = ((AltaLixInternalFrame) frame).getDiagram();
			onFrameDeactivated(diagram);
		}
	}

	@Override
	public void internalFrameDeiconified(InternalFrameEvent arg0) {
	}

	@Override
	public void internalFrameIconified(InternalFrameEvent arg0) {
	}

	@Override
	public void internalFrameOpened(InternalFrameEvent arg0) {
	}

}
