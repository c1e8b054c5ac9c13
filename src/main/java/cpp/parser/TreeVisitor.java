package cpp.parser;

/** Object oriented typesafe visitor pattern. */
public interface TreeVisitor {

  /** Visitor pattern for the Node of type Node2. */
  public Object visitRoot(final Node2 n, final Object data);

  /** Visitor pattern for the Node of type TokenTextNode. */
  public Object visit(final TokenTextNode n, final Object data);

  /** Visitor pattern for the Node of type RangeTextNode. */
  public Object visit(final RangeTextNode n, final Object data);

  /** Visitor pattern for the Node of type ReadLineNode. */
  public Object visit(final ReadLineNode n, final Object data);

  /** Visitor pattern for the Node of type SkipBlockNode. */
  public Object visit(final SkipBlockNode n, final Object data);

  /** Visitor pattern for the Node of type RootNode. */
  public Object visit(final RootNode n, final Object data);

  /** Visitor pattern for the Node of type SubstituteNode. */
  public Object visit(final SubstituteNode n, final Object data);

  /** Visitor pattern for the Node of type DefineNode. */
  public Object visit(final DefineNode n, final Object data);

  /** Visitor pattern for the Node of type IfndefNode. */
  public Object visit(final IfndefNode n, final Object data);

  /** Visitor pattern for the Node of type IfdefNode. */
  public Object visit(final IfdefNode n, final Object data);

  /** Visitor pattern for the Node of type ElseNode. */
  public Object visit(final ElseNode n, final Object data);

  /** Visitor pattern for the Node of type IfNode. */
  public Object visit(final IfNode n, final Object data);

  /** Visitor pattern for the Node of type EndifNode. */
  public Object visit(final EndifNode n, final Object data);
}
