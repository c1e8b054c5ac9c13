/*
 * The abstract root of the node element types: a Classifier with nothing of its own.
 */
package app.diagram.node;

import app.diagram.element2.Classifier;

public abstract class BaseNode extends Classifier {

  public BaseNode(int id){ super(id); }

}
