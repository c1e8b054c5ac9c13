/*
 * Root node of the Java resources tree. It takes a ResourceRoot, makes it the user object and adds
 * one child per entry built by TreeNodeFactory, skipping entries for which the factory returns
 * null. Its caption is the translated title, which also serves as its tooltip. Its icon switches
 * between the open and closed folder images with the expansion state the tree passes in.
 */
package app.tree6;

import javax.swing.ImageIcon;

import app.i18n.LanguageManager;
import app.javaresource.Resource;
import app.javaresource.ResourceEntry;
import app.javaresource.ResourceRoot;
import app.altalix.IconLoader;

public class JavaResourcesTreeNode extends ResourceTreeNode
{

  private ResourceRoot resource2;
  private ImageIcon openIcon = IconLoader.getIcon("icons/JALTATOR/toolbar/JavaResourceOpenFolder.png");
  private ImageIcon closeIcon = IconLoader.getIcon("icons/JALTATOR/toolbar/JavaResourceCloseFolder.png");

    public JavaResourcesTreeNode()
    {
        super();
        caption = LanguageManager.getInstance().translate("Java Resources");
        setExpanded(false);

    }

    @Override
    public void setResource(Object resource)
    {
        // Any other argument is ignored, leaving the node without a user object or children.
        if(resource instanceof ResourceRoot)
        {
            resource2 = (ResourceRoot)resource;
            setUserObject(resource2);

    ResourceEntry[] _nodes = resource2.getEntries();
            if(_nodes != null)
    for(int _j=0; _j<_nodes.length; _j++)
    {
    Resource _res = _nodes[_j].getResource();
    ResourceNode _node = TreeNodeFactory.getInstance().createDefaultNode(_res);
    // As in ResourceTreeNode, a null node from the factory is filtered out here before add.
    if(_node != null)
    add(_node);
    }
        }
    }

    @Override
    protected void refreshView()
    {
    }

    @Override
    public String getTooltip()
    {
      return caption;
    }

    @Override
    public ImageIcon getIcon2(boolean _expanded)
    {
      return _expanded? openIcon:closeIcon;
    }

}
