package app.ribbonmenu;

/**
 * The keys of the entries of the ribbon's edit pop-up menus (Copy, Paste and Select), under which
 * each entry and separator is kept in its menu (RibbonMenuBuilder.addButton, addSeparator): each key
 * is the entry's own name.
 */
public class EditMenuKeys {

	// Copy
	public final String defaultCopy = "DefaultCopy";
	public final String copySeparator = "CopySeparator";
	public final String withinApplication = "WithinApplication";
	public final String imageJpg = "ImageJpg";
	public final String imageEmf = "ImageEmf";
	public final String imagePdf = "ImagePdf";
	public final String xmlSimple = "XmlSimple";
	public final String xmlTraditional = "XmlTraditional";
	public final String oleCopy = "OleCopy";
	public final String copyEditSeparator = "CopyEditSeparator";
	public final String cut = "Cut";
	public final String duplicate = "Duplicate";
	public final String duplicateSeparator = "DuplicateSeparator";
	public final String changeShape = "ChangeShape";

	// Paste
	public final String pasteView = "PasteView";
	public final String pasteModelElement = "PasteModelElement";

	// Select
	public final String selectAll = "SelectAll";
	public final String selectAllOfSameType = "SelectAllOfSameType";
	public final String selectInverse = "SelectInverse";
	public final String deselect = "Deselect";
}
