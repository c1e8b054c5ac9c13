/*
 * Pushes each edit from the properties panel into the diagram. When items are selected, the new
 * value goes through the document's history collection for those items, is copied into the edit
 * session, and the diagram is repainted. With no selection, it instead updates the current format
 * in the format history. Every apply method returns early when the panel is null, its updating
 * flag is off, or the diagram is null, so control changes made while the panel loads values are
 * not written back.
 */
package app.marker.ui;

import java.awt.Color;

import app.document.Document2;
import app.session.EditSession;
import app.shapes.ShapeHandles;
import app.style.LineStyleElement;
import app.image.ImageCollection;
import ui.colorformat.FormatHistory;

/**
 * applies changes to the selected elements, or to the current
 * format when nothing is selected
 */
public class ChangeApplier implements StyleChangeListener {
  private ShapePropertiesPanel panel;
  /**
   * Format history whose current entry takes the changes when nothing is selected.
   */
  private final FormatHistory model;

  public ChangeApplier(ShapePropertiesPanel panel,
                       FormatHistory model) {
    super();
    this.panel = panel;
    this.model = model;
  }

  public void applyEnd() {
    if (panel == null) return;
    if (!panel.isUpdating()) return;
    Document2 doc = panel.getOwner().getDiagram();
    if (doc == null) return;
    EditSession session = doc.getEditSession();
    int end = panel.getEndCombo().getSelectedInt();
    // The selection count picks the target: with two lines selected both get the new end arrow,
    // while with none selected only the current format's arrow style changes.
    if (session.getSelectionCount() > 0) {
      ImageCollection icoll =
        doc.getHistory();
      icoll.setEndArrow(session.getSelection().getItems(), end);
      session.setEndArrow(end);
      doc.repaint();
    } else {
      model.getCurrent().getArrowStyle().setEndArrow(end);
    }
  }

  public void applyStart() {
    if (panel == null) return;
    if (!panel.isUpdating()) return;
    Document2 doc = panel.getOwner().getDiagram();
    if (doc == null) return;
    EditSession session = doc.getEditSession();
    int start = panel.getStartCombo().getSelectedInt();
    if (session.getSelectionCount() > 0) {
      ImageCollection icoll =
        doc.getHistory();
      icoll.setStartArrow(session.getSelection().getItems(), start);
      session.setStartArrow(start);
      doc.repaint();
    } else {
      model.getCurrent().getArrowStyle().setStartArrow(start);
    }
  }

  public void applyColor() {
    if (panel == null) return;
    if (!panel.isUpdating()) return;
    Document2 doc = panel.getOwner().getDiagram();
    if (doc == null) return;
    EditSession session = doc.getEditSession();
    Color c = panel.getColorButton().getColor();
    if (session.getSelectionCount() > 0) {
      ImageCollection icoll =
        doc.getHistory();
      icoll.setColor(session.getSelection().getItems(), c);
      session.setColor(c);
      doc.repaint();
    } else {
      model.getCurrent().getLineStyle().setColor(c);
    }
  }

  public void applyWeight() {
    if (panel == null) return;
    if (!panel.isUpdating()) return;
    Document2 doc = panel.getOwner().getDiagram();
    if (doc == null) return;
    EditSession session = doc.getEditSession();
    // The spinner's number is narrowed to float for the history, the session and the format.
    float weight = panel.getWeightModel().getNumber().floatValue();
    if (session.getSelectionCount() > 0) {
      ImageCollection icoll =
        doc.getHistory();
      icoll.setWeight(session.getSelection().getItems(), weight);
      session.setWeight(weight);
      doc.repaint();
    } else {
      model.getCurrent().getLineStyle().setWeight(weight);
    }
  }

  public void applyLineStyle() {
    if (panel == null) return;
    if (!panel.isUpdating()) return;
    Document2 doc = panel.getOwner().getDiagram();
    if (doc == null) return;
    EditSession session = doc.getEditSession();
    // Code 91 means a custom element is selected and -1 the NONE preset; elt is null unless the
    // code is 91.
    int code = panel.getStyleCombo().getSelectedCode();
    LineStyleElement elt = panel.getStyleCombo().getSelectedCustom();
    if (session.getSelectionCount() > 0) {
      ImageCollection icoll =
        doc.getHistory();
      // The selected items receive a clone of the custom element, while the session and the
      // current format are given the combo's own element.
      icoll.setLineStyle(session.getSelection().getItems(),
              code,
              (elt == null) ? null : elt.clone());
      session.setLineStyle(code);
      session.setCustomStyle(elt);
      doc.repaint();
    } else {
      ShapeHandles h = model.getCurrent().getLineStyle();
      h.setStyle(code);
      h.setCustomStyle(elt);
    }
  }
}
