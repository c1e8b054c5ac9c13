/*
 * Exposes an action-state element's editable properties as plain strings. These are its display
 * name, plus the recurrence condition and script held on the element stored in its "actionType"
 * composite property. Each setter registers the affected edit or property with the current
 * UndoManager before writing, but only when a manager exists, is enabled and is not running. The
 * useNickname flag chosen at construction decides whether the name or the nickname is read and
 * written.
 */
package app.template;

import app.undo4.UndoManager2;
import app.edit.RenameEdit;
import app.model.CompositeModelProperty2;
import app.model.ExpressionProperty;
import app.model.ModelElement3;

/**
 * Текстовая обертка свойств Action состояний
 */
public class ActionWrapper extends TemplateBinding {
    private ModelElement3 modelElement;
    private final boolean useNickname;

    public ActionWrapper(ModelElement3 element, boolean useNickname) {
        super();
        this.modelElement = element;
        this.useNickname = useNickname;
    }

    @Override
    public ModelElement3 getModelElement() {
        return this.modelElement;
    }

    public boolean isUseNickname() {
        return this.useNickname;
    }

    public String getDisplayName() {
        return this.useNickname ? this.getModelElement().getNickname() : this.getModelElement().getName();
    }

    public void setDisplayName(String text) {
        ModelElement3 e = this.getModelElement();

        UndoManager2 m = UndoManager2.getCurrent();
        if(m != null && m.isEnabled() && !m.isRunning()) {
            // The rename is registered before the new text is written. The same guard as in every
            // setter here keeps entries out of the undo history while no manager exists, while it
            // is disabled or while it is running.
            m.remember(new RenameEdit(e));
        }

        if(this.useNickname) {
            e.setNickname(text);
        } else {
            e.setName(text);
        }
    }

    private CompositeModelProperty2 getActionType() {
        return this.getCompositeProperty(this.getModelElement(), "actionType");
    }

    /**
     * Walks from the actionType property to its element value and then to that element's
     * "recurrenceCondition" expression, giving null as soon as any step is missing.
     */
    protected ExpressionProperty findRecurrenceCondition() {
        CompositeModelProperty2 index = this.getActionType();
        if(index == null) {
            return null;
        }
        ModelElement3 index2 = index.getValue();
        if(index2 == null) {
            return null;
        }
        return this.getExpressionProperty(index2, "recurrenceCondition");
    }

    public String getRecurrenceCondition() {
        ExpressionProperty controller = this.findRecurrenceCondition();
        return (controller != null) ? controller.getExpression() : null;
    }

    /**
     * When the expression cannot be found, the value is dropped without error and nothing is
     * recorded for undo.
     */
    public void setRecurrenceCondition(String value) {
        ExpressionProperty controller = this.findRecurrenceCondition();
        if(controller != null) {
            UndoManager2 m = UndoManager2.getCurrent();
            if(m != null && m.isEnabled() && !m.isRunning()) {
                m.remember(controller);
            }

            controller.setExpression(value);
        }
    }

    protected ExpressionProperty findScript() {
        CompositeModelProperty2 index = this.getActionType();
        if(index == null) {
            return null;
        }
        ModelElement3 index2 = index.getValue();
        if(index2 == null) {
            return null;
        }
        return this.getExpressionProperty(index2, "script");
    }

    /**
     * Returns null when the action type or its script expression is absent, which callers can tell
     * apart from an empty script.
     */
    public String getScript() {
        ExpressionProperty controller = this.findScript();
        return (controller != null) ? controller.getExpression() : null;
    }

    public void setScript(String value) {
        ExpressionProperty controller = this.findScript();
        if(controller != null) {
            UndoManager2 m = UndoManager2.getCurrent();
            if(m != null && m.isEnabled() && !m.isRunning()) {
                m.remember(controller);
            }

            controller.setExpression(value);
        }
    }

    @Override
    protected String getComment() {
        return null;
    }
}
