/*
 * Column-1 cell value of an AttributeRow. It holds the Swing component that renders an attribute
 * value and applies that attribute, plus an optional paired one, to the target repository.
 * showEditor caches a component for the last value object it saw. applyChange copies through
 * ModelCopier, resets the diff states, optionally rereads the stored definition, then redraws and
 * marks the attribute selected in the parent grid. EditableValue.tryApply calls applyChange and
 * records success.
 */
package app.buy;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.bus.ValueRenderer;
import app.db.ModelUtils;
import app.sync2.ModelProvider;
import app.project.Project2;
import app.model.ModelElement3;
import app.diff.ChangeState;
import app.diff.DetailItem;
import app.loader.DefinitionLoader;
import app.codesync5.ModelException;
import app.model.ModelDefinition;
import app.util.Logger;
import teamwork.ui.ChangeRecord;
import teamwork.ui.WrapLayout;

class AttributeValue extends EditableValue implements Comparable {
  private ModelElement3 element;
  private ChangeState attribute;
  private ChangeState pairedAttribute;
  private Component component;
  /**
   * Starts as a private object, so the first showEditor call sees a change and builds a component
   * for any value, including null.
   */
  private Object lock = new Object();
  private ChangeRecord cursor;
  private boolean refreshing;

  final AbstractElementGrid owner;

  public AttributeValue(AbstractElementGrid owner, String name, boolean readOnly,
      ModelElement3 fromModel, ChangeState attr, ChangeState pairedAttr) {
    super(readOnly, name);
    this.owner = owner;
    element = fromModel;
    attribute = attr;
    pairedAttribute = pairedAttr;
  }

  public void showEditor(ModelProvider provider, String key, ChangeRecord cursor, Object value,
      boolean refreshing) {
    // This is an identity comparison: an equal but distinct value object still triggers a rebuild.
    if (lock != value) {
      lock = value;
      if (ValueRenderer.getInstance().canHandle(provider, key, cursor, value)) {
        component = ValueRenderer.getInstance().createComponent(provider, key, cursor, value, false);
        if (component instanceof JComponent) {
          LayoutManager layout = ((JComponent) component).getLayout();
          if (layout instanceof WrapLayout)
            ((WrapLayout) layout).setCenterSingleRow(true);
          AbstractElementGrid.applyStyle(component, Styles.BASE_FONT, null, null);
        }
      } else
        component = null;
    }

    // Cursor and refreshing are kept so that applyChange can redraw with the same arguments.
    this.cursor = cursor;
    this.refreshing = refreshing;
  }

  public Component getComponent() {
    return component;
  }

  @Override
  protected boolean applyChange() {
    // The item carries only this attribute and its paired one, so only those two are copied.
    DetailItem item = new DetailItem(element.getId());
    item.setModelType(element.getModelType());
    item.addAttribute(attribute);
    if (null != pairedAttribute)
      item.addAttribute(pairedAttribute);

    Project2 src = element.getModelRepository().getProject();
    // If the copy fails, the diff states stay untouched and false is returned, so tryApply does
    // not mark the value done.
    if (!new ModelCopier().copyElement(SwingUtilities.getRoot(owner), src, item,
        owner.context.getRepository()))
      return false;

    // we need to revert the changes in the diff model,
    // the actual values will come from the model itself
    attribute.setValue(attribute.getOldValue());
    if (null != pairedAttribute)
      pairedAttribute.setValue(pairedAttribute.getOldValue());

    // Reads the element's definition file back and stores its current values. The name attribute
    // comes from the model name, the others from the attribute list. A ModelException is logged,
    // and the reset old values remain.
    if (refreshing) {
      String definition = src.getRepository().getRoot().getFile(element.getId()).getPath();
      try {
        ModelDefinition model = DefinitionLoader.load(definition);
        if ("name".equals(attribute.getName()))
          attribute.setValue(model.getName());
        else
          attribute.setValue(ModelUtils.getAttributes(model, new String[] {attribute.getName()})[0]);
        if (null != pairedAttribute)
          pairedAttribute.setValue(
              ModelUtils.getAttributes(model, new String[] {pairedAttribute.getName()})[0]);
      } catch (ModelException e) {
        Logger.error(e);
      }
    }

    // Shows the value that was read back when refreshing, otherwise the old value.
    Object value = refreshing ? attribute.getNewValue() : attribute.getOldValue();
    showEditor(owner.context, attribute.getName(), cursor, value, refreshing);

    if (null != owner.parentGrid)
      owner.parentGrid.markSelected(attribute.getName());

    return true;
  }

  /**
   * Orders by display text; a null argument compares as equal.
   */
  public int compareItem(AttributeValue other) {
    if (other != null)
      return this.toString().compareTo(other.toString());
    return 0;
  }

  @Override
  public int compareTo(Object o) {
    return compareItem((AttributeValue) o);
  }
}
