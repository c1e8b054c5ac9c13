/*
 * Handles the event after the start state's star. A second star ends the span and emits code 25, a
 * space moves to the keyword state, and a percent opens a pushed source block. A dash reports an
 * end-of-source with no start, and a plain character returns to start with no output. Other events
 * except newline close the span, report "Unknown % directive" and return to start.
 */
package app.parser.states;

final class PercentStartState extends TokenDefaultState {
  PercentStartState(final String s, final int id) {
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
  protected void onSpace(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner
          .endSpan();
    }
    finally {
      context.setState(TokenMap.percentKeyword);
      context.getState().enter(
          context);
    }
  }

  /**
   * Restores this state before pushing sourceStart, so SourceEndState's pop brings the context
   * back here. enter runs only on the pushed state, and this state gets no exit.
   */
  @Override
  protected void onPercent(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    final ParserState old = context.getState();
    context.clearState();
    try {
      owner
          .beginSpan();
    }
    finally {
      context.setState(old);
      context.pushState(SourceMap.sourceStart);
      context.getState().enter(
          context);
    }
  }

  @Override
  protected void onStar(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner
          .endSpan();
      owner.emit(25);
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }

  @Override
  protected void onDash(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner
          .endSpan();
      owner
          .error(
          "End-of-source appears without matching start-of-source");
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }

  /**
   * This is the one transition out that calls neither endSpan nor error.
   */
  @Override
  protected void onCharacter(final ParserContext context) {
    context.getState().exit(context);
    context.setState(TokenMap.tokenStart);
    context.getState().enter(context);
  }
}
