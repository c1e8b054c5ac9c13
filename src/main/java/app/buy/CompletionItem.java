/*
 * Wraps a diagram element as a completion entry. primary is true for elements from the primary
 * diagram, and it chooses which grid shows overlays and how the entry is drawn.
 */
package app.buy;

import app.diagram.DiagramElement;

class CompletionItem {
    boolean primary;
    private DiagramElement element;

    public CompletionItem(final boolean old, final DiagramElement element) {
        this.primary = old;
        this.element = element;
    }

    public String getName() {
        return element.getName();
    }

    public String getIdentifier() {
        return element.getType();
    }

    public DiagramElement getElement() {
        return element;
    }

    /**
     * The list's default text falls back on toString, so it shows the name.
     */
    public String toString() {
        return getName();
    }
}
