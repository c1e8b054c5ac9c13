/*
 * Sets a splitter's left width to the height of the frame's current topRegion, which is read when
 * run executes.
 */
package app.demo2;

import app.split.SplitPanel;

class RepaintRunnable implements Runnable
{
    final SplitPanel p;
    final RegionStackFrame frame;

    RepaintRunnable(RegionStackFrame frame, SplitPanel p)
    {
        this.frame = frame;
        this.p = p;
    }

    public void run()
    {
        p.setLeftWidth(frame.topRegion.getHeight());
    }
}
