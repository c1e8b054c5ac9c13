/*
 * Colour chooser listener that writes the picked colour as the background of each colour target of
 * the selection it was built with. Selecting and confirming take the same path: hide the popup,
 * then call FormatMenuBuilder.applyBackground with the colour.
 */
package app.colors;

import java.awt.Color;

import app.colorchooser.ColorSelectionListener;
import app.dependents.ElementValidator;
import app.diagram.DiagramElement;

class BackgroundColorListener implements ColorSelectionListener {

    final ElementValidator popup;
    final DiagramElement[] elements;
    final ColorTarget[] targets;
    final FormatMenuBuilder owner;

    BackgroundColorListener(FormatMenuBuilder owner, ElementValidator popup, DiagramElement[] elements, ColorTarget[] targets) {
      this.owner = owner;
      this.popup = popup;
      this.elements = elements;
      this.targets = targets;
    }

    /**
     * Previewing leaves the model untouched; only a selection or confirmation applies a colour.
     */
    public void colorPreviewed(Color color) { }

    public void colorSelected(Color color) {
      applyColor(color);
    }

    public void colorConfirmed(Color color) {
      applyColor(color);
    }

    private void applyColor(Color color) {
      popup.setVisible(false);
      owner.applyBackground(elements, targets, color);
    }

  }
