/*
 * Paints buttons in a fixed order: the gradient face, then the base label and icon over it, then
 * the round outline over both, and the focus ring last. The face and outline are drawn only when
 * the border is to be painted. The three steps are protected so HoverButtonUI can change them, and
 * createUI gives each StyledButton its own HoverButtonUI.
 */
package custom.laf;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

import app.ui.painter.ButtonPainter;
import app.ui.painter.TextAntiAliasing;
import v.ui2.StyledButton;

public class StyledButtonUI extends BasicButtonUI {

    /**
     * Static, so one value is shared by all instances; it is set at the top of each paint and then
     * passed on as an argument.
     */
    private static boolean pressed;
    
    public void paint(Graphics g, JComponent c) {
        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();
        // isPressed stays true while the mouse is held and dragged off the button, so the pressed
        // look lasts until release even though armed turns false.
        pressed = model.isArmed() || model.isPressed();
        
        if (b.isBorderPainted()) {
            paintBorder(g,b,pressed);
        }
        
        super.paint(g, c);
        
        if (b.isBorderPainted()) {
            paintShadow(g, b, pressed);
        }

        if (b.isFocusPainted() && b.hasFocus()) {
            paintFocus(g, b);
        }
    }

    protected void installDefaults(AbstractButton b) {
        super.installDefaults(b);
        TextAntiAliasing.enableTextAntiAliasing(b);
    }

    protected void paintFocus(Graphics g, AbstractButton b)
    {
        ButtonPainter.paintFocusRing(g, b);
    }
    
    protected void paintBorder(Graphics g, AbstractButton b, boolean pressed)
    {
        ButtonPainter.paintGradientBackground(g, b, pressed);
    }
    
    protected void paintShadow(Graphics g, AbstractButton b, boolean pressed)
    {
        ButtonPainter.paintRoundBorder(g, b, pressed);
    }
    
    public static ComponentUI createUI(JComponent c) {
        return c instanceof StyledButton 
                  ?  new HoverButtonUI((StyledButton)c)
                  : new StyledButtonUI();
    }

}
