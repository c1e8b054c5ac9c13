/*
 * Renders fork and join bars. The type name becomes Fork when the model handler reports that type
 * and stays ForkNode otherwise, and prepare sets the bar's orientation from the model handler's
 * XML.
 */
package app.diagram.render;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app2.widgets.SyncBarWidget;
import app.xml.XmlElement;

public class ForkNodeRenderer
  extends ModelBoundRenderer
{
  public ForkNodeRenderer()
  {
    super("ForkNode");
  }
  
  @Override
  protected boolean accepts(XmlElement paramXmlElement, ElementLoader paramElementLoader, VisualUmlImporter paramVisualUmlImporter)
  {
    // Any other model type keeps the type name ForkNode.
    if ("Fork".equals(resolveModelName(paramXmlElement, paramVisualUmlImporter))) {
      setTypeName("Fork");
    }
    return super.accepts(paramXmlElement, paramElementLoader, paramVisualUmlImporter);
  }
  
  @Override
  protected void onPrepare(VisualUmlImporter paramVisualUmlImporter, ElementLoader paramElementLoader)
  {
    super.onPrepare(paramVisualUmlImporter, paramElementLoader);
    SyncBarWidget localSyncBarWidget = (SyncBarWidget)getPresentation();
    String str = readModelId(getXmlNode());
    if (str != null)
    {
      ElementLoader localElementLoader = paramVisualUmlImporter.getHandler(str);
      if (localElementLoader != null)
      {
        // Reads synchbarorientation from the model handler's XML, not from the diagram element: H
        // or a missing value gives orientation 1, and anything else gives 0. The cast above
        // assumes the importer created a SyncBarWidget.
        String str1 = readString(localElementLoader.getXmlNode(), "synchbarorientation", "H");
        if ("H".equals(str1)) {
          localSyncBarWidget.setOrientation(1);
        } else {
          localSyncBarWidget.setOrientation(0);
        }
      }
    }
  }
}
