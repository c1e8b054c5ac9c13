/*
 * Counts the diagram views of a model element and calls one of four abstract hooks: no views,
 * exactly one view (passing that view's diagram element), several views, or a null element. A
 * state machine with no views of its own borrows the views of a submachine state that points at
 * it. That state is looked for first among the element's incoming references named "submachine".
 * Failing that, the stored definition of every indexed "SubmachineState2" element is loaded, and
 * its submachine reference address is matched against the machine's address. Subclasses supply the
 * hooks, and dispatch is the entry point that chooses between them.
 */
package app.navigation2;

import java.util.Iterator;

import app.util.Logger;
import app.diagram.DiagramElement2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ModelView;
import app.model.StateMachine;
import app.model.SubmachineState;
import app.reference.ElementReference;
import app.loader.DefinitionLoader;
import app.codesync5.ModelException;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;
import app.format.panel.DiagramUtil;
import app.diagram.DiagramElement;

/**
 * Base class to dispatch target method based on diagram elements belonging to
 * an element.
 */
public abstract class ElementDispatcher {

    /**
     * Invoke abstract methods based on number of diagram elements.
     * 
     * @param element Reference element.
     */
    public void dispatch(ModelElement3 element) {
      if (element != null) {
        // The length is read without a null check, so findDiagramElements has to return an array,
        // possibly empty, when there are no views.
        ModelView[] dElements = DiagramUtil.findDiagramElements(element, null);
        int count = dElements.length;
        // A state machine without diagram elements of its own is looked up
        // through a submachine state referencing it.
        if (count == 0 && element instanceof StateMachine) {
          Iterator references = element.referencedByIterator();
          // transitionFound ends both searches at the first matching submachine state; if that
          // state has no views, count stays 0 and the no-views hook runs.
          boolean transitionFound = false;
          if (references != null) {
            while (!transitionFound && references.hasNext()) {
              Object reference = references.next();
              if (reference instanceof ElementReference) {
                ElementReference extendedReference =
                  (ElementReference)reference;
                if ("submachine".equals(extendedReference.getName())) {
                  ModelElement3 owner = extendedReference.getSource();
                  if (owner instanceof SubmachineState) {
                    transitionFound = true;
                    dElements = DiagramUtil.findDiagramElements(owner, null);
                    if (dElements != null) count = dElements.length;
                  }
                }
              }
            }
          }
          // Fallback when no incoming reference matched: scan the workspace index for submachine
          // states and parse each one's definition XML to find one whose submachine property
          // refers to this machine's address.
          if (!transitionFound) {
            ModelRepository2 modelRepository = element.getModelRepository();
            if (modelRepository != null) {
              DiagramElement2[] submachineStates =
                modelRepository.getModel().getWorkspace().getElementIndex().findByKind(
                  "SubmachineState2");
              if (submachineStates != null) {
                int submachineStateCount = submachineStates.length;
                if (submachineStateCount > 0) {
                  String modelId = element.getAddress();
                  for (int i = 0; !transitionFound && i < submachineStateCount; i++) {
                    DiagramElement2 submachineState = submachineStates[i];
                    String xml = submachineState.getDefinitionXml();
                    if (xml != null) {
                      // A definition that fails to load is logged and skipped, so one bad entry
                      // does not stop the scan of the remaining states.
                      try {
                        ModelDefinition submachineStateDefinition =
                          DefinitionLoader.load(xml);
                        if (submachineStateDefinition != null) {
                          ModelProperty submachineStateProperty =
                            submachineStateDefinition.getProperty(
                              "submachine");
                          if (submachineStateProperty != null) {
                            Object submachineValue =
                              submachineStateProperty.getValue();
                            if (submachineValue instanceof ModelReference &&
                                modelId.equals(
                                  ((ModelReference)submachineValue).getAddress())) {
                              ModelElement3 owner =
                                modelRepository.findElement(
                                  submachineState.getElementId());
                              // A match ends the search only when its element id resolves in the
                              // repository to a SubmachineState; otherwise the loop goes on to the
                              // next indexed state.
                              if (owner instanceof SubmachineState) {
                                dElements =
                                  DiagramUtil.findDiagramElements(owner, null);
                                if (dElements != null) count = dElements.length;
                                transitionFound = true;
                              }
                            }
                          }
                        }
                      }
                      catch (ModelException e) {
                        Logger.error(e);
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // No dElements
        if (count == 0) {
          onNoTransitions(element);
        }
        // Single element
        else if (count == 1) {
            // Only the single-view case unwraps a view; the other hooks receive the original
            // element, even when the views were borrowed from a submachine state.
            onSingleTransition(dElements[0].getDiagramElement());
        }
        // Multiple elements
        else {
          onMultipleTransitions(element);
        }
      }
      else {
        onNullElement();
      }
    }

    /**
     * Method to invoke in case of single diagram elements.
     * 
     * @param dElement Diagram element of reference for dispatch.
     */
    protected abstract void onSingleTransition(DiagramElement dElement);

    /**
     * Method to invoke in case of no diagram elements.
     * 
     * @param target Target of method.
     */
    protected abstract void onNoTransitions(ModelElement3 target);

    /**
     * Method to invoke in case of multiple diagram elements.
     *
     * @param target Target of method.
     */
    protected abstract void onMultipleTransitions(ModelElement3 target);

    protected abstract void onNullElement();

} // class ElementDispatcher
