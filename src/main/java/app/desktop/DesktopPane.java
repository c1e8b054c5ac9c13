/*
 * Manages the internal frames of a desktop pane. addFrame clears the current frame's maximized
 * state, then adds a new frame sized to the whole pane and selects it. Frames can be looked up by
 * their editor's file name or through a FrameFilter, and closing a frame moves the selection to
 * another one. The static cascade and grid methods lay out the non-iconified frames of any
 * JDesktopPane. getFrames and getFrameCount simply delegate to findFrames and countFrames.
 */
package app.desktop;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import app.util.Logger;
import app.startpage.AltaLixFrameFilter;
import app.startpage.FrameFilter;
import app.startpage.AltaLixInternalFrame;

public class DesktopPane extends JDesktopPane {

    /**
     * Static counter shared by every DesktopPane instance and never reset, so the untitled names
     * run untitled1, untitled2 and so on across all panes.
     */
    private static int untitledCount = 0;

    public AltaLixInternalFrame addFrame(String title) {

        // If the selected frame stays maximized, the frame added next would be covered by it. A
        // vetoed change is logged, and adding the frame continues anyway.
        JInternalFrame f1 = getSelectedFrame();
        if (f1 != null) {
            try {
                f1.setMaximum(false); // 嘗試再解開 maximized 狀態
            } catch (PropertyVetoException e) {
                Logger.logException(e);
            }
        }

        AltaLixInternalFrame f2 = new AltaLixInternalFrame(title);
        add(f2);
        // Takes the pane's size at call time, so the new frame fills the pane with its origin left
        // unchanged.
        f2.setSize(getWidth(), getHeight());
        try {
            f2.setSelected(true);
        } catch (PropertyVetoException e) {
            Logger.logException(e);
        }
        return f2;

    }

    public AltaLixInternalFrame addUntitledFrame() {
        return addFrame("untitled" + (++untitledCount));
    }

    /**
     * Considers only AltaLixInternalFrame instances and compares their editor file names with
     * exact string equality; frames with a null name never match. Returns the first match in
     * getAllFrames order, or null if nothing matches.
     */
    public AltaLixInternalFrame findFrame(String path) {

        JInternalFrame[] list = getAllFrames();

        for (int i = 0; i < list.length; i++) {
            if (list[i] instanceof AltaLixInternalFrame) {
                AltaLixInternalFrame f = (AltaLixInternalFrame) list[i];
                String p = f.getEditor().getFileName();
                if (p != null && p.equals(path)) {
                    return f;
                }
            }
        }

        return null;

    }

    public void closeFrame(AltaLixInternalFrame f) {

        if (f == null)
            return;

        f.dispose();

        JInternalFrame[] list = getAllFrames();

        if (list.length > 0) {
            try {
                // The next selection is whichever frame getAllFrames lists first, not necessarily
                // the frame that was active before.
                list[0].setSelected(true); // 關閉 frame 後自動選取 list[0]
            } catch (PropertyVetoException e) {
                Logger.logException(e);
            }
        }

    }

    public int countFrames() {
        return super.getAllFrames().length;
    }

    public static void cascadeFrames(JDesktopPane dp) {

        JInternalFrame[] frames = dp.getAllFrames();
        int x0, y0, dx, dy;
        x0 = y0 = 0;
        // Each frame gets half the pane's size. For an 800x600 pane that is 400x300, and x0 wraps
        // to 0 at 420 (420+400>800) while y0 wraps at 330 (330+300>600).
        int width = dp.getWidth() / 2;
        int height = dp.getHeight() / 2;
        dx = dy = 30;

        for (int i = 0; i < frames.length; i++) {

            if (frames[i].isIcon())
                continue;

            try {
                // Any exception here skips this frame without moving the offsets.
                frames[i].setMaximum(false);

                frames[i].reshape(x0, y0, width, height);
                x0 += dx;
                y0 += dy;
                if (x0 + width > dp.getWidth())
                    x0 = 0;
                if (y0 + height > dp.getHeight())
                    y0 = 0;
            } catch (Exception e) {
            }
        }

    }

    public static void tileFramesGrid(JDesktopPane dp) {

        JInternalFrame[] frames = dp.getAllFrames();

        int numFrames;

        numFrames = 0; // Count MDI child frames.
        for (int i = 0; i < frames.length; i++) {

            if (frames[i].isIcon())
                continue;

            numFrames++;
        }

        // Nothing to tile; avoids dividing by zero rows
        if (numFrames == 0)
            return;

        // Frames are placed column by column. With 7 frames: rows=2, cols=3 and extra=1, so
        // columns 0 and 1 take two frames each at H/2 height. Once column 2 is reached, rows
        // becomes 3 and that column takes three frames at H/3, placing 7 in all.
        int rows = (int) Math.sqrt(numFrames);
        int cols = numFrames / rows;
        int extra = numFrames % rows; // Number of frames with an extra column

        int width = dp.getWidth() / cols; // Width of a frame
        int height = dp.getHeight() / rows; // Height of a frame
        int r = 0;
        int c = 0;

        for (int i = 0; i < frames.length; i++) {

            if (frames[i].isIcon())
                continue;

            try {
                frames[i].setMaximum(false);
                frames[i].reshape(c * width, r * height, width, height);
                r++;
                if (r == rows) {
                    r = 0;
                    c++;
                    if (c == cols - extra) { // Start adding an extra row
                        rows++;
                        height = dp.getHeight() / rows;
                    }
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Only the size changes, so a frame that is not at the origin may extend past the pane.
     */
    public void resizeSelectedFrame() {
        JInternalFrame e = getSelectedFrame();
        if (e != null)
            e.setSize(getSize());
    }

    public JInternalFrame[] findFrames(FrameFilter ff) {

        JInternalFrame[] frames = getAllFrames();

        if (frames == null)
            return null;

        // A null filter returns the whole getAllFrames array; otherwise accepted frames are
        // collected in their original order.
        if (ff == null)
            return frames;

        List list = new ArrayList();

        for (JInternalFrame frame : frames) {
            if (ff.accepts(frame)) {
                list.add(frame);
            }
        }

        return (JInternalFrame[]) list.toArray(new JInternalFrame[list.size()]);

    }

    public JInternalFrame[] getFrames(FrameFilter filter) {
        return findFrames(filter);
    }

    public int getFrameCount() {
        return countFrames();
    }

    /** How many document (diagram editor) frames the pane holds. */
    public int getDocumentCount() {
        return findFrames(new AltaLixFrameFilter()).length;
    }
}
