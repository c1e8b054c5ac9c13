package app.agile;

import app.icons.IconSpec;

/**
 * The icon of the "Send to Product Backlog" menu item. The tree holds no drawing for it, so it
 * is the blank resizable icon.
 */
public class BacklogIconSource extends IconSpec {
}
