package app.parser.states;

/**
 * The comment state a newline pushes inside a comment start; a brace pops it.
 */
abstract class NewlineStates {
  static final CommentState state = new CommentState("NewlineStates.Comment", 14);
}
