/*
 * Loads thirteen icons once, from the lookandfeel/linux resource folder, when the class is first
 * initialized. Static getters return the loaded instances. The first use of any getter triggers
 * the loading of all thirteen, and each later call returns the same shared Icon.
 */
package v.linuxlaf;

import javax.swing.Icon;

import app.ui.painter.TextAntiAliasing;

public class LinuxIcons  {

	private static Icon checkedIcon;
	private static Icon checkedEmptyIcon;
	private static Icon directoryIcon;
	private static Icon fileIcon;
	private static Icon computerIcon;
	private static Icon hardDriveIcon;
	private static Icon floppyDriveIcon;
	private static Icon newFolderIcon;
	private static Icon upFolderIcon;
	private static Icon homeFolderIcon;
	private static Icon detailsViewIcon;
	private static Icon listViewIcon;
	private static Icon comboArrowIcon;

	static {
		// Icon paths are built relative to this folder, and each file name must match its resource
		// exactly, case included, because lookups inside a jar are case-sensitive.
		String linuxLaFPath = "lookandfeel/linux";
		checkedIcon = TextAntiAliasing.loadIcon(linuxLaFPath + "/checked.gif");
		checkedEmptyIcon = TextAntiAliasing.loadIcon(linuxLaFPath + "/checked_empty.gif");
		directoryIcon = TextAntiAliasing.loadIcon(linuxLaFPath + "/Directory.gif");
		fileIcon = TextAntiAliasing.loadIcon(linuxLaFPath + "/File.gif");
		computerIcon = TextAntiAliasing.loadIcon(linuxLaFPath + "/Computer.gif");
		hardDriveIcon = TextAntiAliasing.loadIcon(linuxLaFPath + "/HardDrive.gif");
		floppyDriveIcon = TextAntiAliasing.loadIcon(linuxLaFPath + "/FloppyDrive.gif");
		newFolderIcon = TextAntiAliasing.loadIcon(linuxLaFPath + "/NewFolder.gif");
		upFolderIcon = TextAntiAliasing.loadIcon(linuxLaFPath + "/UpFolder.gif");
		homeFolderIcon = TextAntiAliasing.loadIcon(linuxLaFPath + "/HomeFolder.gif");
		detailsViewIcon = TextAntiAliasing.loadIcon(linuxLaFPath + "/DetailsView.gif");
		listViewIcon = TextAntiAliasing.loadIcon(linuxLaFPath + "/ListView.gif");
		comboArrowIcon = TextAntiAliasing.loadIcon(linuxLaFPath + "/comboArrow.gif");
	}

	/**
	 * Each getter returns whatever loadIcon produced in the static block, with no further loading
	 * or copying.
	 */
	public static Icon getCheckedIcon() {
		return checkedIcon;
	}
	public static Icon getCheckedEmptyIcon() {
		return checkedEmptyIcon;
	}
	public static Icon getComputerIcon() {
		return computerIcon;
	}
	public static Icon getDetailsViewIcon() {
		return detailsViewIcon;
	}
	public static Icon getDirectoryIcon() {
		return directoryIcon;
	}
	public static Icon getFileIcon() {
		return fileIcon;
	}
	public static Icon getFloppyDriveIcon() {
		return floppyDriveIcon;
	}
	public static Icon getHardDriveIcon() {
		return hardDriveIcon;
	}
	public static Icon getHomeFolderIcon() {
		return homeFolderIcon;
	}
	public static Icon getListViewIcon() {
		return listViewIcon;
	}
	public static Icon getNewFolderIcon() {
		return newFolderIcon;
	}
	public static Icon getUpFolderIcon() {
		return upFolderIcon;
	}
	public static Icon getComboArrowIcon() {
		return comboArrowIcon;
	}
}
