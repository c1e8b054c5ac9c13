/*
 * Dockable frame that skips its internal focus request, yet reports success, when its
 * "ignoreFocus" client property is set.
 */
package app.diagram11;

import com.jidesoft.docking.DockableFrame;

import javax.swing.Icon;

class FrameWithIgnoreFocus extends DockableFrame {
    final MainWindow frame;

    FrameWithIgnoreFocus(MainWindow frame2, String pane, Icon icon) {
        super(pane, icon);
        this.frame = frame2;
    }

    @Override
    public boolean requestFocusInInternalWindow() {
        // Only the String "true" matches here; a Boolean TRUE does not.
        if ("true".equals(getClientProperty("ignoreFocus"))) {
            return true;
        }
        return super.requestFocusInInternalWindow();
    }
}
