/*
 * Keeps an in-memory snapshot of the docking layout and three project tree flags, then replays it.
 * saveLayout serializes the layout to bytes, records the frame names and reads the flags.
 * restoreLayout hides every current frame, re-adds the panes whose titles match saved frame names,
 * loads the bytes, or the active perspective's stored layout when none were saved, and writes the
 * flags back. saveLayout has to run before restoreLayout, because the restore iterates the saved
 * frame names. The layout bytes are cleared after each restore, so a later restore without a new
 * save reads the perspective's stream.
 */
package app.diagram11;

import com.jidesoft.docking.DockingManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import app.dependents.ExplorerEvents;
import app.diagram7.Perspective;
import app.diagram7.PerspectiveStore;
import app.settings2.OptionsRegistry;
import app.util.Logger;
import ui.model.Pane;
import ui.model.PaneManager;

/**
 * Saves and restores the docking layout.
 */
public class DockingLayoutState {
    /** Saved layout. */
    private byte[] layout;

    /** Saved frame names. */
    private Collection<String> frameNames;

    /** Saved flag values. */
    private boolean savedFlagOne;
    /**
     * Tree visibility, sorting and expansion, captured by saveLayout and written back at the end
     * of restoreLayout.
     */
    private boolean savedFlagTwo;
    private boolean savedFlagThree;

    /**
     * Saves current layout in memory.
     * 
     * @param docker Docking manager
     */
    public final void saveLayout(DockingManager docker) {
        // If capture fails, the error is only logged, and the previously saved bytes and frame
        // names stay in place.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            docker.saveLayoutTo(bos);
            layout = bos.toByteArray();
            frameNames = docker.getAllFrameNames();
        } catch (Exception ex) {
            Logger.error(ex);
        }
        // The flags are read even when the layout capture failed.
        savedFlagOne = OptionsRegistry.getInstance().getProjectTreeOptions().isTreeVisible();
        savedFlagTwo = OptionsRegistry.getInstance().getProjectTreeOptions().isTreeSorted();
        savedFlagThree = OptionsRegistry.getInstance().getProjectTreeOptions().isTreeExpanded();
    }

    /**
     * Restores the most recent layout.
     * 
     * @param paneSink Sink for the updated layout
     * @param docker Docking manager
     * @param registry Pane registry
     */
    public final void restoreLayout(PaneSink paneSink, DockingManager docker, PaneManager registry) {
        // hide all current frames
        Collection<String> toBeHidden = docker.getAllFrames();
        for (String frame : toBeHidden) {
            docker.hideFrame(frame);
        }
        // Only saved frames that are not currently present are re-added, by matching each
        // registered pane's title against the saved frame name.
        for (String frameName : frameNames) {
            if (!toBeHidden.contains(frameName)) {
                for (Pane pane : registry.getPanes()) {
                    // Two pane titles differ from their frame names, so they are renamed before
                    // the comparison: "Model Explorer" becomes "Model" and "Description" becomes
                    // "Documentation".
                    String paneName = pane.getTitle();
                    if ("Model Explorer".equals(paneName)) {
                        paneName = "Model";
                    } else if ("Description".equals(paneName)) {
                        paneName = "Documentation";
                    }
                    if (frameName.equals(paneName)) {
                        docker.addFrame(registry.getDockableFrame(pane.getId()));
                    }
                }
            }
        }

        // load the saved layout, or the perspective's one
        String name = OptionsRegistry.getInstance().getUiOptions().getActiveLayoutName();
        // The perspective found by the active layout name supplies both the fallback stream and
        // the id passed to loadStencil.
        Perspective perspective = OptionsRegistry.getInstance().getUiOptions().findPublishItem(name);
        InputStream is;
        // The in-memory bytes win; the perspective's custom stream is read only when no snapshot
        // is held.
        if (layout != null) {
            is = new ByteArrayInputStream(layout);
        } else {
            is = PerspectiveStore.getInstance().readCustomStream(perspective);
        }
        // If loading fails, the perspective's style is applied instead; the stream is closed in
        // both cases, and close errors are logged.
        try {
            paneSink.loadStencil(is, null, perspective.getId());
        } catch (Exception ex) {
            paneSink.setStyle(perspective);
        } finally {
            try {
                is.close();
            } catch (IOException ioex) {
                Logger.error(ioex);
            }
        }

        // pass the layout to the explorer presenter
        ExplorerEvents.getInstance().getPresenter().applyLayout(docker);

        // clean up
        layout = null;

        // restore the saved tree option flags
        OptionsRegistry.getInstance().getProjectTreeOptions().setTreeVisible(savedFlagOne);
        // Sorting and expansion go back to the values captured by the last save, like visibility
        // on the line before.
        OptionsRegistry.getInstance().getProjectTreeOptions().setTreeSorted(savedFlagTwo);
        OptionsRegistry.getInstance().getProjectTreeOptions().setTreeExpanded(savedFlagThree);
    }

}
