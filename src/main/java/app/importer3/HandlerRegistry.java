/*
 * Maps handler names to class names and creates a handler by loading and instantiating the class,
 * which is cast to ModelElementView. Subclasses decide which handler name an XML element has.
 */
package app.importer3;

import java.util.HashMap;
import java.util.Map;

import app.util.Logger;
import v.diagram.view.ModelElementView;
import app.xml.XmlElement;

public abstract class HandlerRegistry {

  private Map handlers = new HashMap();

  protected abstract String resolveHandlerName(XmlElement xml);

  public void register(String handlerName, String className) {
    // A second register under the same name replaces the earlier class name.
    handlers.put(handlerName, className);
  }

  /** The id the element's handler is known by (resolveHandlerName). */
  public String getElementId(XmlElement xml) {
    return resolveHandlerName(xml);
  }

  public ModelElementView createHandler(String handlerName) {
    return loadHandler(handlerName);
  }

  /**
   * The class is loaded through this registry's own class loader and built with its no-argument
   * constructor. Any failure, including a failed cast, is logged and gives null, as does an
   * unknown name. Each call creates a new instance.
   */
  public ModelElementView loadHandler(String handlerName) {
    String className = (String) handlers.get(handlerName);
    if (className != null) {
      try {
        ClassLoader loader = getClass().getClassLoader();
        Class clazz = loader.loadClass(className);
        Object result = clazz.newInstance();
        return (ModelElementView) result;
      }
      catch (Exception e) {
        Logger.logException(e);
      }
    }
    return null;
  }
}
