/*
 * Opens the line editor dialog on the legend attached to the selected list's highlighted item,
 * then repaints the list so that item's style swatch is redrawn. The panel enables this button
 * only when exactly one item is highlighted.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.i18n.Translator;
import app.model.Legend;
import app.model.ShapeLegend;

class EditShapeLegendListener implements ActionListener {

    final LegendEditorPanel panel;

    EditShapeLegendListener(final LegendEditorPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        final Legend legend = ((LegendItem) panel.selectedList.getSelectedValue()).getLegend();
        LineEditorDialog.show(panel.getPanel(), (ShapeLegend) legend, Translator.translate("Edit Shape Legend"));
        panel.selectedList.repaint();
    }
}
