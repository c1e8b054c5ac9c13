/*
 * Builds, from a parsed source file's root node, two lists of names used to resolve types:
 * on-demand entries (java.lang, the file's package or, without one, an empty default-package name,
 * and each wildcard import) and single entries (each single-type import plus every nested type
 * declared in the file's top-level classes and interfaces, by qualified name). loadImports walks
 * only the root's direct children and recurses into class and interface bodies through
 * addImportTree and the two list helpers. setPackage replaces both lists instead. isSingleImport
 * and isOnDemandImport match names exactly against them, and the static getPackageName and
 * getImportName read names from the tokens when a node has no name child.
 */
package app.model11;

import java.util.ArrayList;

import app.ast2.ClassBodyNode;
import app.ast2.CompositeAstNode;
import app.ast2.ImportNode;
import app.ast2.InterfaceBodyNode;
import app.ast2.SimpleNode;
import app.ast2.Token;
import app.comment.CommentEditor;
import app.util.Logger;

/**
 * Used for resolving import names for a particular type to a list of imports.
 */
public class ImportResolver {
  
  private NamedRef[] onDemandImports;
  private NamedRef[] singleImports;
  
  public ImportResolver() {
    // With a null root, loadImports leaves java.lang and the empty default-package name as
    // on-demand entries and no single entries.
    this(null);
  }
  
  /**
  * Constructor.  Takes the root node for the source code of the file.
  */
  public ImportResolver(SimpleNode root) {
    loadImports(root);
  }
  
  public void setPackage(String pkg) {
    // Array size is 1 for java.lang alone, or 2 when a non-blank package is given.
    int idx = 1;
    if (pkg != null && pkg.trim().length() > 0) {
      idx++;
    }
    onDemandImports = new NamedRef[idx];
    onDemandImports[0] = new NamedRef("java.lang");
    if (idx > 1) {
      onDemandImports[1] = new NamedRef(pkg);
    }
    // Single imports are cleared, including any found by an earlier loadImports.
    singleImports = new NamedRef[0];
  }
  
  public void loadImports(SimpleNode root) {
    ArrayList onDemand = new ArrayList();
    // java.lang is always the first on-demand entry.
    onDemand.add(new NamedRef("java.lang"));
    ArrayList singles = new ArrayList();
    
    boolean foundPackage = false;
    // Set by the package child; type names reached before it are not qualified with the package.
    String pkgName = null;
    int count = root != null ? root.getChildCount() : 0;
    for (int i = 0; i < count; i++) {
      SimpleNode node = (SimpleNode)root.getChild(i);
      if (node.getId() == 1) {
        // Handle package declaration
        foundPackage = true;
        SimpleNode nameNode = node.getNthChildOfType(38, 0);
        // Prefers the name child's text and falls back to reading the tokens after the package
        // keyword.
        pkgName = nameNode != null ? CommentEditor.getInstance().getText(nameNode) : getPackageName(node);
        if (pkgName != null) {
          onDemand.add(new NamedRef(pkgName, (CompositeAstNode)node));
        } else {
          Logger.error("Unable to get package name from: " + CommentEditor.getInstance().getBracketedText(node));
        }
      } else if (node.getId() == 2) {
        // Handle import declaration
        SimpleNode nameNode = node.getNthChildOfType(38, 0);
        if (nameNode != null) {
          String name = CommentEditor.getInstance().getText(nameNode);
          // The token before the last one being "*" marks a wildcard import, so it is kept as on
          // demand with the name child's text.
          if ("*".equals(node.getLastToken().getPrevious().image)) {
            // Import on demand
            onDemand.add(new NamedRef(name, (ImportNode)node));
          } else {
            singles.add(new NamedRef(name, (ImportNode)node));
          }
        } else {
          String name = getImportName(node);
          if (name != null) {
            if (name.endsWith(".*")) {
              // Import on demand
              name = name.substring(0, name.length() - 2);
              onDemand.add(new NamedRef(name, (ImportNode)node));
            } else {
              singles.add(new NamedRef(name, (ImportNode)node));
            }
          } else {
            Logger.error("Unable to get import name from: " + CommentEditor.getInstance().getBracketedText(node));
          }
        }
      } else if (node.getId() == 4) {
        // Handle type declarations: their nested types become single imports
        int mcount = node.getChildCount();
        for (int m = 0; m < mcount; m++) {
          SimpleNode member = (SimpleNode)node.getChild(m);
          if (member.getId() == 5) {
            // Class declaration
            String baseName = member.getFirstToken().getNext().image;
            // Example: package "a.b" and class Outer give "a.b.Outer", which only serves as the
            // prefix for nested types; the top-level type itself is not added.
            String name = pkgName != null ? pkgName + "." + baseName : baseName;
            
            // Add the nested types of the class body as single imports
            ClassBodyNode clzBody = (ClassBodyNode)member.lastChildOfType(14);
            addNameListImports(clzBody, name, singles);
          } else if (member.getId() == 8) {
            // Interface declaration
            String baseName = member.getFirstToken().getNext().image;
            String name = pkgName != null ? pkgName + "." + baseName : baseName;
            
            // Add the nested types of the interface body as single imports
            InterfaceBodyNode body = (InterfaceBodyNode)member.lastChildOfType(9);
            addMemberListImports(body, name, singles);
          }
        }
      }
    }
    
    // A file without a package declaration resolves names in the default package, held as an empty
    // name.
    if (foundPackage == false) {
      // No package specified - add default package
      onDemand.add(new NamedRef(""));
    }
    
    onDemandImports = new NamedRef[onDemand.size()];
    onDemand.toArray(onDemandImports);
    onDemand.clear();
    
    singleImports = new NamedRef[singles.size()];
    singles.toArray(singleImports);
    singles.clear();
  }
  
  private void addNameListImports(ClassBodyNode node, String baseName, ArrayList imports) {
    int mcount = node.getChildCount();
    for (int m = 0; m < mcount; m++) {
      SimpleNode member = (SimpleNode)node.getChild(m);
      addImportTree(member, baseName, imports);
    }
  }
  
  private void addMemberListImports(InterfaceBodyNode body, String baseName, ArrayList imports) {
    int mcount = body.getChildCount();
    for (int m = 0; m < mcount; m++) {
      SimpleNode member = (SimpleNode)body.getChild(m);
      // Only children with id 15 are searched for nested types in an interface body.
      if (member.getId() == 15) {
        addImportTree(member, baseName, imports);
      }
    }
  }
  
  private void addImportTree(SimpleNode member, String baseName, ArrayList imports) {
    // Each nested type is added and its own body searched with its name as the new prefix, so
    // Outer containing Inner containing Deep yields "a.b.Outer.Inner" and "a.b.Outer.Inner.Deep".
    SimpleNode declaration = member.lastChildOfType(5);
    if (declaration != null) {
      // Class declaration, including nested classes
      String cname = declaration.getFirstToken().getNext().image;
      String className = baseName + "." + cname;
      imports.add(new NamedRef(className));
      SimpleNode memberBody = declaration.lastChildOfType(14);
      addNameListImports((ClassBodyNode)memberBody, className, imports);
    } else {
      declaration = member.lastChildOfType(8);
      if (declaration != null) {
        // Interface declaration, including its nested types
        String iname = declaration.getFirstToken().getNext().image;
        String ifaceName = baseName + "." + iname;
        imports.add(new NamedRef(ifaceName));
        SimpleNode memberBody = declaration.lastChildOfType(9);
        addMemberListImports((InterfaceBodyNode)memberBody, ifaceName, imports);
      }
    }
  }
  
  public NamedRef[] getOnDemandImports() {
    return onDemandImports;
  }
  
  public NamedRef[] getSingleImports() {
    return singleImports;
  }
  
  public boolean isSingleImport(String name) {
    boolean found = false;
    int len = (singleImports != null ? singleImports.length : 0);
    // Stops at the first exact match; a null array reports false.
    for (int i = 0; i < len && !found; i++) {
      found = name.equals(singleImports[i].getName());
    }
    return found;
  }
  
  public boolean isOnDemandImport(String pkg) {
    boolean found = false;
    int len = (onDemandImports != null ? onDemandImports.length : 0);
    for (int i = 0; i < len && !found; i++) {
      found = pkg.equals(onDemandImports[i].getName());
    }
    return found;
  }
  
  public static String getPackageName(SimpleNode node) {
    Token first = node.getFirstToken();
    Token last = node.getLastToken();
    // Skips tokens up to the package keyword, then takes the tokens after it up to the one before
    // the last token.
    while (first != null && first != last && !"package".equals(first.image)) {
      first = first.getNext();
    }
    return first != null ? CommentEditor.getInstance().concatText(first.getNext(), last.getPrevious()) : null;
  }
  
  public static String getImportName(SimpleNode node) {
    Token first = node.getFirstToken();
    Token last = node.getLastToken();
    // Skips the first token and a following "static", then takes the rest up to the token before
    // the last, so a wildcard name still ends with ".*".
    first = first.getNext();
    if ("static".equals(first.image)) {
      first = first.getNext();
    }
    return first != null && first != last ? CommentEditor.getInstance().concatText(first, last.getPrevious()) : null;
  }
}
