package app.parser.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.fsm.UndefinedTransitionException;

public class ParserContextTest {

    /** Records the actions the states ask for. */
    static class Recorder implements ParserOwner {
        final List<String> actions = new ArrayList<String>();
        public void beginSpan() { actions.add("begin"); }
        public void endSpan() { actions.add("end"); }
        public void flushWord() { actions.add("flush"); }
        public void emitText(String text) { actions.add("text " + text); }
        public void emit(int kind) { actions.add("emit " + kind); }
        public void endToken() { actions.add("token"); }
        public void finishLine() { actions.add("line"); }
        public void error(String message) { actions.add("error " + message); }
    }

    @Test
    public void tokensWordsAndSourceBlock() {
        Recorder owner = new Recorder();
        ParserContext context = new ParserContext(owner);
        context.bang();
        context.space();        // starts a word
        context.colon();        // scope
        context.colon();        // "::" joins the word
        context.newline();      // ends it
        assertSame(TokenMap.tokenStart, context.getState());
        context.star();
        context.percent();      // source block pushed over the directive
        assertSame(SourceMap.sourceStart, context.getState());
        context.star();
        context.dash();         // source ends, pops back and the directive is done
        assertSame(TokenMap.tokenStart, context.getState());
        assertEquals(Arrays.asList("begin", "end", "emit 21", "begin", "end", "text ::", "flush", "token",
                "begin", "end", "begin", "emit 24"), owner.actions);
    }

    @Test
    public void commentsPopBackAndUndefinedTransitionsThrow() {
        ParserContext context = new ParserContext(new Recorder());
        context.brace();
        context.brace();        // nested comment pushed over the comment start
        context.brace();        // closes it: the pause leaves the comment start
        assertSame(TokenMap.tokenStart, context.getState());
        try {
            context.tab();
            fail();
        } catch (UndefinedTransitionException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("TokenMap.Start") && e.getMessage().contains("tab"));
        }
    }

    @Test
    public void mapMergesStateOperations() {
        StateElement map = new StateElement("Main", 1, new StateMachine2("Machine", 0));
        State2 fallback = new State2("DefaultState", 2);
        fallback.getOperations().add(new Operation2("stop", 3, null));
        State2 idle = new State2("Idle", 4);
        idle.getOperations().add(new Operation2("Default", 5, null));
        idle.getOperations().add(new Operation2("start", 6, null));
        idle.getOperations().add(new Operation2("stop", 7, null));
        map.addState(fallback);
        map.addState(idle);
        assertEquals(1, map.getStates().size());
        assertEquals("[Default[], start[], stop[]]", map.getMergedItems().toString());
        assertEquals("[Default[]]", map.getDefaultItems().toString());
    }
}
