/*
 * Holds a syntax-tree model and builds an ImportResolver over it lazily; setting a new model drops
 * the cached resolver, so the next request rebuilds it.
 */
package app.filter2;

import app.ast2.NodeX;
import model.convert.NameContext;
import app.model11.ImportResolver;

public class ModelHolder
    implements NameContext {
  private NodeX model;
  private ImportResolver modelView;

  public ModelHolder() {
  }

  public void setModel(NodeX model) {
    this.model = model;
    modelView = null;
  }

  public NodeX getModel() {
    return model;
  }

  public ImportResolver getModelView() {
    if (modelView == null && model != null) {
      modelView = new ImportResolver(model);
    }
    return modelView;
  }
}
