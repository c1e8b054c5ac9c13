package app.importer;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Import, BPMN 2.0 entry.
 */
public class BpmnImporter extends MenuIcon {
}
