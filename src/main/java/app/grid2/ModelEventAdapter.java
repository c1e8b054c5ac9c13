/*
 * Element change listener for the column list panel whose accept ignores every element it
 * receives.
 */
package app.grid2;

import app.events.ElementChangeListener;
import app.model.ModelElement3;

class ModelEventAdapter implements ElementChangeListener {
    final ColumnListPanel owner;

    ModelEventAdapter(ColumnListPanel owner) {
        this.owner = owner;
    }

    public void accept(ModelElement3 element) {
    }
}
