/*
 * Holds constants for the static showDiagram helpers: two boolean flags, and null defaults for
 * diagram type, name and parent model.
 */
package app.newdiagram;

import app.model.ModelElement3;

/**
 * Default values for the new diagram dialogs.
 */
public interface
    DialogDefaults
{
    boolean
        flagOff     =   false,
        flagOn      =   true,
        defaultFlag =   flagOn;

    String
        defaultDiagramType = null;

    String
        defaultDiagramName = null;
        
    ModelElement3 defaultParentModel = null;

}
