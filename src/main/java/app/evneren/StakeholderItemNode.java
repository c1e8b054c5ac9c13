/*
 * Tree node for one stakeholder element, passed with its settings unchanged to ModelElementNode.
 */
package app.evneren;

import app.galriza.DiagramModeSetting2;
import app.model.ModelElement3;

public class StakeholderItemNode extends ModelElementNode {
   public StakeholderItemNode(ModelElement3 modelElement, 
                               DiagramModeSetting2 settings) {
      super(modelElement, settings);
   }
}
