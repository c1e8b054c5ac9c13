/*
 * Opens the line editor dialog on the color of the element list's highlighted item, cast to a
 * ShapeLegend, then repaints the list so its cells show the edited colors. It expects an item to
 * be selected when fired.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.i18n.Translator;
import app.model.Color2;
import app.model.ShapeLegend;

class EditColorElementListener implements ActionListener {

    final ElementPanel panel;

    EditColorElementListener(final ElementPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        final Color2 color = ((ColorItem) panel.elementList.getSelectedValue()).color;
        LineEditorDialog.show(panel.getPanel(), (ShapeLegend) color, Translator.translate("Edit Color Element"));
        panel.elementList.repaint();
    }
}
