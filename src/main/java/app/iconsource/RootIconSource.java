package app.iconsource;

import app.icons.IconSource;

/**
 * The icon of the class browser's root, the project's class repository.
 */
public class RootIconSource extends IconSource {
}
