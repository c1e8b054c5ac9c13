/*
 * Entered from the word state on a colon. A second colon emits "::" and returns to the word state.
 * Any other event except newline flushes pending word output, ends the token and returns to start.
 * A newline reports "Unknown token" through the inherited handler.
 */
package app.parser.states;

final class ScopeState extends TokenDefaultState {
  ScopeState(final String s, final int id) {
    super(s, id);
  }

  @Override
  protected void reject(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.flushWord();
      owner.flushWord();
      owner.endToken();
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(context);
    }
  }

  @Override
  protected void onColon(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.emitText("::");
    }
    finally {
      context.setState(TokenMap.word);
      context.getState().enter(context);
    }
  }
}
