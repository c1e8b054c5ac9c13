/*
 * Copies a pane's current opened flag into the view record whose notes equal the view name, and
 * does nothing if no such record exists.
 */
package app.windows;

import org.openide.windows.TopComponent;

import app.diagram7.DocumentInfo;

final class OpenedStateRefresh implements Runnable {

    final TopComponent component;
    final String viewName;

    OpenedStateRefresh(String name, TopComponent tc) {
        viewName = name;
        component = tc;
    }

    public void run() {
        DocumentInfo record = WindowModes.findViewRecord(viewName);
        if (record != null) {
            record.setEnabled(component.isOpened());
        }
    }
}
