package app.perspective;

import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.LayoutPersistence;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;

import app.persistence.PersistenceNode;
import app.persistence.ProjectFile;
import app.persistence.TempImageStore;
import app.startpage.AltaLix;
import app.util.FileUtil2;
import app.util.Preferences;
import app.util.IdGenerator;
import app.util.Logger;

/**
 * this class is for managing persistence of perspectives, it will persist all
 * perspectives to the file given by the "perspective" preference, when load
 * perspectives will also from this file
 */
public class PerspectiveManager {
	// the special layout names
	private static final String perspectivesLayoutName = "Perspectives";

	/**
	 * Layout name saved on exit and restored on the next start.
	 */
	private static final String exitLayoutName = "Exit";

	private final LayoutPersistence layoutPersistence;

	private PerspectiveList perspectiveList = new PerspectiveList();

	/**
	 * Public and mutable, so any code can change this value.
	 */
	public static int persistenceVersion = 1;

	private final AltaLix host;

	/**
	 * Layouts are kept as files in the "LayoutDirectory" preference, not in user preferences.
	 */
	public PerspectiveManager(AltaLix aHost, LayoutPersistence aPersistence) {
		host = aHost;
		layoutPersistence = aPersistence;
		layoutPersistence.setUsePref(false);
		String lLayoutDir = getLayoutDirectory();
		ensureLayoutDirectory();
		layoutPersistence.setLayoutDirectory(lLayoutDir);
		layoutPersistence.setProfileKey("AltaLix");
	}

	private String getLayoutDirectory() {
		return Preferences.getInstance()
				.getPath("LayoutDirectory");
	}

	private void ensureLayoutDirectory() {
		String lLayoutDir = getLayoutDirectory();
		File lDirectory = new File(lLayoutDir);
		if (lDirectory.exists() == false)
			lDirectory.mkdirs();
	}

	/**
	 * save current layout to a new perspective
	 * 
	 * @param aName -
	 *            name of the new perspective
	 * @param aDescription -
	 *            the description of the new perspective
	 * @param aShowInMenu -
	 *            the flag indicating whether show the perspective in menu
	 * @param aPreviewImage -
	 *            the image array for preview
	 */
	public void saveNewPerspective(String aName, String aDescription,
			boolean aShowInMenu, byte[] aPreviewImage) {
		// A blank or whitespace-only name saves nothing.
		if (aName == null || aName.trim().length() <= 0)
			return;

		// create id
		Perspective item = new Perspective();
		item.setId(IdGenerator.generate());
		item.setName(aName);
		item.setDescription(aDescription);
		item.setShowInMenu(aShowInMenu);
		item.setData(aPreviewImage);

		// save the layout and update the persistence file
		ensureLayoutDirectory();
		// The layout file is named by the new id, not the perspective name, so later renames do
		// not touch the file.
		layoutPersistence.saveLayoutDataAs(item.getId());
		perspectiveList.add(item);
		persistAll();
	}

	/**
	 * Loads the layout given by the name.
	 * 
	 * @param aName -
	 *            name of the perspective
	 */
	public void loadPerspective(String aName) {
		// Only the first perspective with this name is used; an unknown name does nothing.
		Perspective lItem = perspectiveList.findByName(aName);
		if (lItem != null) {
			resetDocking();
			layoutPersistence.loadLayoutDataFrom(lItem.getId());
		}
	}

	private void resetDocking() {
		host.getLockController().release();
		host.getMainMenu().updateFullScreenItem();
	}

	/**
	 * Removes the layout given by the name.
	 * 
	 * @param aName -
	 *            name of the perspective
	 */
	public void deletePerspective(String aName) {
		// The list file is rewritten before the layout is removed, so the list never points to a
		// deleted layout.
		Perspective lItem = perspectiveList.removeByName(aName);
		if (lItem != null) {
			persistAll();
			layoutPersistence.removeLayout(lItem.getId());
		}
	}

	public void restoreLayout() {
		resetDocking();
		layoutPersistence.loadLayoutData();
	}

	public PerspectiveList getPerspectiveList() {
		return perspectiveList;
	}

	public void saveExitLayout() {
		layoutPersistence.saveLayoutDataAs(exitLayoutName);
	}

	public void restoreExitLayout() {
		layoutPersistence.loadLayoutDataFrom(exitLayoutName);
	}

	/**
	 * Rewrites the whole list file from scratch; the result is false if saving fails.
	 */
	public boolean persistAll() {
		ProjectFile lFile = new ProjectFile();
		PersistenceNode lRoot = lFile.createProject(perspectivesLayoutName,
				false);

		TempImageStore lStore = new TempImageStore();
		for (Iterator it = perspectiveList.iterator(); it.hasNext();) {
			Perspective lEach = (Perspective) it.next();
			lEach.saveTo(lRoot, lStore, getLayoutDirectory());
		}
		boolean lSaved = lFile.save(Preferences.getInstance().getPath("perspective"));
		lFile.close();
		return lSaved;
	}

	public void initialize() {
		if (!restoreIfPresent()) {
			createDefaultLayouts(host);
			persistAll();
		}
	}

	public boolean restoreIfPresent() {
		String lFilePath = Preferences.getInstance().getPath("perspective");
		if (!FileUtil2.exists(lFilePath)) {
			Logger
					.info("SEPersistenceManager Persistence file not exist ");
			return false;
		}

		return loadFromFile(lFilePath);
	}

	/**
	 * Adds to the current list, so loading twice duplicates the entries.
	 */
	public boolean loadFromFile(String aFilePath) {
		ProjectFile lProjectFile = new ProjectFile();
		try {
			PersistenceNode lRoot = lProjectFile.openFile(aFilePath);
			TempImageStore lStore = new TempImageStore();
			for (Iterator it = lRoot.getChildren(); it.hasNext();) {
				PersistenceNode lChild = (PersistenceNode) it.next();
				Perspective lEntry = new Perspective();
				lEntry.loadFrom(lChild, lStore, getLayoutDirectory());
				perspectiveList.add(lEntry);
			}
		} catch (FileNotFoundException ex) {
			Logger.info(ex);
			// Closed on both paths; other exceptions escape without closing.
			lProjectFile.close();
			return false;
		}
		lProjectFile.close();
		return true;
	}

	/**
	 * Builds and saves "Default" and "Drawing" from fixed frame docking, then puts back the layout
	 * that was there before.
	 */
	public void createDefaultLayouts(AltaLix aEditor) {
		// store the original layout data to restore it afterwards
		byte[] lOriginalLayout = layoutPersistence.getLayoutRawData();
		DockingManager manager = aEditor.getDockingManager();

		manager.dockFrame("Stencil", 8, 0);
		manager.dockFrame("Format", 4, 0);
		manager.moveFrame("Layer", "Format");
		manager.dockFrame("Preview", 4, 1);
		manager.moveFrame("Magnification", "Preview");
		manager.moveFrame("ShapeProperty", "Preview");

		manager.activateFrame("Preview");
		manager.activateFrame("Format");
		manager.activateFrame("Stencil");
		String lDefaultLayoutDescription = "The default layout - It is the same as the original layout of Shape Editor";

		// Captured before autohide so the preview shows the docked frames.
		saveNewPerspective("Default", lDefaultLayoutDescription, true,
				aEditor.captureImage());

		manager.autohideAll();

		String lDrawingLayoutDescription = "The Drawing layout hides all view and resource of diagram. This is convenient for designing a large diagram.";
		saveNewPerspective("Drawing", lDrawingLayoutDescription, true, aEditor
				.captureImage());

		// Restores the starting layout so making the defaults leaves the screen as it was.
		layoutPersistence.setLayoutRawData(lOriginalLayout);
	}
}
