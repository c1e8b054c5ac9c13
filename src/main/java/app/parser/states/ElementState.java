/*
 * Element-mode parser state: a newline or brace pushes the base or comment state on top of it,
 * while a pause replaces it with base.
 */
package app.parser.states;

final class ElementState extends BaseState {
   
   ElementState(String key, int id) {
      super(key, id);
   }
   
   /**
    * @see app.parser.states.ParserState#onNewline(app.parser.states.ParserContext)
    */
   @Override
   protected void onNewline(ParserContext context) {
      // Pushing leaves the element state beneath without calling its exit, so it stays available
      // to a later popState.
      context.pushState(ConfigSource.BASE_STATE);
      context.getState().enter(context);
   }
   
   
   /**
    * @see app.parser.states.ParserState#onPause(app.parser.states.ParserContext)
    */
   @Override
   protected void onPause(ParserContext context) {
      context.getState().exit(context);
      context.setState(ConfigSource.BASE_STATE);
      context.getState().enter(context);
   }
   
   
   /**
    * @see app.parser.states.ParserState#onBrace(app.parser.states.ParserContext)
    */
   @Override
   protected void onBrace(ParserContext context) {
      context.pushState(CommentSource.COMMENT_STATE);
      context.getState().enter(context);
   }
   
   
}
