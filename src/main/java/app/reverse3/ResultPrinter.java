/*
 * Prints what the type references in a parse tree resolve to. Visiting the ScriptNode root creates
 * a fresh ClassEntry, walks the tree between two separator lines, prints the recorded package and
 * class imports in reverse array order, and then drops the entry. During the walk, LoopNode2 and
 * LongNode visits record import text into the entry. CastNode and SwitchNode visits print each
 * non-primitive node text beside the loader's resolution of it against those imports.
 */
package app.reverse3;

import v.classpath.ClassPathLoader;
import classtree.ClassEntry;
import app.codesync2.BaseNodeVisitor;
import app.lexer2.NodeInfo;
import app.parser.CastNode;
import app.parser.LongNode;
import app.parser.LoopNode2;
import app.parser.MethodDecl;
import app.parser.ScriptNode;
import app.parser.SwitchNode;
import app.ast.session.NodeSession;
import parse.tokens.SourceParser;

/**
 * Print results of ReverseEngine.
 */

public class ResultPrinter extends BaseNodeVisitor
{
  private final ClassPathLoader engine;
  /**
   * Set only for the length of a ScriptNode visit; the visits that record imports or print results
   * read it, so they need that visit to be in progress.
   */
  private ClassEntry reporter;

  public ResultPrinter(ClassPathLoader engine)
  {
    this.engine = engine;
  }

  @Override
  public Object visit( ScriptNode v, Object arg)
  {
    // init
    reporter = new ClassEntry();

    System.out.println("==================================");

    // parse document
    visit( ( MethodDecl )v, arg);

    System.out.println("==================================");

    // debug
    String packs[] = reporter.getImportedPackageNames();

    for (int i = packs.length - 1; i >= 0; i--)
    {
      System.out.println(packs[i]);
    }

    String names[] = reporter.getImportedClassNames();

    for (int i = names.length - 1; i >= 0; i--)
    {
      System.out.println(names[i]);
    }

    // release
    reporter = null;

    return arg;
  }

  @Override
  public Object visit( LoopNode2 v, Object arg)
  {
    // get range
    NodeInfo start = v.getFirstToken();
    // end starts at the first token and climbs through its parents, so the text spans from that
    // token up to the ancestor where the climb stops.
    NodeInfo end = start;

    // climb until the parent is a node of kind 82
    while (end.parentInfo.left != 82)
    {
      end = end.parentInfo;
    }

    // fetch text
    String pack = SourceParser.textBetween( start, end, false);

    // report
    reporter.importPackage(pack);

    return arg;
  }

  @Override
  public Object visit( LongNode v, Object arg)
  {
    // get range
    NodeInfo start = v.getFirstToken();
    NodeInfo end = start;

    // climb until the parent is of kind 82 or the grandparent of kind 102
    while ((end.parentInfo.left != 82) &&
      (end.parentInfo.parentInfo.left != 102))
    {
      end = end.parentInfo;
    }

    // fetch text
    String pack = SourceParser.textBetween( start, end, false);

    // report
    if (end.parentInfo.left == 82)
    {
      // Stopping under a parent of kind 82 records a class import; stopping because of the
      // kind-102 grandparent records a package import.
      reporter.importClass(pack);
    } else
    {
      reporter.importPackage(pack);
    }

    return arg;
  }

  @Override
  public Object visit( CastNode v, Object arg)
  {
    printResult( SourceParser.nodeText( v, false));

    return arg;
  }

  @Override
  public Object visit( SwitchNode v, Object arg)
  {
    printResult( SourceParser.nodeText( v, false));

    return arg;
  }

  private void printResult(String input)
  {
    // Primitive names are skipped, and nothing is printed for them.
    if (NodeSession.isPrimitiveType(input))
    {
      return;
    }

    // resolve
    String resolved = engine.resolveClassName(input, reporter);

    // print
    System.out.println( input + " = " + resolved);
  }
}
