/*
 * Adapts a single AWT component to ValueProvider, so get answers the component given at
 * construction.
 */
package app.license3;

import java.awt.Component;

final class ComponentHolder implements ValueProvider {
   final Component component;

   ComponentHolder(Component component) {
      this.component = component;
   }

   public Component getComponent() {
      return this.component;
   }

   public Object get() {
      return this.getComponent();
   }
}
