/*
 * A diff tree node for a single changed property that also carries the change record it belongs to
 * and an optional second, override state. The three value getters ask special element and target
 * types first and fall back to the main ChangeState. The node's change, label and kind come from
 * the main state only. Action handlers for both states are created once in the constructor and
 * reused by refresh, which resets them, and close, which applies them with no project.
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
import teamwork.ui.ChangeRecord;
import teamwork.ui.DiffNodeFactory;

public class SimpleRowProperty implements TreeNode2 {
    private final ChangeRecord document;
    /**
     * The main state, which gives the values, label, kind and change flag. The constructor needs
     * it to be non-null.
     */
    private final ChangeState binding;
    /**
     * May be null, in which case no second handler exists and refresh and close act on the main
     * state only.
     */
    private final ChangeState overrideSource;
    private ActionHandler binding2;
    private ActionHandler overrideBinding;

    public SimpleRowProperty(ChangeRecord document, ChangeState binding, ChangeState overrideSource) {
        this.document = document;
        this.binding = binding;
        this.overrideSource = overrideSource;
        // The handlers are created here so refresh and close act on the same handler instances
        // every time.
        binding2 = DiffNodeFactory.getInstance().createNode(this.binding);
        if (this.overrideSource != null) {
            overrideBinding = DiffNodeFactory.getInstance().createNode(this.overrideSource);
        }
    }

    public ChangeRecord getChangeRecord() {
        return document;
    }

    public Object getSecondaryChildren() {
        ModelElement2 element = binding.getElement();
        // An ArchitectureEditor element supplies its own current value in place of the state's
        // value.
        if ((Object) element instanceof ArchitectureEditor) {
            return ((ArchitectureEditor)(Object)element).getCurrentValue();
        }
        return this.binding.getValue();
    }

    /**
     * The first match wins: the element as ArchitectureEditor, then as ModelSubject, then the
     * target as LicenseContext, then as ChangeSource. Otherwise the state's own original is used.
     */
    public Object getPrimaryChildren() {
        ModelElement2 element = binding.getElement();
        if ((Object) element instanceof ArchitectureEditor) {
            return ((ArchitectureEditor)(Object)element).getOriginalValue();
        }
        if ((Object) element instanceof ModelSubject) {
            return ((ModelSubject)(Object)element).getOriginalValue();
        }
        ChangeTarget target = binding.getTarget();
        if (target instanceof LicenseContext) {
            return ((LicenseContext)target).getValue();
        }
        if (target instanceof ChangeSource) {
            return ((ChangeSource)target).getValue();
        }
        return this.binding.getOriginal();
    }

    /**
     * Only an ArchitectureEditor element overrides this value; every other case uses the state's
     * override.
     */
    public Object getPayload() {
        ModelElement2 element = binding.getElement();
        if ((Object) element instanceof ArchitectureEditor) {
            return ((ArchitectureEditor)(Object)element).getOverrideValue();
        }
        return this.binding.getOverride();
    }

    /**
     * Only the main state counts; a change in the override state alone does not make the node
     * expandable.
     */
    public boolean isExpandable() {
        return this.binding.isChanged();
    }

    public String getLabel() {
        return this.binding.getLabel();
    }

    public int getKind() {
        return this.binding.getKind();
    }

    public void refresh() {
        this.binding2.reset();
        if (overrideBinding != null) {
            overrideBinding.reset();
        }
    }

    /**
     * Applies with a null project, first for the main state and then for the override state when
     * one exists.
     */
    public void close() {
        this.binding2.apply((Project2) null);
        if (overrideBinding != null) {
            overrideBinding.apply((Project2) null);
        }
    }
}
