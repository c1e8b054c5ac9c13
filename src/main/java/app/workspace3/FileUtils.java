/*
 * File helpers for workspace resources and plain files: writing and reading IFile contents,
 * creating missing folder chains, copying files and reading text lines. writeFile calls
 * createFolders so that the target's parent folders exist before the file is created.
 */
package app.workspace3;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class FileUtils {
	
	private static Object lock = new Object();
	
	public static void writeFile (IFile file, String s, IProgressMonitor monitor) throws CoreException
	{
		IFolder parentFolder = file.getParent ().getAdapter (IFolder.class);
		if (parentFolder != null) createFolders (parentFolder);
		
		// The lock is held across the exists check and the write, so two writers in this class
		// cannot both see a missing file and both call create.
		synchronized (lock) {
			if (file.exists ())
				file.setContents (new ByteArrayInputStream (s.getBytes ()), true, false, monitor);
			else
				file.create (new ByteArrayInputStream (s.getBytes ()), true, monitor);
		}
	}

	public static void createFolders (IFolder folder) throws CoreException
	{
		IContainer parent = folder.getParent ();
		
		// Missing ancestors are created first by recursion, which stops at the first container
		// that exists, so the chain is built from the top down.
		if (!parent.exists ()) createFolders (parent.getAdapter (IFolder.class));
		if (!folder.exists ()) folder.create (true, true, null);
	}
	
	public static String readFile (IFile file) throws IOException, CoreException
	{
		// Bytes are read in 128-byte chunks and decoded once with the default charset, so a
		// multi-byte character is never split.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream (128);
		byte[] byts = new byte[128];
		int read = 0;
		
		InputStream is = file.getContents (true);
		try {
			while ((read = is.read (byts)) > 0) bytes.write (byts, 0, read);
		} finally {
			// The stream is closed even if read throws.
			is.close ();
		}
		return bytes.toString ();
	}

	public static void copyFile (File srFile, File dtFile) throws IOException {
	    
	    InputStream in = null;
	    OutputStream out = null;

	    byte[] b = new byte[512];
	    
	    try{
		    
		    in = new FileInputStream(srFile);
		    out = new FileOutputStream(dtFile);
		    
		    int read = 0;
	        // read returns -1 at end of file, which ends the loop. The 512-byte buffer is reused
	        // for each chunk.
	        while ((read = in.read(b)) > 0)
	        	out.write(b, 0, read);
	        
	        in.close();
	        out.close();
		    
	    }catch(IOException e){
	        // Only the streams that were opened are closed before the error is rethrown.
	        if(in != null) in.close();
	        if(out != null) out.close();
	        
	        throw e;
	    }
	}

	public static String[] readLines (File file) throws IOException
	{
		BufferedReader br = new BufferedReader (new FileReader (file));
		String l = null;
		ArrayList<String> lines = new ArrayList<String> ();
		
		try {
			while ((l = br.readLine ()) != null) lines.add (l);
		} finally {
			br.close ();
		}
		
		// An empty file gives an empty array, and line terminators are not kept.
		return lines.toArray (new String[lines.size ()]);
	}

	public static String toAbsolutePath (IPath path)
	{
		if (path != null) {
			File file = path.toFile ();
			return file == null ? null : file.getAbsolutePath ();
		} else
			return null;
	}

}
