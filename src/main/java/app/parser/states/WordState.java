/*
 * Collects a word. Spaces, tabs, equals and backslashes close the current span and stay in the
 * word. A colon moves to the scope state, and most punctuation flushes the word, ends the token
 * and returns to start. End and end-of-file end the token without a flush. Pause, star, plain
 * character and comment events have no handler here, so they reach reject, which reports "Unknown
 * token" and returns to start.
 */
package app.parser.states;

final class WordState extends TokenDefaultState {
  WordState(final String s, final int id) {
    super(s, id);
  }

  /**
   * Overrides ParserState's throwing default, so in this state an event without its own handler
   * becomes a reported error instead of an exception. Neither flushWord nor endToken is called on
   * this path.
   */
  @Override
  protected void reject(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner
          .error("Unknown token");
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }

  /**
   * Calls endToken without flushWord, unlike the punctuation handlers below.
   */
  @Override
  protected void onEnd(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.endToken();
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }

  /**
   * Loops back: the state is cleared while endSpan runs and restored in finally without exit or
   * enter, so a run of spaces keeps the word open.
   */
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

  /**
   * Overrides TokenDefaultState's error path, so a newline ends a word normally: flush first, then
   * end the token, then return to start.
   */
  @Override
  protected void onNewline(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.flushWord();
      owner.endToken();
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }

  /**
   * Moves straight to scope with no output. ScopeState then chooses between "::" and ending the
   * token on the next event.
   */
  @Override
  protected void onColon(final ParserContext context) {
    context.getState().exit(context);
    context.setState(TokenMap.scope);
    context.getState().enter(context);
  }

  /**
   * The bracket, plus, percent, slash, quote, dash, caret, paren and brace handlers below follow
   * the same sequence: flushWord, then endToken, then return to start. The event itself is not
   * passed on to the start state.
   */
  @Override
  protected void onBang(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.flushWord();
      owner.endToken();
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }

  /**
   * Handled like a space: endSpan runs with the state cleared and then restored.
   */
  @Override
  protected void onTab(final ParserContext context) {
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
  protected void onBracket(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.flushWord();
      owner.endToken();
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }

  @Override
  protected void onPlus(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.flushWord();
      owner.endToken();
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }

  @Override
  protected void onPercent(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.flushWord();
      owner.endToken();
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }

  @Override
  protected void onSlash(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.flushWord();
      owner.endToken();
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }

  @Override
  protected void onQuote(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.flushWord();
      owner.endToken();
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }

  /**
   * Stays in the word like space and tab, so the equals event does not end the token.
   */
  @Override
  protected void onEquals(final ParserContext context) {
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
  protected void onDash(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.flushWord();
      owner.endToken();
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }

  @Override
  protected void onCaret(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.flushWord();
      owner.endToken();
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }

  @Override
  protected void onParen(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.flushWord();
      owner.endToken();
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }

  @Override
  protected void onBrace(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.flushWord();
      owner.endToken();
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }

  /**
   * Also loops back with endSpan. The start state's backslash handler is what enters the word
   * state in the first place.
   */
  @Override
  protected void onBackslash(final ParserContext context) {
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

  /**
   * Same as onEnd: endToken with no flush, then back to start.
   */
  @Override
  protected void onEof(final ParserContext context) {
    final ParserOwner owner = context.getOwner();
    context.getState().exit(context);
    context.clearState();
    try {
      owner.endToken();
    }
    finally {
      context.setState(TokenMap.tokenStart);
      context.getState().enter(
          context);
    }
  }
}
