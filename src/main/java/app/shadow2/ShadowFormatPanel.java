/*
 * Hosts the shadow controls and keeps them in step with the active document. Control edits reach
 * applyFormat through ColorListener, and the new shadow goes either to the selected shapes or,
 * with nothing selected, into the shared format cache. Frame activation calls setSelection, which
 * moves the selection listener to the new session. Cache changes and selection changes call
 * refreshFormat. saveFormat and loadFormat store the shadow in, and read it from, a file whose
 * path comes from the preferences.
 */
package app.shadow2;

import java.awt.BorderLayout;
import java.io.File;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;

import app.archive.ProjectArchive;
import app.persistence.PersistenceNode;
import app.persistence.ProjectFile;
import app.persistence.ShadowPersister;
import app.persistence.TempImageStore;
import app.shadow.ShadowControls;
import app.startpage.AltaLix;
import app.util.Preferences;
import app.format.FormatEditor;
import app.session.EditSession;
import app.session.FormatCache;
import app.selection.SelectionListener;
import app.document.Document2;
import app.image.ImageCollection;
import app.shape.Shape2;
import app.effect.EffectHolder;
import app.util.FrameTest;
import app.util.ListUtils;
import app.diagram.LayerUtils;
import app.util.Logger;
import app.stencil.frame.DiagramController;

public class ShadowFormatPanel extends JPanel implements FormatEditor {

	/**
	 * Save writes the project root under this name and load reads the entry by it, so both
	 * constants must keep the exact spelling found in saved files.
	 */
	private static final String FORMAT_ROOT = "ShaodwFormat";
	private static final String FORMAT_ROOT_TAG = FORMAT_ROOT;

	private final AltaLix host;
	/**
	 * Stays disabled from construction until the first refreshFormat call enables it.
	 */
	private ShadowControls formatEditor;
	private Document2 selected;
	/**
	 * Created lazily once and then reused, so removeListener in setSelection removes the same
	 * instance that addListener registered.
	 */
	private SelectionListener selectionListener;

	public ShadowFormatPanel(AltaLix lHost) {
		this.host = lHost;

		buildUi();
		bindListeners();

	}

	private void bindListeners() {

		// Bound only after buildUi, because every callback reaches formatEditor.
		host.addFrameListener(new FormatSelectionAdapter(this));

		DiagramController lHost = host.getEventBroadcaster();
		FormatCache lCache = lHost.getCache();
		lCache.addListener(FormatCache.KEY, new FormatChangeListener(this));
	}

	private void buildUi() {
		formatEditor = new ShadowControls(new ColorListener(this));
		formatEditor.setEnabled(false);

		setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		setLayout(new BorderLayout());

		add(formatEditor, BorderLayout.WEST);
		add(Box.createGlue(), BorderLayout.CENTER);
	}

	/**
	 * Modify the selected shadow params
	 */
	final void applyFormat() {

		if (selected == null) {
			return;
		}

		// A null shadow from the controls means nothing is applied, either to the shapes or to the
		// cache.
		EffectHolder lShadow = formatEditor.buildShadow();
		if (lShadow == null) {
			return;
		}

		EditSession lSession = selected.getSession();
		// With one or more shapes selected, the shadow goes only to collected shapes that already
		// carry an effect; with none selected, it becomes the cache default instead.
		if (lSession.getSelectionCount() >= 1) {
			// The second argument is false; the shapes are collected from the selection only.
			List<Shape2> lList = LayerUtils.collect(lSession
					.getShapes().getItems(), false);

			HasFormatFilter lFilter = new HasFormatFilter(this);
			lList = ListUtils.filter(lList, lFilter);
			if (lList.size() >= 1) {

				ImageCollection lImages = selected.getImages();
				lImages.applyEffect(lList, lShadow);
				// Every filtered shape receives the same EffectHolder instance; this loop makes no
				// copy.
				for (int i = 0, n = lList.size(); i < n; i++) {
					Shape2 lShape = lList.get(i);
					lShape.setEffect(lShadow);
				}

				selected.repaint();
			}

		} else {

			DiagramController lController = host.getEventBroadcaster();
			FormatCache lCache = lController.getCache();
			lCache.setShadow(lShadow);

		}

	}

	final void setSelection(Document2 lFrame) {

		// Detaches from the previous session first, so that session no longer triggers refreshes.
		if (this.selected != null) {
			EditSession lSession = selected.getSession();
			lSession.removeListener(selectionListener);
		}

		this.selected = lFrame;

		if (this.selected != null) {

			if (selectionListener == null) {
				selectionListener = new FormatSelectionListener(this);
			}
			EditSession lSession = selected.getSession();
			lSession.addListener(selectionListener);
		}
		// Runs even when lFrame is null, so the controls fall back to the global format.
		refreshFormat();
	}

	/**
	 * Refresh the editor from the selected shape's format or from the global
	 * format
	 */
	final void refreshFormat() {
		boolean lIsFormatSet = false;

		if (selected != null) {

			EditSession lSession = selected.getSession();
			if (lSession.getSelectionCount() > 0) {

				FrameTest lFilter = new FormatAvailableFilter(this);

				// Searches every shape under the session root, not only the selected ones; the
				// first shape with a non-null effect supplies the shadow.
				Shape2 lShape = ListUtils.findFirst(lSession.getRoot().getShapes(), lFilter);

				if (lShape != null) {

					EffectHolder lShadow = lShape.getEffect();
					formatEditor.setShadow(lShadow);

					lIsFormatSet = true;
				}
			}
		}

		// If the global format is off and no shape qualified, the controls keep whatever shadow
		// they last showed.
		if (!lIsFormatSet) {

			DiagramController lController = host.getEventBroadcaster();
			if (lController.isGlobalFormat()) {
				FormatCache lCache = lController.getCache();

				EffectHolder lShadow = lCache.getShadow();
				formatEditor.setShadow(lShadow);
			}
		}

		formatEditor.setEnabled(true);
		formatEditor.refreshControls();

	}

	public EffectHolder getFormat() {
		return formatEditor.buildShadow();
	}

	public void saveFormat() {

		Preferences lPreferences = Preferences.getInstance();
		String lFilePath = lPreferences.getPath("shadowFormat");

		ProjectFile lFile = new ProjectFile();
		PersistenceNode lRoot = lFile.createProject(FORMAT_ROOT, true);

		ShadowPersister lSerializer;
		DiagramController lController = host.getEventBroadcaster();
		FormatCache lCache = lController.getCache();
		EffectHolder lShadow = lCache.getShadow();
		// Falls back to the controls' shadow when the cache holds none; if both are null, it logs
		// and writes nothing.
		if (lShadow == null) {
			lShadow = getFormat();
		}
		
		if (lShadow == null) {
			Logger.error("can not save Shadow format , lShadow " + lShadow);
			return;
		}
		
		ProjectArchive lTempFile = lFile.getTempFiles();
		TempImageStore lImageStore = new TempImageStore(lTempFile);

		lSerializer = new ShadowPersister(lShadow);
		lSerializer.save(lRoot, lImageStore);

		try {
			lFile.writeEntry(FORMAT_ROOT_TAG);
			lFile.saveToTempFile(lFilePath);

		} catch (Exception lE) {
			Logger.exception(lE);
			lFile.close();
		}
		lFile.close();

	}

	public void loadFormat() {

		Preferences lPreferences = Preferences.getInstance();
		String lFilePath = lPreferences.getPath("shadowFormat");

		// A missing file is logged and the controls and cache are left unchanged.
		File lTest = new File(lFilePath);
		if (!lTest.exists()) {
			Logger.error("Shadow Format File not exist , lFilePath : "
					+ lFilePath);
			return;
		}

		ProjectFile lFile = new ProjectFile();
		try {

			lFile.loadProject(lFilePath);
			PersistenceNode lRoot = lFile.readEntry(FORMAT_ROOT);
			if (lRoot == null) {
				Logger.error("Color Format , root element null ");
				lFile.close();
				return;
			}

			EffectHolder lShadow = new EffectHolder();
			ProjectArchive lTempFile = lFile.getTempFiles();
			TempImageStore lImageStore = new TempImageStore(lTempFile);
			ShadowPersister lPersister = new ShadowPersister(lShadow);

			PersistenceNode lRoot2 = lRoot.createChild("Shadow");
			lPersister.load(lRoot2, lImageStore);

			formatEditor.setShadow(lShadow);
			formatEditor.refreshControls();

			DiagramController lController = host.getEventBroadcaster();
			FormatCache lCache = lController.getCache();
			// The cache receives a clone, not the instance handed to the controls, so the two do
			// not share one object.
			lCache.setShadow((EffectHolder) lShadow.clone());

		} catch (Exception lE) {
			Logger.exception(lE);
			lFile.close();
		}
		lFile.close();
	}
}
