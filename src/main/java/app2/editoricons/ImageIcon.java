package app2.editoricons;

import app.toolbaricons.InsertImageIcon;

/**
 * The image icon of the user story ribbon tabs, the rich text tool bar's insert image icon.
 */
public class ImageIcon extends InsertImageIcon {
}
