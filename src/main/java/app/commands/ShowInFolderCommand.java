package app.commands;

import app.icons.IconSource;

/**
 * The icon of an open folder (Show in Folder, an expanded folder of a tree), resizable.
 */
public class ShowInFolderCommand extends IconSource {

	public ShowInFolderCommand() {
		super("icons/toolbar/OpenFolder.png");
	}
}
