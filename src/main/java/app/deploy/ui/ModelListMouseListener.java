package app.deploy.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import v.dialog.DialogPanel;

/**
 * Double-clicking a model in the deploy dialog's list presses the dialog's Deploy button.
 */
class ModelListMouseListener extends MouseAdapter {
    final DeployDialog owner;

    ModelListMouseListener(DeployDialog owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() != 2 || !SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        Container dialog = SwingUtilities.getAncestorOfClass(DialogPanel.class, e.getComponent());
        JButton deploy = dialog == null ? null : findDeployButton(dialog);
        if (deploy != null) {
            deploy.doClick();
        }
    }

    private static JButton findDeployButton(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof JButton) {
                for (ActionListener listener : ((JButton) child).getActionListeners()) {
                    if (listener instanceof DeployClickListener) {
                        return (JButton) child;
                    }
                }
            } else if (child instanceof Container) {
                JButton found = findDeployButton((Container) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
