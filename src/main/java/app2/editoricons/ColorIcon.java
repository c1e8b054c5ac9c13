package app2.editoricons;

import app.toolbaricons.FontColorIcon;

/**
 * The font colour icon of the user story ribbon tabs, the rich text tool bar's.
 */
public class ColorIcon extends FontColorIcon {
}
