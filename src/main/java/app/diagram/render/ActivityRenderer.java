/*
 * Renders activity nodes. Before the base acceptance it switches the type name to the model
 * handler's type for five node kinds, and after finishing it lets structured nodes adopt the nodes
 * drawn inside them.
 */
package app.diagram.render;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app2.widgets.StructuredNodeWidget;
import app.xml.XmlElement;

public class ActivityRenderer
  extends ElementRenderer
{
  public ActivityRenderer()
  {
    super("Activity");
  }
  
  @Override
  protected boolean accepts(XmlElement paramXmlElement, ElementLoader paramElementLoader, VisualUmlImporter paramVisualUmlImporter)
  {
    String str = resolveModelName(paramXmlElement, paramVisualUmlImporter);
    // Any other model type keeps the type name Activity.
    if ("ActivityAction".equals(str)) {
      setTypeName("ActivityAction");
    } else if ("StructuredActivityNode".equals(str)) {
      setTypeName("StructuredActivityNode");
    } else if ("InitialNode".equals(str)) {
      setTypeName("InitialNode");
    } else if ("ActivityFinalNode".equals(str)) {
      setTypeName("ActivityFinalNode");
    } else if ("FlowFinalNode".equals(str)) {
      setTypeName("FlowFinalNode");
    }
    return super.accepts(paramXmlElement, paramElementLoader, paramVisualUmlImporter);
  }
  
  @Override
  public void afterFinish(VisualUmlImporter paramVisualUmlImporter)
  {
    super.afterFinish(paramVisualUmlImporter);
    // Only structured nodes take ownership of the nodes lying inside their bounds.
    if (((Object)getPresentation() instanceof StructuredNodeWidget)) {
      attachContained();
    }
  }
}
