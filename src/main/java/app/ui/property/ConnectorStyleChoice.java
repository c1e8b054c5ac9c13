/*
 * Edits the connector style either of one connector or of a whole diagram, with the constructor
 * fixing kind. A connector may choose Follow diagram (stored as 3) as well as five concrete
 * styles, while a diagram gets only the five in curvedLabels. In both cases Round rectilinear is
 * stored as 5 and Round oblique as 4, so the numbers are not in label order.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

public class ConnectorStyleChoice extends ChoiceModel {
	private final char kind;
	private final Object element;
	private static final char ELEMENT_KIND='e';
	private static final char DIAGRAM_KIND='m';

	public ConnectorStyleChoice(DiagramElement e){
		this.element=e;
		kind=ELEMENT_KIND;
	}
	public ConnectorStyleChoice(Diagram2 e){
		this.element=e;
		kind=DIAGRAM_KIND;
	}
	
	/**
	 * The stored numbers by position are: Follow diagram 3, Rectilinear 0, Oblique 1, Curve 2,
	 * Round rectilinear 5, Round oblique 4.
	 */
	private static final String[] labels =new String[]{ "Follow diagram", "Rectilinear", "Oblique","Curve","Round rectilinear","Round oblique"};
	private static final String[] curvedLabels =new String[]{ "Rectilinear", "Oblique","Curve","Round rectilinear","Round oblique"};
	public String getValue() {
		if( kind==ELEMENT_KIND){
			// The DiagramElement given must be a Connector, since it is cast to one here and in
			// setValue.
			int i= ((Connector)element).getConnectorStyle();
			if( i==3){
				return labels[0];
			}else if( i==0){
				return labels[1];
			}if( i==1){
				return labels[2];
			}if( i==2){
				return labels[3];
			}if( i==5){
				return labels[4];
			}if( i==4){
				return labels[5];
			}
		}else if( kind==DIAGRAM_KIND){
			// A diagram style of 3 has no label in curvedLabels, so it falls through to null.
			int i=((Diagram2)element).getConnectorStyle();
			if( i==0){
				return curvedLabels[0];
			}if( i==1){
				return curvedLabels[1];
			}if( i==2){
				return curvedLabels[2];
			}if( i==5){
				return curvedLabels[3];
			}if( i==4){
				return curvedLabels[4];
			}
		}
		
		return null;
	}

	public void setValue(String s) {
		if( kind==ELEMENT_KIND){
			Connector con=(Connector)element;
			// Recorded before the label is matched, so an unknown label records the field but
			// leaves the style as it was.
			CommandHistory.getInstance().record(con,"connectorStyle",Integer.class);
			if(labels[0].equals(s)){
				con.setConnectorStyle(3);
			}else if(labels[1].equals(s)){
				con.setConnectorStyle(0);
			}else if(labels[2].equals(s)){
				con.setConnectorStyle(1);
			}else if(labels[3].equals(s)){
				con.setConnectorStyle(2);
			}else if(labels[4].equals(s)){
				con.setConnectorStyle(5);
			}else if(labels[5].equals(s)){
				con.setConnectorStyle(4);
			}
		}else if( kind==DIAGRAM_KIND){
			Diagram2 e=(Diagram2)element;
			CommandHistory.getInstance().record(e,"connectorStyle",Integer.class);
			if(curvedLabels[0].equals(s)){
				e.setConnectorStyle(0);
			}else if(curvedLabels[1].equals(s)){
				e.setConnectorStyle(1);
			}else if(curvedLabels[2].equals(s)){
				e.setConnectorStyle(2);
			}else if(curvedLabels[3].equals(s)){
				e.setConnectorStyle(5);
			}else if(curvedLabels[4].equals(s)){
				e.setConnectorStyle(4);
			}
		}
	}

	public String[] getChoices() {
		if( kind==ELEMENT_KIND){
			return labels;
		}else if( kind==DIAGRAM_KIND){
			return curvedLabels;
		}
		return null;
	}
}
