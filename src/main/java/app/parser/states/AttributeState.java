/*
 * Attribute-mode parser state: a newline moves the context to the element state, a brace re-enters
 * the attribute state, and every other event falls back to the base state through BaseState.
 */
package app.parser.states;

final class AttributeState extends BaseState {
   
   AttributeState(String key, int id) {
      super(key, id);
   }
   
   /**
    * @see app.parser.states.ParserState#onNewline(app.parser.states.ParserContext)
    */
   @Override
   protected void onNewline(ParserContext context) {
      context.getState().exit(context);
      context.setState(ConfigSource.ELEMENT_STATE);
      context.getState().enter(context);
   }
   
   
   /**
    * @see app.parser.states.ParserState#onBrace(app.parser.states.ParserContext)
    */
   @Override
   protected void onBrace(ParserContext context) {
      context.getState().exit(context);
      context.setState(ConfigSource.ATTRIBUTE_STATE);
      context.getState().enter(context);
   }
   
   
}
