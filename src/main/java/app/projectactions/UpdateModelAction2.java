package app.projectactions;

import java.io.File;

import javax.swing.Icon;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.loaders.DataObject;
import org.openide.nodes.Node;

import app.codegen.sync.AppState;
import app.config2.ProductEnvironment;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.project.sync.SyncServices;
import app.project.util.ProjectNodes;
import app.altalix.IconLoader;
import v.syncmodel.NamedFileObject;

/**
 * Convenience class to encapsulate the rules by which the update model
 * action is enabled in the GUI menu, and the helpers used to collect
 * the selected nodes to update.
 */
public class UpdateModelAction2
{
 public static String getLabel()
  { return "Update " + ProductEnvironment.getProductDisplayName() + " Model"; }

 public static Icon getIcon()
  { return IconLoader.loadIcon("icons/eclipse/UpdateModel.gif"); }

 /**
  * Returns if the action responsible for updating selected source files
  * to the model should be enabled or not in the GUI menu.
  */
 public static boolean isEnabled(boolean selection)
 {
  // Nothing selected inside the IDE
  if(IdeVersion.isPreviousIde() &&
     ProjectNodes.getInstance().getFileObject(selection)==null)
   return false;

  // Another action is still running
  if(AppState.getInstance().isBusy())
   return false;

  // Unlike select-in actions, no open project file is required; the task falls back to a project
  // update.
  return true;
 }

 /**
  * Perform the necessary steps to get an update model action performed.
  */
 public static void perform(boolean selection)
 {
  // Don't stack actions (or create illegal states!)
  if(AppState.getInstance().isBusy())
   return;
  // Otherwise let the real work happen asynchronously
  UpdateModelTask task=new UpdateModelTask(selection);
  task.start();
 }

 // True when the node is a directory below the source root of the synchronized project
 private static boolean isNodeUnderProject(Node node,File sync_file,FileObject sync_fileobject)
 {
  boolean found=false;
  DataObject dob=node.getCookie(DataObject.class);
  if(dob!=null)
   {
     // A primary file that is not a local file yields null and is not under the project.
     File f=FileUtil.toFile(dob.getPrimaryFile());
     if(f!=null && f.isDirectory() && !sync_file.equals(f))
      {
	File root=ProjectNodes.getInstance().getSourceRoot(sync_fileobject);
	if(!root.equals(f))
	 {
           String rootpath=root.getAbsolutePath();
	   String nodepath=f.getAbsolutePath();
	   // Prefix test including the separator, so a sibling such as "src2" does not match a root of "src".
	   if(nodepath.startsWith(rootpath+File.separator))
            found=true;
	 }
      }
   }      
  return found;      
 }

 /**
  * Returns null, never an empty array, when no node qualifies.
  */
 static NamedFileObject[] toModelElements(Node[] nodes)
 {
  java.util.Vector<NamedFileObject> diagramElements=new java.util.Vector<NamedFileObject>();
  int len=nodes.length;
  for(int z=0;z<len;z++)
   { // Get the data elements list ready for processing
     if(IdeVersion.isPreviousIde())
      {
        if(isNodeUnderProject(nodes[z],
                              SyncServices.getSyncState().getSyncFile(),
                              SyncServices.getSyncState().getSyncFileObject()))
         {
           File sync_file=ProjectNodes.getInstance().getSourceRoot(SyncServices.getSyncState().getSyncFileObject());
           DataObject dob= nodes[z].getCookie(DataObject.class);
           if(dob!=null)
            { // Package name relative to the source root
               FileObject fo=dob.getPrimaryFile();
               String filename=FileUtil.toFile(fo).getAbsolutePath();
               // Strips the root plus one separator: root "/p/src" and "/p/src/a/b" gives "a/b",
               // then "a.b".
               filename=filename.substring(sync_file.getAbsolutePath().length()+1,filename.length());
               filename=filename.replace('/','.');
               filename=filename.replace('\\','.');                                                                      
               diagramElements.add(new NamedFileObject(filename,fo));
            }
         }
      }
     else
      {
        // Standalone mode takes the package name from the helper instead of deriving it from the
        // path.
        if(ProjectFileHelper.getInstance().isNestedInSourceGroup(nodes[z]))
         {
           String node_name=ProjectFileHelper.getInstance().getNodePackageName(nodes[z]);
           FileObject fo=ProjectFileHelper.getInstance().getFileObject(nodes[z]);
           diagramElements.add(new NamedFileObject(node_name,fo));
         }
      }              
   }
  int size=diagramElements.size();
  if(size>0)
   {
     NamedFileObject []named_objects=new NamedFileObject[size];
     for(int z=0;z<size;z++)
      named_objects[z]=diagramElements.elementAt(z);
     return named_objects;
   }
  return null;
 }
 
 /**
  * A null array counts as containing no directory.
  */
 static boolean containsDirectory(File[] node_files)
 {
  if(node_files!=null)   
   {
     int len=node_files.length;
     for(int z=0;z<len;z++)
      if(node_files[z].isDirectory()) 
       return true;
   }
  return false;
 }

}
