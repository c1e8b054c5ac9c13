/*
 * Adapts a CvsProvider2 to the RepositoryContext interface of the repository tree UI. Methods that
 * receive a location cast it to RepoNode and pass its CvsRoot to the provider, which does the
 * listing, tag lookup, folder creation and module commands. The current location and path live in
 * the provider's shared FileSet: openFile writes them, and getCurrentLocation and getCurrentPath
 * read them back. chooseLocation opens a dialog built with the ConnectionSettings last passed to
 * onEvent. getFilter narrows the tree to one server's nodes through ServerFilter.
 */
package cvs.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import app.checkin.serial.NamedItem;
import app.checkout.ConnectionSettings;
import app.checkout.ProjectFilter;
import app.cvs.CvsRoot;
import app.cvs.provider.CvsProvider2;
import app.util.Logger;
import app.altalix.IconLoader;
import ui.midavex.CvsFolderNode;
import ui.midavex.LeafFileNode;
import ui.midavex.RepositoryContext;
import ui.midavex.RepositoryTree;
import ui.midavex.RevisionNode;
import ui.midavex.RootNode;
import cvs.entry.FileSet;
import app.dialog.DialogWindow;

public class PerforceTreeProvider implements RepositoryContext
{
   
   ////////////////////////////////////////////////////////////////
   /* static */
   private static final ImageIcon branchIcon = IconLoader.loadIcon("icons/teamworkserver/Branch.png");
   private static final ImageIcon tagIcon = IconLoader.loadIcon("icons/teamworkserver/Tag.png");
   
   
   ////////////////////////////////////////////////////////////////
   public PerforceTreeProvider(CvsProvider2 aCvsProvider)
   {
      connection = aCvsProvider;
   }
   
   
   ////////////////////////////////////////////////////////////////
   public boolean canCreateRemoteFolder() 
   {
      return true;
   }
   
   
   /**
    * The location must be a RepoNode or the cast throws. The method resolves its root and returns
    * whatever connection.createFolder reports for the given type, name and path.
    */
   public boolean renameItem(NamedItem aLocation, String aType, String aName, String[] aPath, String aModule)
   {
      CvsRoot lConnection = ((RepoNode)aLocation).getRoot();
      return connection.createFolder(lConnection, aType, aName, aPath);
   }
   
   
   /**
    * Refreshes the module when asked, lists aPath on the location's root and keeps only the
    * entries acceptsName allows, in their original order. A null listing is returned as null. A
    * listing with no accepted entries gives an empty array.
    */
   public String[] listFolders(NamedItem aLocation, String aPath, boolean aRefresh)
   {
      CvsRoot lConnection = ((RepoNode)aLocation).getRoot();
      if(aRefresh)
      {
         connection.refreshModule(lConnection);
      }
      String[] lResult = connection.listDirectory(lConnection, aPath);
      // The debug output has its own try, so an exception from hasSystemSupport or from the logger
      // is logged and the listing still completes.
      try
      {
         if(connection.hasSystemSupport())
         {
            Logger.debug("listChild "+this +" "+
                     (lResult==null ? ""+null : ""+lResult.length+","+
                     (aLocation==null ? ""+null : aLocation.getName())+","+
                     aPath));
         }
      }
      catch(Exception e)
      {
         Logger.logException(e);
      }
      if(lResult==null)
      {
         return null;
      }
      ArrayList lSubModules = new ArrayList();
      int lLen = lResult.length;
      for(int lIdx=0; lIdx<lLen; lIdx++)
      {
         String lName = lResult[lIdx];
         boolean lAccept = acceptsName(lName);
         if(lAccept)
         {
            lSubModules.add(lName);
         }
         try
         {
            if(connection.hasSystemSupport())
            {
               Logger.debug(lIdx +" lName "+lName+" , lAccept "+lAccept);
            }
         }
         catch(Exception e)
         {
            Logger.logException(e);
         }
      }
      return (String[]) lSubModules.toArray(new String[lSubModules.size()]);
   }
   
   
   /**
    * Entries that begin with "D/" are always accepted. Entries that begin with "/" are accepted
    * only when parseModuleName gives a non-null name that does not end in ".mmh", ".dif", ".prop"
    * or ".gc"; a parsed name "model.dif", for example, is dropped. Every other entry is rejected,
    * and a null name throws.
    */
   protected boolean acceptsName(String aName)
   {
      boolean lAccept = false;
      if(aName.startsWith("D/"))
      {
         lAccept = true;
      }
      else if(aName.startsWith("/"))
      {
         String lName = connection.parseModuleName(aName);
         if(lName!=null && 
            false==lName.endsWith(".mmh") &&
            false==lName.endsWith(".dif") &&
            false==lName.endsWith(".prop") &&
            false==lName.endsWith(".gc"))
         {
            lAccept = true;
         }
      }
      return lAccept;
   }
   
   
   public String[] listBranches(NamedItem aLocation, String aModule, boolean aRefresh)
   {
      CvsRoot lConnection = ((RepoNode)aLocation).getRoot();
      return connection.getTagsWithRoot(lConnection, aModule);
   }
   
   
   public String[] listTags(NamedItem aLocation, String aModule, boolean aRefresh)
   {
      CvsRoot lConnection = ((RepoNode)aLocation).getRoot();
      return connection.getTagsWithRootFor(lConnection, aModule);
   }
   
   
   /**
    * Works on aPaths[0] in place. The "D/" test runs on the raw value first, and only then is the
    * element replaced by the parsed module name, when parseModuleName returns non-null. The return
    * value therefore describes the value before it was rewritten. An empty array throws.
    */
   public boolean checkPaths(String[] aPaths)
   {
      boolean lDir = false;
      if(aPaths[0].startsWith("D/"))
      {
         lDir = true;
      }
      String lName = connection.parseModuleName(aPaths[0]);
      if(lName!=null)
      {
         aPaths[0] = lName;
      }
      return lDir;
   }
   
   
   public NamedItem chooseLocation(Component aParent)
   {
      RepoDialog lDlg = new RepoDialog(listener);
      DialogWindow lWnd = DialogWindow.create(aParent, true);
      lWnd.setContent(lDlg);
      // Any result other than OK, and OK with no root selected, both fall through to the null
      // return.
      if(lWnd.showModal()==JOptionPane.OK_OPTION)
      {
         CvsRoot lConnection = lDlg.getSelectedRoot();
         if(lConnection!=null)
         {
            //получить репозиторий модуля
            String lModule = lDlg.getPassword();
            // The dialog's getPassword value is used as the module. A null or whitespace-only
            // value skips executeCommand, and the outcome of executeCommand does not change the
            // node that is returned.
            if(lModule!=null && false==lModule.trim().equals(""))
            {
               //проинициализировать репозиторий, если надо
               connection.executeCommand(lModule, lConnection, connection.getCvsInfo().getRequest().getMode(), new String[1]);
            }
            return new RepoNode(lConnection);
         }
      }
      return null;
   }
   
   
   /**
    * Stores the location's root, and aFile as the tag, in the provider's FileSet, which
    * getCurrentLocation and getCurrentPath read later.
    */
   public void openFile(NamedItem aLocation, String aFile)
   {
      FileSet lInfo = connection.getCvsInfo();
      RepoNode lNode = (RepoNode)aLocation;
      CvsRoot lConnection = lNode.getRoot();
      lInfo.setLocation(lConnection);
      lInfo.setTag(aFile);
   }
   
   
   public String getCurrentPath()
   {
      FileSet lInfo = connection.getCvsInfo();
      return lInfo.getTag();
   }
   
   
   public NamedItem getCurrentLocation()
   {
      FileSet lInfo = connection.getCvsInfo();
      CvsRoot lConnection = lInfo.getLocation();
      // Each call wraps the stored root in a new RepoNode; the result is null until a location has
      // been stored.
      return lConnection==null ? null : new RepoNode(lConnection);
   }
   
   
   public void onEvent(ConnectionSettings aListener)
   {
      listener = aListener;
   }
   
   
   public RootNode createRootNode(List aLocations)
   {
      return null;
   }
   
   
   public CvsProvider2 getConnection()
   {
      return connection;
   }
   
   
   /**
    * A null result means no filtering. It is returned when all branches are requested or when the
    * request names no server.
    */
   public ProjectFilter getFilter()
   {
      boolean lAll = connection.getAllBranches();
      if(!lAll)
      {
         FileSet lInfo = connection.getCvsInfo();
         String lServer = lInfo.getRequest().getServer();
         if(lServer!=null)
         {
            return new ServerFilter(this, lServer);
         }
      }
      return null;
   }
   
   
   public Action[] getExtraActions(RepositoryTree aCaller, boolean aInContextMenu)
   {
      return null;
   }
   
   
   /**
    * Only non-directory nodes get an icon. The RevisionNode test comes first, so it wins over
    * LeafFileNode. Directories, other node types and null get null.
    */
   public Icon getFolderIcon(CvsFolderNode aNode, boolean aIsDir)
   {
      if(aNode!=null && !aNode.isDirectory())
      {
         if(aNode instanceof RevisionNode)
         {
            return branchIcon;
         }
         if(aNode instanceof LeafFileNode)
         {
            return tagIcon;
         }
      }
      return null;
   }
   
   
   public boolean isEnabled()
   {
      return enabled;
   }
   
   
   public void setEnabled(boolean aEnb)
   {
      enabled = aEnb;
   }
   
   
   ////////////////////////////////////////////////////////////////
   private final CvsProvider2 connection;
   /**
    * Null until onEvent stores a value; chooseLocation passes it to the dialog as it is.
    */
   private ConnectionSettings listener;
   /**
    * Starts as true; in this class only isEnabled and setEnabled touch it.
    */
   private boolean enabled = true;
   
}
