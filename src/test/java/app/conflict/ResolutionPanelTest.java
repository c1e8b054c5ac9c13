package app.conflict;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;

import org.junit.Test;

/** The logical view's resolution panel offers its buttons. */
public class ResolutionPanelTest {

    @Test
    public void itsComponentHoldsTheResolveButtons() {
        app.model7.ModelContext model = new app.model7.ModelContext(new app.checkin.DiagramElementSet(), null, null, false, null);
        CommitDialog dialog = new CommitDialog(null, null, model, new app.dialog.BaseDialog2(),
                CommitDialog.KIND_BOTH, null, null, null);

        ResolutionPanel panel = new ResolutionPanel(dialog, null);

        assertTrue(holdsButton(panel.getComponent(), "Overwrite"));
        assertTrue(holdsButton(panel.getComponent(), "Reset"));
    }

    private static boolean holdsButton(Component c, String text) {
        if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
            return true;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                if (holdsButton(child, text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
