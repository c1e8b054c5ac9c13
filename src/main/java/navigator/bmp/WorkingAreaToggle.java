/*
 * Applies the checkbox state to the navigator, then recomputes the indicator and repaints.
 * Toggling the working area changes which transform getViewTransform builds.
 */
package navigator.bmp;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

class WorkingAreaToggle implements ItemListener {

    final JCheckBox checkBox;

    final NavigatorPanel panel;

    WorkingAreaToggle(NavigatorPanel panel, JCheckBox checkBox) {
        this.panel = panel;
        this.checkBox = checkBox;
    }

    public void itemStateChanged(ItemEvent e) {
        panel.setShowWorkingArea(checkBox.isSelected());
        panel.updateIndicator(panel.host.getDiagram());
        panel.repaint();
    }
}
