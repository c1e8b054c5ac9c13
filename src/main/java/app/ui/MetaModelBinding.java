package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.metamodel.DocumentationItem;
import app.model.UseCase2;
import app.model.ModelContext;
import app.model.ModelListener;

/**
 * One-shot binding: the first model or property event registers the element and element set, adds
 * the element to the model, then detaches itself.
 */
class MetaModelBinding implements PropertyChangeListener, ModelListener {
  private final UseCase2 element;
  private final DocumentationItem elementSet;
  final ProcedurePanel editor;

  public MetaModelBinding(final ProcedurePanel ed, final UseCase2 element,
                          final DocumentationItem elementSet) {
    this.editor = ed;
    this.element = element;
    this.elementSet = elementSet;
    // Replaces the context's single listener slot, so setting another listener later would
    // displace this one.
    ed.modelContext.setListener(this);
    element.addPropertyChangeListener(this);
    elementSet.addPropertyChangeListener(this);
  }

  public void propertyChange(final PropertyChangeEvent evt) {
    bind();
  }

  public void onModelChanged(final ModelContext model) {
    bind();
  }

  private void bind() {
    this.editor.registry.register(this.element);
    this.editor.registry.register(this.elementSet);
    this.editor.getModel().addMetaModelElement(this.element);
    // Unbinding after the first bind stops repeated registration; any later events are ignored.
    unbind();
  }

  public void unbind() {
    // Clears the shared listener slot outright, even if another listener now holds it.
    this.editor.modelContext.setListener((ModelListener)null);
    this.element.removePropertyChangeListener(this);
    this.elementSet.removePropertyChangeListener(this);
  }
}
