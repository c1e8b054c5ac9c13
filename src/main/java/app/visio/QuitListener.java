/*
 * Button handler that asks the converter to stop the driver without saving, by calling
 * exitWithoutSaving on every press.
 */
package app.visio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuitListener implements ActionListener {

    final VisioConverter converter;

    QuitListener(VisioConverter converter) {
        super();
        this.converter = converter;
    }

    public void actionPerformed(ActionEvent e) {
        converter.exitWithoutSaving();
    }
}
