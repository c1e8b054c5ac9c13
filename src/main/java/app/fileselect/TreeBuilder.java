/*
 * Builds a CheckNode tree from dot-separated names: each path is split at its first dot, the head
 * becomes a child of the current node, reusing an existing child of that name, and the rest
 * recurses one level down. Example: "a.b.C" and "a.d" give a with children b, which holds C, and
 * d.
 */
package app.fileselect;

public class TreeBuilder {
  private String[] paths;
  public void setPaths( String[] p){paths=p;}
  public CheckNode buildTree(CheckNode root){
    // setPaths must be called first.
    for (int i=0; i<paths.length; ++i){
      addPath(paths[i], root);
    }
    return root;
  }
  public void addPath(String path, CheckNode root)
  {
    String nodeName = "";
    String subPath = "";
    if(path.indexOf(".") != -1)
    {
      nodeName = path.substring(0, path.indexOf("."));
      subPath = path.substring(path.indexOf(".")+1, path.length());
    }
    else{
      nodeName = path;
    }
    CheckNode aChild = root.findChild(nodeName);
    if(aChild == null)
    {
      aChild = new CheckNode(nodeName);
      root.add(aChild);
    }
    // A path without a dot, or with a trailing dot, ends here.
    if(subPath.length() > 0)
      addPath(subPath, aChild);
  }
  public static void main (String argv[])
  {
    TreeBuilder builder = new TreeBuilder();
  }
}
