/*
 * Comment-mode parser state, pushed by ElementState on a brace: newlines are ignored and a brace
 * ends the comment.
 */
package app.parser.states;

final class CommentState extends BaseState {
   
   CommentState(String key, int id) {
      super(key, id);
   }
   
   
   /**
    * @see app.parser.states.ParserState#onNewline(app.parser.states.ParserContext)
    */
   @Override
   protected void onNewline(ParserContext context) {
      // do nothing - keep in comment mode
   }
   
   
   /**
    * @see app.parser.states.ParserState#onBrace(app.parser.states.ParserContext)
    */
   @Override
   protected void onBrace(ParserContext context) {
      // Exit runs before popState so the comment state is still current; the uncovered state is
      // not re-entered here.
      context.getState().exit(context);
      context.popState();
      context.commentDone();
   }
   
}
