/*
 * Persists the code model with the info part in info.xml in the UML project folder and the data
 * part in a project file named from DATA_DIR_BASE and the project name. Save and load wrap the
 * base implementation. Only when the base call succeeds do they save or load the handle lists
 * through the project's model access, which is cast to HandleModelManager and so must be one.
 */
package teamwork.handles;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.base3.CyraVio;
import app.project.ProjectFile;
import app.model3.DefaultRoot;
import app.project.Project2;
import codemodel.persistence.AbstractCodeModelPersistence;
import app.model.ModelRepository2;
import app.util.Logger;

public class TeamworkInfoStore extends AbstractCodeModelPersistence {
	private final String infoFileName = "info.xml";
	private static final String DATA_DIR_BASE = "codemodel/data";
	
	public TeamworkInfoStore(CyraVio project) {
		super(project);
	}
	
	/**
	 * The handle file is written only after a successful base save, so a failed save leaves the
	 * previous handlemodels.xml in place.
	 */
	@Override
	public boolean save() {
		CyraVio modelSync = getProject();
		String projectFolder = modelSync.getUmlProjectFolder();
		
		boolean saved = super.save();
		HandleModelManager modelAccess = (HandleModelManager) modelSync.getModelAccess();
		if (saved) {
			modelAccess.saveHandles(projectFolder);
		}
		return saved;
	}

	/**
	 * A failed model match is logged and then overridden, so loading always proceeds; handles are
	 * loaded and dumped only if the code model itself loads.
	 */
	@Override
	public boolean load() {
		boolean loaded = false;
		boolean matched = super.checkModelMatch();
		if (!matched) {
			matched = true;
			// SHOULD NEVER BREAK LOADING
			Logger.error("Under Teamwork, must be able to load CodeModel!!!");
		}
		if (matched) {
			// load code data
			CyraVio modelSync = getProject();
			
			loaded = super.loadCodeModel(false);
			if (loaded) {
				// load handles
				String projectFolder = modelSync.getUmlProjectFolder();
				HandleModelManager modelAccess = (HandleModelManager) modelSync.getModelAccess();
				ModelRepository2 repository = modelSync.getModelRepository();
				DefaultRoot defaultRoot = modelSync.getUmlRoot();
				modelAccess.loadHandles(projectFolder, repository, defaultRoot);
				// dump
				modelAccess.dumpHandles();
			}
		}
		return loaded;
	}

	/**
	 * The data path is built from the base and the current project name on each use, so repeated
	 * saves never grow it, e.g. "codemodel/data@P" stays as it is on a second save.
	 */
	private String getDataDir() {
		return DATA_DIR_BASE + "@" + getProject().getProjectName();
	}

	private File getInfoFile() {
		String projFolder = getProject().getUmlProjectFolder();
		return new File(projFolder, infoFileName);
	}
	
	/**
	 * Reports stored info purely by whether info.xml exists; its content is not checked.
	 */
	@Override
	protected boolean hasCodeModelInfo() {
		boolean shared = false;
		File file = getInfoFile();
		if (file.exists()) {
			shared = true;
		}
		return shared;
	}

	/**
	 * Creates missing parent directories and an empty info.xml before opening; the stream is
	 * opened without append, so writing replaces the file's content.
	 */
	@Override
	protected OutputStream openInfoOutput() throws Exception {
		FileOutputStream fos = null;
		File file = getInfoFile();
		if (file != null) {
			if (!file.exists()) {
				Logger.error(".....> " + file.getAbsolutePath());
				// validate dir
				File dir = file.getParentFile();
				if (!dir.exists()) {
					dir.mkdirs();
				}
				file.createNewFile();
			}
			fos = new FileOutputStream(file);
		}
		return fos;
	}

	@Override
	protected OutputStream openDataOutput() throws Exception {
		Project2 project2 = getProject().getProject2();
		String dataDir = getDataDir();
		ProjectFile dataFile = project2.getFiles().findFile(dataDir);
		if (dataFile == null) {
			dataFile = project2.getFiles().createFile(dataDir);
		}
		return dataFile.openOutputStream();
	}

	/**
	 * As on the output side, a missing info.xml is created empty, so a fresh project reads an
	 * empty stream instead of failing to open.
	 */
	@Override
	protected InputStream openInfoInput() throws Exception {
		FileInputStream input = null;
		File file = getInfoFile();
		if (file != null) {
			Logger.error("teamwork load info file> path=" + file.getAbsolutePath());
			if (!file.exists()) {
				Logger.error(".....> " + file.getAbsolutePath());
				// validate dir
				File dir = file.getParentFile();
				if (!dir.exists()) {
					dir.mkdirs();
				}
				file.createNewFile();
			}
			input = new FileInputStream(file);
		}
		return input;
	}

	/**
	 * Returns null when the project has no data file yet; openDataOutput creates it on the first
	 * save.
	 */
	@Override
	protected InputStream openDataInput() throws Exception {
		InputStream input = null;
		Project2 project2 = getProject().getProject2();
		ProjectFile dataFile = project2.getFiles().findFile(getDataDir());
		if (dataFile != null) {
			input = dataFile.openInputStream();
		}
		return input;
	}
}
