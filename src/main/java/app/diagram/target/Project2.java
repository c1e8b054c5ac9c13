/*
 * Gives a project a private working directory, named DT plus a random number under the parent
 * path, with a categorys subdirectory holding one directory per category. The second constructor
 * copies each given Folder's matching files into it, the third adopts an existing directory, and
 * getCategories turns the subdirectories back into Folders. The working copy is removed by
 * deleteDirectory, by finalize, and through deleteOnExit registrations.
 */
package app.diagram.target;

import java.io.File;
import java.util.Hashtable;
import java.util.Random;

import app.connector.FolderItem;
import app.connector.ProjectListener;
import app.dialog5.FileUtils;
import app.diagram.filter.VpsFilter;
import app.util.Logger;

public class Project2 implements ProjectListener {
   private File directory = null;
   private String name = "Untitled";
   private String type = "Undefined";

   private String[] categoryNames = null;
   private Hashtable properties = null;
   private String description = null;

   private String path = null;
   private File file = null;

   private FolderItem handler = null;

   /**
    * Creates an empty working copy; unlike the other constructors it registers nothing for
    * deletion on exit.
    */
   public Project2(String parent_path) {
     name = "Untitled";
     type = "Undefined";

     directory = null;

     path = parent_path;
     Random rnd = new Random();

     // Draws random names until one is unused; the number may be negative, giving names such as
     // DT-42.
     directory = new File(parent_path + "/DT" +rnd.nextInt());
     while (directory.exists())
       directory = new File(parent_path + "/DT" +rnd.nextInt());

     directory.delete();
     directory.mkdir();

     File categorys_dir = new File(directory.getAbsolutePath()+"/categorys");
     categorys_dir.delete();
     categorys_dir.mkdir();
   }

   /**
    * Any exception is logged and the object keeps whatever was built so far; name and type then
    * stay Untitled and Undefined, since they are set last.
    */
   public Project2(String parent_path, Folder[] categorys, String name, String type, File file) {
     path = parent_path;
     this.file = file;

     Random rnd;
     File categorys_dir;

     try {
       rnd = new Random();
       directory = new File(parent_path + "/DT" +rnd.nextInt());
       while (directory.exists())
         directory = new File(parent_path + "/DT" +rnd.nextInt());

       directory.delete();
       directory.mkdir();
       directory.deleteOnExit();

       categorys_dir = new File(directory.getAbsolutePath()+"/categorys");
       categorys_dir.delete();
       categorys_dir.mkdir();

       File[] files;
       File[] cats = new File[categorys.length];
       String categ_name, category_path, file_name;
       int index;

       // Folders are handled from last to first, and a clash adds a counter: if three folders are
       // all named shapes, the last gets shapes, the middle shapes0 and the first shapes1.
       for (int i=cats.length-1; i>=0; i--) {
         cats[i] = new File(categorys_dir.getAbsolutePath()+"/"+categorys[i].getFile().getName());

           // pick a free directory name when the category name is already taken
           index = 0;
           while (cats[i].exists()) {
              cats[i] = new File(categorys_dir.getAbsolutePath()+"/"+categorys[i].getFile().getName()+index);
              index++;
           } // wend

           cats[i].delete();
           cats[i].mkdir();
           // Java deletes on-exit entries in reverse order of registration, so the files
           // registered after this directory go first and the directory is empty when its turn
           // comes.
           cats[i].deleteOnExit();

           files = categorys[i].getFile().listFiles(new VpsFilter(false));

           categ_name = categorys[i].getFile().getAbsolutePath();
           category_path = cats[i].getAbsolutePath();
           for (int j=files.length-1; j>=0; j--) {
             file_name = files[j].getName();
             FileUtils.copyFileByName(categ_name+"/"+file_name, category_path+"/"+file_name);
             // Marks the copy for deletion when the JVM exits.
             new File(category_path+"/"+file_name).deleteOnExit();
           } //next
       } //next

       if (name!=null) this.name = name;
       if (type!=null) this.type = type;
     }
     catch (Exception e) {
       Logger.error(e);
     }
   }

   /**
    * Adopts an existing directory as the working copy; name and type keep their defaults, and only
    * the directory itself is registered for deletion on exit.
    */
   public Project2(String parent_path, File path, File file) {
     this.path = parent_path;
     this.file = file;

     try {
       directory = path;
       directory.deleteOnExit();
     } catch (Exception e) {
       Logger.error(e);
     }
   }

   public Folder[] getCategories() {
     File[] categorys = (new File(directory.getAbsolutePath()+"/categorys")).listFiles();
     Folder[] folders = new Folder[categorys.length];
     File category_path;

     // categoryNames decides the order only when it has one name per subdirectory; otherwise
     // folders follow listFiles, whose order is not specified.
     if ((categoryNames == null) || (folders.length != categoryNames.length)) {
       for (int i=folders.length-1; i>=0; i--)
           folders[i] = new Folder(path, categorys[i]);
     } else {
       for (int i=folders.length-1; i>=0; i--) {
           category_path = new File(directory.getAbsolutePath() + "/categorys/"+categoryNames[i]);
           // Each Folder gets the parent path, not the working directory, as its first argument.
           folders[i] = new Folder(path, category_path);
       } //next
     }

     return folders;
   }

   public File getDirectory() {
     return directory;
   }

   public String getType() {
     return type;
   }

   public void setType(String type) {
     if (type!=null)
       this.type = type;
   }

   public String getName3() {
     return name;
   }

   public void setName(String name) {
     if (name!=null)
       this.name = name;
   }

   public void rename(String name) {
     setName(name);
   }

   public void deleteDirectory() {
     deleteRecursively(directory);
   }

   /**
    * Children go first because File.delete removes a directory only when it is empty.
    */
   private void deleteRecursively(File path) {
     if (path.isDirectory()) {
       File[] elements = path.listFiles();
       for (int i=elements.length-1; i>=0; i--)
         deleteRecursively(elements[i]);
     } //fi

     path.delete();
   }

   public boolean isSameAs(Project2 project) {
     return (this.directory.equals(project.directory));
   }

   /**
    * When the object is collected its working copy is deleted before the superclass finalizer
    * runs.
    */
   @Override
   public void finalize() {
     deleteDirectory();
     try {
       super.finalize();
     } catch (Throwable ex) {
      Logger.error(ex);
     }
   }

   public String[] getCategoryNames() {
     return categoryNames;
   }

   public void setCategoryNames(String[] categoryNames) {
     this.categoryNames = categoryNames;
   }

   public Hashtable getProperties() {
     return properties;
   }

   public void setProperties(Hashtable properties) {
     this.properties = properties;
   }

   public String getDescription() {
     return description;
   }

   public void setDescription(String description) {
     this.description = description;
   }

   public String getPath() {
     return path;
   }

   public File getFile() {
     return file;
   }

   public FolderItem getHandler() {
     return handler;
   }

   public void setHandler(FolderItem handler) {
     this.handler = handler;
   }

   public void setFile(File file) {
     this.file = file;
   }
}
