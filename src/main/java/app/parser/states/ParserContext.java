package app.parser.states;

import java.util.ArrayDeque;
import java.util.Deque;

import app.fsm.UndefinedTransitionException;

/**
 * Runs the parser states for an owner: holds the current state and the stack of states that a
 * push left below, and hands each transition to the current state.
 */
public class ParserContext {
    private final ParserOwner owner;
    private final Deque<ParserState> stack = new ArrayDeque<ParserState>();
    private ParserState state;
    private String transition = "";

    /** Starts in the token map's start state. */
    public ParserContext(ParserOwner owner) {
        this(owner, TokenMap.tokenStart);
    }

    public ParserContext(ParserOwner owner, ParserState start) {
        this.owner = owner;
        this.state = start;
    }

    public ParserOwner getOwner() {
        return owner;
    }

    /** The current state; none while a transition's actions run (after clearState). */
    public ParserState getState() {
        if (state == null) {
            throw new UndefinedTransitionException("State undefined, Transition: " + transition);
        }
        return state;
    }

    public void setState(ParserState state) {
        this.state = state;
    }

    public void clearState() {
        state = null;
    }

    /** Enters a state on top of the current one, which popState returns to. */
    public void pushState(ParserState state) {
        if (this.state != null) {
            stack.push(this.state);
        }
        this.state = state;
    }

    public void popState() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("popping an empty state stack");
        }
        state = stack.pop();
    }

    public String getTransition() {
        return transition;
    }

    /** A comment's pop: the state returned to receives a pause. */
    public void commentDone() {
        transition = "commentDone";
        getState().onPause(this);
    }

    /** A source block's pop: the state returned to goes on as after a plain character. */
    public void sourceDone() {
        transition = "sourceDone";
        getState().onCharacter(this);
    }

    public void end() { transition = "end"; getState().onEnd(this); }
    public void space() { transition = "space"; getState().onSpace(this); }
    public void newline() { transition = "newline"; getState().onNewline(this); }
    public void colon() { transition = "colon"; getState().onColon(this); }
    public void bang() { transition = "bang"; getState().onBang(this); }
    public void pause() { transition = "pause"; getState().onPause(this); }
    public void tab() { transition = "tab"; getState().onTab(this); }
    public void bracket() { transition = "bracket"; getState().onBracket(this); }
    public void plus() { transition = "plus"; getState().onPlus(this); }
    public void percent() { transition = "percent"; getState().onPercent(this); }
    public void slash() { transition = "slash"; getState().onSlash(this); }
    public void quote() { transition = "quote"; getState().onQuote(this); }
    public void star() { transition = "star"; getState().onStar(this); }
    public void equalsSign() { transition = "equals"; getState().onEquals(this); }
    public void dash() { transition = "dash"; getState().onDash(this); }
    public void caret() { transition = "caret"; getState().onCaret(this); }
    public void paren() { transition = "paren"; getState().onParen(this); }
    public void brace() { transition = "brace"; getState().onBrace(this); }
    public void character() { transition = "character"; getState().onCharacter(this); }
    public void backslash() { transition = "backslash"; getState().onBackslash(this); }
    public void comment() { transition = "comment"; getState().onComment(this); }
    public void eof() { transition = "eof"; getState().onEof(this); }
}
