package app.ui.toolbar;

import javax.swing.JComponent;

import app.commands.ActionRegistry;
import app.stencil.ui.ShapeDirectoryController;
import app.startpage.AltaLix;

/**
 * Toolbar component providing file-related operations like new, open, and save.
 * 
 * <p>This toolbar includes buttons for:</p>
 * <ul>
 *   <li>New Stencil - Create a new stencil in the current category</li>
 *   <li>Open - Open existing files</li>
 *   <li>Save - Save current document</li>
 * </ul>
 */
public class FileMenu extends ShapeCommandBar {

	/** Button for creating a new stencil */
	JComponent newStencilItem;

	/** Button for saving the current document */
	JComponent saveItem;

	/**
	 * Creates a new FileMenu toolbar.
	 * 
	 * @param editor the shape editor that owns this toolbar
	 */
	public FileMenu(AltaLix editor) {
		super(editor, "File");

		ActionRegistry registry = editor.getToolbox();

		// The plain New command appears only when the editor is read-only.
		if (editor.isReadOnly())
			add(registry.getAction("cmd.file.new"));

		// New stencil button - initially disabled until category is selected
		newStencilItem = add(registry.getAction("CMD_NEW_STENCIL"));
		newStencilItem.setEnabled(false);

		// Open existing file
		add(registry.getAction("cmd.file.open"));

		// Save current document - initially disabled
		saveItem = add(registry.getAction("cmd.file.save"));
		// Save becomes enabled only while a frame is active.
		saveItem.setEnabled(false);

		bindListeners();
	}

	/**
	 * Registers listeners for document state changes.
	 */
	private void bindListeners() {
		getEditor().addFrameListener(new FileStateHandler(this));
	}

	/**
	 * Binds to category selection property to enable/disable new stencil button.
	 * 
	 * @param controller the stencil directory controller
	 */
	public void bindCategoryProperty(ShapeDirectoryController controller) {
		controller.getView().getCategoryModel().addPropertyChangeListener("category", new CategoryChangeListener(this));
	}
}
