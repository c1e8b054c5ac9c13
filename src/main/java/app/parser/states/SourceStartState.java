/*
 * First state of a pushed source block. A star moves to sourceEnd. Any other event ends the
 * current span and stays here, because the state is restored after clearing and exit and enter are
 * not called.
 */
package app.parser.states;

final class SourceStartState extends SourceMapState {
  SourceStartState(final String s, final int id) {
    super(s, id);
  }

  @Override
  protected void reject(final ParserContext context) {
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
  protected void onStar(final ParserContext context) {
    context.getState().exit(context);
    context.setState(SourceMap.sourceEnd);
    context.getState().enter(context);
  }
}
