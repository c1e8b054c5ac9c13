package app.ui.menu;

import app.model.Classifier;
import app.model.Relationship2;

/**
 * Maps a generalization or realization to the classifiers it comes from and goes to.
 */
class ElementConnectionFactory extends ElementFactory
{
  ElementConnectionFactory(ReconnectDialog dialog, ConnectionRules rules)
  {
    super(dialog, rules);
  }

  protected Classifier findSource(Relationship2 relationship)
  {
    return relationship.getFromModelElement();
  }

  protected Classifier findTarget(Relationship2 relationship)
  {
    return relationship.getToModelElement();
  }
}
