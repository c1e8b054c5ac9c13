package license.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The proxy dialog's host, port and login fields follow its "Use proxy" box. */
public class ProxyConfigPanelTest {

    @Test
    public void useProxyBoxEnablesTheFields() {
        ProxyConfigPanel panel = new ProxyConfigPanel();

        panel.proxyCheckBox.setSelected(false);
        assertFields(panel, false);

        panel.proxyCheckBox.setSelected(true);
        assertFields(panel, true);
    }

    private static void assertFields(ProxyConfigPanel panel, boolean enabled) {
        assertEquals(enabled, panel.hostField.isEnabled());
        assertEquals(enabled, panel.portField.isEnabled());
        assertEquals(enabled, panel.usernameField.isEnabled());
        assertEquals(enabled, panel.passwordField.isEnabled());
    }
}
