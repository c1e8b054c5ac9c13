/*
 * Saves and loads the generated Java source of the project's items as one zip in the project's
 * file store, named from the mirror code id plus "_java.zip". On save, each item that is not
 * skipped and has a valid code node gets its generated text stored under its qualified class name,
 * and its checksum goes into an XML list entry. On load, every archive entry except that list
 * becomes a text resource keyed by its path, and the list is then matched against those paths. The
 * constructor also seeds the external paths from the boot class path.
 */
package app.talmeza;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import app.codegen7.QualifiedNames;
import app.prinevio.CodeDetailDispatcher;
import app.diagram.api.ConnectorListener;
import app.document.CodeSettings;
import app.project.DocumentOpenHandler;
import app.project.Project2;
import codegen.engine.LanguageOption;
import diagram.resource.TextResource;
import app.model.ModelElement3;
import model.tree2.ElementNode;
import app.util.Checksums;
import app.util.Logger;
import app.archive.DataArchive;
import app.archive.DataEntry;
import app.storage.FileStore;
import app.xml.XmlDocument;
import app.xml.XmlElement;

/** Implementation of Java code engine. */
public class JavaTalmeZa extends TalmeZaSetBase {

	/** Name of code engine. */
	public static final String ENGINE_NAME = "JavaTalmeZaSet";

	/** Constructor. */
	public JavaTalmeZa(Project2 project, ConnectorListener inspector, LanguageOption typeMapper) {
		super(project, "Java", inspector, typeMapper);
		// marks the generated items dirty as the model elements they come from change
		new CodeDetailDispatcher(this.getGenerateItems());

		// The boot class path is split on the platform path separator.
		// A JDK without the property (9 and later) gives no entries.
		String bootPath = System.getProperty("sun.boot.class.path", "");
		StringTokenizer st = new StringTokenizer(bootPath, File.pathSeparator);
		while (st.hasMoreTokens()) {
			String path = st.nextToken();

			// setPath also raises the entry's saved flag.
			ClassPathEntry entry = new ClassPathEntry();
			entry.setPath(path);
			this.getExternalPaths().add(entry);
		}
	}

	/**
	 * Return name of code engine.
	 *
	 * @return name of code engine.
	 */
	@Override
	public String getTalmeZaName() {
		return ENGINE_NAME;
	}

	/** Save generated code (perform on project saving). */
	@Override
	public void saveGeneratedCode(DocumentOpenHandler inspector) {
		try {
			DataArchive archive = new DataArchive();
			// map of entry path to code checksum
			Map versions = new HashMap();

			// get generated code
			GenerateItem[] items = this.getGenerateItemsAsSet().toArray();
			// A null array counts as zero items; this count is reused below to decide whether the
			// zip is written.
			int count =  (items != null ? items.length : 0);
			for (int i = 0; i < count; i++) {
				try {
					GenerateItem entry = items[i];
					// Items whose skip flag is true are passed over; all others are saved.
					if (entry.isSkipFlag())
						continue;

					ModelElement3 modelElement = entry.getClassModel();
					ElementNode codeNode = entry.getGenerateOwner();
					// An item with no code node, or an invalid one, adds nothing to the archive or
					// the checksum list.
					if (codeNode == null || !codeNode.isValid())
						continue;

					// compute zip entry path
					String classPath = QualifiedNames.qualifiedName(modelElement);

					codeNode.getOwnerHolder();
					byte[] bcodes = null;
					// The text comes from the engine hook, not from the code node; a null result
					// means no archive entry and no checksum for this item.
					String codeText = this.getTypeMapper().getEngine().getHook().generateSource(entry, "Java");
					if (codeText != null)
						bcodes = codeText.getBytes();
					if (bcodes != null) {

						// The checksum map uses the same path as its key, which is what lets
						// loading match each hash to its archive entry.
						archive.add(new DataEntry(classPath, bcodes));

						String codeChecksum = null;
						try {
							// A failed checksum is only logged; the code stays in the archive
							// without a hash.
							codeChecksum = Checksums.hash(bcodes);
						} catch (Throwable ex) {
							Logger.log(ex);
						}
						if (codeChecksum != null)
							versions.put(classPath, codeChecksum);
					}
				} catch (Throwable ex) {
					Logger.error(ex);
					// A failure in one item is reported and the loop goes on to the next; an item
					// without a class model is reported without a name.
					inspector.report("Error in saving generated code of " + (items[i].getClassModel() != null ? items[i].getClassModel().getName() : ""));
				}
			}
			// save with archive
			XmlDocument document = new XmlDocument();
			XmlElement root = document.getRoot();
			XmlElement list = root.createChild("CodeGenMirrorList");
			java.util.Iterator e = versions.entrySet().iterator();
			while (e.hasNext()) {
				Map.Entry entry = (Map.Entry)e.next();
				String name = (String)entry.getKey();
				String value = (String)entry.getValue();
				XmlElement item = list.createChild("GenerateItem");
				item.setAttribute("name", name);
				item.setAttribute("hash", value);
			}
			// Both directions use the platform default charset, so changing the encoding on only
			// one side would garble non-ASCII text.
			byte[] listBytes = document.toXmlString().getBytes();
			document.close();

			archive.add(new DataEntry(MIRROR_LIST_FILE, listBytes));

			// save resource
			try {
				FileStore filesystem = this.getProject().getFileStore();
				// With no items and no zip already stored, nothing is written, so a project
				// without generated code leaves the file store untouched.
				if (archive.hasEntries() && (count != 0 || filesystem.getEntry(getMirrorCodeId() + "_java.zip") != null)) {
					String zipPath = getMirrorCodeId() + "_java.zip";
					byte[] bytes = archive.toBytes();
					// The old zip is deleted before the new bytes are written, so the result
					// replaces it rather than merging with it.
					filesystem.delete(zipPath);
					filesystem.write(zipPath, new ByteArrayInputStream(bytes));
				}
			} catch (Throwable ex) {
				Logger.error(ex);
				inspector.report("Error in packing generated code.");
			}
		}
		catch (Throwable ex) {
			Logger.error(ex);
		}
	}
	/** Load generated code (perform on project opening). */
	@Override
	public TextResource[] generateResources(CodeSettings inspector) {
		Vector v = new Vector();
		HashMap map = new HashMap();
		try {
			TextResource entry = null;
			String zipPath = getMirrorCodeId() + "_java.zip";
			byte[] mirrorList = null;
			InputStream ins = null;
			FileStore filesystem = this.getProject().getFileStore();
			// A store entry is read as a stream; otherwise stored bytes are used; with neither,
			// nothing is read and an empty array is returned.
			boolean exists = filesystem.exists(zipPath);
			if (exists)
				ins = filesystem.getEntry(zipPath).getInputStream();
			else if (filesystem.isStoredAsBytes(zipPath)) {
				byte[] bytes = filesystem.readBytes(zipPath);
				ins = new ByteArrayInputStream(bytes);
			}
			if (ins != null) {
				try {
					DataArchive archive = new DataArchive(ins);

					final java.util.Iterator e = archive.entries();
					while (e != null && e.hasNext()) {
						DataEntry dataEntry = (DataEntry)e.next();
						String path = dataEntry.getName();

						// Only the first entry with the list's name is taken as the list; any
						// later one is loaded as an ordinary resource.
						if (mirrorList == null && MIRROR_LIST_FILE.equals(path))
							mirrorList = dataEntry.getBytes();
						else {
							String text = new String(dataEntry.getBytes());
							entry = new TextResource(path, text);
							v.add(entry);
							map.put(path, entry);
						}
					}
				} catch (Throwable ex) {
					Logger.error(ex);
					inspector.report("Error in reading generated code.");
				} finally {
					// release the input stream
					try {
						// A failure while closing is reported separately from a failure while
						// reading.
						ins.close();
					} catch (Throwable ex) {
						Logger.error(ex);
						inspector.report("Error in reading saved generated code.");
					}
				}
				// with generation mirror
				if (mirrorList != null) {
					InputStream input = new ByteArrayInputStream(mirrorList);
					XmlDocument document = new XmlDocument();

					XmlDocument xmlDocument = null;

					try {
						xmlDocument = document.parse(input);
					} catch (Throwable ex) {
						Logger.log(ex);
					}
					if (xmlDocument != null) {
						// If this gives null, the calls below fail and the outer catch reports a
						// load error, while the resources already read are still returned.
						XmlElement root = xmlDocument.getElement("CodeGenMirrorList", 0);
						java.util.Iterator e = root.getElements("GenerateItem");
						while ((e != null) && e.hasNext()) {
							XmlElement element = (XmlElement)e.next();
							String name = element.getAttribute("name");
							String hash = element.getAttribute("hash");
							entry = (TextResource)map.get(name);
							if (entry != null)
								entry.setText(hash);
						}

						input.close();
						document.close();
					}
				}
			}
		} catch (Throwable ex) {
			Logger.error(ex);
			inspector.report("Error in loading generated code.");
		}
		return (TextResource[])v.toArray(new TextResource[v.size()]);
	}
	/**
	 * Shared by save and load; an archive whose list has another name has it loaded as an ordinary
	 * resource.
	 */
	private static final String MIRROR_LIST_FILE = "mirrorlist.xml";
}
