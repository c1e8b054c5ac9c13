/*
 * Keeps the Metal file chooser behaviour, since paint and installDefaults only delegate to the
 * superclass. createUI builds a new instance bound to the given chooser.
 */
package custom.laf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

public class FileChooserUI extends MetalFileChooserUI {

    public FileChooserUI(final JFileChooser filechooser) {
        super(filechooser);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
    }

    @Override
    protected void installDefaults(final JFileChooser fc) {
        super.installDefaults(fc);
    }

    public static ComponentUI createUI(final JComponent c) {
        // The cast means this UI can only be installed on a JFileChooser; any other component
        // throws ClassCastException.
        return new FileChooserUI((JFileChooser) c);
    }

}
