/*
 * Start state of the token machine, which most token paths return to. Most punctuation events open
 * and close a span, emit a fixed code and stay here. Space and backslash move to the word state,
 * colon to the colon state, star to percent-start and brace to comment-start. End and end-of-file
 * are ignored, and a comment event reports "Unknown character". Newline reports "Unknown token"
 * through TokenDefaultState, while tab, equals, pause and character events reach the inherited
 * reject and throw.
 */
package app.parser.states;

final class StartState extends TokenDefaultState {
  StartState(final String s, final int id) {
    super(s, id);
  }

  /**
   * Ignored, so a line ending while in start produces no output and no error.
   */
  @Override
  protected void onEnd(final ParserContext context) {
  }

  /**
   * Unlike the loopback handlers below, this one leaves the state: exit runs on start and enter
   * runs on word, both after the span is opened and closed.
   */
  @Override
  protected void onSpace(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.beginSpan();
      owner
          .endSpan();
    }
    finally {
      context.setState(TokenMap.word);
      context.getState().enter(
          context);
    }
  }

  @Override
  protected void onColon(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.beginSpan();
      owner
          .endSpan();
    }
    finally {
      context.setState(TokenMap.colon);
      context.getState().enter(
          context);
    }
  }

  /**
   * This is the pattern for the loopback handlers that follow. The current state is saved, cleared
   * while the owner runs, and put back in finally, so exit and enter are skipped and the context
   * is back in start even if the owner throws. Code 21 is emitted after the span closes.
   */
  @Override
  protected void onBang(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    final ParserState old = context.getState();
    context.clearState();
    try {
      owner.beginSpan();
      owner
          .endSpan();
      owner.emit(21);
    }
    finally {
      context.setState(old);
    }
  }

  @Override
  protected void onBracket(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    final ParserState old = context.getState();
    context.clearState();
    try {
      owner.beginSpan();
      owner
          .endSpan();
      owner.emit(29);
    }
    finally {
      context.setState(old);
    }
  }

  @Override
  protected void onPlus(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    final ParserState old = context.getState();
    context.clearState();
    try {
      owner.beginSpan();
      owner
          .endSpan();
      owner.emit(27);
    }
    finally {
      context.setState(old);
    }
  }

  @Override
  protected void onPercent(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    final ParserState old = context.getState();
    context.clearState();
    try {
      owner.beginSpan();
      owner
          .endSpan();
      owner.emit(16);
    }
    finally {
      context.setState(old);
    }
  }

  @Override
  protected void onSlash(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    final ParserState old = context.getState();
    context.clearState();
    try {
      owner.beginSpan();
      owner
          .endSpan();
      owner.emit(18);
    }
    finally {
      context.setState(old);
    }
  }

  @Override
  protected void onQuote(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    final ParserState old = context.getState();
    context.clearState();
    try {
      owner.beginSpan();
      owner
          .endSpan();
      owner.emit(19);
    }
    finally {
      context.setState(old);
    }
  }

  /**
   * Emits no code itself. percentStart chooses the output from the next event, for example code 25
   * on a second star.
   */
  @Override
  protected void onStar(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.beginSpan();
      owner
          .endSpan();
    }
    finally {
      context.setState(TokenMap.percentStart);
      context.getState().enter(
          context);
    }
  }

  @Override
  protected void onDash(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    final ParserState old = context.getState();
    context.clearState();
    try {
      owner.beginSpan();
      owner
          .endSpan();
      owner.emit(17);
    }
    finally {
      context.setState(old);
    }
  }

  @Override
  protected void onCaret(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    final ParserState old = context.getState();
    context.clearState();
    try {
      owner.beginSpan();
      owner
          .endSpan();
      owner.emit(20);
    }
    finally {
      context.setState(old);
    }
  }

  @Override
  protected void onParen(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    final ParserState old = context.getState();
    context.clearState();
    try {
      owner.beginSpan();
      owner
          .endSpan();
      owner.emit(23);
    }
    finally {
      context.setState(old);
    }
  }

  /**
   * This is the only transition out that neither clears the state nor calls the owner, so no span
   * is opened.
   */
  @Override
  protected void onBrace(final ParserContext context) {
    context.getState().exit(context);
    context.setState(TokenMap.commentStart);
    context.getState().enter(
        context);
  }

  /**
   * Moves to the word state the same way a space does, with the same empty span first.
   */
  @Override
  protected void onBackslash(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.beginSpan();
      owner
          .endSpan();
    }
    finally {
      context.setState(TokenMap.word);
      context.getState().enter(
          context);
    }
  }

  /**
   * Reports the error but stays in start, so parsing continues with the next event.
   */
  @Override
  protected void onComment(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    final ParserState old = context.getState();
    context.clearState();
    try {
      owner.beginSpan();
      owner
          .endSpan();
      owner
          .error("Unknown character");
    }
    finally {
      context.setState(old);
    }
  }

  /**
   * Ignored like onEnd, leaving the context in start with nothing emitted.
   */
  @Override
  protected void onEof(final ParserContext context) {
  }
}
