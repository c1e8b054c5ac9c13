// Stand-in for the commercial JIDE docking's Workspace (no registry serves it): the panel in the
// middle of the window that holds the documents, around which the frames sit.
package com.jidesoft.docking;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class Workspace extends JPanel {

    public Workspace() {
        super(new BorderLayout());
    }
}
