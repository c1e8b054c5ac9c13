package app.parser.states;

/**
 * The comment state that an element pushes on a brace; a closing brace pops it.
 */
abstract class CommentSource {
  static final CommentState COMMENT_STATE = new CommentState("CommentSource.Comment", 10);
}
