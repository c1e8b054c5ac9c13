/*
 * Contract the login dialog uses for each panel it shows; showStatus returning true means the
 * panel displays the status itself.
 */
package app.connection;

import java.awt.Color;
import java.awt.Component;

import app.model8.ModuleChange;
import app.model8.VcsModule;

public interface LoginPanelHost {
    Component getNorthComponent();
    Component getSouthComponent();
    void onShown();
    int getLoginFlags();
    VcsModule getRepositoryInfo();
    void handleResult(ModuleChange info);
    void setMessage(String message);
    boolean showStatus(String text, Color color);
}
