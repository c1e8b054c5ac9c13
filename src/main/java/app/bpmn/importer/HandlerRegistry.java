/*
 * Maps keys to builder class names and creates a fresh builder by reflection on each request,
 * using this class's loader and the no-argument constructor. Subclasses supply how a name is
 * resolved from an XML element, alone or with a given builder.
 */
package app.bpmn.importer;

import java.util.HashMap;
import java.util.Map;

import app.bpmn.importing.BpmnNamespaces;
import app.bpmn.shapes.AbstractModelBuilder;
import app.xml.XmlElement;
import app.util.Logger;

public abstract class HandlerRegistry
  extends BpmnNamespaces
{
  private Map handlerClasses = new HashMap();
  
  public void register(String key, String className)
  {
    // Registering the same key again replaces the earlier class name.
    this.handlerClasses.put(key, className);
  }
  
  public AbstractModelBuilder createHandler(String key)
  {
    String className = (String)this.handlerClasses.get(key);
    if (className != null) {
      // Returns null when the key is unknown or the class cannot be loaded, instantiated or cast;
      // such failures are logged, not thrown.
      try
      {
        ClassLoader classLoader = getClass().getClassLoader();
        return (AbstractModelBuilder)classLoader.loadClass(className).newInstance();
      }
      catch (Exception exception)
      {
        Logger.error(">>> failed to create handler: " + className);
        Logger.logException(exception);
      }
    }
    return null;
  }
  
  protected abstract String resolveName(XmlElement element);
  
  protected abstract String resolveNameWith(XmlElement element, AbstractModelBuilder handler);
}
