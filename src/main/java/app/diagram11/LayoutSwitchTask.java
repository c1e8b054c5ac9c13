/*
 * Moves the main window into or out of a full-screen layout, with the window's fields as shared
 * state. A nonzero mode saves the docking and bar layouts as bytes, hides frames, bars and the
 * menu bar, and puts a mode pane in the workspace centre through fullScreenHolder. Mode zero
 * either swaps a parked pane back in or reloads the saved layout and re-shows frames that were
 * kept open. On success it queues PostLayoutTask, which finishes the work and clears the window's
 * running flag.
 */
package app.diagram11;

import com.jidesoft.action.DockableBar;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import app.dependents.ExplorerEvents;
import app.dependents.ViewType;
import app.diagram7.Perspective;
import app.diagram7.PerspectiveStore;
import ui.model.Pane;
import app.util.Logger;
import app.settings2.OptionsRegistry;

class LayoutSwitchTask implements Runnable {
    final MainWindow frame;
    /**
     * Zero leaves full screen. 2, 3 and 4 pick the edit-mode pane, the print-mode pane or the
     * current view. Any other nonzero value hides frames and bars but puts no pane in the centre.
     */
    final int mode;

    LayoutSwitchTask(MainWindow frame2, int mode2) {
        this.frame = frame2;
        this.mode = mode2;
    }

    public void run() {
        try {
            if (this.mode != 0) {
                // Entering a full-screen mode: remember the current layout, then hide frames and bars
                if (this.frame.fullScreenHolder != null) {
                    if (this.frame.pendingPerspective != null) {
                        this.frame.pendingPerspective.refresh();
                    }
                    this.frame.pendingPerspective = this.frame.fullScreenHolder;
                    this.frame.getDockingManager().getWorkspace().remove(this.frame.fullScreenHolder);
                    this.frame.getDockingManager().getWorkspace().add(this.frame.frameLayoutModel.getMainComponent(), "Center");
                    setFullScreenPane((PaneBase) null);
                }
                Collection<DockableBar> bars = this.frame.getDockableBarManager().getAllDockableBars();
                DockableBar[] barArray = new DockableBar[bars.size()];
                bars.toArray(barArray);
                for (int b = 0; b < barArray.length; b++) {
                    Component[] comp = barArray[b].getComponents();
                    for (int c = 0; c < comp.length; c++) {
                        if (comp[c] instanceof JButton) {
                            ButtonModel buttonModel = ((JButton) comp[c]).getModel();
                            // Rollover is cleared while the bars are still visible, so that no
                            // button stays highlighted when its bar is shown again.
                            if (buttonModel.isRollover()) {
                                buttonModel.setRollover(false);
                            }
                        }
                    }
                }
                // Both layouts are kept only in memory on the window. If either save throws, the
                // error is logged, neither field changes, and the switch still goes on.
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ByteArrayOutputStream barsStream = new ByteArrayOutputStream();
                    this.frame.getDockingManager().saveLayoutTo(baos);
                    this.frame.getDockableBarManager().saveLayoutTo(barsStream);
                    this.frame.savedLayoutData = baos.toByteArray();
                    this.frame.savedBarLayoutData = barsStream.toByteArray();
                } catch (Exception e) {
                    Logger.logError(e);
                }
                // Names in this set escape the hiding loop. The loop compares them with docking
                // frame names, but the set is filled with pane titles, so a pane stays visible
                // only if its title equals its frame name.
                this.frame.openFrameNames = new HashSet<>();
                // Only mode 4 in the project browser view keeps any frames open: the message and
                // teamwork-files panes. In modes 2 and 3 the set stays empty, so every frame is
                // hidden.
                if (4 == this.mode && ViewType.ProjectBrowser == this.frame.frameLayoutModel.getCurrentView().getInfo()) {
                    addVisibleFrame("MessagePane");
                    addVisibleFrame("TeamworkFiles");
                }
                List<String> frames = this.frame.getDockingManager().getAllFrameNames();
                int fsize = frames.size();
                for (int i = 0; i < fsize; i++) {
                    String frameName = frames.get(i);
                    if (!this.frame.openFrameNames.contains(frameName)) {
                        this.frame.getDockingManager().hideFrame(frameName);
                    }
                }
                for (int i2 = 0; i2 < barArray.length; i2++) {
                    barArray[i2].setHidable(true);
                    this.frame.getDockableBarManager().hideDockableBar(barArray[i2].getKey());
                }
                if (this.frame.menuBar != null) {
                    // Only the window's menu is detached; the menuBar field still holds it, so the
                    // exit path can attach it again.
                    this.frame.setJMenuBar(null);
                }
                switch (this.mode) {
                    case 2:
                        setFullScreenPane(this.frame.frameLayoutModel.getEditModePane());
                        break;
                    case 3:
                        setFullScreenPane(this.frame.frameLayoutModel.getPrintModePane());
                        break;
                    case 4:
                        setFullScreenPane(this.frame.frameLayoutModel.getCurrentView());
                        break;
                }
                // The holder is null here for modes other than 2 to 4, or when the mode pane is
                // null, and in that case the main component stays in the centre.
                if (this.frame.fullScreenHolder != null) {
                    this.frame.getDockingManager().getWorkspace().remove(this.frame.frameLayoutModel.getMainComponent());
                    this.frame.getDockingManager().getWorkspace().add(this.frame.fullScreenHolder, "Center");
                }
            } else if (this.frame.pendingPerspective != null) {
                // The parked pane comes back while the frames, bars and menu bar stay hidden, so
                // the window is still full screen with the earlier pane.
                if (this.frame.fullScreenHolder != null) {
                    this.frame.getDockingManager().getWorkspace().remove(this.frame.fullScreenHolder);
                    this.frame.getDockingManager().getWorkspace().add(this.frame.pendingPerspective, "Center");
                }
                setFullScreenPane(this.frame.pendingPerspective);
                this.frame.pendingPerspective = null;
            } else {
                // Leaving full-screen mode: restore the saved layout and the frames opened meanwhile
                InputStream input;
                InputStream input2;
                // frames2 records each kept frame that is still shown or autohidden, along with
                // its autohide state. toRemove collects the names whose frame is gone, or is
                // neither showing nor autohidden.
                HashSet<FrameState> frames2 = new HashSet<>();
                HashSet<String> toRemove = new HashSet<>();
                if (!(this.frame.openFrameNames == null || this.frame.openFrameNames.isEmpty())) {
                    DockingManager dockingManager = this.frame.getDockingManager();
                    for (String name : this.frame.openFrameNames) {
                        DockableFrame frame2 = dockingManager.getFrame(name);
                        if (frame2 == null || !(frame2.isShowing() || frame2.isAutohide())) {
                            toRemove.add(name);
                        } else {
                            frames2.add(new FrameState(name, frame2.isAutohide() || frame2.isAutohideShowing()));
                        }
                    }
                }
                String perspectiveId = OptionsRegistry.getInstance().getUiOptions().getCurrentPerspectiveId();
                Perspective perspective = OptionsRegistry.getInstance().getUiOptions().findPublishItem(perspectiveId);
                // If no bytes were saved on entry, both streams are read from the current
                // perspective's stored custom layouts instead.
                if (this.frame.savedLayoutData == null || this.frame.savedBarLayoutData == null) {
                    InputStream input1 = PerspectiveStore.getInstance().readCustomStream(perspective);
                    input2 = PerspectiveStore.getInstance().readMasterCustomStream(perspective);
                    input = input1;
                } else {
                    input = new ByteArrayInputStream(this.frame.savedLayoutData);
                    input2 = new ByteArrayInputStream(this.frame.savedBarLayoutData);
                }
                try {
                    this.frame.loadStencil(input, input2, perspective.getId());
                } catch (Exception e2) {
                    this.frame.setStyle(perspective);
                }
                ExplorerEvents.getInstance().getPresenter().setDockingManager(this.frame.getDockingManager());
                if (!frames2.isEmpty()) {
                    DockingManager dockingManager2 = this.frame.getDockingManager();
                    Iterator<FrameState> it = frames2.iterator();
                    // Example: a message pane that was autohidden during full screen has an entry
                    // set to true. If the loaded layout docks it, current is false, so its
                    // autohide state is toggled back.
                    while (it.hasNext()) {
                        FrameState entry = it.next();
                        DockableFrame frame3 = dockingManager2.getFrame(entry.frameName);
                        if (frame3 != null) {
                            dockingManager2.showFrame(entry.frameName);
                            boolean current = frame3.isAutohideShowing() || frame3.isAutohide();
                            if (entry.autohide != current) {
                                dockingManager2.toggleAutohideState(entry.frameName);
                            }
                        }
                    }
                }
                // These hides run after the load because the reloaded layout may show frames that
                // were closed during full screen.
                if (!toRemove.isEmpty()) {
                    DockingManager dockingManager3 = this.frame.getDockingManager();
                    Iterator<String> it2 = toRemove.iterator();
                    while (it2.hasNext()) {
                        dockingManager3.hideFrame(it2.next());
                    }
                }
                // With the data cleared, a later exit that has no new entry reads the perspective
                // streams instead.
                this.frame.savedBarLayoutData = null;
                this.frame.savedLayoutData = null;
                this.frame.openFrameNames = null;
                if (this.frame.menuBar != null) {
                    this.frame.setJMenuBar(this.frame.menuBar);
                }
                if (this.frame.fullScreenHolder != null) {
                    this.frame.getDockingManager().getWorkspace().remove(this.frame.fullScreenHolder);
                    this.frame.getDockingManager().getWorkspace().add(this.frame.frameLayoutModel.getMainComponent(), "Center");
                    this.frame.fullScreenHolder.refresh();
                    setFullScreenPane((PaneBase) null);
                    this.frame.getDockingManager().getWorkspace().revalidate();
                }
            }
            SwingUtilities.invokeLater(new PostLayoutTask(this));
        } catch (Exception ex) {
            Logger.logError(ex);
            // On failure PostLayoutTask is never queued, so the running flag has to be cleared
            // here.
            this.frame.running = false;
        }
    }

    /**
     * Adds the pane's title, not its id; a pane that is not found adds nothing.
     */
    private void addVisibleFrame(String id) {
        Pane pane = this.frame.frameLayoutModel.getPane(id);
        if (pane != null) {
            this.frame.openFrameNames.add(pane.getTitle());
        }
    }

    /**
     * A fullScreenPane change is fired only when the reference actually changes, carrying the old
     * and the new pane.
     */
    private void setFullScreenPane(PaneBase modePane) {
        if (this.frame.fullScreenHolder != modePane) {
            PaneBase old = this.frame.fullScreenHolder;
            this.frame.fullScreenHolder = modePane;
            this.frame.firePaneChange("fullScreenPane", old, this.frame.fullScreenHolder);
        }
    }
}
