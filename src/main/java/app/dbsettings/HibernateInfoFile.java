/*
 * Saves the four file lists of an ExtendedOptions object (source, impl, Hibernate and
 * project-directory files) as an XML document in the project's file store, and reads them back.
 * writeConfig builds the whole document from the options' current arrays and replaces the stored
 * file's content. readConfig parses the stored file into four vectors and then merges them into
 * the options, so a name the options already list is not added again. Neither method throws: I/O
 * and parse errors are logged.
 */
package app.dbsettings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Vector;

import app.storage.FileStore;
import app.project.ProjectFile;
import app.util.Logger;
import app.project.Project2;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class HibernateInfoFile
{
	/**
	 * The name under which the file is looked up in, and created in, the project's file store.
	 */
	private static final String CONFIG_FILE_NAME = "hibernateinfo.xml";
	/**
	 * Both directions use these options: writing reads their lists, and reading merges names into
	 * them.
	 */
	private ExtendedOptions config;
	public HibernateInfoFile(ExtendedOptions p_config)
	{
		config = p_config;
	}
	public void writeConfig(Project2 p_prj)
	{
		FileStore fs = p_prj.getFileStore();
		// An existing file is reused and its content replaced; a new one is created only when the
		// store has none.
		ProjectFile fl = fs.findFile(CONFIG_FILE_NAME);
		if(fl == null)
			fl = fs.createFile(CONFIG_FILE_NAME);

		XmlDocument2 doc = new XmlDocument2();
		XmlElement he = doc.getRootNode().addElement("HibernateInfo");
		XmlElement e;

		// Source Files
		e = he.addElement("SourceFiles");
		// Each getter must return an array, not null, since its length is read directly; an empty
		// array still writes an empty group element.
		String[] srcfiles = config.getSourceFiles();
		for(int i = 0; i < srcfiles.length; i++)
		{
			String f = srcfiles[i];
			e.addElement("File").setText(f);
		}
		// Impl Files
		e = he.addElement("ImplFiles");
		srcfiles = config.getImplFiles();
		for(int i = 0; i < srcfiles.length; i++)
		{
			String f = srcfiles[i];
			e.addElement("File").setText(f);
		}		
		// Hibernate Files
		e = he.addElement("HibernateFiles");
		srcfiles = config.getHibernateFiles();
		for(int i = 0; i < srcfiles.length; i++)
		{
			String f = srcfiles[i];
			e.addElement("File").setText(f);
		}
		// Project Directory Files
		e = he.addElement("ProjectDirFiles");
		srcfiles = config.getProjectDirFiles();
		for(int i = 0; i < srcfiles.length; i++)
		{
			String f = srcfiles[i];
			e.addElement("File").setText(f);
		}

		// Declared outside the try so the finally block can close whatever stream was opened, even
		// when writing fails.
		OutputStream out = null;
		try
		{
			out = fl.getOutputStream();
			doc.write(out, true);
		}
		catch(Exception e2)
		{
			Logger.error(e2);
		}
		finally
		{
			if(out != null)
			{
				try
				{
					// The stream is flushed and closed before the document is disposed. Flush and
					// close errors are logged like write errors.
					out.flush();
					out.close();
				}
				catch(IOException e2)
				{
					Logger.error(e2);
				}
			}
		}
		// Reached whether or not the write succeeded, because errors above are only logged.
		doc.dispose();
	}
	public void readConfig(Project2 p_prj)
	{
		Vector srcFiles = new Vector();
		Vector projectDirFiles = new Vector();
		Vector implFiles = new Vector();
		Vector hibernateFiles = new Vector();
		
		ProjectFile fl = p_prj.getFileStore().findFile(CONFIG_FILE_NAME);
		// With no stored file the options are left exactly as they are.
		if(fl == null)
			return;
		XmlDocument2 doc = new XmlDocument2();
		InputStream in = null;
		try
		{
			in = fl.getInputStream();
			doc.read(in);
			for(Iterator i = doc.getDocumentNode().getChildIterator(); i.hasNext();)
			{
				XmlElement he = (XmlElement) i.next();
				// Only top-level elements named HibernateInfo are read; anything else at that
				// level is skipped, and the group elements inside may come in any order.
				if(!he.getName().equals("HibernateInfo"))
					continue;
				for(Iterator i2 = he.getChildIterator(); i2.hasNext();)
				{
					XmlElement e = (XmlElement) i2.next();
					if(e.getName().equals("SourceFiles"))
					{
						for(Iterator i3 = e.getChildIterator(); i3.hasNext();)
						{
							XmlElement ef = (XmlElement) i3.next();
							if(ef.getName().equals("File"))
							{
								srcFiles.add(ef.getContent(0).getValue());
							}
						}
					}
					else if(e.getName().equals("HibernateFiles"))
					{
						for(Iterator i3 = e.getChildIterator(); i3.hasNext();)
						{
							XmlElement ef = (XmlElement) i3.next();
							if(ef.getName().equals("File"))
							{
								hibernateFiles.add(ef.getContent(0).getValue());
							}
						}
					}
					else if(e.getName().equals("ProjectDirFiles"))
					{
						for(Iterator i3 = e.getChildIterator(); i3.hasNext();)
						{
							XmlElement ef = (XmlElement) i3.next();
							if(ef.getName().equals("File"))
							{
								projectDirFiles.add(ef.getContent(0).getValue());
							}
						}
					}
					else if(e.getName().equals("ImplFiles"))
					{
						for(Iterator i3 = e.getChildIterator(); i3.hasNext();)
						{
							XmlElement ef = (XmlElement) i3.next();
							if(ef.getName().equals("File"))
							{
								implFiles.add(ef.getContent(0).getValue());
							}
						}
					}
				}
			}
		}
		catch(Exception e2)
		{
			// After a read or parse error the vectors keep the names gathered before it, and the
			// merge after the finally block still runs with them.
			Logger.error(e2);
		}
		finally
		{
			if(in != null)
			{
				try
				{
					in.close();
				}
				catch(IOException e2)
				{
					Logger.error(e2);
				}
			}
			doc.dispose();
		}
		// Hand files recorded in the saved file but not known to the options back to the options
		removeStaleFiles(srcFiles, implFiles, hibernateFiles, projectDirFiles);
	}
	/**
	 * For each recorded name, the options' current array is scanned linearly and the name is
	 * passed to the options only when no entry matches.
	 */
	private void removeStaleFiles(Vector p_srcFiles, Vector implFiles, Vector p_hibernateFiles, Vector projectDirFiles)
	{
		// Source Files
		for(Iterator i = p_srcFiles.iterator(); i.hasNext();)
		{
			boolean found = false;
			String f = (String) i.next();
			String[] srcfiles = config.getSourceFiles();
			for(int j = 0; j < srcfiles.length; j++)
			{
				if(f.equals(srcfiles[j]))
				{
					found = true;
					break;
				}
			}
			// The match is an exact, case-sensitive String.equals, so names that differ only in
			// case or path separators count as different.
			if(!found)
				config.addSourceFile(f);
		}
		// Impl Files
		for(Iterator i = implFiles.iterator(); i.hasNext();)
		{
			boolean found = false;
			String f = (String) i.next();
			String[] srcfiles = config.getImplFiles();
			for(int j = 0; j < srcfiles.length; j++)
			{
				if(f.equals(srcfiles[j]))
				{
					found = true;
					break;
				}
			}
			if(!found)
				config.addSourceFile(f);
		}
		// Hibernate Files
		for(Iterator i = p_hibernateFiles.iterator(); i.hasNext();)
		{
			boolean found = false;
			String f = (String) i.next();
			String[] srcfiles = config.getHibernateFiles();
			for(int j = 0; j < srcfiles.length; j++)
			{
				if(f.equals(srcfiles[j]))
				{
					found = true;
					break;
				}
			}
			if(!found)
				config.addHibernateFile(f);
		}
		// Project Directory Files
		for(Iterator i = projectDirFiles.iterator(); i.hasNext();)
		{
			boolean found = false;
			String f = (String) i.next();
			String[] srcfiles = config.getProjectDirFiles();
			for(int j = 0; j < srcfiles.length; j++)
			{
				if(f.equals(srcfiles[j]))
				{
					found = true;
					break;
				}
			}
			if(!found)
				config.addProjectDirFile(f);
		}
	}
}
