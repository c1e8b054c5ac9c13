/*
 * Edits a node's connection-point type. Follow diagram, Round the shape and Follow center are
 * stored as 2, 0 and 1, so the label order does not follow the numbers. The element must be a
 * DiagramNode, because both getValue and setValue cast to it.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.util.Logger;

public class ConnectionPointChoice extends ChoiceModel{
	private DiagramElement element;

	public ConnectionPointChoice(DiagramElement e) {
		 this.element = e;
	}

	public void setValue(String s) {
		DiagramNode dn=(DiagramNode)element;
		// Recorded before the label is matched, so an unknown label records but sets nothing.
		CommandHistory.getInstance().record(dn,"connectionPointType",Integer.TYPE);
		
		if(labels[0].equals(s)){
    		dn.setConnectionPointType(2);
    	}else if(labels[1].equals(s)){
    		dn.setConnectionPointType(0);
    	}else if(labels[2].equals(s)){
    		dn.setConnectionPointType(1);
    	}
		
	}

	public String getValue(){
		DiagramNode dn=(DiagramNode)element;
    	int type=dn.getConnectionPointType();

    	// Any other stored type is logged as an error and shown as null.
    	if(type==2){
			return labels[0];
		}else if(type==0){
		    return labels[1];
		}else if(type==1){
		   return labels[2];
		}
    	Logger.error("Error: ConnectionPointSelection->getValueZalveVelElement()");
        return null;
    }


	private static final String[] labels = new String[] { "Follow diagram",  "Round the shape","Follow center" };
	 public String[] getChoices(){
	    	return labels;
	 }

}
