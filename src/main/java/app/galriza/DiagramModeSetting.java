/*
 * Holds a byte mode seeded at construction from the project tree options: display mode 1 gives
 * mode 2, any other value gives 1; setMode then overrides it.
 */
package app.galriza;

import app.settings2.OptionsRegistry;

public class DiagramModeSetting extends DiagramModeSetting2 {
    private byte mode;

    public DiagramModeSetting() {
        if (OptionsRegistry.getInstance().getProjectTreeOptions().getDisplayMode() == 1) {
            mode = 2;
        } else {
            mode = 1;
        }
    }

    @Override
    public void setMode(byte mode) {
        this.mode = mode;
    }

    @Override
    public byte getMode() {
        return mode;
    }
}
