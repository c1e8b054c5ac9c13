package app.dependents;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import app.editor.ui.ModelBrowserPanel;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * The Model Browser window over a project's model: every model type the repository holds is shown,
 * and the containers given start checked.
 */
public final class ModelBrowserDialog {

    private ModelBrowserDialog() {
    }

    /** Opens the browser modal over the parent; the elements checked when OK closed it, else null. */
    public static ModelElement3[] show(ModelElement3[] containers, Component parent, ModelRepository2 repository) {
        Set<String> types = new LinkedHashSet<String>();
        for (Iterator it = repository.elementIterator(); it.hasNext();) {
            types.add(((ModelElement3) it.next()).getModelType());
        }
        ModelBrowserPanel panel = new ModelBrowserPanel(repository.getProject(), types);
        if (containers != null && containers.length > 0) {
            panel.selectModels(containers);
        }
        Window owner = parent == null ? null : SwingUtilities.getWindowAncestor(parent);
        JDialog dialog = new JDialog(owner, LanguageManager.getInstance().translate("Model Browser"));
        dialog.setModal(true);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.setContentPane(panel);
        dialog.setSize(new Dimension(460, 520));
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
        return panel.getResult();
    }
}
