/*
 * Renders edition entries in the product switch combo box. Each raw edition string from the
 * floating key list becomes a label with a fixed product prefix, which is then passed to the
 * default list renderer. The combo keeps the raw strings as its items and only shows the longer
 * text.
 */
package license.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class EditionCellRenderer
    extends DefaultListCellRenderer {
    final FloatingKeyFetcher owner;
    EditionCellRenderer(FloatingKeyFetcher thread) {
        super();
        this.owner = thread;
    }

    @Override
    public Component getListCellRendererComponent(JList<?> list,
                                                  Object value,
                                                  int index, boolean isSelected,
                                                  boolean cellHasFocus) {
        return super.getListCellRendererComponent(list,
                                                  displayName( (String) value),
                                                  index, isSelected,
                                                  cellHasFocus);
    }

    /**
     * Known editions drop the trailing " Edition" word, so "Professional Edition" shows as the
     * prefix plus " Professional". Any other value is appended whole after a space, so "Trial
     * Edition" keeps its suffix and a null value yields the prefix plus " null".
     */
    private String displayName(String name) {
        final String prefix1 = "Visual Paradigm";
        String displayName = prefix1;
        if ("Enterprise Edition".equals(name)) {
            displayName = prefix1 + " Enterprise";
        } else if ("Professional Edition".equals(name)) {
            displayName = prefix1 + " Professional";
        } else if ("Standard Edition".equals(name)) {
            displayName = prefix1 + " Standard";
        } else if ("Modeler Edition".equals(name)) {
            displayName = prefix1 + " Modeler";
        } else {
            displayName = prefix1 + " " + name;
        }
        return displayName;
    }
}
