/*
 * Switches the main window between the start page and the desktop. After frames are added, the
 * desktop pane is shown if any frame exists; after frames are removed, the start page returns once
 * none are left.
 */
package app.startpage;

import ui.frame.FrameHolder;
import ui.frame.FrameSelectionAdapter;

class PaneSwitchListener extends FrameSelectionAdapter {
    final AltaLix owner;

    PaneSwitchListener(AltaLix owner1) {
        owner = owner1;
    }

    @Override
    public void onFramesAdded(FrameHolder holder) {
        if (owner.getDesktop().getFrameCount() > 0) owner.showPane("DesktopPane");
    }

    @Override
    public void onFramesRemoved(FrameHolder holder) {
        if (owner.getDesktop().getFrameCount() == 0) owner.showPane("StartPagePane");
    }
}
