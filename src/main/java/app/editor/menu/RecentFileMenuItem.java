/*
 * Menu item for one recent file: it keeps the path, and setDisplayNumber prefixes the text with a
 * digit that is also the mnemonic.
 */
package app.editor.menu;

import javax.swing.JMenuItem;

class RecentFileMenuItem extends JMenuItem {
	private String path;
	final RecentFilesMenu menu;

	public RecentFileMenuItem(RecentFilesMenu recentfilesmenu, 
			String path) {
		super(path);
		menu = recentfilesmenu;
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String newPath) {
		path = newPath;
	}

	// the mnemonic is the last digit of the number
	public void setDisplayNumber(int number) {
		// Example: 3 becomes "13", giving '3' and the text "3 path"; 10 becomes "20", giving '0'.
		int i = number + 10;
		String s = i + "";
		char c = s.charAt(s.length() - 1);
		super.setMnemonic(c);
		super.setText(c + " " + path);
	}
}
