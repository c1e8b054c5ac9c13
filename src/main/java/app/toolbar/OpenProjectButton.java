package app.toolbar;

import app.skin.ThemedButton;

/**
 * Toolbar button that opens a project.
 */
public class OpenProjectButton extends ThemedButton {
}
