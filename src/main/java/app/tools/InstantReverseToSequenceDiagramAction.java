package app.tools;

import app.menuicons.MenuIcon;

/**
 * The icon of the ribbon's Code Engineering, Instant Reverse Java to Sequence Diagram... entry.
 */
public class InstantReverseToSequenceDiagramAction extends MenuIcon {
}
