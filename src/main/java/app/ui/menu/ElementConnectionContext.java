package app.ui.menu;

import app.model.Relationship2;

/**
 * The model graph of generalizations and realizations between classifiers.
 */
class ElementConnectionContext extends ElementContext
{
  ElementConnectionContext(ReconnectDialog dialog, ConnectionRules rules)
  {
    super(dialog, rules);
  }

  protected boolean accepts(Relationship2 relationship)
  {
    String type = relationship.getModelType();
    return "Generalization".equals(type) || "Realization".equals(type);
  }
}
