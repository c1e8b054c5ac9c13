/*
 * Builds one diagram editor window when run. The component is wrapped in a DiagramTopComponent,
 * docked at the bottom of the editor area and registered in the EditorManager under its title and
 * node. The window is then opened, activated and passed to the callback. The new window is also
 * written into the owner's editorComponent field.
 */
package ui.docking;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;

import app.menu3.EditorManager;
import app.view.DiagramView;
import app.windows.DockLayout;
import diagram.component.DiagramTopComponent;

class EditorDockTask implements Runnable {

    final Component c;
    final String title;
    final Image icon;
    final String captionSuffix;
    final EditorManager store;
    final DiagramView node;
    final DockCallback callback;

    final EditorDocker owner;

    EditorDockTask(EditorDocker owner, Component c, String title, 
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

        // Replaces the window the owner held before, so the owner's field names this newest window
        // until the next dock or reopen.
        owner.editorComponent = new DiagramTopComponent(this.c);
        owner.editorComponent.setTitle(this.title);
        if(this.icon != null)
            owner.editorComponent.setIcon(this.icon);
        // The component name comes from captionSuffix, while the title is the registry key.
        owner.editorComponent.setName(this.captionSuffix);
        owner.editorComponent.setLayout(new BorderLayout());
        owner.editorComponent.add(BorderLayout.CENTER, this.c);

        DockLayout.dockToEditorBottom(owner.editorComponent);

        /** Register the window to the store, addressed by title
            and host node. */
        store.register(this.title, 
            this.node, 
            owner.editorComponent);

        owner.editorComponent.open();
        owner.editorComponent.show();
        owner.editorComponent.requestActive();

        /** We must call the callback eventually. */
        if(this.callback != null)
            this.callback.onDocked(owner.editorComponent);
    }
}
