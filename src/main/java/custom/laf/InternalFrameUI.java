/*
 * Uses the basic internal frame UI with a pass-through installDefaults. createUI binds each new
 * instance to its frame.
 */
package custom.laf;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicInternalFrameUI;

public class InternalFrameUI extends BasicInternalFrameUI {

    public InternalFrameUI(JInternalFrame b) {
        super(b);
    }

    @Override
    protected void installDefaults() {
        super.installDefaults();
    }

    public static ComponentUI createUI(final JComponent c) {
        // Throws ClassCastException unless the component is a JInternalFrame.
        return new InternalFrameUI((JInternalFrame) c);
    }

}
