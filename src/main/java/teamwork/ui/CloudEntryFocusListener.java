package teamwork.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * On focus, selects the host of a full URL typed in the entry field so it can be replaced at once.
 */
class CloudEntryFocusListener extends FocusAdapter {
    final VPositoryConfigPanel panel;

    CloudEntryFocusListener(VPositoryConfigPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent e) {
        String entryPoint = panel.cloudEntryField.getText();
        if (entryPoint != null) {
            int start = entryPoint.indexOf("://");
            if (start != -1) {
                start += "://".length();
                int end = entryPoint.indexOf("/", start);
                if (end > start) {
                    panel.cloudEntryField.select(start, end);
                }
            }
        }
    }
}
