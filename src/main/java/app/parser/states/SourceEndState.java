/*
 * Works inside a pushed source block after a star. Another star emits "%" and stays here. A dash
 * emits code 24, pops the block and calls sourceDone. Any other event emits "%", ends the span and
 * goes back to sourceStart.
 */
package app.parser.states;

final class SourceEndState extends SourceMapState {
  SourceEndState(final String s, final int id) {
    super(s, id);
  }

  @Override
  protected void reject(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner
          .emitText("%");
      owner.endSpan();
    }
    finally {
      context.setState(SourceMap.sourceStart);
      context.getState().enter(
          context);
    }
  }

  @Override
  protected void onStar(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    final ParserState old = context.getState();
    context.clearState();
    try {
      owner
          .emitText("%");
    }
    finally {
      context.setState(old);
    }
  }

  @Override
  protected void onDash(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.emit(24);
    }
    finally {
      // Popping in finally leaves the block even if emit throws, but sourceDone below runs only
      // when emit returns normally.
      context.popState();
    }
    context.sourceDone();
  }
}
