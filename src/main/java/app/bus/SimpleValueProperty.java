/*
 * A diff tree node for one changed property backed by a single ChangeState. The three value
 * getters ask special element and target types first and fall back to the state's own value,
 * original or override. One action handler is created in the constructor and reused: refresh
 * resets the change through it and close applies it with no project.
 */
package app.bus;

import v.activity.ArchitectureEditor;
import app.changes.ChangeSource;
import app.diff.ChangeState;
import app.changes.ChangeTarget;
import app.license.LicenseContext;
import app.model.ModelElement2;
import app.changes.ModelSubject;
import app.project.Project2;
import teamwork.ui.ActionHandler;
import teamwork.ui.DiffNodeFactory;

public class SimpleValueProperty implements TreeNode2 {
    /**
     * Must be non-null: every getter and the constructor dereference it.
     */
    private final ChangeState source;
    private ActionHandler binding;

    public SimpleValueProperty(ChangeState source) {
        this.source = source;
        // The handler is created once so that refresh and close act on the same instance.
        binding = DiffNodeFactory.getInstance().createNode(this.source);
    }

    public Object getSecondaryChildren() {
        ModelElement2 element = source.getElement();
        if ((Object) element instanceof ArchitectureEditor) {
            return ((ArchitectureEditor)(Object)element).getCurrentValue();
        }
        return this.source.getValue();
    }

    /**
     * The first match wins: the element as ArchitectureEditor, then as ModelSubject, then the
     * target as LicenseContext, then as ChangeSource. Otherwise the state's original is used.
     */
    public Object getPrimaryChildren() {
        ModelElement2 element = source.getElement();
        if ((Object) element instanceof ArchitectureEditor) {
            return ((ArchitectureEditor)(Object)element).getOriginalValue();
        }
        if ((Object) element instanceof ModelSubject) {
            return ((ModelSubject)(Object)element).getOriginalValue();
        }
        ChangeTarget target = source.getTarget();
        if (target instanceof LicenseContext) {
            return ((LicenseContext)target).getValue();
        }
        if (target instanceof ChangeSource) {
            return ((ChangeSource)target).getValue();
        }
        return this.source.getOriginal();
    }

    /**
     * Only an ArchitectureEditor element supplies its own override; everything else uses the
     * state's override.
     */
    public Object getPayload() {
        ModelElement2 element = source.getElement();
        if ((Object) element instanceof ArchitectureEditor) {
            return ((ArchitectureEditor)(Object)element).getOverrideValue();
        }
        return this.source.getOverride();
    }

    public boolean isExpandable() {
        return this.source.isChanged();
    }

    public String getLabel() {
        return this.source.getLabel();
    }

    public int getKind() {
        return this.source.getKind();
    }

    public void refresh() {
        this.binding.reset();
    }

    public void close() {
        this.binding.apply((Project2) null);
    }
}
