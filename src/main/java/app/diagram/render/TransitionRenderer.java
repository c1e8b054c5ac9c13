/*
 * Renders transitions and control flows as connectors. Prepare copies the waypoints in document
 * order along with the label bounds. Finish links startsin to the source and endsin to the target,
 * or clears the end when the model is missing or deleted.
 */
package app.diagram.render;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.xml.XmlElement;
import app.diagram.Connector;
import app.diagram.ConnectorTarget;

public class TransitionRenderer
  extends ModelBoundRenderer
{
  public TransitionRenderer()
  {
    super("Transition2");
  }
  
  @Override
  protected boolean accepts(XmlElement paramXmlElement, ElementLoader paramElementLoader, VisualUmlImporter paramVisualUmlImporter)
  {
    // Control flows switch the type name; everything else is created as Transition2.
    if ("ControlFlow".equals(resolveModelName(paramXmlElement, paramVisualUmlImporter))) {
      setTypeName("ControlFlow");
    }
    return super.accepts(paramXmlElement, paramElementLoader, paramVisualUmlImporter);
  }
  
  @Override
  protected void onPrepare(VisualUmlImporter paramVisualUmlImporter, ElementLoader paramElementLoader)
  {
    super.onPrepare(paramVisualUmlImporter, paramElementLoader);
    XmlElement localXmlElement = getXmlNode();
    // The cast assumes the importer created a Connector for these type names.
    Connector localConnector = (Connector)getPresentation();
    applyPoints(localXmlElement, localConnector, false);
    applyLabelBounds(localXmlElement, localConnector);
  }
  
  @Override
  public void finish(VisualUmlImporter paramVisualUmlImporter)
  {
    super.finish(paramVisualUmlImporter);
    XmlElement localXmlElement = getXmlNode();
    Connector localConnector = (Connector)getPresentation();
    // Without a live model, the connector's end is cleared and no ends are linked.
    if ((localConnector.getModel() == null) || (localConnector.getModel().isDeleted())) {
      localConnector.setEnd((ConnectorTarget)null);
    } else {
      linkEnds(localXmlElement, localConnector, paramVisualUmlImporter, false);
    }
  }
}
