/*
 * Handler for the "<Unspecified>" background item that buildMenu adds when the selection holds two
 * or more distinct background colours. It behaves like the single-colour clear: hide the popup,
 * then call applyBackground with null, so no new colour model is ever created.
 */
package app.colors;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.dependents.ElementValidator;
import app.diagram.DiagramElement;

class ClearBackgroundsAction extends ActionBase {

    final ElementValidator popup;
    final DiagramElement[] elements;
    final ColorTarget[] targets;
    final FormatMenuBuilder owner;

    ClearBackgroundsAction(FormatMenuBuilder owner, ElementValidator popup, DiagramElement[] elements, ColorTarget[] targets) {
      this.owner = owner;
      this.popup = popup;
      this.elements = elements;
      this.targets = targets;
    }

    public void performAction(VPAction action, VPContext context, ActionEvent evt) {
      popup.setVisible(false);
      owner.applyBackground(elements, targets, null);
    }

  }
