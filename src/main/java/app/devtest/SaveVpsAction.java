package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import app.io.SvgReader;

class SaveVpsAction implements ActionListener {
    SaveVpsAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SvgReader vps = new SvgReader();
        // Reads a fixed file into the active view, which may be null.
        vps.read(owner.getActiveView(), new File("c:\\testing.vps"));
    }

    final DevTestPanel owner;
}
