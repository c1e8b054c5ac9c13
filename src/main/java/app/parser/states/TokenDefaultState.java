/*
 * Shared base for token states. Its only change is the newline handler, which reports "Unknown
 * token" and returns to start.
 */
package app.parser.states;

public class TokenDefaultState extends ParserState {
  protected TokenDefaultState(final String s, final int id) {
    super(s, id);
  }

  @Override
  protected void onNewline(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    // Recognizes start by name. When the context is already in start, exit and enter are skipped,
    // so the state is only cleared and set back.
    final boolean inStart = context.getState().getName().equals(TokenMap.tokenStart.getName());
    if (!inStart) {
      context.getState().exit(context);
    }
    context.clearState();
    try {
      owner.error("Unknown token");
    }
    finally {
      context.setState(TokenMap.tokenStart);
      if (!inStart) {
        context.getState().enter(context);
      }
    }
  }
}
