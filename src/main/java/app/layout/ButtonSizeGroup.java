package app.layout;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

/**
 * Gives a row of buttons one common preferred width: the widest preferred width among them, and
 * never less than the width the dialog asks for (75 in the dialogs' button bars).
 */
public class ButtonSizeGroup {

    private final List<JComponent> components = new ArrayList<JComponent>();

    private int width;

    public void add(JComponent[] members) {
        components.addAll(Arrays.asList(members));
        apply();
    }

    public void addComponents(JComponent[] members) {
        add(members);
    }

    public void setComponents(JComponent[] members) {
        components.clear();
        add(members);
    }

    public void setButtonWidth(int width) {
        this.width = width;
        apply();
    }

    public void setPreferredWidth(int width) {
        setButtonWidth(width);
    }

    public void setGap(int width) {
        setButtonWidth(width);
    }

    private void apply() {
        int common = width;
        for (JComponent c : components) {
            if (c != null) {
                c.setPreferredSize(null);
                common = Math.max(common, c.getPreferredSize().width);
            }
        }
        for (JComponent c : components) {
            if (c != null) {
                c.setPreferredSize(new Dimension(common, c.getPreferredSize().height));
            }
        }
    }
}
