/*
 * Reacts to property changes for the column list panel by name. Any of the seven
 * underscore-prefixed names activates the painter, repaints and tells the handler the change has
 * finished. "0swRwGrd" updates the theme and repaints. "highlightedCompositeModel" adds a
 * highlight for a new model value, or, when the new value is not a model element, removes the
 * highlight of an old one. Other names are ignored.
 */
package app.grid2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;

class TableModelChangeListener implements PropertyChangeListener {
    final ColumnListPanel owner;

    TableModelChangeListener(ColumnListPanel owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent e) {
        String name = e.getPropertyName();
        if ("_showColumnTypes".equals(name)
            || "_alignColumnProperties".equals(name)
            || "_showColumnUniqueConstraintName".equals(name)
            || "_showExtraColumnProperties".equals(name)
            || "_columnConstraintsDisplayOption".equals(name)
            || "_showColumnUserType".equals(name)
            || "_showColumnNullable".equals(name)) {
            owner.painter.setActive(true);
            owner.repaint();
            owner.handler.onFinish();
        } else if ("0swRwGrd".equals(name)) {
            owner.updateTheme();
            owner.repaint();
        } else if ("highlightedCompositeModel".equals(name)) {
            Object value = e.getNewValue();
            if (value instanceof ModelElement3) {
                owner.addHighlight((ModelElement3) value);
            } else {
                value = e.getOldValue();
                if (value instanceof ModelElement3) {
                    owner.removeHighlight((ModelElement3) value);
                }
            }
        }
    }
}
