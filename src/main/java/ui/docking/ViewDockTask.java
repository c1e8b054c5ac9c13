/*
 * Builds one diagram editor window when run. The component is wrapped in a DiagramTopComponent,
 * docked into the window system's "editor" mode and registered in the EditorManager under its
 * title and node. The window is then opened, activated and passed to the callback. Unlike
 * EditorDockTask, the window stays local and the owner is not updated.
 */
package ui.docking;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;

import app.menu3.EditorManager;
import app.view.DiagramView;
import app.windows.WindowModes;
import diagram.component.DiagramTopComponent;

class ViewDockTask implements Runnable {

    /**
     * Captured at construction for use when run is called.
     */
    final Component c;
    final String title;
    final Image icon;
    final String captionSuffix;
    final EditorManager store;
    final DiagramView node;
    final DockCallback callback;

    final ViewDocker owner;

    ViewDockTask(ViewDocker owner, Component c, String title, 
        Image icon, String captionSuffix, EditorManager store, 
        DiagramView node, DockCallback callback) {

        this.owner = owner;
        this.c = c;
        this.title = title;
        this.icon = icon;
        this.captionSuffix = captionSuffix;
        this.store = store;
        this.node = node;
        this.callback = callback;
    }

    public void run() {

        DiagramTopComponent editorComponent = new DiagramTopComponent(this.c);
        editorComponent.setTitle(this.title);
        if(this.icon != null)
            editorComponent.setIcon(this.icon);
        // The component name comes from captionSuffix, while the title is the registry key.
        editorComponent.setName(this.captionSuffix);
        editorComponent.setLayout(new BorderLayout());
        editorComponent.add(this.c, BorderLayout.CENTER);

        /** Dock the window into the editor mode. */
        WindowModes.dockTo(editorComponent, "editor");

        /** Register the window to the store, addressed by title
            and host node. */
        store.register(this.title, 
            this.node, 
            editorComponent);

        editorComponent.open();
        editorComponent.show();
        editorComponent.requestActive();

        /** We must call the callback eventually. */
        if(this.callback != null)
            this.callback.onDocked(editorComponent);
    }
}
