package app.parser.states;

/**
 * The comment state a brace pushes inside a comment start; the closing brace pops it.
 */
abstract class BraceStates {
  static final CommentState state = new CommentState("BraceStates.Comment", 15);
}
