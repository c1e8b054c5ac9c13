// Stand-in for the commercial JIDE docking's FrameContainer (no registry serves it): the tabbed pane
// that holds the frames docked on one side.
package com.jidesoft.docking;

import com.jidesoft.swing.JideTabbedPane;

public class FrameContainer extends JideTabbedPane {

    public FrameContainer() {
        super(BOTTOM);
    }
}
