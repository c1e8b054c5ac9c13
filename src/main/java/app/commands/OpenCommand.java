package app.commands;

import app.icons.IconSource;

/**
 * The icon of a closed folder (a collapsed folder of a tree), resizable.
 */
public class OpenCommand extends IconSource {

	public OpenCommand() {
		super("icons/toolbar/CloseFolder.png");
	}
}
