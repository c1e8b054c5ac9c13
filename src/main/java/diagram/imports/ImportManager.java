/*
 * Reads and edits import declarations in the parsed tree held by a SourceFile. The root's direct
 * LongNode children are the imports. Each is classed as static or not by its header kind and
 * identified by the text of its child 27. Adding parses a new declaration, inserts it before the
 * root child returned by findChild(3) and fixes token links and a trailing newline. Removing
 * detaches the matching node and returns its leading info to the root. The model-element variants
 * map an element's type and resolved name to these calls.
 */
package diagram.imports;

import java.util.Iterator;
import java.util.Vector;

import app.codegen7.ModelUtil;
import app.lexer2.NodeInfo;
import app.model.ModelElement3;
import app.parser.ArrayNode;
import app.parser.AssignNode;
import app.parser.LongNode;
import app.parser.LoopNode;
import app.parser.ScriptNode;
import app.parser.SyntaxNode;
import app.util.Logger;
import source.model.SourceFile;
import parse.tokens.SourceParser;
import app.tree5.TreeNodes;
import app.tree5.TreeResolver;

public class ImportManager {

  private SourceFile project;

  public ImportManager(SourceFile project) {
    this.project = project;
  }

  public SourceFile getProject() {
     return project;
  }

  /*-----------------------------------------------------------
   * imports
   *-----------------------------------------------------------*/

  private ScriptNode getModelRoot() {
     return (ScriptNode)getProject().getRootNode();
  }

  public String getModelName() {
     // Reads the text of child 27 of the LoopNode at root child 1.
     LoopNode loop = (LoopNode)getModelRoot().getChild(1);
     return SourceParser.getText((ArrayNode)loop.getChild(27),false);
  }

  private boolean isStaticImport(LongNode node) {
     // header token kind 102 marks a static import
     return node.getHeader().header.kind==102;
  }

  /**
   * Returns the first root-order match whose static flag also agrees, or null. The text must be
   * exactly equal.
   */
  public LongNode findImport(String value, boolean isStatic) {
     ScriptNode root = getModelRoot();
     SyntaxNode child;
     LongNode   node;
     int size = root.getChildCount();
     for(int i=0; i < size; i++) {
        child = root.getElement(i);
        if(child instanceof LongNode) {
           node = (LongNode)child;
           if(isStaticImport(node)==isStatic) {
              if(SourceParser.getText((ArrayNode)node.findChild(27),false).equals(value)) {
                 return node;
              }
           }
        }
     }
     return null;
  }

  /**
   * The texts are copied into a Vector, so edits made later to the tree do not affect an iterator
   * already returned.
   */
  private Iterator collectImports(boolean isStatic) {
     ScriptNode root = getModelRoot();
     Vector  vec = new Vector();
     SyntaxNode child;
     LongNode   node;
     int size = root.getChildCount();
     for(int i=0; i < size; i++) {
        child = root.getElement(i);
        if(child instanceof LongNode) {
           node = (LongNode)child;
           if(isStaticImport(node)==isStatic) {
              vec.add(SourceParser.getText((ArrayNode)node.findChild(27),false));
           }
        }
     }
     return vec.iterator();
  }

  public Iterator getStaticImports() {
     return collectImports(true);
  }

  public Iterator getImports() {
     return collectImports(false);
  }

  /**
   * Scans the collected texts and stops at the first equal one.
   */
  public boolean hasStaticImport(String value) {
     boolean found = false;
     Iterator iter = getStaticImports();
     while(!found && iter.hasNext()) {
        found = value.equals((String)iter.next());
     }
     return found;
  }

  public boolean hasImport(String value) {
     boolean found = false;
     Iterator iter = getImports();
     while(!found && iter.hasNext()) {
        found = value.equals((String)iter.next());
     }
     return found;
  }

  /**
   * A duplicate returns false and changes nothing. Example: value a.B with static true builds
   * "\nimport a.B.*;" before parsing.
   */
  public boolean addImport(String value, boolean isStatic) {
      boolean isDefined;
      if(isStatic){
       isDefined = hasStaticImport(value);}
      else{
         isDefined = hasImport(value);};
      if(isDefined) return false;
         StringBuffer buff = new StringBuffer(value);
         buff.insert(0,"\nimport ");
         if(isStatic) {
            buff.append(".*");
         }
         buff.append(";");
         LongNode  node = SourceParser.parseImportDecl(buff.toString());
         ScriptNode root = getModelRoot();
         // The new import is inserted just before this root child, so it takes that child's former
         // position.
         AssignNode a = (AssignNode)root.findChild(3);
         int pos = root.indexOf(a);
         root.insertChild(node,pos);
         node.setParent(root);
         SourceParser.attachTo(node, a.getInfo());
         // When the new node becomes the first root child, its info is also added to the root.
         // This mirrors removeImport, which gives the first import's header info back to the root.
         if(pos==0) {
            root.addInfo(node.getInfo());
         }
         // If the token after the header is missing or has no newline, a newline node is attached
         // so the following code starts on its own line. value is reused here only as scratch.
         NodeInfo next;
         NodeInfo info = node.getHeader().info;
         next = SourceParser.getNext(info);
         value = next!=null ? next.label : null;
         if(value==null || value.indexOf("\n")<0) {
             SourceParser.attach(TreeNodes.createNode("\n"),info);
         }

         return true;
  }

  public boolean removeImport(String value, boolean isStatic) {
     LongNode node = findImport(value,isStatic);
     if(node==null) {
        return false;
     }
     ScriptNode root = getModelRoot();
     NodeInfo info=null;
     int pos = root.indexOf(node);
     
     // Header info is kept only when the removed import was the first child. It is re-added to the
     // root before the node's tokens are removed.
     if(pos==0) info = node.getHeader().info;
     root.removeChild(node);
     if(info!=null)
     {
        root.addInfo(info); 
     };
     SourceParser.removeNode(node);
     return true;
  }

  public boolean addModelImport(ModelElement3 element) {
     String mdlType = element.getModelType();
     // ModelUtil decides which types are static. Apart from those, only Class is accepted.
     boolean isStatic = ModelUtil.isNamespaceType(mdlType);
     if(!isStatic && !"Class".equals(mdlType)) {
        Logger.error("unsupport add import of model="+element.getName()+", type="+mdlType);    
        return false;
     }
     String value = TreeResolver.resolve(element);
     return addImport(value,isStatic);
  }

  public boolean removeModelImport(ModelElement3 element) {
      String mdlType = element.getModelType();
      // For removal, static is decided by these four type names instead. Apart from them, only
      // Class is accepted.
      boolean isStatic = "Package".equals(mdlType) || "Model".equals(mdlType) || "Subsystem".equals(mdlType)
            || "Collaboration".equals(mdlType);
      if(!isStatic && !"Class".equals(mdlType)) {
         Logger.error("unsupport remove import of model="+element.getName()+", type="+mdlType);
         return false;
      }
      String value = TreeResolver.resolve(element);
      return removeImport(value,isStatic);
  }

}
