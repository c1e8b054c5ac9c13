// Stand-in for the commercial JIDE docking's ContainerContainer (no registry serves it): the split
// pane that holds the workspace and the frame containers beside it.
package com.jidesoft.docking;

import com.jidesoft.swing.JideSplitPane;

public class ContainerContainer extends JideSplitPane {

    public ContainerContainer(int orientation) {
        super(orientation);
    }
}
