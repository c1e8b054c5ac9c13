/*
 * The constructor registers with the toolbar model and with both objects, so creating an instance
 * is enough to arm it. bind does the model work, and unbind undoes the registration.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.editor.ContextListener;
import app.editor.EditorContext;
import app.model.DocumentationItem;
import app.model.UseCase2;

/**
 * One-shot binding: the first step edit or property event registers the element and element set, adds
 * the element to the model, then detaches itself.
 */
class MetaModelBinding implements PropertyChangeListener, ContextListener {
  private final UseCase2 element;
  private final DocumentationItem elementSet;
  final ProcedurePanel editor;

  public MetaModelBinding(final ProcedurePanel ed, final UseCase2 element,
                          final DocumentationItem elementSet) {
    this.editor = ed;
    this.element = element;
    this.elementSet = elementSet;
    ed.toolbarModel.setContextListener(this);
    element.addPropertyChangeListener(this);
    elementSet.addPropertyChangeListener(this);
  }

  public void propertyChange(final PropertyChangeEvent evt) {
    bind();
  }

  public void onContextChanged(final EditorContext context) {
    bind();
  }

  /**
   * unbind runs last, after both diagram-model additions and the procedure-list update.
   */
  private void bind() {
    this.editor.diagramModel.addModelElement(this.element);
    this.editor.diagramModel.addModelElement(this.elementSet);
    this.editor.getProcedureList().addMetaModelElement(this.element);
    unbind();
  }

  /**
   * Public, so a caller can detach the binding before it ever binds. It sets the toolbar context
   * listener to null rather than restoring any earlier listener.
   */
  public void unbind() {
    this.editor.toolbarModel.setContextListener((ContextListener)null);
    this.element.removePropertyChangeListener(this);
    this.elementSet.removePropertyChangeListener(this);
  }
}
