package app.requirement.list;

import app.model.Classifier2;
import app.model.TaggedValue;
import app.project.Project2;

/**
 * Responds to changes of an element.
 * The table is always repainted; depending on the display mode,
 * the element's row in the table model is updated too.
 *
 */
class ElementChangeListener implements ElementChangeListener2 {

    final RequirementListPanel owner;
    final Project2 context;

    ElementChangeListener(final RequirementListPanel owner, final Project2 context) {
        this.owner = owner;
        this.context = context;
    }

    /**
     * Responds to a name change.
     *
     * @param element The element holding the changed name.
     */
    public void onNameChanged(final Classifier2 element) {
        repaintEditor();
        final char mode = context.getSettings().getOptions().getDisplayMode();
        if ('\0' == mode || '\u0002' == mode || '\u0003' == mode || '\u0004' == mode) {
            // Update the table model
            final boolean tmpUpdating = owner.updating;
            try {
                owner.updating = true;
                owner.model.updateElement(element, 0);
            } finally {
                owner.updating = tmpUpdating;
            }
        }
    }

    /**
     * Responds to an ID change.
     *
     * @param element The element holding the changed ID.
     */
    public void onUserIdChanged(final Classifier2 element) {
        repaintEditor();
        if ('\u0001' == context.getSettings().getOptions().getDisplayMode()) {
            // Update the table model
            final boolean tmpUpdating = owner.updating;
            try {
                owner.updating = true;
                owner.model.updateElement(element, 1);
            } finally {
                owner.updating = tmpUpdating;
            }
        }
    }

    /**
     * Responds to a change of the "kind" or "risk" tagged value.
     *
     * @param element
     * @param taggedValue
     */
    public void onEnumerationChanged(final Classifier2 element, final TaggedValue taggedValue) {
        repaintEditor();
        boolean update = false;
        switch (context.getSettings().getOptions().getDisplayMode()) {
            case '\u0002':
                if ("kind".equals(taggedValue.getName()))
                    update = true;
                break;
            case '\u0003':
                if ("risk".equals(taggedValue.getName()))
                    update = true;
                break;
            default:
                break;
        }
        if (update) {
            // Update the table model
            final boolean tmpUpdating = owner.updating;
            try {
                owner.updating = true;
                owner.model.updateElement(element, 2);
            } finally {
                owner.updating = tmpUpdating;
            }
        }
    }

    /**
     * Repaints the table.
     */
    private void repaintEditor() {
        owner.table.repaint();
    }
}
