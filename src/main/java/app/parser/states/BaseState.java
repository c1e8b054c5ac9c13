/*
 * Default transitions for the parser's states: every event handler sends the context to the base
 * state, calling exit on the state being left and enter on base, and does neither when the current
 * state already has the base state's key. Subclasses inherit these handlers and override only the
 * events that lead somewhere else, so any event they leave alone ends their mode. Each handler
 * works on context.getState(), not on this object, so it acts on whatever state the context
 * currently holds.
 */
package app.parser.states;

public class BaseState extends ParserState {

   /**
    * Key and id are handed to ParserState unchanged; subclasses use this constructor.
    */
   protected BaseState(String key, int id) {
      super(key, id);
   }

   
   /**
    * @see app.parser.states.ParserState#onSpace(app.parser.states.ParserContext)
    */
   @Override
   protected void onSpace(ParserContext context) {
      // The flag is computed once, before setState, so both checks describe the state being left;
      // comparing keys means any state carrying the base key counts as base.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onTab(app.parser.states.ParserContext)
    */
   @Override
   protected void onTab(ParserContext context) {
      
      // For example, a tab in the element state calls its exit, sets base and calls base's enter;
      // a tab in base only sets base again.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onStar(app.parser.states.ParserContext)
    */
   @Override
   protected void onStar(ParserContext context) {
      // The current state's key must be non-null, since equals is called on it.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onBrace(app.parser.states.ParserContext)
    */
   @Override
   protected void onBrace(ParserContext context) {
      // AttributeState, CommentState and ElementState all override this, so here it runs for
      // states without their own brace handling, such as base.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onNewline(app.parser.states.ParserContext)
    */
   @Override
   protected void onNewline(ParserContext context) {
      // Repeated newlines in base trigger no enter or exit calls, since only setState runs.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onPercent(app.parser.states.ParserContext)
    */
   @Override
   protected void onPercent(ParserContext context) {
      // Exit runs while the context still holds the old state, and enter only after base is set,
      // so each hook sees itself as current.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onComment(app.parser.states.ParserContext)
    */
   @Override
   protected void onComment(ParserContext context) {
      // CommentState does not override this, so a comment event there leaves for base by this
      // path, without the popState and commentDone that its brace handler performs.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onSlash(app.parser.states.ParserContext)
    */
   @Override
   protected void onSlash(ParserContext context) {
      // In the attribute state a slash ends the attribute mode through this default.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onQuote(app.parser.states.ParserContext)
    */
   @Override
   protected void onQuote(ParserContext context) {
      // In the element state a quote performs the same exit, set and enter steps as ElementState's
      // pause handler.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onDash(app.parser.states.ParserContext)
    */
   @Override
   protected void onDash(ParserContext context) {
      // AttributeState, CommentState and ElementState all inherit this unchanged.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onEquals(app.parser.states.ParserContext)
    */
   @Override
   protected void onEquals(ParserContext context) {
      // Even in the attribute state an equals sign returns to base, because AttributeState
      // overrides only newline and brace.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onColon(app.parser.states.ParserContext)
    */
   @Override
   protected void onColon(ParserContext context) {
      // Unlike ElementState's newline and brace handlers, this replaces the current state instead
      // of pushing on top of it.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onBang(app.parser.states.ParserContext)
    */
   @Override
   protected void onBang(ParserContext context) {
      // Base's enter hook runs once per arrival from another state, however many events follow.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onCaret(app.parser.states.ParserContext)
    */
   @Override
   protected void onCaret(ParserContext context) {
      // Any caret ends the mode of the state receiving it unless that state overrides onCaret.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onParen(app.parser.states.ParserContext)
    */
   @Override
   protected void onParen(ParserContext context) {
      // Each parenthesis event moves the context to base; no count of open ones is kept here.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onPlus(app.parser.states.ParserContext)
    */
   @Override
   protected void onPlus(ParserContext context) {
      // A plus in the comment state ends comment mode through this default rather than staying in
      // it as newlines do.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onBracket(app.parser.states.ParserContext)
    */
   @Override
   protected void onBracket(ParserContext context) {
      // Brackets take the default path, unlike braces, which the three subclasses handle
      // themselves.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onBackslash(app.parser.states.ParserContext)
    */
   @Override
   protected void onBackslash(ParserContext context) {
      // A backslash ends a non-base state just like an ordinary character; nothing after it is
      // treated specially here.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onEnd(app.parser.states.ParserContext)
    */
   @Override
   protected void onEnd(ParserContext context) {
      // At end of input a non-base state still has its exit called, provided the end event reaches
      // this handler.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
   
   /**
    * @see app.parser.states.ParserState#onCharacter(app.parser.states.ParserContext)
    */
   @Override
   protected void onCharacter(ParserContext context) {
      // An ordinary character also leaves a non-base state, e.g. a letter in the element state
      // ends it and enters base.
      boolean isBaseState = ((context.getState().getKey().equals(ConfigSource.BASE_STATE.getKey())));
      if(! isBaseState) {
         context.getState().exit(context);
      }
      context.setState(ConfigSource.BASE_STATE);
      if(! isBaseState) {
         context.getState().enter(context);
      }
   }
   
}
