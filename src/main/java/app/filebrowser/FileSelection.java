/*
 * Holds a list of files built from the paths of tree nodes, and optionally the nodes themselves.
 * After setListFiles replaces the list, getNodes returns null, so the old nodes are never paired
 * with the new list.
 */
package app.filebrowser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.bug.FileNode;

class FileSelection
{
   private final FileNode[] files;
   private List<File> listFiles;
   private boolean consumed = false;

   /**
    * With keepNodes false, no nodes are stored and getNodes returns null from the start; an empty
    * array gives an empty list.
    */
   public FileSelection(FileNode[] nodes, boolean keepNodes)
   {
      ArrayList fileList = new ArrayList();

      for(FileNode node : nodes)
      {
         fileList.add(new File(node.getPath()));
      }

      if(keepNodes)
      {
         this.files = nodes;
      }
      else
      {
         this.files = null;
      }

      this.listFiles = Collections.unmodifiableList(fileList);
   }

   public FileNode[] getNodes()
   {
      return this.consumed?null:this.files;
   }

   public List<File> getListFiles()
   {
      return this.listFiles;
   }

   public List<File> listFiles()
   {
      return getListFiles();
   }

   public void setListFiles(List<File> files)
   {
      this.listFiles = Collections.unmodifiableList(files);
      this.consumed = true;
   }
}
