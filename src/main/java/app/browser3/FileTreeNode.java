/*
 * Wraps one FileNode2 resource as a node of the browser tree. Only folder resources have children:
 * loadChildren reads the folder's subfolders and files, sorts them, and turns each into a child
 * through the NodeFactory2 singleton. The node's name, user object, leaf test and icon all come
 * from the wrapped resource. Which icon is shown depends on the resource's type and, for project
 * folders and files, on its language value.
 */
package app.browser3;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.altalix.IconLoader;
import app.altalix.Icons;
import app.model.ModelRelationship;
import app.evneren.BaseTreeNode;
import app.evneren.NodeFactory2;
import app.codesync4.FileNode;
import app.codesync4.FileNode2;
import app.codesync4.FolderNode;
import app.codesync4.ProjectFolderNode;
import app.galriza.DiagramModeSetting2;

public class FileTreeNode extends BaseTreeNode
{
    /**
     * The wrapped entry that every override reads. It is final, so a node stays bound to one
     * resource for its whole life.
     */
    private final FileNode2 resource;
    
    public FileTreeNode(FileNode2 theResource, DiagramModeSetting2 theContext)
    {
        super(null, theContext);
        resource = theResource;
    }
    
    @Override
    protected void addRelatedChild(ModelRelationship obj)
    {    
    }
    
    @Override
    public String getKindName()
    {
        return resource.getName();
    }
    
    @Override
    public String getDisplayText()
    {
        return getKindName();
    }
    
    @Override
    protected void createChildren()
    {
    
    }
    
    @Override
    public boolean isLeaf()
    {
        // Any resource that is not a folder is always a leaf. A folder is a leaf only when it has
        // no subfolders and no files, so a folder with 0 subfolders and 3 files returns false.
        boolean ret = true;
        if(resource instanceof FolderNode)
        {
            FolderNode folder = (FolderNode)resource;
            ret = 0==folder.folderCount() && 0==folder.fileCount();            
        }        
        return ret;    
    }
    
    @Override
    public Object getUserObject()
    {
        return resource;
    }
    
    /**
     * Subfolders come first, then files, each group sorted by name. A null array from getFolders
     * or getFiles is skipped.
     */
    @Override
    protected synchronized void loadChildren()
    {
        releaseChildren();
        if(resource instanceof FolderNode)
        {
            FolderNode folder = (FolderNode)resource;
            FolderNode[] folderArray = folder.getFolders();
            
            // One comparator, built with this node, orders both the folder array and the file
            // array.
            NodeNameComparator sorter = new NodeNameComparator(this);
            
            FileNode[] fileArray = folder.getFiles();        
            if (null != folderArray) java.util.Arrays.sort(folderArray,sorter);
            if (null != fileArray) java.util.Arrays.sort(fileArray,sorter);
                
            // The child list is made only after both arrays are sorted, so children go in already
            // in order and no resorting happens afterwards.
            createChildList();
            // populate folders
            if (null != folderArray)
            {
                for (int i = 0; i < folderArray.length; i++)
                {
                    FolderNode node = folderArray[i];                        
                        
                    // Each child is built by the factory with this node's context, parented to
                    // this node, added, and then given the same listener as this node.
                    BaseTreeNode temp = NodeFactory2.getInstance().createResourceNode(node, context);
                    temp.setParent(this);
                    addChild(temp);
                    temp.setListener(getListener());
                }
            }
                
            // populate files
            if (null != fileArray)
            {
                for (int i = 0; i < fileArray.length; i++)
                {
                    FileNode node = fileArray[i];                        
                        
                    BaseTreeNode temp = NodeFactory2.getInstance().createResourceNode(node, context);
                    temp.setParent(this);
                    addChild(temp);
                    temp.setListener(getListener());
                }
            }
            
            // This flag is set only inside the folder branch. For a file resource it is left as it
            // was.
            childrenLoaded = true;
        }
    }
    
    @Override
    public String getDisplayName()
    {
        return resource.getName();
    }
    
    @Override
    public Icon getIcon(boolean expanded)
    {
        ImageIcon icon;

        // The tests run in order: project folder, then folder, then file, and the first match
        // wins.
        if(resource instanceof ProjectFolderNode)
        {
            // When getLanguage returns 2 the CPP-named icon is used, and any other value gives the
            // Java-named one. The file branch below follows the same rule.
            if (2 == resource.getEntry().getLanguage())
            {
                icon = IconLoader.loadIcon("icons/JALTATOR/toolbar/CPPSourceResource.png");
            }
            else
            {
                icon = IconLoader.loadIcon("icons/JALTATOR/toolbar/JavaSourceResource.png");
            }
        }
        else if(resource instanceof FolderNode)
        {
            icon = IconLoader.loadIcon("icons/JALTATOR/diagram/Package.png");
        }
        else if(resource instanceof FileNode)
        {
            if (2 == resource.getEntry().getLanguage())
            {
                icon = IconLoader.loadIcon("icons/JALTATOR/toolbar/CPPFilePaper.png");
            }
            else
            {
                icon = IconLoader.loadIcon("icons/toolbar/JavaFilePaper.png");
            }
        }
        else
        {
            // A resource of any other type falls back to the shared default icon.
            icon = Icons.DEFAULT_ICON;
        }
        
        return icon;
    }
}
