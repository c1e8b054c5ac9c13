/*
 * Imports a state shape's state from its nickname. The named state is looked up in the element's
 * StateCollection, or created and added if not found, and that state's ID is then stored on the
 * shape. Other properties use the base setter.
 */
package app.converter;

import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.IdentifiedElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.uml.State;
import app2.model.StateCollection;
import app.shapes.StateShape;
import app.diagram.DiagramElement;
import sheet.api.ElementNames;

/**
 * Sets the state of a state shape from the state nickname, adding the state when it is missing.
 *
 */
public class StateReferenceWriter extends ModelElementImporter {

  @Override
  protected void setPropertyValue(String value, ModelProperty property, ModelTypeConfig n) {
    String key = property.getName();
    if ("possibleStates".equals(key)) {
      Node2 owner = n.getOwner();
      DiagramElement nDeaDto = owner.getContainer();
      ModelElement3 elm = owner.getModelElement();
      // Applies only when the row's container is a StateShape and its element is an
      // IdentifiedElement; otherwise the value is ignored.
      if ((nDeaDto instanceof StateShape) && (elm instanceof IdentifiedElement)) {
        IdentifiedElement iElm = (IdentifiedElement) elm;
        String stateID = null;
        // A null or blank value leaves stateID null, so setStateId receives null.
        if (value != null && !"".equals(value.trim())) {
          StateCollection sc = iElm.getStateCollection();
          if (sc != null && !sc.isMetaModelElementEmpty()) {
            State state = sc.findState(value);
            if (state != null) {
              stateID = state.getId();
            }
          }
          // When no state matches, the collection is created if absent, and a new
          // BPDataObjectState named from the value is added to it.
          if (stateID == null) { // Add a new State
            if (sc == null) {
              sc = new StateCollection();
              iElm.setStateCollection(sc);
            }
            State state =
                (State)
                    iElm.getModelRepository()
                        .createElement(
                            "BPDataObjectState", null, ElementNames.resolveName("BPDataObjectState", value), false);
            sc.addState(state);
            stateID = state.getId();
          }
        }
        ((StateShape) nDeaDto).setStateId(stateID);
      }
    } else {
      super.setPropertyValue(value, property, n);
    }
  }
}
