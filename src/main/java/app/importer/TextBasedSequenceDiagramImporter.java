package app.importer;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Import, Text Based Sequence Diagram entry.
 */
public class TextBasedSequenceDiagramImporter extends MenuIcon {
}
