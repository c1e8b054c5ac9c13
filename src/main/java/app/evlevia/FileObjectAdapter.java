/*
 * Treats plain FileObjects as the sources handed around by callers, so converting between a
 * FileObject and a source is mostly identity. Reads and writes prefer an open editor document over
 * the file on disk. Reading takes the document's text and encodes it to bytes. Writing into an
 * open document goes through FileDocumentOutputStream; otherwise SourceElementAdapter.openLocked
 * writes the file under a lock. getEncoding picks one encoding for both directions. open and close
 * find the file's DataObject through ProjectFileHelper and call its open or close cookie.
 */
package app.evlevia;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.StyledDocument;

import org.openide.cookies.CloseCookie;
import org.openide.cookies.EditorCookie;
import org.openide.cookies.OpenCookie;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;

import app.fileutil.ProjectFileHelper;
import codegen.style.CodeStyle;
import app.util.Logger;

public class FileObjectAdapter implements SourceAdapter 
{
	
	public Object[] toSourceArray(FileObject[] files) {
		Collection      result;

		result = new ArrayList();
		// A null array gives an empty result instead of an exception.
		int len = files == null ? 0 : files.length;
		for (int i = 0; i < len; i++) {			
			String ext = files[i].getNameExt();
			// The extension test ignores case, so A.JAVA is kept while a .class file is dropped;
			// kept FileObjects pass through unchanged.
			if (ext == null || ext.toLowerCase().endsWith(".java") == false) {
				continue;
			}
			result.add(files[i]);
		}
		return result.toArray();
	}

    public Object toSource(FileObject fileObject) {       	
		return fileObject;
    }

	public Object nodeToSource(Node node) {
		FileObject fileObject= ProjectFileHelper.getInstance().getFileObject(node);		
		return toSource(fileObject);
	}

    public Object dataObjectToSource(DataObject dataObject) {               
       return toSource(dataObject.getPrimaryFile());
    }

    public FileObject toFileObject(Object custom) 
    {
		// Any other object, including null, gives null.
		if(custom instanceof FileObject) {
			return (FileObject) custom;
		}		
		return null;
    }

    public InputStream openInputStream(FileObject fileObject) throws IOException, BadLocationException {
	    EditorCookie cookie = getEditorCookie(fileObject);	    
	    if (cookie != null) {	    	
			Document document = cookie.getDocument();
			if(document != null) {
				// Using the document's text means unsaved editor edits are seen, and encoding with
				// getEncoding matches how FileDocumentOutputStream decodes on the way back.
				String text = document.getText(0, document.getLength());
                
				String encoding = getEncoding();
				byte[] bytes= encoding == null ? text.getBytes() : text.getBytes(encoding);
				InputStream is = new ByteArrayInputStream(bytes);

				return is;
			}			
	    }
	    // Reached when the file has no DataObject, no editor cookie or no loaded document, so the
	    // bytes come straight from the file.
	    return fileObject.getInputStream();
	}

	public OutputStream openOutputStream(FileObject fileObject) throws IOException {
		EditorCookie cookie = getEditorCookie(fileObject);
	    if (cookie != null) {
	    	StyledDocument document = cookie.getDocument();

           	// A null document means the file is not loaded in an editor, so the file itself is
           	// opened and stays locked until the returned stream is closed.
           	if (document != null) {
               return new FileDocumentOutputStream(document);		               
           	}
	    }

		return SourceElementAdapter.openLocked(fileObject);
	}

	public String readText(Object custom) {
		if(custom instanceof FileObject) {
			FileInputStream reader;
	    	try {		  	
			  // A FileObject with no disk file gives a null File here; the resulting exception is
			  // caught by the outer catch, which logs it, and null is returned.
			  File file = FileUtil.toFile((FileObject) custom);
			  String path = file.getAbsolutePath();
			  File f1 = new File(path);
			  reader = new FileInputStream(f1);
		  
			  try {
				  // available() is taken as the whole file size, so a single read may return fewer
				  // bytes. The bytes are decoded with the configured encoding, or the platform
				  // default when none is set.
				  byte [] bytes = new byte[reader.available()];
		  
				  int readBytes = reader.read(bytes);
                
				  String encoding = getEncoding();
				  String file_string = encoding == null ? new String(bytes) : new String(bytes, encoding);
                
				  return file_string;
              } catch (Throwable e) {
				  Logger.debug(e);
              } finally {
				  // The stream is closed whether decoding succeeded or threw.
				  reader.close();
			  }            
	    	} catch (Throwable e) {			    			
		      Logger.debug(e);
          }
		}
		return null;
	}
	
    public void open(Object custom) { 
    	if(custom instanceof FileObject) {
			FileObject fileObject = (FileObject) custom;				
			// Nothing happens when the file has no DataObject or the DataObject offers no open
			// cookie.
			DataObject dataObject = ProjectFileHelper.getInstance().toDataObject(fileObject);		
			if (dataObject != null) {
				OpenCookie openCookie = dataObject.getCookie(OpenCookie.class);
				if(openCookie != null) {
					openCookie.open();												
				}
			}
    	}
    }

    public void close(Object custom) { 
    	if(custom instanceof FileObject) {
			FileObject fileObject = (FileObject) custom;
			DataObject dataObject = ProjectFileHelper.getInstance().toDataObject(fileObject);
	
			if (dataObject != null) {
				CloseCookie closeCookie =dataObject.getCookie(CloseCookie.class);
				if (closeCookie != null) {
					closeCookie.close();
				}
			}
    	}
    }

    /**
     * Returns null when ProjectFileHelper finds no DataObject for the file, which makes both
     * stream methods fall back to the file itself.
     */
    private EditorCookie getEditorCookie(FileObject fileObject) {
		DataObject dataObject = ProjectFileHelper.getInstance().toDataObject(fileObject);
	    if (dataObject != null) {
	    	return dataObject.getCookie(EditorCookie.class);
	    }
	    return null;
    }
    
	/**
	 * Null means "use the platform default". A name is returned only when the use-system-default
	 * option is off and a name is set; for example option off with "UTF-8" gives "UTF-8", while
	 * option on gives null whatever name is stored.
	 */
	static String getEncoding() {
		if (!CodeStyle.getInstance().getTextFileEncodingUseSystemDefault()
		 && CodeStyle.getInstance().getTextFileEncoding() != null) 
		{
			return CodeStyle.getInstance().getTextFileEncoding();
		}
		return null;
	}
}
