/*
 * Stores each perspective's files in the LayoutPerspectiveData folder of the workspace preference
 * directory and loads the default set from a bundled archive. loadPerspectives reads an XML list
 * from that archive, builds a Perspective per content element, copies its data, master and image
 * files into the folder and adds it to the settings. The stream readers load a whole file into
 * memory and hand back a byte stream; the custom readers fall back to the plain data or master
 * file when their own file is missing or fails. Save methods write each file separately, logging
 * any failure and going on.
 */
package app.diagram7;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import app.archive.DataArchive;
import app.archive.DataEntry;
import app.preferences.ApplicationSettings;
import app.util.Logger;
import app.util.ResourceLoader2;
import app.settings2.OptionsRegistry;
import app.settings2.WorkspaceManager;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class PerspectiveStore {

	private static final int BUFFER_SIZE = 1024;
	public static final String FILE_EXTENSION  = ".layoutPerspective.data";
	public static final String DATA_DIRECTORY  = "LayoutPerspectiveData/";
	public static final String DEFAULT_XML_NAME = "defaultLayoutPerspective.xml";
	/**
	 * Created on the first getInstance call and reused afterwards; the private constructor leaves
	 * getInstance as the only way to obtain one.
	 */
	private static PerspectiveStore instance;

	private PerspectiveStore() {}

	/**
	 * Retrieves a singleton object.
	 */
	public static PerspectiveStore getInstance() {
		if( instance == null ){
			instance = new PerspectiveStore();
		}
		return instance;
	}

	public void init() {}

	public void deleteFiles(Perspective perspective) {
		// All five files a perspective can own are deleted, each only if present; the result of
		// delete is not checked.
		File prefDir = WorkspaceManager.getPrefDataDir();
		File f;
		// .lod
		f = new File(prefDir, DATA_DIRECTORY + perspective.getDataFileName());
		if( f.exists() ){
			f.delete();
		}
		// C.lod
		f = new File(prefDir, DATA_DIRECTORY + perspective.getCustomFileName());
		if( f.exists() ){
			f.delete();
		}
		// M.lod
		f = new File(prefDir, DATA_DIRECTORY + perspective.getMasterFileName());
		if( f.exists() ){
			f.delete();
		}
		// MC.lod
		f = new File(prefDir, DATA_DIRECTORY + perspective.getMasterCustomFileName());
		if( f.exists() ){
			f.delete();
		}
		// .jpeg
		f = new File(prefDir, DATA_DIRECTORY + perspective.getImageFileName());
		if( f.exists() ){
			f.delete();
		}
	}
	
	/**
	 * Returns an input stream from the data file or null if it doesn't exist.
	 * @param perspective
	 */
	public InputStream readDataStream(Perspective perspective) {
		// Uses this class's DATA_DIRECTORY, not the one declared in Perspective, so the path is
		// the preference directory, then LayoutPerspectiveData/, then the data file name.
		File file = new File(WorkspaceManager.getPrefDataDir(), DATA_DIRECTORY + perspective.getDataFileName());
		if( file.exists() ){
			try{
				FileInputStream fin = new FileInputStream(file);
				// The buffer is sized from available(), taken as the file length, and filled in
				// chunks of BUFFER_SIZE: a 2500 byte file is read as 1024, 1024 and 452 bytes.
				byte[] bytes = new byte[fin.available()];
				for(int i = 0; i < bytes.length; i += BUFFER_SIZE){
					fin.read(bytes, i, Math.min(BUFFER_SIZE, bytes.length - i));
				}
				// The whole file is in memory before the file stream closes, so the returned
				// stream holds no file open.
				ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
				fin.close();
				return bin;
			}catch(Exception x){
				Logger.logException(x);
				return null;
			}
		}else{
			return null;
		}
	}

	/**
	 * Returns an input stream from the master file or null if it doesn't exist.
	 * @param perspective
	 */
	public InputStream readMasterStream(Perspective perspective) {
		File file = new File(WorkspaceManager.getPrefDataDir(), DATA_DIRECTORY + perspective.getMasterFileName());
		if( file.exists() ){
			try{
				FileInputStream fin = new FileInputStream(file);
				byte[] bytes = new byte[fin.available()];
				for(int i = 0; i < bytes.length; i += BUFFER_SIZE){
					fin.read(bytes, i, Math.min(BUFFER_SIZE, bytes.length - i));
				}
				ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
				fin.close();
				return bin;
			}catch(Exception x){
				// Unlike readDataStream, a failure here is not logged; the caller just gets null.
				return null;
			}
		}else{
			return null;
		}
	}

	/**
	 * Returns an input stream from the custom file or the normal data file if it doesn't exist.
	 * @param perspective
	 */
	public InputStream readCustomStream(Perspective perspective) {
		File file = new File(WorkspaceManager.getPrefDataDir(), DATA_DIRECTORY + perspective.getCustomFileName());
		if( file.exists() ){
			try{
				FileInputStream fin = new FileInputStream(file);
				byte[] bytes = new byte[fin.available()];
				for(int i = 0; i < bytes.length; i += BUFFER_SIZE){
					fin.read(bytes, i, Math.min(BUFFER_SIZE, bytes.length - i));
				}
				ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
				fin.close();
				return bin;
			}catch(Exception x){
				x.printStackTrace();
				// Falls back to the plain data file after a failure too, so the caller gets a
				// stream from whichever file could be read, or null when neither could.
				return readDataStream(perspective);
			}
		}else{
			return readDataStream(perspective);
		}
	}
	
	/**
	 * Returns an input stream from the custom master file or the master data file if it doesn't exist.
	 * @param perspective
	 */
	public InputStream readMasterCustomStream(Perspective perspective) {
		File file = new File(WorkspaceManager.getPrefDataDir(), DATA_DIRECTORY + perspective.getMasterCustomFileName());
		if( file.exists() ){
			try{
				FileInputStream fin = new FileInputStream(file);
				byte[] bytes = new byte[fin.available()];
				for(int i = 0; i < bytes.length; i += BUFFER_SIZE){
					fin.read(bytes, i, Math.min(BUFFER_SIZE, bytes.length - i));
				}
				ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
				fin.close();
				return bin;
			}catch(Exception x){
				// Falls back silently to the master file both on a failure and when the custom
				// master file is missing.
				return readMasterStream(perspective);
			}
		}else{
			return readMasterStream(perspective);
		}
	}

	/**
	 * Returns the image file associated with the perspective.
	 * @param perspective
	 */
	public File getImageFile(Perspective perspective) {
		return new File(WorkspaceManager.getPrefDataDir(), DATA_DIRECTORY + perspective.getImageFileName());
	}
	
	/**
	 * Returns an image icon holding an image associated with the perspective.
	 * @param perspective
	 */
	public ImageIcon loadImageIcon(Perspective perspective) {
		File file = getImageFile(perspective);
		try{
			// Any exception, such as a missing or unreadable file, makes this return null.
			BufferedImage image = ImageIO.read(file);
			return new ImageIcon(image);
		}catch(Exception x){
			return null;
		}
	}

	/**
	 * Saves the data, master data and image files.
	 * @param perspective
	 * @param dataBytes
	 * @param masterBytes
	 * @param imageBytes
	 */
	public void saveDataFiles(Perspective perspective, byte[] dataBytes, byte[] masterBytes, byte[] imageBytes) {
		FileOutputStream fout;
		File file;
		try{
			// Each of the three writes has its own try, so a failing data file still lets the
			// master and image files be written; a null array makes write throw, which is logged
			// like any other failure.
			file = new File(WorkspaceManager.getPrefDataDir(), DATA_DIRECTORY + perspective.getDataFileName());
			fout = new FileOutputStream(file);
			fout.write(dataBytes);
			fout.close();
		}catch(Exception x){
			Logger.logException(x);
		}
		try {
			file = new File(WorkspaceManager.getPrefDataDir(), DATA_DIRECTORY + perspective.getMasterFileName());
			fout = new FileOutputStream(file);
			fout.write(masterBytes);
			fout.close();
		}catch(Exception x){
			Logger.logException(x);
		}
		try {
			file = new File(WorkspaceManager.getPrefDataDir(), DATA_DIRECTORY + perspective.getImageFileName());
			fout = new FileOutputStream(file);
			fout.write(imageBytes);
			fout.close();
		}catch(Exception x){
			Logger.logException(x);
		}
	}

	/**
	 * Saves the custom and master custom files.
	 * @param perspective
	 * @param customBytes
	 * @param masterCustomBytes
	 */
	public void saveCustomFiles(Perspective perspective, byte[] customBytes, byte[] masterCustomBytes) {
		FileOutputStream fout;
		File file;
		try{
			// Same pattern as saveDataFiles; these are the files readCustomStream and
			// readMasterCustomStream prefer over the plain ones.
			file = new File(WorkspaceManager.getPrefDataDir(), DATA_DIRECTORY + perspective.getCustomFileName());
			fout = new FileOutputStream(file);
			fout.write(customBytes);
			fout.close();
		}catch(Exception x){
			Logger.logException(x);
		}
		try {
			file = new File(WorkspaceManager.getPrefDataDir(), DATA_DIRECTORY + perspective.getMasterCustomFileName());
			fout = new FileOutputStream(file);
			fout.write(masterCustomBytes);
			fout.close();
		}catch(Exception x){
			Logger.logException(x);
		}
	}

	/**
	 * Restores all perspectives to the defaults.
	 */
	public void restoreDefault() {
		loadPerspectives(OptionsRegistry.getInstance().getUiOptions());
	}
	
	/**
	 * Loads perspectives into the application settings.
	 */
	public void loadPerspectives(ApplicationSettings appSettings) {
		DataArchive archive = null;
		String defaultXml = "";
		try{
			// The archive is opened from a resource named by FILE_EXTENSION; if opening or reading
			// fails, the failure is logged, archive may stay null and defaultXml keeps its initial
			// value.
			InputStream stream = ResourceLoader2.getInstance().openStream(FILE_EXTENSION);
			archive = new DataArchive(stream);
			DataEntry entry = archive.getEntry(DEFAULT_XML_NAME);
			if( entry != null ){
				// The bytes are decoded with the platform default charset.
				defaultXml = new String(entry.getData());
			}
		}catch(Exception x){
			Logger.logException(x);
		}
		XmlDocument2 xmlDocument = new XmlDocument2();
		xmlDocument.parse(defaultXml);
		XmlDocument document = xmlDocument.getDocument();
		DataEntry entry;
		File prefDir = WorkspaceManager.getPrefDataDir();
		if( document != null ){
			XmlElement root = document.getRootElement();
			// The current perspective id is reset from the root attribute and the dirty flag
			// cleared before any perspective is read.
			appSettings.setCurrentPerspectiveId(root.getAttribute("CurrentPerspectiveID"));
			appSettings.setPerspectiveDirty(false);
			int count = root.countChildren("content");
			File dataDir = new File(prefDir, PerspectiveStore.DATA_DIRECTORY);
			// The folder has to exist before writeBytes runs, since FileOutputStream does not
			// create missing parent directories.
			if( !dataDir.exists() ){ // create the directory if needed
				dataDir.mkdirs();
			}
			for(int i = 0; i < count; i++){
				XmlElement element = root.getChild("content", i);
				Perspective perspective = new Perspective();
				perspective.setId(element.getAttribute("ID"));
				perspective.setName(element.getAttribute("Name"));
				perspective.setDescription(element.getAttribute("Description"));
				perspective.setShowInMenu(element.getBooleanAttribute("ShowInMenu"));
				perspective.setIndex(element.getIntAttribute("Index"));
				// copy data files from the archive
				if( archive != null ){
					// .lod
					entry = archive.getEntry(PerspectiveStore.DATA_DIRECTORY + perspective.getDataFileName());
					if( entry != null ){
						writeBytes(entry.getData(), new File(prefDir, PerspectiveStore.DATA_DIRECTORY + perspective.getDataFileName()));
					}
					// M.lod
					entry = archive.getEntry(PerspectiveStore.DATA_DIRECTORY + perspective.getMasterFileName());
					if( entry != null ){
						writeBytes(entry.getData(), new File(prefDir, PerspectiveStore.DATA_DIRECTORY + perspective.getMasterFileName()));
					}
					// .jpeg
					entry = archive.getEntry(PerspectiveStore.DATA_DIRECTORY + perspective.getImageFileName());
					if( entry != null ){
						writeBytes(entry.getData(), new File(prefDir, PerspectiveStore.DATA_DIRECTORY + perspective.getImageFileName()));
					}
				}
				// The perspective is added only when containsPublishItem returns false for it; its
				// files are copied either way.
				if( !appSettings.containsPublishItem(perspective) ){
					appSettings.addPublishItem(perspective);
				}
			}
		}
	}

	// write bytes to a file
	public void writeBytes(byte[] bytes, File file) {
		FileOutputStream fout;
		try{
			// Opening the stream creates or truncates the file; an exception is logged and not
			// passed on, so callers can't tell that a write failed.
			fout = new FileOutputStream(file);
			fout.write(bytes);
			fout.close();
		}catch(Exception x){
			Logger.logException(x);
		}
	}

	/** The data file of the perspective, the one readDataStream reads. */
	public File getFile(Perspective perspective) {
		return new File(WorkspaceManager.getPrefDataDir(), DATA_DIRECTORY + perspective.getDataFileName());
	}

	public void write(byte[] bytes, File file) {
		writeBytes(bytes, file);
	}

	/** Loads the default perspectives into the settings again. */
	public void resetDefaults(ApplicationSettings appSettings) {
		// Same work as restoreDefault, but with the given settings instead of those from
		// OptionsRegistry.
		loadPerspectives(appSettings);
	}

}
