package app2.editoricons;

import app.toolbaricons.LinkIcon;

/**
 * The hyperlink icon of the user story ribbon tabs, the rich text tool bar's link icon.
 */
public class HyperlinkIcon extends LinkIcon {
}
