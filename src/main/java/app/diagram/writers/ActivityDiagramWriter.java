/*
 * Applies activity diagram options: first the partition-header flag, then the shared
 * default-package option through writePackageOptions; a missing child element leaves that value as
 * it was.
 */
package app.diagram.writers;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.view.ActivityDiagramUI;
import app.modeling.ui.Concept;

public class ActivityDiagramWriter extends DiagramWriter {
   @Override
   protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
      ActivityDiagramUI activityDiagramUI = (ActivityDiagramUI) diagram;
      activityDiagramUI.setShowPartitionHeader( readBoolean( node, "showPartitionHeader", version, activityDiagramUI.isShowPartitionHeader() ) );
      writePackageOptions( activityDiagramUI, node, version );
   }
}
