package app.action;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import com.vp.vpsde.ec.VPSDEECPlugin;

import app.diagram.project.ProjectMenu;

public class ControllerActionTest {

    @Test
    public void actionStaysDisabledWhileNoLicenceIsFound() {
        new VPSDEECPlugin();
        ProjectMenu.getInstance().setActive(true);
        ControllerAction action = new ControllerAction() {
        };

        assertFalse(VPSDEECPlugin.getDefault().isEditionChecked());
        assertFalse(action.isEnabledFor(null));
    }
}
