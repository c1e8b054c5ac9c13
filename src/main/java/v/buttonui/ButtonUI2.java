package v.buttonui;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * The look and feel's "ButtonUI" delegate: the basic button painting, one delegate a button.
 */
public class ButtonUI2 extends BasicButtonUI {

    public static ComponentUI createUI(JComponent c) {
        return new ButtonUI2();
    }
}
