/*
 * Tree node for one Java resource. setResource picks an icon from the resource's class, kind and
 * resource type, and takes the resource's name as the caption. For packages and containers it adds
 * a child per subpackage and then per file through TreeNodeFactory. insertChild places each child
 * by the current sortMode, using findSortedIndexByName for plain name order or
 * findSortedIndexByType to keep packages ahead of other resources. Each child gets the same sort
 * mode before it is placed, so a whole subtree follows one ordering.
 */
package app.tree6;

import java.text.Collator;

import javax.swing.tree.TreeNode;

import app.galriza.ElementLabels;
import app.javaresource.ContainerResource;
import app.javaresource.FileResource;
import app.javaresource.PackageResource;
import app.javaresource.Resource;
import app.altalix.IconLoader;

public class ResourceTreeNode extends SelectableNode
{

  /**
   * Markers passed to findSortedIndexByType to tell a package insertion from any other; only
   * equality with PACKAGE_KIND is tested.
   */
  private static final String FILE_KIND = "e";
  private static final String PACKAGE_KIND = "c";

  private Resource resource;
  @Override
  protected void refreshView()
    {

    }


  @Override
  public void setResource(Object _userObject)
    {
    // Only Resource values are taken; anything else leaves the node unchanged.
    if (_userObject instanceof Resource)
      {
      resource = (Resource)_userObject;
      setUserObject(_userObject);

      // Containers are told apart by kind; kinds other than 0, 1 and 2 fall back to the plain file
      // icon.
      if (resource instanceof ContainerResource)
        {
               // kind 2: archive, 1: folder, 0: file
               if (resource.getKind() == 2)
                icon = IconLoader.getIcon("icons/toolbar/JarFiles.png");
        else if (resource.getKind() == 1)
                {
                   if(resource.getResourceType()=="Java Source")
                   icon = IconLoader.getIcon("icons/JALTATOR/toolbar/JavaSourceResource.png");
                   else if(resource.getResourceType()=="Java Class")
                   icon = IconLoader.getIcon("icons/JALTATOR/toolbar/JavaClassResource.png");
                   else icon = IconLoader.getIcon("icons/toolbar/CloseFolder.png");
                }
        else
            if (resource.getKind() == 0)
               {
                 if(resource.getResourceType()=="Java Class")
                 icon = IconLoader.getIcon("icons/JALTATOR/diagram/classdiagram/Class.png");
                 else  if(resource.getResourceType()=="Java Source")
           icon = IconLoader.getIcon("icons/toolbar/JavaFilePaper.png");
                 else
                 icon = IconLoader.getIcon("icons/toolbar/FilePaper.png");
               }
            else icon = IconLoader.getIcon("icons/toolbar/FilePaper.png");
        }

        else if(resource instanceof PackageResource)
          {
               // Packages show the package icon for both Java class and Java source resource
               // types, and the plain file icon for any other type.
               if(resource.getResourceType()=="Java Class")
               icon = IconLoader.getIcon("icons/JALTATOR/diagram/Package.png");
               else if(resource.getResourceType()=="Java Source")
               icon = IconLoader.getIcon("icons/JALTATOR/diagram/Package.png");
               else
               icon = IconLoader.getIcon("icons/toolbar/FilePaper.png");
          }
       else
           {
              // Any other resource, such as a single file, gets its icon from the resource type
              // alone.
              if(resource.getResourceType()=="Java Class")
              icon = IconLoader.getIcon("icons/JALTATOR/diagram/classdiagram/Class.png");
              else  if(resource.getResourceType()=="Java Source")
           icon = IconLoader.getIcon("icons/toolbar/JavaFilePaper.png");
              else
                 icon = IconLoader.getIcon("icons/toolbar/FilePaper.png");
           }

        caption=resource.getName();
          // Subpackages are added before files; a null array from either getter adds nothing, and
          // entries the factory maps to null are skipped.
          if(resource instanceof PackageResource)
          {
           PackageResource _packageNode=(PackageResource)resource;
                PackageResource[]packages = _packageNode.getPackages();
                FileResource[] _classifiers = _packageNode.getFiles();
                ResourceNode _node;
                if(packages != null)
            for(int _m = 0; _m < packages.length; _m++)
            {
                           _node = TreeNodeFactory.getInstance().createDefaultNode(packages[_m]);
                           if(_node != null)
                                   add(_node);
            }

            if(_classifiers != null)
            for(int _m = 0; _m < _classifiers.length; _m++)
            {
                                _node = TreeNodeFactory.getInstance().createDefaultNode(_classifiers[_m]);
                                if(_node != null)
                                        add(_node);
            }
           }
          else if(resource instanceof ContainerResource)
          {
              // Archives and folders fill their children the same way packages do.
              ContainerResource _jarNode = (ContainerResource)resource;
              PackageResource[] _packages=_jarNode.getPackages();
                FileResource[] _classifiers = _jarNode.getFiles();
               ResourceNode _node;
              if(_packages != null)
    	    	  	  for(int _m = 0; _m < _packages.length; _m++)
                      {
    			      _node = TreeNodeFactory.getInstance().createDefaultNode(_packages[_m]);
    			      if(_node != null)
    				      add(_node);
                      }
              if(_classifiers != null)
                    for(int _m = 0; _m < _classifiers.length; _m++)
                    {
    			      _node = TreeNodeFactory.getInstance().createDefaultNode(_classifiers[_m]);
    			      if(_node != null) //safety check for missing views
    			      add(_node);
                    }

           }

      }
    }



  @Override
  public String getTooltip()
    {
    // Reads the name from the resource stored by setResource, which must have been called with a
    // Resource first.
    return resource.getName();
    }


  @Override
  protected void insertChild(SelectableNode selNode)
  {
      // Applies this node's sort mode to the child before insertion, so the child's own children
      // are ordered the same way.
      selNode.apply(sortMode);

      // Children whose user object is not a Resource are appended at the end, whatever the mode.
      Object nodeObject = selNode.getUserObject();
      if(nodeObject instanceof Resource)
      {
              Resource _res = (Resource)nodeObject;
              String name = _res.getName();
              // 1: sorted by name, 2: packages first, then files
              if(sortMode == 1)
              {
              super.insert(selNode, findSortedIndexByName(name));
              }
              else if(sortMode == 2)
              {
                      if(_res instanceof PackageResource)
                      {
                          // Packages are inserted by name among the packages; other resources go
                          // after every package, by name among the non-package resources.
                          String kind = PACKAGE_KIND;
                          super.insert(selNode, findSortedIndexByType(name, kind));
                      } else
                      {
                          String kind = FILE_KIND;
                          super.insert(selNode, findSortedIndexByType(name, kind));
                      }
              }
              else
              {
                      // Any other sort mode keeps insertion order.
                      super.add(selNode);
              }
      } else
      {
              super.add(selNode);
      }
  }

  /**
   * Returns the index of the first child whose name sorts after the given name, or the child count
   * to append. E.g. with children "alpha" and "gamma" and the name "beta": "beta" is not below
   * "alpha" but is below "gamma", so the index is 1. An equal name is not below, so a new node
   * goes after existing nodes of the same name.
   */
  @Override
  protected int findSortedIndexByName(String name)
  {
          int index = 0;
          boolean found = false;
          int count = getChildCount();
          // A null or empty name is always appended.
          if(name == null)
                  return count;
          if(name.length() == 0)
                  return count;
          Collator collator = ElementLabels.getCollator();
          for(int i=0; i<count && found==false; i++)
          {
          TreeNode child = getChildAt(i);
          // Children that are not a ResourceTreeNode, or hold no Resource, are skipped and never
          // become the insertion point.
          if(child instanceof ResourceTreeNode)
          {
              Object object = ((ResourceTreeNode)child).getUserObject();
              if(object instanceof Resource)
                  {
              String label = ((Resource)object).getName();
              // A child with a null or empty name stops the scan, so the new node goes right
              // before it.
              if(label == null)
              {
                      index = i;
                      found = true;
              }
              else if(label.length() == 0)
              {
                      index = i;
                      found = true;
              } else
              {
                      int comparator = ElementLabels.compareStrings(collator, name, label);
                      if(comparator < 0)
                      {
                              index = i;
                              found = true;
                      }
              }
              }

          }
      }
      return found? index:count;
  }

  /**
   * Returns the index that keeps packages first. A package goes before the first package with a
   * greater name, or before the first non-package resource. Any other resource skips past the
   * packages and goes before the first non-package resource with a greater name. E.g. with
   * children pkgA, pkgC and File1, the name pkgB as a package gives 1, and File0 as a file gives
   * 2.
   */
  @Override
  protected int findSortedIndexByType(String name, String type)
  {
      int index = 0;
      boolean found = false;
      int count = getChildCount();
      Collator collator = ElementLabels.getCollator();
      for(int i=0; i<count && found==false; i++)
      {
          TreeNode child = getChildAt(i);
          if(child instanceof ResourceTreeNode)
          {
              Object object = ((ResourceTreeNode)child).getUserObject();
              if(object instanceof PackageResource)
              {
                  if(PACKAGE_KIND.equals(type))
                  {
                      String label = ((PackageResource)object).getName();
                      // An empty package name counts as an insertion point, as in
                      // findSortedIndexByName.
                      if(label.length() == 0)
                      {
                              index = i;
                              found = true;
                      } else
                      {
                              int comparator = ElementLabels.compareStrings(collator, name, label);
                              if(comparator < 0)
                              {
                                      index = i;
                                      found = true;
                              }
                      }
                  }
              }
              else if(object instanceof Resource)
              {
                  // A package that reaches the first non-package child stops there, closing the
                  // package block.
                  if(PACKAGE_KIND.equals(type))
                  {
                          index = i;
                          found = true;
                  } else
                  {
                      String label = ((Resource)object).getName();
                      if(label.length() == 0)
                      {
                              index = i;
                              found = true;
                      } else
                      {
                              int comparator = ElementLabels.compareStrings(collator, name, label);
                              if(comparator < 0)
                              {
                                      index = i;
                                      found = true;
                              }
                      }
                  }
              }
          }
      }
      return found? index:count;
  }





  /**
   * Change notification does nothing for resource nodes, so setVisible only stores the flag.
   */
  @Override
  public void notifyChanged()
    {
    }

}
