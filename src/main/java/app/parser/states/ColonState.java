/*
 * Handles the state entered after one colon from the start state. A second colon emits "::" and
 * moves to the word state. Any other event flushes the word, emits ":" and code 22, and returns to
 * start, except newline, which reports "Unknown token" through the inherited handler.
 */
package app.parser.states;

final class ColonState extends TokenDefaultState {
  ColonState(final String s, final int id) {
    super(s, id);
  }

  @Override
  protected void reject(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.flushWord();
      owner.emitText(":");
      owner.emit(22);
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
