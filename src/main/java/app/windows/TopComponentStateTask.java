package app.windows;

import org.openide.windows.TopComponent;

import app.diagram7.DocumentInfo;
import app.fileutil.IdeVersion;
import app.settings2.OptionsRegistry;

/**
 * Builds one view record for a pane, keyed by the IDE platform code plus the view name.
 */
final class TopComponentStateTask implements Runnable {

    final String viewName;
    final TopComponent component;

    TopComponentStateTask(String n, TopComponent c) {
        viewName = n;
        component = c;
    }

    public void run() {
        DocumentInfo info = new DocumentInfo();
        info.setTitle(IdeVersion.getPlatformCode() + viewName);
        info.setVersion("None");
        // Stores whether the pane is open at the moment the task runs, not when it was queued.
        info.setEnabled(component.isOpened());
        info.setDescription(IdeVersion.getPlatformCode());
        OptionsRegistry.getInstance().getNetBeansIntegrationOptions().addViewModel(info);
    }
}
