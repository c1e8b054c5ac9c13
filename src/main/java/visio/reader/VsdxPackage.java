/*
 * Unpacks a .vsdx zip into a new temporary folder and serves its XML parts to StencilReader
 * callers. The constructor copies the document, masters, pages, media and relationship entries,
 * turns each relationship file into a map from relationship id to extracted file, and checks that
 * master and page references point at existing files. On any failure it deletes the folder and
 * throws IllegalArgumentException. The getters parse the extracted files again on each call, and
 * close deletes the folder, so close must come after the last getter call.
 */
package visio.reader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.xml.XmlElement;

public class VsdxPackage extends StencilReader {

	private File tempDir;
	
	private File documentFile; 
	private File mastersFile;
	/**
	 * masterTargets and pageTargets map relationship ids to extracted files and are null if their
	 * .rels entry is absent. masterRelsByName is keyed by the zip path of each per-master .rels
	 * entry.
	 */
	private Map<String, File> masterTargets;
	private Map<String, Map<String, File>> masterRelsByName;
	
	private File pagesFile; 
	private Map<String, File> pageTargets;
	
	public VsdxPackage(File file) throws IllegalArgumentException {
		
		// Any failure is recorded here and thrown only after the try/catch, so cleanup happens in
		// one place.
		IllegalArgumentException ioe = null;
		try {
			// createTempFile reserves a unique name; deleting that file and making a directory
			// with the same name gives a new empty folder.
			File tempDir = File.createTempFile("importVsdx", "tmpdir");
			tempDir.delete(); // replace the temp file by a directory of the same name
			if( !tempDir.mkdir()) {
				throw new IOException( "Could not create temporary folder: " + tempDir);
			}
			this.tempDir = tempDir;
			
			// make folders
			new File(tempDir, "masters").mkdir();
			// copyEntry opens a FileOutputStream, which does not create parent folders, so every
			// target folder must exist before any entry is copied.
			new File(tempDir, "masters/_rels").mkdir();
			new File(tempDir, "media").mkdir();
			new File(tempDir, "pages").mkdir();
			new File(tempDir, "pages/_rels").mkdir();
			
			// copy the package parts
			ZipInputStream zis = new ZipInputStream( new FileInputStream( file));
			try {
				ZipEntry zipEntry = zis.getNextEntry();
				while( zipEntry != null) {
					String path = zipEntry.getName();
					// Exact names are tested before the patterns they also fit.
					// visio/masters/masters.xml would match the single-level masters test, and
					// masters.xml.rels would match the _rels prefix test, so reordering the
					// branches would leave mastersFile or masterTargets unset. Entries that match
					// no branch are skipped.
					if( path.equals("visio/document.xml")) {
						
						File targetFile = new File( tempDir, "document.xml");
						copyEntry( zis, targetFile);
						
						this.documentFile = targetFile;
						
					} else if( path.equals("visio/masters/masters.xml")) {
						
						File targetFile = new File( tempDir, "masters/masters.xml");
						copyEntry( zis, targetFile);
						
						this.mastersFile = targetFile;
						
					} else if( path.startsWith( "visio/masters/") && path.endsWith(".xml") && 
							path.indexOf( "/", "visio/masters/".length()) == -1) {
						
						// Accepts only files directly under visio/masters/, e.g.
						// visio/masters/master3.xml is copied to masters/master3.xml, while a file
						// in any subfolder falls through.
						File targetFile = new File( tempDir, 
								"masters/" + path.substring( "visio/masters/".length()));
						copyEntry( zis, targetFile);
						
					} else if( path.equals("visio/masters/_rels/masters.xml.rels")) {
						
						File targetFile = new File( tempDir, "masters/_rels/masters.xml.rels");
						copyEntry( zis, targetFile);
						
						this.masterTargets = new HashMap<>();
						
						Iterator iterator = new app.xml.XmlDocument2().load( targetFile).getRootElement()
								.getChildren("Relationship");
						while( iterator.hasNext()) {
							XmlElement relElement = (XmlElement)iterator.next();
							String id = relElement.getAttribute( "Id", (String)null);
							String target = relElement.getAttribute( "Target", (String)null);
							
							// Entries can arrive in any order, so the target may not be extracted
							// yet; only the path is resolved here, and its existence is checked
							// during validation.
							File targetXmlFile = this.resolvePartFile( "masters/", target);
							this.masterTargets.put( id, targetXmlFile);
						}
						
					} else if( path.startsWith( "visio/masters/_rels/") && path.endsWith(".xml.rels")) {
						
						File targetFile = new File( tempDir, 
								"masters/_rels/" + path.substring( "visio/masters/_rels/".length()));
						copyEntry( zis, targetFile);
						
						if( this.masterRelsByName == null) {
							this.masterRelsByName = new HashMap<>();
						}
						Map<String, File> relTargets = new HashMap<>();
						// The key is the full zip path, which getShapeSource rebuilds from a
						// master's file name to find this map.
						this.masterRelsByName.put( path, relTargets);
						
						Iterator iterator = new app.xml.XmlDocument2().load( targetFile).getRootElement()
								.getChildren("Relationship");
						while( iterator.hasNext()) {
							XmlElement relElement = (XmlElement)iterator.next();
							String id = relElement.getAttribute( "Id", (String)null);
							String target = relElement.getAttribute( "Target", (String)null);
							
							// Targets of a master's own relationships are also resolved relative
							// to masters/, so a target such as ../media/a.png lands on media/a.png
							// inside the temp folder.
							File targetXmlFile = this.resolvePartFile( "masters/", target);
							relTargets.put( id, targetXmlFile);
						}
						
					} else if( path.startsWith( "visio/media/")) {
						
						// Folder entries end in / and carry no data.
						if( !path.endsWith( "/")) {	
							File targetFile = new File( tempDir, 
									"media/" + path.substring( "visio/media/".length()));
							copyEntry( zis, targetFile);
						}
						
					} else if( path.equals( "visio/pages/pages.xml")) {
						
						File targetFile = new File( tempDir, "pages/pages.xml");
						copyEntry( zis, targetFile);
						
						this.pagesFile = targetFile;
						
					} else if( path.startsWith( "visio/pages/") && path.endsWith(".xml") && 
							path.indexOf( "/", "visio/pages/".length()) == -1) {
						
						File targetFile = new File( tempDir, 
								"pages/" + path.substring( "visio/pages/".length()));
						copyEntry( zis, targetFile);
						
					} else if( path.equals("visio/pages/_rels/pages.xml.rels")) {
						
						File targetFile = new File( tempDir, "pages/_rels/pages.xml.rels");
						copyEntry( zis, targetFile);
						
						this.pageTargets = new HashMap<>();
						
						Iterator iterator = new app.xml.XmlDocument2().load( targetFile).getRootElement()
								.getChildren("Relationship");
						while( iterator.hasNext()) {
							XmlElement relElement = (XmlElement)iterator.next();
							String id = relElement.getAttribute( "Id", (String)null);
							String target = relElement.getAttribute( "Target", (String)null);
							
							File targetXmlFile = this.resolvePartFile( "pages/", target);
							this.pageTargets.put( id, targetXmlFile);
						}
					}
					
					zipEntry = zis.getNextEntry();
				}
			}finally {
				zis.close();
			}
			
			// validate files.
			boolean isValid = true;
			String invalidMsg = null;
			
			if( this.documentFile == null || this.pagesFile == null || this.mastersFile == null) {
				isValid = false;
				invalidMsg = "missing document/pages/masters .xml file";
			}
			
			if( isValid) {
				// Masters without a Rel child or an r:id are not checked. If masters.xml.rels was
				// absent, masterTargets is null and the lookup throws; the catch below turns that
				// into the generic invalid-file error.
				Iterator iterator = this.loadMastersXml().getChildren("Master");
				while( iterator.hasNext()) {
					XmlElement masterPos = (XmlElement)iterator.next();
					XmlElement relElement = masterPos.getChild( "Rel", 0);
					if( relElement != null) {
						String relId = relElement.getAttribute( "r:id", (String)null);
						if( relId != null) {
							File mrf = this.masterTargets.get( relId);
							if( mrf == null || !mrf.exists()) {
								isValid = false;
								invalidMsg = "missing master .xml file: "
										+ relId + ", " + mrf;
								break;
							}
						}
					}
				}
			}
			
			if( isValid) {
				Iterator iterator = this.loadPagesXml().getChildren("Page");
				while( iterator.hasNext()) {
					XmlElement pagePos = (XmlElement)iterator.next();
					XmlElement relElement = pagePos.getChild( "Rel", 0);
					if( relElement != null) {
						String relId = relElement.getAttribute( "r:id", (String)null);
						if( relId != null) {
							File mrf = this.pageTargets.get( relId);
							if( mrf == null || !mrf.exists()) {
								isValid = false;
								invalidMsg = "missing page .xml file: "
										+ relId + ", " + mrf;
								break;
							}
						}
					}
				}
			}
			
			if( !isValid) {
				ioe = new IllegalArgumentException( "Invalid .vsdx file: " + invalidMsg);
			}
			
		} catch (Exception e) {
			// Any exception thrown in the block becomes an IllegalArgumentException with the cause
			// attached.
			ioe = new IllegalArgumentException( "Invalid .vsdx file", e);
		}
		
		if( ioe != null) {
			// close removes the partly filled folder before the exception leaves the constructor.
			this.close();
			throw ioe;
		}
	}
	
	@Override
	public void close() {
		if( this.tempDir != null) {
			this.deleteRecursively( this.tempDir);
		}
	}
	private void deleteRecursively( File f) {
		// listFiles returns null for a plain file, so files are deleted directly, while folders
		// are emptied depth-first before their own delete; failed deletes are ignored.
		File[] c = f.listFiles();
		if( c != null) {
			for (File file : c) {
				this.deleteRecursively( file);
			}
		}
		f.delete();
	}
	
	@Override
	public XmlElement getRoot() {
		return new app.xml.XmlDocument2().load( this.documentFile).getRootElement();
	}
	
	private File resolvePartFile( String folder, String target) throws IOException {
		File partFile = new File( this.tempDir, folder + target);
		// Comparing canonical paths with a trailing separator rejects escapes through "..", the
		// temp folder itself, and sibling folders whose names start with the temp folder's name.
		if( !partFile.getCanonicalPath().startsWith( this.tempDir.getCanonicalPath() + File.separator)) {
			throw new IOException( "Relationship target outside package: " + target);
		}
		return partFile;
	}
	
	private void copyEntry( ZipInputStream zin, File targetFile) throws IOException {
		
		// refuse entries that would be written outside the temporary directory
		if( !targetFile.getCanonicalPath().startsWith( this.tempDir.getCanonicalPath() + File.separator)) {
			throw new IOException( "Zip entry outside target directory: " + targetFile);
		}
		
		OutputStream fos = new FileOutputStream( targetFile);
		try {
			byte[] ba = new byte[8192];

			// read returns -1 at the end of the current zip entry, not at the end of the archive,
			// so the loop copies exactly one entry.
			int read = zin.read( ba);
			while( read > -1) {
				fos.write( ba, 0, read);
				read = zin.read( ba);
			}
		}finally {
			fos.close();
		}
	}
	/**
	 * Looks only at the first Rel child and returns null when there is none, when it has no r:id,
	 * or when the id is unknown; targets must be non-null whenever an r:id is present.
	 */
	public static File resolveTarget( final XmlElement partPos, Map<String, File> targets) {
		XmlElement rel = partPos.getChild( "Rel", 0);
		
		if( rel != null) {
			String id = rel.getAttribute( "r:id", (String)null);
			if( id != null) {
				return targets.get( id);
			}
		}
		return null;
	}
	private XmlElement loadPart( final XmlElement partPos, String name, Map<String, File> targets) {
		File target = resolveTarget( partPos, targets);
		// A resolved file that exists wins, and the first child with the given name is taken from
		// its root. Otherwise the child is read inline from partPos, and the result may be null.
		if( target != null && target.exists()) {
			return new app.xml.XmlDocument2().load( target).getRootElement().getChild( name, 0);
		}else {
			return partPos.getChild( name, 0);
		}
	}

	@Override
	public XmlElement getColors( XmlElement root) {
		// Colors, FaceNames and StyleSheets are read straight from the given document root, not
		// from separate files.
		return root.getChild( "Colors", 0);
	}
	
	@Override
	public XmlElement getFaceNames( XmlElement root) {
		return root.getChild( "FaceNames", 0);
	}
	
	@Override
	public XmlElement getStyleSheets( XmlElement root) {
		return root.getChild( "StyleSheets", 0);
	}
	
	@Override
	public XmlElement getMasters( XmlElement root) {
		// The root argument is ignored; masters.xml is parsed again on each call.
		return loadMastersXml();
	}
	private XmlElement loadMastersXml() {
		return new app.xml.XmlDocument2().load( this.mastersFile).getRootElement();
	}
	
	@Override
	public ShapeSource getShapeSource( final XmlElement masterPos) {
		// E.g. a master whose Rel maps to masters/master3.xml looks up the map stored under
		// visio/masters/_rels/master3.xml.rels. Inline shapes or a missing file get a null map,
		// and a master with no Shapes element at all gives null.
		XmlElement shapesPos = this.loadPart( masterPos, "Shapes", this.masterTargets);
		if( shapesPos != null) {
			// load the relationships
			File targetFile = resolveTarget( masterPos, this.masterTargets);
			if( targetFile != null && targetFile.exists()) {
				
				Map<String, File> relTargets = this.masterRelsByName == null? null 
						: this.masterRelsByName.get( "visio/masters/_rels/" 
								+ targetFile.getName() + ".rels");
				
				return new ShapeSource( shapesPos, relTargets);
			}else {
				return new ShapeSource( shapesPos, null);
			}
		}else {
			return null;
		}
	}

	@Override
	public XmlElement getPages( XmlElement root) {
		return loadPagesXml();
	}
	private XmlElement loadPagesXml() {
		return new app.xml.XmlDocument2().load( this.pagesFile).getRootElement();
	}
	
	@Override
	public XmlElement getShapes( final XmlElement pagePos) {
		// Shapes and Connects both come from the page's own file when its Rel resolves to one that
		// exists, and otherwise from the inline element.
		return this.loadPart( pagePos, "Shapes", this.pageTargets);
	}
	
	@Override
	public XmlElement getConnects( final XmlElement pagePos) {
		return this.loadPart( pagePos, "Connects", this.pageTargets);
	}

}
