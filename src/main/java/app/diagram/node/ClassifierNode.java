/*
 * A concrete node type with no members beyond those of Classifier.
 */
package app.diagram.node;

public class ClassifierNode extends BaseNode {


  public ClassifierNode(int id){

    super(id);

  }

}
