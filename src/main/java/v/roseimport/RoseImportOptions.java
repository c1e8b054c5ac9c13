package v.roseimport;

import java.io.File;

import app.modeling.ui.ActionFactory;
import app.document.CodeSettings;
import app.project.DocumentOpenHandler;
import app.core.ItemModel;
import app.core.LifelineRenderer;
import app.i18n.LanguageManager;
import app.xml.XmlElement;

/**
 *  rose import options
 * 
 */
public class RoseImportOptions extends ActionFactory implements ItemModel {

	// rose file path
	private String roseFilePath;

	// xml IMPORT_MODE_KEY
	private static final String IMPORT_MODE_KEY = "importMode";

	// xml ROSE_FILE_PATH_KEY
	private static final String ROSE_FILE_PATH_KEY = "roseFilePath";

	// xml CREATE_MODEL_KEY
	private static final String CREATE_MODEL_KEY = "createModel";

	// xml AUTO_FIT_SIZE_KEY
	private static final String AUTO_FIT_SIZE_KEY = "autoFitSize";

	// xml IMPORT_NON_SUPPORTED_KEY
	private static final String IMPORT_NON_SUPPORTED_KEY = "importNonSupportedProperties";

	// import model only
	public static final int MODEL_ONLY = 0;

	// import model and diagram
	public static final int MODEL_AND_DIAGRAM = 1;

	// import mode
	private int importMode = MODEL_AND_DIAGRAM;

	// create model
	private boolean createModel = false;

	// auto fit size
	private boolean autoFitSize = false;

	// import non supported properties
	private boolean importNonSupportedProperties = false;

	// mode names
	public final static String[] MODE_NAMES =
		{
			LanguageManager.getInstance().translate("Model only"),
			LanguageManager.getInstance().translate("Model and diagram") };

	/**
	 *  set defaults
	 * 
	 */
	public void jme_setDefaults() {
		// reset
		this.setRoseFilePath(null);
		// Defaults match the field initialisers, so a fresh instance stays not dirty after this
		// call.
		this.setImportMode(MODEL_AND_DIAGRAM);
		this.setCreateModel(false);
	}

	/**
	 *  get importer name
	 * 
	 * @return java.lang.String
	 */
	public String getImporterName() {
		// Fixed identifier for this options set, independent of the path or mode.
		return "OptionImporter";
	}

	/**
	 *  load options
	 * 
	 */
	public void loadOptions(XmlElement xe) {
		// rose file path
		this.setRoseFilePath(xe.getString(ROSE_FILE_PATH_KEY));
		// import mode
		this.setImportMode(xe.getInt(IMPORT_MODE_KEY, MODEL_AND_DIAGRAM));
		// create model
		this.setCreateModel(xe.getBoolean(CREATE_MODEL_KEY, false));
		// auto fit size
		this.setAutoFitSize(xe.getBoolean(AUTO_FIT_SIZE_KEY, false));
		// import non-supported properties
		this.setImportNonSupportedProperties(xe.getBoolean(IMPORT_NON_SUPPORTED_KEY, false));

		// Loading goes through the setters, which mark the object dirty; clearing afterwards means
		// freshly loaded values count as unchanged.
		this.setDirty(false);
	}

	/**
	 *  save options
	 * 
	 */
	public void saveOptions(XmlElement xe) {
		// rose file path
		if (roseFilePath != null) {
			// A null path is left out rather than written, so a later load reads the element's
			// default for the missing key.
			xe.putString(ROSE_FILE_PATH_KEY, roseFilePath);
		}
		// import mode
		xe.putInt(IMPORT_MODE_KEY, importMode);
		// create model
		xe.putBoolean(CREATE_MODEL_KEY, createModel);
		// auto fit size
		xe.putBoolean(AUTO_FIT_SIZE_KEY, autoFitSize);
		// import non-supported properties
		xe.putBoolean(IMPORT_NON_SUPPORTED_KEY, importNonSupportedProperties);

		// After writing, the stored copy matches memory, so nothing is pending.
		this.setDirty(false);
	}

	/**
	 *  reset
	 * 
	 */
	public void reset() {
		// Auto-fit and non-supported-properties flags are not reset here and keep their values.
		setRoseFilePath(null);
		setImportMode(MODEL_AND_DIAGRAM);
		setCreateModel(false);
	}

	/**
	 * Set by the path, mode and create-model setters on a real change; the auto-fit and properties
	 * setters never touch it.
	 */
	private boolean dirty = false;

	/**
	 *  is dirty
	 * 
	 * @return boolean
	 */
	public boolean isDirty() {
		return dirty;
	}

	/**
	 *  dirty
	 * 
	 * @param b boolean
	 */
	public void setDirty(boolean b) {
		this.dirty = b;
	}

	/**
	 *  get rose file path
	 * 
	 * @return java.lang.String
	 */
	public String getRoseFilePath() {
		return roseFilePath;
	}

	/**
	 *  set rose file path
	 * 
	 * @param filePath java.lang.String
	 */
	public void setRoseFilePath(String filePath) {
		// Dirty only on an actual change, so re-applying the same path keeps the options clean.
		boolean changed = false;

		if (filePath == null) {
			if (this.roseFilePath != null)
				changed = true;
		} else {
			if (this.roseFilePath == null)
				changed = true;
			else {
				// Compares as File objects, so the same path written differently in a way File
				// equality treats as equal does not count as a change.
				if (!(new File(filePath).equals(new File(this.roseFilePath))))
					changed = true;
			}
		}

		if (changed) {
			setDirty(true);
			this.roseFilePath = filePath;
		}
	}

	/**
	 *  get import mode
	 * 
	 * @return int
	 */
	public int getImportMode() {
		return importMode;
	}

	/**
	 *  set import mode
	 * 
	 * @param importMode int
	 */
	public void setImportMode(int importMode) {
		// No range check: any int is stored, though the panel's mode combo only has indexes 0 and
		// 1.
		boolean changed = (this.importMode != importMode);
		if (changed) {
			this.importMode = importMode;
			setDirty(true);
		}
	}

	/**
	 *  is create model
	 * 
	 * @return boolean
	 */
	public boolean isCreateModel() {
		return createModel;
	}

	/**
	 *  to set create model
	 * 
	 * @param b boolean
	 */
	public void setCreateModel(boolean b) {
		boolean changed = (this.createModel != b);
		if (changed) {
			this.createModel = b;
			setDirty(true);
		}
	}

	/**
	 *  is auto fit size
	 * 
	 * @return boolean
	 */
	public boolean isAutoFitSize() {
		return autoFitSize;
	}

	/**
	 *  to set auto fit size
	 * 
	 * @param b boolean
	 */
	public void setAutoFitSize(boolean b) {
		// Does not mark the options dirty, unlike the path, mode and create-model setters.
		this.autoFitSize = b;
	}

	/**
	 *  is import non-supported properties
	 * 
	 * @return boolean
	 */
	public boolean isImportNonSupportedProperties() {
		return importNonSupportedProperties;
	}

	/**
	 *  to set import non-supported properties
	 * 
	 * @param b boolean
	 */
	public void setImportNonSupportedProperties(boolean b) {
		this.importNonSupportedProperties = b;
	}

	private LifelineRenderer host;

	/**
	 *  to set host
	 * 
	 * @param c lifelineRenderer
	 */
	public void setHost(LifelineRenderer c) {
		this.host = c;
	}

	/**
	 *  get host
	 * 
	 * @return lifelineRenderer
	 */
	public LifelineRenderer getHost() {
		return host;
	}

	/**
	 *  does nothing for these options
	 * 
	 * @param xe xmlElement
	 */
	public void apply(XmlElement xe, DocumentOpenHandler documentOpenHandler) {
	}

	/**
	 *  does nothing for these options
	 * 
	 * @param xe xmlElement
	 */
	public void apply(XmlElement xe, CodeSettings codeSettings) {
	}

}
