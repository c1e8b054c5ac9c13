package app.colors;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.Color;
import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.dependents.ElementValidator;
import app.diagram.DiagramElement;

/**
 * Menu handler that applies one of the used background colours, captured when the menu was built,
 * to all targets.
 */
class ApplyBackgroundAction extends ActionBase {
    final ElementValidator popup;
    final DiagramElement[] elements;
    final ColorTarget[] targets;
    final Color color;
    final FormatMenuBuilder owner;

    ApplyBackgroundAction(FormatMenuBuilder owner, ElementValidator popup, DiagramElement[] elements, ColorTarget[] targets, Color color) {
      this.owner = owner;
      this.popup = popup;
      this.elements = elements;
      this.targets = targets;
      this.color = color;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent evt) {
      popup.setVisible(false);
      owner.applyBackground(elements, targets, color);
    }
  }
