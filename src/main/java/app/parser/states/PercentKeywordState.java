/*
 * Reached from the percent-start state on a space. Spaces close the current span and stay here.
 * End-of-line and end-of-file finish the line and return to start. Every other event except
 * newline closes the span, reports "Unknown % directive" and returns to start. A newline takes the
 * inherited path that reports "Unknown token".
 */
package app.parser.states;

final class PercentKeywordState extends TokenDefaultState {
  PercentKeywordState(final String s, final int id) {
    super(s, id);
  }

  @Override
  protected void reject(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner
          .endSpan();
      owner
          .error("Unknown % directive");
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }

  @Override
  protected void onEnd(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.finishLine();
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }

  @Override
  protected void onSpace(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    final ParserState old = context.getState();
    context.clearState();
    try {
      owner
          .endSpan();
    }
    finally {
      context.setState(old);
    }
  }

  @Override
  protected void onEof(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.finishLine();
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }
}
