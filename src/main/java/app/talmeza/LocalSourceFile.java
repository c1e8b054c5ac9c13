/*
 * Backs a source file with a file on local disk. setText writes the whole text and getText reads
 * it back, both in the platform default charset, and errors are logged or printed instead of
 * thrown. A path set by a rename takes precedence over the constructor's path. getParentPath,
 * getFileName, getParentAbsolutePath, fileExists and fileLastModified return null, false or -1
 * when given no file.
 */
package app.talmeza;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.core.FileTextSource;
import app.core.SourceFile;
import model.tree2.NodeHolder;
import app.util.Checksums;
import app.util.Logger;

public class LocalSourceFile extends FileTextSource {
	private String path;
	private NodeHolder model;
	
	public LocalSourceFile(String path) {
		super(path);
	}
	
	public LocalSourceFile(File f) {
		this(f.getAbsolutePath());
	}

	@Override
	public void setText(String script) {
		try {
			File scriptFile = new File(this.getPath());
			// Missing parent folders are created before the stream opens, so a new nested path can
			// be written.
			if (!scriptFile.exists()) {
				File parentFile = scriptFile.getParentFile();
				if (!parentFile.exists()) {
					parentFile.mkdirs();
				}
			}
			FileOutputStream fos = new FileOutputStream(new File(this.getPath()));
			try {
				fos.write(script.getBytes());
			}catch(Throwable th) {
				th.printStackTrace();
			}
			fos.flush();
			fos.close();
		}catch(Throwable th) {
			th.printStackTrace();
		}
	}

	@Override
	public String getPath() {
		if (this.path != null) return this.path;
		return super.getPath();
	}

	private void setPath(String name) {
		this.path = name;
	}
	
	@Override
	public void setName(String name) {  // rename
		// Renames by reading the old content, deleting the old file, switching the path and
		// writing the content under the new path.
		String content = this.getText();
		// If the file exists but could not be read, the rename stops, so the file is not deleted
		// and its text lost. If no file exists, content is null and the write fails after the
		// stream has opened, which leaves an empty file at the new path.
		if (content == null && new File(this.getPath()).exists()) return;
		(new File(this.getPath())).delete();
		this.setPath(name);
		
		this.setText(content);
	}

	@Override
	public String getText() {
		String content = null;
		try {
			File scriptFile = new File(this.getPath());
			if (scriptFile.exists()) {
				FileInputStream  fis = new FileInputStream(new File(this.getPath()));
				try {
					byte[] bBuffer = new byte[fis.available()];
					fis.read(bBuffer);
					content  = new String(bBuffer);
				}catch(Throwable th) {
					Logger.logThrowable(th);
				}
				fis.close();
			}
		}catch(Throwable th) {
			Logger.logThrowable(th);
		}
		return content;
	}

	public String readContentAsText() {
		String s = null;
		try {
			File f = new File(this.getPath());
			if (f.exists()) {
				s = Checksums.readText(f);
			}
		}catch(Throwable th) {
			Logger.logThrowable(th);
		}
		return s;
	}

	public static final String getParentPath(SourceFile f) {
		String str = null;
		if (f != null) {
			str = new File(f.getPath()).getParent();
		}
		return str;
	}
	
	public static final String getFileName(SourceFile f) {
		String str = null;
		if (f != null) {
			str = new File(f.getPath()).getName();
		}
		return str;
	}

	public static final String getParentAbsolutePath(SourceFile f) {
		String str = null;
		if (f != null) {
			str = new File(f.getPath()).getParentFile().getAbsolutePath();
		}
		return str;
	}
	
	public static final boolean fileExists(SourceFile f) {
		boolean b = false;
		if (f != null) {
			b = new File(f.getPath()).exists();
		}
		return b;
	}
	
	public static final long fileLastModified(SourceFile f) {
		// -1 means no file was given. File.lastModified itself returns 0 for a missing file.
		long l = -1;
		if (f != null) {
			l = new File(f.getPath()).lastModified();
		}
		return l;
	}
	
	public void setModel(NodeHolder rn) { this.model = rn; }
	public NodeHolder getModel() { return this.model; }

	/** Whether the file of the source is on disk. */
	public static boolean exists2(SourceFile source) {
		// A null path gives false rather than an exception.
		return source.getPath() != null && new File(source.getPath()).exists();
	}
}
