package app.parser.states;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads state machine source into its model (StateMachine2): the header's directives (%class,
 * %package, %start Map::State, %access; a %{ ... %} block and the other directives are passed
 * over), then each %map Name %% ... %% with its states. A state is its name, an optional
 * Entry { ... } and Exit { ... }, and its transitions in braces; a transition is its name, its
 * parameters (name: type, ...), an optional [guard], the state it goes to (nil, push(State),
 * pop(...), or State/push(Other)) and its actions { call(args); ... }. Comments are // and
 * slash-star. Errors are kept as diagnostics (getErrors) and parse then gives null.
 */
public class StateMachineParser {
    private static final String NIL = "nil";

    private final String name;
    private final String text;
    private final boolean debug;
    private final List errors = new ArrayList();
    private int pos;
    private int line;

    /** Reads the whole stream; the name labels the diagnostics. */
    public StateMachineParser(String name, InputStream in, boolean debug) throws IOException {
        this.name = name == null || name.length() == 0 ? "input" : name;
        this.debug = debug;
        try (InputStream input = in) {
            this.text = new String(input.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The diagnostics (Diagnostic) of the last parse. */
    public List getErrors() {
        return errors;
    }

    /** The model read, or null when the source has an error. */
    public StateMachine2 parse() {
        errors.clear();
        pos = 0;
        line = 1;
        StateMachine2 machine = new StateMachine2(name, 1);
        try {
            readHeader(machine);
            while (skip() && at("%map")) {
                readMap(machine);
            }
            if (pos < text.length()) {
                fail("%map expected");
            }
            if (machine.getElements().isEmpty()) {
                fail("no %map in the source");
            }
            if (machine.getInitialStateName() == null) {
                fail("no %start state");
            }
        } catch (SyntaxError error) {
            // the diagnostic is kept; the model read so far is dropped
        }
        if (debug) {
            for (Object map : machine.getElements()) {
                System.out.println(map);
            }
        }
        return errors.isEmpty() ? machine : null;
    }

    private void readHeader(StateMachine2 machine) {
        while (skip() && !at("%map")) {
            if (at("%{")) {
                int end = text.indexOf("%}", pos + 2);
                if (end < 0) {
                    fail("%{ without %}");
                }
                advance(end + 2 - pos);
            } else if (at("%")) {
                advance(1);
                String directive = readWord();
                String value = restOfLine();
                if ("class".equals(directive)) {
                    machine.setClassName(value);
                } else if ("package".equals(directive)) {
                    machine.setPackageName(value);
                } else if ("start".equals(directive)) {
                    machine.setInitialStateName(value);
                } else if ("access".equals(directive)) {
                    machine.setVisibility(value);
                } else if (directive.length() == 0) {
                    fail("directive expected after %");
                }
            } else {
                fail("directive or %map expected");
            }
        }
    }

    private void readMap(StateMachine2 machine) {
        advance(4);
        skip();
        String mapName = readWord();
        if (mapName.length() == 0) {
            fail("map name expected");
        }
        StateElement map = new StateElement(mapName, line, machine);
        machine.addElement(map);
        skip();
        expect("%%");
        while (skip() && !at("%%")) {
            readState(map);
        }
        expect("%%");
    }

    private void readState(StateElement map) {
        int stateLine = line;
        String stateName = readWord();
        if (stateName.length() == 0) {
            fail("state name expected");
        }
        State2 state = new State2(stateName, stateLine, map);
        for (skip(); at("Entry") || at("Exit"); skip()) {
            List actions = at("Entry") ? state.getEntryActions() : state.getExitActions();
            readWord();
            skip();
            readActions(actions);
        }
        expect("{");
        while (skip() && !at("}")) {
            readTransition(state);
        }
        expect("}");
        map.addState(state);
    }

    private void readTransition(State2 state) {
        int transitionLine = line;
        String transitionName = readWord();
        if (transitionName.length() == 0) {
            fail("transition name expected");
        }
        List<Parameter2> parameters = new ArrayList<Parameter2>();
        skip();
        if (at("(")) {
            advance(1);
            while (skip() && !at(")")) {
                String parameterName = readWord();
                skip();
                expect(":");
                String type = readUntil(",)").trim();
                if (parameterName.length() == 0 || type.length() == 0) {
                    fail("parameter name: type expected");
                }
                Parameter2 parameter = new Parameter2(parameterName, transitionLine);
                parameter.setValue(type);
                parameters.add(parameter);
                skip();
                if (at(",")) {
                    advance(1);
                }
            }
            expect(")");
        }
        skip();
        String guard = at("[") ? readEnclosed().trim() : "";
        skip();
        String target = readWord();
        skip();
        if ("push".equals(target) && at("(")) {
            target = readEnclosed().trim();
        } else if ("pop".equals(target) && at("(")) {
            readEnclosed();
            target = NIL;
        } else if (at("/")) {
            advance(1);
            skip();
            readWord();
            skip();
            readEnclosed();
        }
        if (target.length() == 0) {
            fail("next state expected");
        }
        Operation2 operation = new Operation2(transitionName, transitionLine, parameters, state);
        int known = state.getOperations().indexOf(operation);
        if (known >= 0) {
            operation = (Operation2) state.getOperations().get(known);
        } else {
            state.getOperations().add(operation);
        }
        Transition transition = new Transition(transitionLine, operation, guard, target);
        operation.getTransitions().add(transition);
        skip();
        readActions(transition.getActions());
    }

    /** { name(arguments); ... } into the list. */
    private void readActions(List actions) {
        expect("{");
        while (skip() && !at("}")) {
            int actionLine = line;
            String actionName = readWord();
            skip();
            if (actionName.length() == 0 || !at("(")) {
                fail("action call expected");
            }
            Action2 action = new Action2(actionName, actionLine);
            for (String argument : splitArguments(readEnclosed())) {
                action.getArguments().add(argument);
            }
            skip();
            expect(";");
            actions.add(action);
        }
        expect("}");
    }

    private static List<String> splitArguments(String list) {
        List<String> arguments = new ArrayList<String>();
        int depth = 0;
        int start = 0;
        char quote = 0;
        for (int i = 0; i < list.length(); i++) {
            char c = list.charAt(i);
            if (quote != 0) {
                if (c == '\\') {
                    i++;
                } else if (c == quote) {
                    quote = 0;
                }
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if ("([{".indexOf(c) >= 0) {
                depth++;
            } else if (")]}".indexOf(c) >= 0) {
                depth--;
            } else if (c == ',' && depth == 0) {
                arguments.add(list.substring(start, i).trim());
                start = i + 1;
            }
        }
        String last = list.substring(start).trim();
        if (last.length() > 0 || !arguments.isEmpty()) {
            arguments.add(last);
        }
        return arguments;
    }

    /** The text inside the bracket at the position and its match, the position after it. */
    private String readEnclosed() {
        int start = pos + 1;
        int depth = 0;
        char quote = 0;
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (quote != 0) {
                if (c == '\\') {
                    advance(1);
                } else if (c == quote) {
                    quote = 0;
                }
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if ("([{".indexOf(c) >= 0) {
                depth++;
            } else if (")]}".indexOf(c) >= 0 && --depth == 0) {
                advance(1);
                return text.substring(start, pos - 1);
            }
            advance(1);
        }
        fail("unclosed bracket");
        return null;
    }

    /** The text up to one of the stop characters outside brackets (a type such as Map<K, V>). */
    private String readUntil(String stops) {
        int start = pos;
        int depth = 0;
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (depth == 0 && stops.indexOf(c) >= 0) {
                return text.substring(start, pos);
            }
            if ("<([".indexOf(c) >= 0) {
                depth++;
            } else if (">)]".indexOf(c) >= 0) {
                depth--;
            }
            advance(1);
        }
        fail("unexpected end of source");
        return null;
    }

    /** A name: letters, digits, _, . and ::; empty where none stands. */
    private String readWord() {
        int start = pos;
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (Character.isLetterOrDigit(c) || c == '_' || c == '.') {
                pos++;
            } else if (at("::")) {
                pos += 2;
            } else {
                break;
            }
        }
        return text.substring(start, pos);
    }

    private String restOfLine() {
        int end = text.indexOf('\n', pos);
        if (end < 0) {
            end = text.length();
        }
        String value = text.substring(pos, end);
        int comment = value.indexOf("//");
        pos = end;
        return (comment >= 0 ? value.substring(0, comment) : value).trim();
    }

    /** Passes over blanks and comments; false at the end of the source. */
    private boolean skip() {
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (Character.isWhitespace(c)) {
                advance(1);
            } else if (at("//")) {
                int end = text.indexOf('\n', pos);
                advance((end < 0 ? text.length() : end) - pos);
            } else if (at("/*")) {
                int end = text.indexOf("*/", pos + 2);
                if (end < 0) {
                    fail("unclosed comment");
                }
                advance(end + 2 - pos);
            } else {
                break;
            }
        }
        return pos < text.length();
    }

    private boolean at(String token) {
        return text.startsWith(token, pos);
    }

    private void expect(String token) {
        if (!at(token)) {
            fail("\"" + token + "\" expected");
        }
        advance(token.length());
    }

    private void advance(int count) {
        for (int end = Math.min(pos + count, text.length()); pos < end; pos++) {
            if (text.charAt(pos) == '\n') {
                line++;
            }
        }
    }

    private void fail(String message) {
        errors.add(new Diagnostic(name, line, Diagnostic.LEVEL_ERROR, message));
        throw new SyntaxError();
    }

    private static final class SyntaxError extends RuntimeException {
        SyntaxError() {
            super(null, null, false, false);
        }
    }
}
