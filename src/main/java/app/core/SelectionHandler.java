package app.core;

/**
 * Selects the model elements an IDE names: the host the workbench runs in hands it to the session
 * (IdeSession.setSelectionHandler), as it hands in the bridge.
 */
public interface SelectionHandler
{
  /** Selects the elements at the given paths (qualified names) in the model. */
  void selectElements(Object[] paths);

  /** Shows the named elements in the diagrams that hold them. */
  void showInDiagram(String[] qualifiedNames);
}
