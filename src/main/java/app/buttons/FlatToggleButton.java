package app.buttons;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * A toggle button drawn flat: no border and no fill until the mouse is over it, or it is pressed,
 * selected or highlighted (a tool bar marks its current tool that way).
 */
public class FlatToggleButton extends JToggleButton {

    private boolean highlighted = false;

    public FlatToggleButton(Icon icon) {
        super(icon);
        setRolloverEnabled(true);
        addChangeListener(e -> updateLook());
        updateLook();
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        updateLook();
    }

    private void updateLook() {
        ButtonModel model = getModel();
        boolean raised = highlighted || model.isRollover() || model.isPressed() || model.isSelected();
        setBorderPainted(raised);
        setContentAreaFilled(raised);
    }
}
