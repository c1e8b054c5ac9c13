package app.editor;

import java.awt.BorderLayout;

import app.dependents.Context;
import app.dependents.Context2;
import app.dependents.EditorPage;
import app.dependents.ForwardingNotifier;
import app.dependents.ModelPage;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * A page of a model element's specification that one editor panel fills: the panel whose class
 * the page's "panelClass" parameter names, built over the element. The page applies the panel's
 * changes where it has any, drops them when reverted, and shows it again when refreshed.
 */
public class EditorPanelPage extends ModelPage {

    private static final long serialVersionUID = 1L;

    private final AbstractEditorPanel panel;

    public EditorPanelPage(EditorPage descriptor, ModelRepository2 repository, ModelElement3 element, Context2 context) {
        super(descriptor, repository, element, context);
        String className = descriptor.getProperty("panelClass");
        try {
            panel = (AbstractEditorPanel) Class.forName(className).getConstructor(ModelRepository2.class, ModelElement3.class)
                    .newInstance(repository, element);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + className + " for " + element.getModelType(), e);
        }
        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);
    }

    public AbstractEditorPanel getPanel() {
        return panel;
    }

    /** The page's tab was opened: the panel takes off the buttons its editor does not support. */
    @Override
    public void activate() {
        super.activate();
        panel.removeHiddenButtons();
    }

    @Override
    public void refresh() {
        panel.refreshView();
    }

    @Override
    protected void revert() {
        panel.cancelEdit();
    }

    @Override
    public boolean isApplicable(Context context) {
        return panel.isApplicable(context);
    }

    @Override
    public boolean isModified() {
        return panel.hasChanges();
    }

    @Override
    public void applyChanges(ForwardingNotifier notifier) {
        if (panel.hasChanges()) {
            panel.applyChanges(notifier);
        }
    }
}
