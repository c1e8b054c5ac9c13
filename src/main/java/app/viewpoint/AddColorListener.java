/*
 * Adds a color element to the current viewpoint. It makes a new style for the project, names it,
 * and titles it after the viewpoint. It then opens the line editor dialog. Only if that dialog
 * returns true is the color added to the element list and the viewpoint's legend, linked back to
 * the viewpoint, and the panel's buttons refreshed.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.i18n.Translator;
import app.model.Color2;

class AddColorListener implements ActionListener {
    final ElementPanel owner;

    AddColorListener(ElementPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Color2 color = LineEditorDialog.newStyle(owner.project);
        String suffix = "Color Element";
        color.setName(suffix);
        color.setTitle(owner.viewpoint.getName() + " - " + suffix);
        if (LineEditorDialog.show(owner.getPanel(), color, Translator.translate("Add Color Element"))) {
            owner.elementModel.addElement(new ColorItem(color));
            owner.viewpoint.addLegend(color);
            color.setViewpoint(owner.viewpoint);
            owner.updateButtons();
        }
    }
}
