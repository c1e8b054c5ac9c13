package app.export;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Export, BPMN 2.0... entry.
 */
public class BpmnExporter extends MenuIcon {
}
