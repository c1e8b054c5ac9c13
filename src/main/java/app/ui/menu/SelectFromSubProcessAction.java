/*
 * Handler that lets the user pick the sub-process element at the connector's "from" end. It runs
 * the chooser inside a compound edit labelled "\"From\" Sub-Process Element". The chosen node's id
 * is stored in the model property fromEmbeddedProcessElementViewId.
 */
package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import app.dependents.AnnotatedEntry;
import app.actions.ActionBase;
import app.shapes.LabelShape;
import app.undo.CompoundEdit;
import app.diagram.Connector;
import app.view.DiagramNode;

class SelectFromSubProcessAction extends ActionBase
{
   final ChoreographyConnectorMenu menu;
   
   SelectFromSubProcessAction(ChoreographyConnectorMenu menu)
   {
      this.menu = menu;
   }
   
   public void performAction(VPAction a_, VPContext c_, ActionEvent e_)
   {
      CompoundEdit edit = new CompoundEdit();
      edit.setUndoEntry(new AnnotatedEntry(menu.diagramElement,
         "\"From\" Sub-Process Element", 1));
      edit.begin(0);
      Connector connector = (Connector) menu.diagramElement;
      // The cast relies on the menu adding this item only when the "from" node is a label shape.
      LabelShape from = (LabelShape) (Object) connector.getFromNode();
      // false tells the chooser this is the "from" end. A null result stores null, clearing the
      // property.
      DiagramNode fromElement = SubProcessElementChooser.choose(from,
         SwingUtilities.getRoot(menu.getInvoker()), connector, false);
      connector.getModelElement().setModelPropertyAsString(
         "fromEmbeddedProcessElementViewId", 
         (fromElement == null) ? null : fromElement.getId());
      edit.commit();
   }
}
