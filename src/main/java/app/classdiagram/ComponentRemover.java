/*
 * Runnable that detaches a component from its current parent and repaints that parent. It does
 * nothing when the component is null or already has no parent, so running it twice is harmless.
 */
package app.classdiagram;

import java.awt.Container;

import javax.swing.JComponent;

class ComponentRemover implements Runnable {
    final CompartmentPane owner;
    private JComponent component;

    ComponentRemover(CompartmentPane owner, JComponent component) {
        this.owner = owner;
        this.component = component;
    }

    public void run() {
        if (component != null && component.getParent() != null) {
            Container container = component.getParent();
            container.remove(component);
            container.repaint();
        }
    }
}
