package app.windows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import javax.swing.SwingUtilities;

import org.junit.Test;
import org.openide.windows.TopComponent;

import app.diagram7.DocumentInfo;
import app.fileutil.IdeVersion;
import app.settings2.OptionsRegistry;

public class TopComponentStateTaskTest {

    /** A pane's state is kept as a view record under the IDE platform code and its name. */
    @Test
    public void recordsPaneUnderPlatformCode() throws Exception {
        System.setProperty("org.openide.version", "4.45.1");
        System.setProperty("netbeans.buildnumber", "200711261600");
        // The window system is called on the AWT thread, as the pane registry runs the task.
        SwingUtilities.invokeAndWait(() -> new TopComponentStateTask("Stencil", new TopComponent()).run());

        String code = IdeVersion.getPlatformCode();
        DocumentInfo record = OptionsRegistry.getInstance().getNetBeansIntegrationOptions().findViewModel(code + "Stencil");
        assertNotNull(record);
        assertEquals(code, record.getDescription());
        assertFalse(record.isEnabled());
    }
}
