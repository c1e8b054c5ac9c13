/*
 * Decides whether a model element needs an import statement by comparing where the element is
 * shown to live with where its qualified name places it. For a Namespace, the path prefix of its
 * comment (text before the name) is compared with the qualified name's prefix before its last
 * NameSplitter segment, with `$` turned into dots. For a Namespace2, the label is compared with
 * NameUtils.getFullName. Equal paths mean no import.
 */
package app.fileutil;

import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import v.signature.NameSplitter;

//Determines whether a model element needs an import statement.

public class ImportChecker {
  public static boolean needsImport(ModelElement2 node){
    if(node  instanceof Namespace) {
    	Namespace logicalNode =(Namespace)node;
      // Elements with no package anywhere up their owner chain never need an import.
      if (NameUtils.findEnclosingPackage(logicalNode) == null){
         return false;
      }
      String label = logicalNode.getComment();
      String elementPath = "";
      // Prefix of the comment before the name, e.g. comment "a.b.Inner" with name "Inner" gives
      // "a.b."; a comment no longer than the name leaves "".
      if (label.length() > logicalNode.getName().length()) {
        elementPath = label.substring(0, label.length() - logicalNode.getName().length());
      }
      String qualifiedName= logicalNode.getQualifiedName();
      String qualifiedNamePath="";
      if(qualifiedName.length()>logicalNode.getName().length()){
    	  String[] nameSegments=NameSplitter.getInstance().splitName(qualifiedName);
        // `$` becomes `.` so a nested type's path matches the dotted form used in the comment.
        qualifiedNamePath=qualifiedName.substring(0, qualifiedName.length()-nameSegments[nameSegments.length-1].length()).replace('$', '.');
    }
      if(elementPath.equals(qualifiedNamePath)){
        return false;
      }
      return true;
    }
    if (node instanceof Namespace2) {
      // A DefaultRoot never needs an import.
      if(node instanceof DefaultRoot) {
        return false;
      }
      Namespace2 ns = (Namespace2)node;
      if (ns.getLabel().equals(NameUtils.getFullName(ns))) {
        return false;
      } else {
        return true;
      }
    }
    return false;
  }
}
