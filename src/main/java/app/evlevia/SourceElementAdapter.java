/*
 * Treats SourceElements as sources. A FileObject becomes one through ProjectFileHelper's
 * DataObject and that DataObject's SourceCookie. A SourceElement goes back to a file through its
 * DataObject cookie's primary file. Reading uses the open editor document's text when one exists
 * and otherwise the file. Writing into an open document goes through DocumentOutputStream;
 * otherwise openLocked writes the file under a lock, a helper FileObjectAdapter also uses.
 * readText reads the disk first and falls back to the editor document.
 */
package app.evlevia;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.text.BadLocationException;
import javax.swing.text.StyledDocument;

import org.openide.cookies.CloseCookie;
import org.openide.cookies.EditorCookie;
import org.openide.cookies.OpenCookie;
import org.openide.cookies.SourceCookie;
import org.openide.filesystems.FileLock;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;
import org.openide.src.SourceElement;

import app.fileutil.ProjectFileHelper;
import codegen.style.CodeStyle;
import app.util.Logger;

public class SourceElementAdapter implements SourceAdapter {

	public Object[] toSourceArray(FileObject[] files) {
		Collection result = new ArrayList();
		int len = files == null ? 0 : files.length;
		for (int i = 0; i < len; i++) {
			Object sourceElement = toSource(files[i]);

			// Files with no DataObject or no SourceCookie are skipped, so the result can be
			// shorter than the input array.
			if (sourceElement != null) {
				result.add(sourceElement);
			}
		}

		return result.toArray();
	}

	public Object toSource(FileObject fileObject) {
		DataObject dataObject = ProjectFileHelper.getInstance().toDataObject(fileObject);
		if (dataObject != null) {
			return dataObjectToSource(dataObject);
		}
		return null;
	}

	public Object nodeToSource(Node node) {
		// A null node or one without a SourceCookie gives null.
		if (node != null) {
			SourceCookie sourceCookie = node.getCookie(SourceCookie.class);
			if (sourceCookie != null) {
				return sourceCookie.getSource();
			}
		}
		return null;
	}

	public Object dataObjectToSource(DataObject dataObject) {
		// dataObject must be non-null; toSource checks this before calling.
		SourceCookie sourceCookie = dataObject.getCookie(SourceCookie.class);
		if (sourceCookie != null) {
			return sourceCookie.getSource();
		}
		return null;
	}

	public FileObject toFileObject(Object custom) {

		// FileObjects are accepted too, so a source produced by FileObjectAdapter still converts.
		if (custom instanceof SourceElement) {
			return elementToFileObject((SourceElement) custom);
		} else if (custom instanceof FileObject) {
			return (FileObject) custom;
		}
		return null;
	}

	private FileObject elementToFileObject(SourceElement element) {
		// Null when the element carries no DataObject cookie, which also makes callers such as
		// readText fail over to their fallbacks.
		DataObject fo = (DataObject) element.getCookie(DataObject.class);

		return fo != null ? fo.getPrimaryFile() : null;
	}

	public InputStream openInputStream(FileObject fileObject) throws IOException, BadLocationException {
		SourceElement sourceElement = (SourceElement) ProjectFileHelper.getInstance().lookupObject(fileObject);
		// When no element is found, null is returned rather than reading the file directly.
		if (sourceElement != null) {
			EditorCookie editorCookie = (EditorCookie) sourceElement.getCookie(EditorCookie.class);
			if (editorCookie != null) {
				StyledDocument document = editorCookie.getDocument();
				if (document != null) {
					String text = document.getText(0, document.getLength());

					String encoding = getEncoding();
					byte[] bytes = encoding == null ? text.getBytes() : text.getBytes(encoding);
					InputStream is = new ByteArrayInputStream(bytes);

					return is;
				}
				// An editor cookie without a loaded document means the file's bytes are read as
				// stored.
				return fileObject.getInputStream();
			}
			return fileObject.getInputStream();
		}
		return null;
	}

	public OutputStream openOutputStream(FileObject fileObject) throws IOException {
		boolean useFileObject = false;

		SourceElement sourceElement = (SourceElement) ProjectFileHelper.getInstance().lookupObject(fileObject);

		if (sourceElement != null) {

			EditorCookie editorCookie = (EditorCookie) sourceElement.getCookie(EditorCookie.class);
			if (editorCookie != null) {

				StyledDocument document = editorCookie.getDocument();

				if (document != null) {
					return new DocumentOutputStream(document);
				}
				// useFileObject stays false only when the lookup found no element, and then null
				// is returned instead of opening the file.
				useFileObject = true;
			} else {
				useFileObject = true;
			}
		}

		if (useFileObject) {
			return openLocked(fileObject);
		}
		return null;
	}

	/**
	 * Opens the file for writing; the lock is held until the returned stream is closed.
	 */
	static OutputStream openLocked(FileObject fileObject) throws IOException {
		// If getOutputStream throws, out stays null and the finally releases the lock at once; on
		// success the release is deferred to the wrapper's close.
		final FileLock lock = fileObject.lock();
		OutputStream out = null;
		try {
			out = fileObject.getOutputStream(lock);
		} finally {
			if (out == null) {
				lock.releaseLock();
			}
		}
		return new FilterOutputStream(out) {
			// Forwarding the whole block to out avoids FilterOutputStream's default, which writes
			// one byte at a time.
			public void write(byte[] b, int off, int len) throws IOException {
				out.write(b, off, len);
			}

			public void close() throws IOException {
				try {
					super.close();
				} finally {
					// Releasing in finally frees the lock even when flushing or closing the file
					// throws.
					lock.releaseLock();
				}
			}
		};
	}

	public String readText(Object custom) {
		if (custom instanceof SourceElement) {
			SourceElement src = (SourceElement) custom;
			FileInputStream reader;
			try {
				// Reads straight from disk, ignoring unsaved editor changes. available() is taken
				// as the whole file size, so a single read may return fewer bytes. The bytes are
				// decoded with the configured encoding, or the platform default when none is set.
				String path = FileUtil.toFile(elementToFileObject(src)).getAbsolutePath();
				File f1 = new File(path);

				reader = new FileInputStream(f1);
			
				try {
					byte [] bytes = new byte[reader.available()];
					
					int readBytes = reader.read(bytes);
                    
                    String encoding = getEncoding();
                    String file_string = encoding == null ? new String(bytes) : new String(bytes, encoding);
                    
                    return file_string;
				}catch (Throwable e) {
					Logger.debug(e);
				} finally {	
					reader.close();
				}
				
			} catch (Throwable e) {			
				Logger.debug(e);
			}
            
			// Reached only when the disk read threw, since a successful read returns; an element
			// without an editor cookie or loaded document throws here too, and null is returned
			// after logging.
			try {
				if (src != null) {
					EditorCookie editor = (EditorCookie) src.getCookie(EditorCookie.class);
					return editor.getDocument().getText(0, editor.getDocument().getLength());
				}
				return null;
			} catch (Exception e) {
				Logger.debug(e);
				return null;
			}
		}
		return null;
	}

	public void open(Object custom) {
		// Only SourceElements are opened; a FileObject is ignored here, unlike in
		// FileObjectAdapter.
		if (custom instanceof SourceElement) {
			SourceElement sourceElement = (SourceElement) custom;
			OpenCookie openCookie = (OpenCookie) sourceElement.getCookie(OpenCookie.class);
			if (openCookie != null) {
				openCookie.open();
			}
		}
	}

	public void close(Object custom) {
		if (custom instanceof SourceElement) {
			SourceElement sourceElement = (SourceElement) custom;
			CloseCookie closeCookie = (CloseCookie) sourceElement.getCookie(CloseCookie.class);
			if (closeCookie != null) {
				closeCookie.close();
			}
		}
	}

	
	/**
	 * Same rule as FileObjectAdapter.getEncoding: null stands for the platform default, and a name
	 * comes back only when the use-system-default option is off and a name is set.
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
