package app.altalix;

import javax.swing.ImageIcon;

/**
 * The menus' icons, loaded once through {@link IconLoader}, and the class-path names of the
 * icons that callers load themselves. The blank menu icon, which keeps menu texts in line, goes
 * under several names.
 */
public final class Icons {

	private Icons() {
	}

	public static final String ATTACHMENT_FILE = "icons/menu/AttachmentFile.png";
	public static final String ATTACHMENT_LINK = "icons/menu/AttachmentLink.png";
	public static final String ATTACHMENT_OFFICE = "icons/menu/AttachmentOffice.png";
	public static final String ATTACHMENT_PDF = "icons/menu/AttachmentPdf.png";
	public static final String ATTACHMENT_URL = "icons/menu/AttachmentUrl.png";
	public static final String DOWNLOAD = "icons/menu/Download.png";
	public static final String ICON_OPEN = "icons/menu/IconOpen.png";
	public static final String ZOOM_IN = "icons/menu/ZoomIn.png";
	public static final String ZOOM_OUT = "icons/menu/ZoomOut.png";

	public static final ImageIcon BLANK = IconLoader.load("icons/toolbar/empty.gif");
	public static final ImageIcon blank = BLANK;
	public static final ImageIcon EMPTY = BLANK;
	public static final ImageIcon empty = BLANK;
	public static final ImageIcon DEFAULT = BLANK;
	public static final ImageIcon DEFAULT_ICON = BLANK;
	public static final ImageIcon defaultIcon = BLANK;
	public static final ImageIcon DEFAULT_MENU_ICON = BLANK;
	public static final ImageIcon MENU_ICON = BLANK;
	public static final ImageIcon menuIcon = BLANK;
	public static final ImageIcon MENU = BLANK;
	public static final ImageIcon MENU_ITEM = BLANK;
	public static final ImageIcon ITEM_ICON = BLANK;
	public static final ImageIcon SUBMENU_ICON = BLANK;

	public static final ImageIcon ANALYSIS = IconLoader.load("icons/menu/Analysis.png");
	public static final ImageIcon CLASSIC_FILES_ICON = IconLoader.load("icons/menu/ClassicFilesIcon.png");
	public static final ImageIcon DELETE = IconLoader.load("icons/menu/Delete.png");
	public static final ImageIcon DIAGRAM = IconLoader.load("icons/menu/Diagram.png");
	public static final ImageIcon DISPLAY_OPTION_ICON = IconLoader.load("icons/menu/DisplayOptionIcon.png");
	public static final ImageIcon DRAWER_LAYOUT = IconLoader.load("icons/menu/DrawerLayout.png");
	public static final ImageIcon GLOSSARY = IconLoader.load("icons/menu/Glossary.png");
	public static final ImageIcon LAYOUT = IconLoader.load("icons/menu/Layout.png");
	public static final ImageIcon REFERENCED_PROJECT = IconLoader.load("icons/menu/ReferencedProject.png");
	public static final ImageIcon REMOVE = IconLoader.load("icons/menu/Remove.png");
	public static final ImageIcon SAMPLE_DATA = IconLoader.load("icons/menu/SampleData.png");
	public static final ImageIcon SEPARATOR = IconLoader.load("icons/menu/Separator.png");
	public static final ImageIcon SHOW = IconLoader.load("icons/menu/Show.png");
	public static final ImageIcon SORT = IconLoader.load("icons/menu/Sort.png");
	public static final ImageIcon STEREOTYPES = IconLoader.load("icons/menu/Stereotypes.png");
	public static final ImageIcon TRANSITOR = IconLoader.load("icons/menu/Transitor.png");
	public static final ImageIcon VISIBILITY = IconLoader.load("icons/menu/Visibility.png");
	public static final ImageIcon appIcon = IconLoader.load("icons/menu/AppIcon.png");
	public static final ImageIcon matrixDiagramIcon = IconLoader.load("icons/menu/MatrixDiagramIcon.png");
	public static final ImageIcon newItem = IconLoader.load("icons/menu/NewItem.png");
	public static final ImageIcon reorderIcon = IconLoader.load("icons/menu/ReorderIcon.png");
	public static final ImageIcon viewEditor = IconLoader.load("icons/menu/ViewEditor.png");
	public static final ImageIcon glossaryIcon = GLOSSARY;
}
