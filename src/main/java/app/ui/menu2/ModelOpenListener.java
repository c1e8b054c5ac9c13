/*
 * Opens the model element captured at construction through NameUtil.openElement when clicked,
 * whatever the tree selection is at that moment.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;
import app.model.NameUtil;

class ModelOpenListener implements ActionListener
{
  ModelOpenListener ( ElementContextMenu param,ModelElement3 param2 )
  {
    owner = param;
    model = param2;
  }


  public void actionPerformed(ActionEvent e)
  {
	  	NameUtil.openElement(model);
  }

  final ModelElement3 model;
  final  ElementContextMenu owner;
}
