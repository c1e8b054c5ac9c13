package app.icons;

import javax.swing.plaf.metal.MetalIconFactory;

/**
 * The radio button icon of the custom Windows look: the mark drawn for the button's state
 * (selected, pressed, enabled), as the Metal look draws it.
 */
public class RadioButtonIcon extends CheckBoxIcon {

    public RadioButtonIcon() {
        super(MetalIconFactory.getRadioButtonIcon());
    }
}
