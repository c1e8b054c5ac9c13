/*
 * Applies two state diagram flags, stateUserNameTab and protocolStateMachine, then the
 * default-package option. Each keeps its current value when its child element is missing, because
 * readBoolean falls back to the default.
 */
package app.diagram.writers;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.modeling.ui.Concept;
import app.diagram.DiagramFigureC;

public class StateDiagramWriter extends DiagramWriter {
   @Override
   protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
      DiagramFigureC stateDiagramUI = (DiagramFigureC) diagram;
      stateDiagramUI.setStateUserNameTab( readBoolean( node, "stateUserNameTab", version, stateDiagramUI.isStateUserNameTab() ) );
      stateDiagramUI.setProtocolStateMachine( readBoolean( node, "protocolStateMachine", version, stateDiagramUI.isProtocolStateMachine() ) );
      writePackageOptions( stateDiagramUI, node, version );
   }
}
