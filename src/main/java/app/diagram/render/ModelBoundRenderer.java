/*
 * Ties a renderer directly to an owned-element handler. Once one is set, the model id and the
 * model type name come from that handler instead of from the XML.
 */
package app.diagram.render;

import app.model.keys.VisualUmlImporter;
import app.xml.XmlElement;
import uml.xmi.handlers.OwnedElementHandler;

public abstract class ModelBoundRenderer
  extends ElementRenderer
{
  /**
   * Set this before accepts runs, because subclasses choose their type name there through
   * resolveModelName.
   */
  private OwnedElementHandler model;
  
  public ModelBoundRenderer(String paramString)
  {
    super(paramString);
  }
  
  public final void setModel(OwnedElementHandler paramOwnedElementHandler)
  {
    this.model = paramOwnedElementHandler;
  }
  
  public final OwnedElementHandler getModel()
  {
    return this.model;
  }
  
  @Override
  protected String resolveModelName(XmlElement paramXmlElement, VisualUmlImporter paramVisualUmlImporter)
  {
    if (this.model != null) {
      return this.model.getTypeName();
    }
    return super.resolveModelName(paramXmlElement, paramVisualUmlImporter);
  }
  
  @Override
  protected String readModelId(XmlElement paramXmlElement)
  {
    if (this.model != null) {
      return this.model.getElementId();
    }
    return super.readModelId(paramXmlElement);
  }
}
