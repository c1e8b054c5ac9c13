/*
 * Exports the state shown on a state shape. The State column maps to possibleStates, and that row
 * reads the nickname of the shape's state element instead of the model element passed in.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.uml.State;
import app.shapes.StateShape;
import app.diagram.DiagramElement;

/** State nickname is displayed on the column. */
public class StateNameReader extends ElementMatcher {

  private static final Map<String, String> stateNameMap = new HashMap<String, String>();

  static {
    stateNameMap.put("State", "possibleStates");
  }

  @Override
  protected Map<String, String> getPropertyMap() {
    return stateNameMap;
  }

  @Override
  protected String getPropertyValue(
      ModelTypeConfig n,
      ModelElement3 modelElm,
      String curText,
      ModelRepository2 rep,
      MarkupConverter converter) {
    String key = n.getComment();
    if ("possibleStates".equals(key)) {
      String text = null;
      Node2 parent = n.getOwner();
      DiagramElement node = parent.getContainer();
      // If the owner's container is not a StateShape, or the shape has no state element, the row
      // value is null.
      if (node instanceof StateShape) {
        ModelElement3 state = ((StateShape) node).getStateElement();
        if (state != null) {
          text = state.getNickname();
        }
      }
      return text;
    } else {
      return super.getPropertyValue(n, modelElm, curText, rep, converter);
    }
  }
}
