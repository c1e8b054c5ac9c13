/*
 * Contract for a selectable login panel: an id and display name, hint text, filling from stored
 * settings, the components to show, field enabling, width alignment, and a login attempt that
 * reports success.
 */
package app.zalrodor;

import java.awt.Component;

import javax.swing.JComponent;

import app.checkout.ConnectionSettings;

public interface LoginPanel {

    public int getTypeId();

    public String getDisplayName();

    public void setFieldsEnabled(boolean enabled);

    public String getHint();

    public void applySettings(ConnectionSettings settings);

    public Component getMainComponent();

    public boolean isOptional();

    public Component getAltComponent();

    public boolean login(String user, String password,
                         String projectName, boolean obfuscate);

    public void alignWidths(JComponent[] components);
}
