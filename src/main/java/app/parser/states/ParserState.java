/*
 * Base of every parser state. Each event handler defaults to reject, which throws
 * UndefinedTransitionException, so a subclass receives an event only by overriding that handler or
 * reject. enter and exit do nothing here. The handlers call them on the state being left and the
 * state being set when the context switches. Every handler works on the shared ParserContext,
 * which holds the current state, the owner that receives output, and the transition being
 * processed.
 */
package app.parser.states;

import app.fsm.FsmState;
import app.fsm.UndefinedTransitionException;

public abstract class ParserState extends FsmState {
  protected ParserState(final String s, final int id) {
    super(s, id);
  }

  /**
   * Run on a state right after the context sets it; the default does nothing.
   */
  protected void enter(final ParserContext context) {
  }

  protected void exit(final ParserContext context) {
  }

  protected void onEnd(final ParserContext context) {
    reject(context);
  }

  protected void onSpace(final ParserContext context) {
    reject(context);
  }

  protected void onNewline(final ParserContext context) {
    reject(context);
  }

  protected void onColon(final ParserContext context) {
    reject(context);
  }

  protected void onBang(final ParserContext context) {
    reject(context);
  }

  protected void onPause(final ParserContext context) {
    reject(context);
  }

  protected void onTab(final ParserContext context) {
    reject(context);
  }

  protected void onBracket(final ParserContext context) {
    reject(context);
  }

  protected void onPlus(final ParserContext context) {
    reject(context);
  }

  protected void onPercent(final ParserContext context) {
    reject(context);
  }

  protected void onSlash(final ParserContext context) {
    reject(context);
  }

  protected void onQuote(final ParserContext context) {
    reject(context);
  }

  protected void onStar(final ParserContext context) {
    reject(context);
  }

  protected void onEquals(final ParserContext context) {
    reject(context);
  }

  protected void onDash(final ParserContext context) {
    reject(context);
  }

  protected void onCaret(final ParserContext context) {
    reject(context);
  }

  protected void onParen(final ParserContext context) {
    reject(context);
  }

  protected void onBrace(final ParserContext context) {
    reject(context);
  }

  protected void onCharacter(final ParserContext context) {
    reject(context);
  }

  protected void onBackslash(final ParserContext context) {
    reject(context);
  }

  protected void onComment(final ParserContext context) {
    reject(context);
  }

  protected void onEof(final ParserContext context) {
    reject(context);
  }

  // Fallback for every transition a state does not handle itself.
  protected void reject(final ParserContext context) {
    // The message takes the name from context.getState(), so it names the state that received the
    // event before any handler cleared it.
    throw new UndefinedTransitionException("State: " + context.getState().getName() + ", Transition: " + context.getTransition());
  }
}
