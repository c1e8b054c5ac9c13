package app.state;

import java.beans.PropertyVetoException;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import app.editor.menu.ShapeContextMenu;
import app.persistence.ProjectFile;
import app.startpage.AltaLix;
import app.startpage.AltaLixInternalFrame;
import app.util.Logger;
import ui.frame.FrameHolder;
import ui.frame.FrameSelectionListener;

/**
 * The documents open in a shape editor window: it opens and makes their frames on the window's
 * desktop, closes them, and tells its listeners of each frame added, removed, selected and
 * deselected.
 */
public class ModelState {

    private final AltaLix host;
    private final List<FrameSelectionListener> listeners = new ArrayList<FrameSelectionListener>();

    public ModelState(AltaLix host) {
        this.host = host;
    }

    public void addListener(FrameSelectionListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void addFrameSelectionListener(FrameSelectionListener listener) {
        addListener(listener);
    }

    public void register(FrameSelectionListener listener) {
        addListener(listener);
    }

    public void removeListener(FrameSelectionListener listener) {
        listeners.remove(listener);
    }

    /** A new empty document in its own frame, selected. */
    public AltaLixInternalFrame createDocumentFrame() {
        return added(host.getDesktop().addUntitledFrame());
    }

    /**
     * The frame of the document at the path: the one already open, else a new frame with the file
     * read into it; null when the file cannot be read.
     */
    public AltaLixInternalFrame open(String path) {
        AltaLixInternalFrame frame = host.getDesktop().findFrame(path);
        if (frame != null) {
            frame.toFront();
            return frame;
        }
        frame = host.getDesktop().addFrame(new File(path).getName());
        ProjectFile file = new ProjectFile();
        if (!file.loadProject(new File(path), frame.getDiagram(), null)) {
            Logger.error("can not open " + path);
            host.getDesktop().closeFrame(frame);
            return null;
        }
        frame.getEditor().setFileName(path);
        host.getMainMenu().addRecentFile(path);
        return added(frame);
    }

    public void openFile(String path) {
        open(path);
    }

    /** Asks for a file and opens it. */
    public void showOpenDialog() {
        JFileChooser chooser = new JFileChooser();
        if (chooser.showOpenDialog(host) == JFileChooser.APPROVE_OPTION) {
            open(chooser.getSelectedFile().getPath());
        }
    }

    /** The frame is closing: it goes from the desktop, then the listeners hear of it. */
    public void onFrameClosing(AltaLixInternalFrame frame) {
        host.getDesktop().closeFrame(frame);
        FrameHolder holder = new FrameHolder(frame);
        for (FrameSelectionListener l : new ArrayList<FrameSelectionListener>(listeners)) l.onFramesRemoved(holder);
    }

    /** Hooks the window's frame listeners and this state's to a new frame, and tells of it. */
    private AltaLixInternalFrame added(final AltaLixInternalFrame frame) {
        // The canvas answers the mouse through the window's tool (one for all in an editable window).
        frame.getDiagram().setHandler(host.getSelectionToolOrNew());
        // A right click on the canvas shows the shape menu.
        frame.getDiagram().setTool((x, y) -> new ShapeContextMenu(frame.getDiagram(), host.getToolbox(), host.getDialogs()));
        for (Iterator it = host.getFrameIterator(); it.hasNext();) {
            Object l = it.next();
            if (l instanceof InternalFrameListener) frame.addInternalFrameListener((InternalFrameListener) l);
        }
        frame.addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameActivated(InternalFrameEvent e) {
                FrameHolder holder = new FrameHolder(frame);
                for (FrameSelectionListener l : new ArrayList<FrameSelectionListener>(listeners)) l.onFrameSelected(holder);
            }

            @Override
            public void internalFrameDeactivated(InternalFrameEvent e) {
                FrameHolder holder = new FrameHolder(frame);
                for (FrameSelectionListener l : new ArrayList<FrameSelectionListener>(listeners)) l.onFrameDeselected(holder);
            }
        });
        FrameHolder holder = new FrameHolder(frame);
        for (FrameSelectionListener l : new ArrayList<FrameSelectionListener>(listeners)) l.onFramesAdded(holder);
        // Shown and selected only now, so every listener hears of its activation.
        frame.setVisible(true);
        try {
            frame.setSelected(false);
            frame.setSelected(true);
        } catch (PropertyVetoException e) {
            Logger.error(e);
        }
        return frame;
    }
}
