/*
 * Maps single-character type codes to element property handlers, building the map once in the
 * constructor so each registry holds the same eleven code-to-handler pairs. A caller asks
 * findHandler for a code and then uses the returned handler's readValue, writeValue or loadValue
 * on one accessor.
 */
package app.diagram.elementhandlers;

import java.util.HashMap;
import java.util.Map;

import app.diagram.elementhandlers.impl.ElementFillHandler;
import app.diagram.elementhandlers.impl.ElementFlagHandler;
import app.diagram.elementhandlers.impl.ElementHandlerBase;
import app.diagram.elementhandlers.impl.ElementIdHandler;
import app.diagram.elementhandlers.impl.ElementLayoutHandler;
import app.diagram.elementhandlers.impl.ElementNotesHandler;
import app.diagram.elementhandlers.impl.ElementOrderHandler;
import app.diagram.elementhandlers.impl.ElementReferenceHandler;
import app.diagram.elementhandlers.impl.ElementSizeHandler;
import app.diagram.elementhandlers.impl.ElementStrokeHandler;
import app.diagram.elementhandlers.impl.ElementTitleHandler;
import app.diagram.elementhandlers.impl.ElementVisibilityHandler;

public class ElementHandlerRegistry {
  /**
   * Raw map from boxed Character to handler; fresh Character keys still match because HashMap
   * compares keys with equals.
   */
  private Map handlers;

  public ElementHandlerRegistry() {
    handlers = new HashMap();
    registerDefaults();
  }

  private void registerDefaults() {
    register('a', new ElementTitleHandler());
    register('e', new ElementStrokeHandler());
    register('f', new ElementSizeHandler());
    register('d', new ElementFillHandler());
    register('k', new ElementFlagHandler());
    register('b', new ElementNotesHandler());
    register('h', new ElementOrderHandler());
    register('i', new ElementVisibilityHandler());
    register('c', new ElementLayoutHandler());
    register('j', new ElementIdHandler());
    register('g', new ElementReferenceHandler());
  }

  private void register(char typeCode, ElementHandlerBase handler) {
    handlers.put(new Character(typeCode), handler);
  }

  /**
   * Yields null for an unregistered code such as 'l', so callers must handle a missing handler.
   */
  public ElementHandlerBase findHandler(char typeCode) {
    return (ElementHandlerBase)handlers.get(new Character(typeCode));
  }
}
