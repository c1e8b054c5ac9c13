/*
 * Keeps an AttributeCompartment in step with a template binding. On a "wildcard" or "arguments"
 * change it refreshes the compartment and repaints its view, and on "arguments" it also moves the
 * type-selection listener from the old TemplateBindInfo value to the new one.
 */
package app.classdiagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.TemplateBindInfo;

class ArgumentsListener implements PropertyChangeListener {
  public void propertyChange(PropertyChangeEvent e) {
    String propertyName = e.getPropertyName();

    if ("wildcard".equals(propertyName)) {
      this.owner.refresh();
      this.owner.view.repaint();
    } else {
      Object value;
      if ("arguments".equals(propertyName)) {
        this.owner.refresh();
        this.owner.view.repaint();

        // The old value is unhooked before the new one is hooked, and values that are not
        // TemplateBindInfo, null included, are skipped on either side.
        value = e.getOldValue();

        Object mev;
        if ((value instanceof TemplateBindInfo)) {
          mev = (TemplateBindInfo) value;

          this.owner.removeTypeSelectionListener((TemplateBindInfo) mev);
        }

        value = e.getNewValue();
        if ((value instanceof TemplateBindInfo)) {
          mev = (TemplateBindInfo) value;

          this.owner.addTypeSelectionListener((TemplateBindInfo) mev);
        }
      }
    }
  }

  ArgumentsListener(AttributeCompartment owner) {
    this.owner = owner;
  }

  final AttributeCompartment owner;
}
