/*
 * Carries the state of a pattern sync: the extracted files, the temporary directory they were
 * unpacked into, a pattern string with a recursive flag, and an ItemList. SyncPatternTransfer
 * creates it and fills its files, success flag and error message. deleteDirectory removes that
 * directory and everything in it.
 */
package app.checkin.serial;

import java.io.File;
import java.io.FileFilter;

import app.vcs.model.BaseItem;
import app.vcs.model.ItemList;
import app.tree5.FileUtils;

public class SyncPatternRequest extends BaseItem
{
   private File[] files;
   private ItemList listener;
   private File directory;
   private String pattern;
   private boolean recursive;

   /** True when the server sent its pattern files (none is an empty array). */
   public boolean hasPattern()
   {
      return files != null;
   }


   /**
    * Returns the same ItemList as getListener; there is no separate field.
    */
   public ItemList getPatternList()
   {
      return getListener();
   }


   public File[] getFiles()
   {
      return files;
   }


   public void setFiles(File[] aFiles)
   {
      files = aFiles;
   }


   /**
    * Sets the list.
    *
    * @param aList
    */
   public void setListener(ItemList aList)
   {
      listener = aList;
   }

   /**
    * Returns the list.
    *
    * @return list.
    */
   public ItemList getListener()
   {
      return listener;
   }


   /**
    * Deletes the directory and its contents through FileUtils with no filter; does nothing when no
    * directory was set.
    */
   public void deleteDirectory()
   {
      if (directory != null)
      {
         FileUtils.deleteRecursively(directory, (FileFilter) null);
      }
   }


   public File getDirectory()
   {
      return directory;
   }


   public void setDirectory(File aDirectory)
   {
      directory = aDirectory;
   }


   public void setPattern(String aPattern)
   {
      pattern = aPattern;
   }


   public String getPattern()
   {
      return pattern;
   }


   public boolean isRecursive()
   {
      return recursive;
   }


   public void setRecursive(boolean aRecursive)
   {
      recursive = aRecursive;
   }
}
