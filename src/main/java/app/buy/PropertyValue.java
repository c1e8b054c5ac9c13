/*
 * Revertible value cell of a property row. It holds the settings to copy, the diagram they belong
 * to and optional column items, plus a display component built for the current value. setValue
 * keeps the component in step with the shown value. doApply, reached through applyChange, copies
 * the settings from the source project into the diagram's project and, on success, refreshes the
 * cell and the views. Cells are ordered by their label text.
 */
package app.buy;

import java.awt.Component;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import app.change.ChangeSet;
import app.diff.ChangeState;
import app.model.ModelItem;
import app.sync2.ModelProvider;
import app.diagram.Diagram2;
import app.project.Project2;
import teamwork.ui.ChangeRecord;
import teamwork.ui.WrapLayout;
import app.bus.ValueRenderer;

class PropertyValue extends BaseValue implements Comparable {
    final SelectableTreeTable owner;
    private Diagram2 context;
    private ChangeState[] settings;
    private ModelItem[] columns;
    /**
     * Starts as a private object that no value can match by identity, so the first setValue always
     * builds a component.
     */
    private Object lock = new Object();
    private ChangeRecord viewState;
    private Component component;
    private boolean useNewValue;

    public PropertyValue(SelectableTreeTable tree, String label, boolean revertible, Diagram2 context,
                         ChangeState[] settings, ModelItem[] columns) {
        super(revertible, label);

        owner = tree;
        this.context = context;
        this.settings = settings;
        this.columns = columns;
    }

    public void setValue(ModelProvider modelProvider, String key, ChangeRecord viewState, Object value, boolean newValue) {
        // the component is only rebuilt when a different value object arrives
        if (lock != value) {
            lock = value;
            // When ValueRenderer cannot handle the value, the component is null and
            // CompositeCellRenderer shows the plain label instead.
            if (ValueRenderer.getInstance().canHandle(modelProvider, key, viewState, value)) {
                component = (ValueRenderer.getInstance().createComponent(modelProvider, key,
                        viewState, value, false));
                if (component instanceof JComponent) {
                    JComponent jc = (JComponent)component;
                    LayoutManager lm = jc.getLayout();
                    if (lm instanceof WrapLayout) {
                        WrapLayout wrapLayout = (WrapLayout) lm;
                        // A wrapping layout is told to center its content when it fits on one row.
                        wrapLayout.setCenterSingleRow(true);
                    }

                    AbstractElementGrid.applyStyle(component, Styles.BASE_FONT, null, null);
                }
            } else component = null;
        }
        // viewState and useNewValue are stored on every call, because doApply reuses them to
        // refresh the component.
        this.viewState = viewState;
        this.useNewValue = newValue;
    }

    public Component getComponent() {
        return component;
    }

    @Override
    protected boolean doApply() {
        // All settings of the row go into one change set for the diagram, so a scope pair is
        // applied together.
        ChangeSet set = new ChangeSet(context.getId());
        for (ChangeState s : settings) set.add(s);
        Project2 targetModel = context.getModel().getProject();
        boolean ok = true;
        // With column items, those items and the change set are copied in one call, with the set
        // last; otherwise only the set is copied. The root window is passed to the copier, and
        // items are copied from the source project.
        if (columns != null) {
            List<ModelItem> nodes = new ArrayList<ModelItem>(columns.length + 1);
            nodes.addAll(Arrays.asList(columns));
            nodes.add(set);
            ModelCopier copier = new ModelCopier();
            ok = copier.copyElements(SwingUtilities.getRoot(owner), targetModel,
                    nodes.toArray(new ModelItem[nodes.size()]), owner.modelProvider.getSourceProject());
        }
        else {
            ModelCopier copier = new ModelCopier();
            ok = copier.copyElement(SwingUtilities.getRoot(owner),
                    targetModel, set, owner.modelProvider.getSourceProject());
        }
        // On failure nothing is refreshed and false is returned, so the value is not marked
        // applied and stays revertible.
        if (ok) {
            for (ChangeState s : settings) {
                s.setValue(s.getValue());
                // Each setting's key is selected in the parent view, and the component is rebuilt
                // from the side chosen by useNewValue.
                owner.parent.selectByName(s.getKey());
                Object value = this.useNewValue ? s.getMultiValue() : s.getValue();
                setValue(owner.modelProvider, s.getKey(), viewState, value, this.useNewValue);
            }
            // The data provider refreshes the diagram once, after all settings are handled.
            owner.dataProvider.refresh(context);
            return true;
        }
        return false;
    }


    public int compareTo(Object other) {
        return compareWith((PropertyValue)other);
    }

    public int compareWith(PropertyValue other) {
        // Compares label text, so labels abc and abd give a negative result. A null other compares
        // as equal, and compareTo with an argument that is not a PropertyValue fails the cast.
        return other != null ? toString().compareTo(other.toString()) : 0;
    }
}
