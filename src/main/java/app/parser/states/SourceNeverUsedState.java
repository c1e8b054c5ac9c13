/*
 * Overrides nearly every handler with an empty body, so those events leave the context here and
 * produce no output. Only onPause, onStar and onCharacter fall to the inherited reject, which
 * throws UndefinedTransitionException. A handler added to ParserState would throw here too unless
 * it is overridden.
 */
package app.parser.states;

final class SourceNeverUsedState extends SourceMapState {
  SourceNeverUsedState(final String s, final int id) {
    super(s, id);
  }

  @Override
  protected void onEnd(final ParserContext context) {
  }

  @Override
  protected void onSpace(final ParserContext context) {
  }

  @Override
  protected void onNewline(final ParserContext context) {
  }

  @Override
  protected void onColon(final ParserContext context) {
  }

  @Override
  protected void onBang(final ParserContext context) {
  }

  @Override
  protected void onTab(final ParserContext context) {
  }

  @Override
  protected void onBracket(final ParserContext context) {
  }

  @Override
  protected void onPlus(final ParserContext context) {
  }

  @Override
  protected void onPercent(final ParserContext context) {
  }

  @Override
  protected void onSlash(final ParserContext context) {
  }

  @Override
  protected void onQuote(final ParserContext context) {
  }

  @Override
  protected void onEquals(final ParserContext context) {
  }

  @Override
  protected void onComment(final ParserContext context) {
  }

  @Override
  protected void onDash(final ParserContext context) {
  }

  @Override
  protected void onCaret(final ParserContext context) {
  }

  @Override
  protected void onBrace(final ParserContext context) {
  }

  @Override
  protected void onParen(final ParserContext context) {
  }

  @Override
  protected void onBackslash(final ParserContext context) {
  }

  @Override
  protected void onEof(final ParserContext context) {
  }
}
