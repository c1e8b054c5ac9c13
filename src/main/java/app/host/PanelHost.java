package app.host;

import java.awt.Component;

/**
 * What hosts a panel of the workbench: the component its dialogs open over.
 */
public interface PanelHost {

    Component getDialogParent();
}
