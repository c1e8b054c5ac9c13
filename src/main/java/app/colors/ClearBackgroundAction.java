/*
 * Handler for the "<Unspecified>" background item that buildMenu adds when the selection holds
 * exactly one distinct background colour. It hides the popup and calls applyBackground with a null
 * colour, which clears the background of existing colour models and drops models left without a
 * foreground.
 */
package app.colors;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import app.actions.ActionBase;
import app.dependents.ElementValidator;
import app.diagram.DiagramElement;

class ClearBackgroundAction extends ActionBase {

    final ElementValidator popup;
    final DiagramElement[] elements;
    final ColorTarget[] targets;
    final FormatMenuBuilder owner;

    ClearBackgroundAction(FormatMenuBuilder owner, ElementValidator popup, DiagramElement[] elements, ColorTarget[] targets) {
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
