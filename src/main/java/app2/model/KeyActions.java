package app2.model;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import app.diagram.DiagramElement;

/**
 * The key actions of a view, by key: a key with an action runs it on the elements; other keys do
 * nothing here.
 */
public class KeyActions {

    private final Map<Character, KeyAction> actions = new HashMap<Character, KeyAction>();

    public void register(char key, KeyAction action) {
        actions.put(key, action);
    }

    public KeyAction lookup(char key) {
        return actions.get(key);
    }

    public void dispatch(DiagramElement[] elements, Component source, char key) {
        KeyAction action = lookup(key);
        if (action != null) {
            action.perform(elements, source);
        }
    }
}
