/*
 * Copies single files and whole archives into container entries in 1024-byte chunks, and
 * serializes containers to files or streams. Each method logs exceptions through Logger instead of
 * throwing, so callers cannot tell a failed copy or write from a successful one.
 */
package app.stencil.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.archive.Entry;
import app.archive.ProjectArchive;
import app.container.Container;
import app.container.ContainerEntry;
import app.storage.FileStore;
import app.container.PrefixedContainer;
import app.util.Logger;

//#####################################################
/** Copies files and archives into containers and writes containers out. */

public class ArchiveWriter
  {
  public static void copyFileIntoContainer(Container container, String name, File file)
    {
    try
      {
      // Reuses an existing entry of that name instead of creating a second one.
      ContainerEntry entry = container.getEntry(name);

      if(entry == null)
        entry = container.createEntry(name);

      try (OutputStream out = entry.openOutputStream(false);
          InputStream str = new FileInputStream(file))
        {
        byte[] buffer = new byte[1024];

        int ln = str.read(buffer);

        // read returns -1 at end of file, which ends the loop; each pass writes only the ln bytes
        // actually read.
        while(ln > 0)
          {
          out.write(buffer, 0, ln);

          ln = str.read(buffer);
          }
        }
      }
    catch(Exception e)
      {
      Logger.logError(e);
      }
    }

  public static void copyArchiveIntoContainer(FileStore container, String prefix, File file)
    {
    ProjectArchive archive = new ProjectArchive();

    archive.open(file);

    String fileName;
    ContainerEntry entry;

    // Entries are created through a PrefixedContainer, so each archive entry name is placed under
    // prefix in the store.
    PrefixedContainer filestore = new PrefixedContainer(container, prefix);

    OutputStream out = null;
    InputStream str = null;

    Entry[] entries = archive.getAllEntries();
    int noe;

    if(entries != null)
      {
      for(int i = 0; i < entries.length; ++i)
        {
        out = null;
        str = null;

        fileName = entries[i].getName();

        entry = filestore.getEntry(fileName);

        if(entry == null)
          entry = filestore.createEntry(fileName);

        // A failing entry is logged as a warning, and the loop moves on to the next entry instead
        // of aborting the whole copy.
        try
          {
          out = entry.openOutputStream();

          str = entries[i].openInputStream();

          byte[] buffer = new byte[1024];

          noe = str.read(buffer);

          while(noe > 0)
            {
            out.write(buffer, 0, noe);

            noe = str.read(buffer);
            }

          out.flush();
          }
        catch(Exception e)
          {
          Logger.logWarning(e);
          }
        finally
          {
          // Each close has its own try, so a failing close of one stream still lets the other one
          // close.
          try  {str.close();}  catch(Exception e)
            {Logger.logWarning(e);}
          try  {out.close();}  catch(Exception e)
            {Logger.logWarning(e);}
          }
        }
      }

    // The archive is disposed only after all entries have been copied, since their input streams
    // come from it.
    archive.dispose();
    }

  //------------------------

  public static void saveContainerTo(Container container, File file)
    {
    try
      {
      writeContainer(container, new FileOutputStream(file));
      }
    catch (Exception e)
      {
      Logger.logError(e);
      }
    }

  public static void writeContainer(Container container, OutputStream outStr)
    {
    try
      {
      try
        {
        container.write(outStr);
        }
      finally
        {
        // Closing is attempted even when container.write fails, so the stream that saveContainerTo
        // opens is closed here as well.
        outStr.close();
        }
      }
    catch (Exception e)
      {
      Logger.logError(e);
      }
    }
  }
