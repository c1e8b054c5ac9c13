/*
 * Decides what follows a brace from the start state. Newline and brace events push nested states
 * on top, a pause event returns silently to the start state, and any other event flushes the word,
 * emits code 26 and returns to start.
 */
package app.parser.states;

final class CommentStartState extends TokenDefaultState {
  CommentStartState(final String s, final int id) {
    super(s, id);
  }

  @Override
  protected void reject(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.flushWord();
      owner.emit(26);
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(context);
    }
  }

  /**
   * Pushes rather than replaces and calls no exit on this state, so this state stays beneath the
   * pushed newline state.
   */
  @Override
  protected void onNewline(final ParserContext context) {
    context.pushState(NewlineStates.state);
    context.getState().enter(context);
  }

  @Override
  protected void onPause(final ParserContext context) {
    context.getState().exit(context);
    context.setState(TokenMap.tokenStart);
    context.getState().enter(context);
  }

  @Override
  protected void onBrace(final ParserContext context) {
    context.pushState(BraceStates.state);
    context.getState().enter(context);
  }
}
