/*
 * Maps single-character type codes to diagram property handlers, filled once in the constructor
 * with ten code-to-handler pairs. A letter can mean something different here than in
 * ElementHandlerRegistry: for example, 'e' picks the quality score handler here but the stroke
 * handler there.
 */
package app.diagram.ixsavik;

import java.util.HashMap;
import java.util.Map;

import app.diagram.ixsavik.impl.DiagramColorHandler;
import app.diagram.ixsavik.impl.DiagramElementReferenceHandler;
import app.diagram.ixsavik.impl.DiagramNotesHandler;
import app.diagram.ixsavik.impl.DiagramQualityScoreHandler;
import app.diagram.ixsavik.impl.DiagramResourceHandler;
import app.diagram.ixsavik.impl.DiagramScaleHandler;
import app.diagram.ixsavik.impl.DiagramStereotypeHandler;
import app.diagram.ixsavik.impl.DiagramStyleHandler;
import app.diagram.ixsavik.impl.DiagramTitleHandler;
import app.diagram.ixsavik.impl.DiagramUserIdHandler;
import app.diagram.ixsavik.impl.DiagramValueHandler;

public class DiagramHandlerRegistry {

  /**
   * Keys are boxed Character values matched by equals.
   */
  private Map handlers;

  public DiagramHandlerRegistry() {
    handlers = new HashMap();
    registerDefaults();
  }

  private void registerDefaults() {
    register('a', new DiagramTitleHandler());
    register('e', new DiagramQualityScoreHandler());
    register('f', new DiagramScaleHandler());
    register('d', new DiagramStyleHandler());
    register('k', new DiagramUserIdHandler());
    register('b', new DiagramNotesHandler());
    register('j', new DiagramStereotypeHandler());
    register('m', new DiagramColorHandler());
    register('g', new DiagramResourceHandler());
    register('l', new DiagramElementReferenceHandler());
  }

  private void register(char typeCode, DiagramValueHandler handler) {
    handlers.put(new Character(typeCode), handler);
  }

  /**
   * Yields null for unregistered codes such as 'c', 'h' or 'i', even though the element registry
   * does map those.
   */
  public DiagramValueHandler findHandler(char typeCode) {
    return (DiagramValueHandler)handlers.get(new Character(typeCode));
  }
}
