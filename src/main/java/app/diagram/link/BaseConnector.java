/*
 * The abstract root of the connector element types: a Classifier with nothing of its own.
 */
package app.diagram.link;

import app.diagram.element2.Classifier;

public abstract class BaseConnector extends Classifier {

  public BaseConnector(int id){
    super(id);
  }

}
