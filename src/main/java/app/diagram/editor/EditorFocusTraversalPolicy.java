/*
 * Focus traversal policy for the editor's AWT frame that treats the container's first child as the
 * only focus target. First, last, default, before and after all return component 0, or null when
 * the container has no children. Forward and backward traversal therefore stay on that one
 * component, and DiagramFocusTask falls back to the frame itself on null.
 */
package app.diagram.editor;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

class EditorFocusTraversalPolicy extends FocusTraversalPolicy {
   final DiagramEditor editor;
   
   EditorFocusTraversalPolicy(DiagramEditor editor) {
      super();
      this.editor = editor;
   }
   
   public Component getLastComponent(Container container) {
      return container.getComponentCount() == 0 ? null : container.getComponent(0);
   }
   
   public Component getFirstComponent(Container container) {
      return container.getComponentCount() == 0 ? null : container.getComponent(0);
   }
   
   public Component getDefaultComponent(Container container) {
      return container.getComponentCount() == 0 ? null : container.getComponent(0);
   }
   
   public Component getComponentBefore(Container container, Component component) {
      return container.getComponentCount() == 0 ? null : container.getComponent(0);
   }
   
   public Component getComponentAfter(Container container, Component component) {
      return container.getComponentCount() == 0 ? null : container.getComponent(0);
   }
}
