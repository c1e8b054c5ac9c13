/*
 * Reads a text file into memory and stamps it with a checksum line that isModified later checks
 * against the current content. computeHash hashes the content with any marker line removed. save
 * writes the content followed by a marker line holding that hash; for PHP files the line goes
 * before the end instead. The marker is a comment in the file's language: an apostrophe for VB, a
 * double slash otherwise.
 */
package app.deploy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.StringReader;

import app.util.Checksums;
import app.util.Logger;

public class OrmHashedFile
{
	public static final String HASH_MARKER = "ORM Hash:";

	/**
	 * Each line is stored with a "\n" ending, whatever line separators the file used.
	 */
	private StringBuffer content = null;
	private boolean hasHashMarker = false;
	private final File file;

	public OrmHashedFile(File file)
	{
		this.file = file;
		// hashPrefix reads the file field, so file must be assigned before load runs.
		load(file);
	}

	public void save()
	{
		try
		{
			StringBuffer newcontent = new StringBuffer(content.toString());
			if(file.getName().toUpperCase().endsWith(".PHP"))
			{			
				// Content always ends in "\n", so for a file whose last line is "?>" this puts the
				// marker just before "?>\n", inside the PHP block.
				newcontent.insert(newcontent.length() - 3, hashPrefix() + computeHash() + "\n");
			}
			else
			{
				newcontent.append(hashPrefix());
				newcontent.append(computeHash());
			}
			FileWriter fw = new FileWriter(file);
			try
			{
				fw.write(newcontent.toString());
				fw.flush();
			}
			finally
			{
				fw.close();
			}
		}
		catch(Exception e)
		{
			Logger.error(e);
		}
	}
	
	public boolean isModified()
	{
		try
		{
			// Without a marker, extractStoredHash returns null and the resulting exception is
			// caught, so a file with no hash counts as modified.
			if(extractStoredHash().equals(computeHash())) return false;
		}
		catch (Exception ex) {}
		return true;
	}
	
	private String hashPrefix()
	{
		if(file.getName().toUpperCase().endsWith(".VB"))
			return "'" + HASH_MARKER;
		else
			return "//" + HASH_MARKER;
	}
	
	private String computeHash()
	{
		try 
		{
			if(!hasHashMarker) return Checksums.hash(content.toString());
			StringBuffer buf = new StringBuffer();
			StringReader sr = new StringReader(content.toString());
			BufferedReader br = new BufferedReader(sr);
			String line = null;
			while((line = br.readLine()) != null)
			{
				// Skipping the marker means that reloading a file saved without PHP placement
				// rebuilds exactly the text that was hashed before the marker was appended.
				if(line.startsWith(hashPrefix())) continue;
				buf.append(line);
				buf.append("\n");
			}
			sr.close();
			return Checksums.hash(buf.toString());
		}
		catch (Exception e)
		{
			Logger.error(e);
		}
		return null;
	}

	private void load(File file)
	{
		try 
		{
			if(file != null)
			{
				content = new StringBuffer();
				FileReader fr = new FileReader(file);
				BufferedReader br = new BufferedReader(fr);
				String line = null;
				try
				{
					while((line = br.readLine()) != null)
					{
						content.append(line);
						content.append("\n");
						if(line.startsWith(hashPrefix())) hasHashMarker = true;
					}
				}
				finally
				{
					br.close();
				}
			}
		}
		catch (Exception e)
		{
			Logger.error(e);
		}
	}

	public boolean hasHashMarker()
	{
		return hasHashMarker;
	}
	
	private String extractStoredHash()
	{
		try 
		{
			if(content != null)
			{
				StringReader sr = new StringReader(content.toString());
				BufferedReader br = new BufferedReader(sr);
				String line = null;
				while((line = br.readLine()) != null)
				{
					if(line.startsWith(hashPrefix()))
					{
						// The stored hash is everything after the prefix on the first marker line.
						String hash = line.substring(hashPrefix().length(), line.length());
						sr.close();
						return hash;
					}
				}
			}
		}
		catch (Exception e)
		{
			Logger.error(e);
		}
		return null;
	}
}
