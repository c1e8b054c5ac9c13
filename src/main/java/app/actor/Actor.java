package app.actor;

/**
 * A participant that a reference panel lists beside its value, such as a person a change or
 * documentation link is shared with; the panel's listener is told when one is added or removed.
 */
public interface Actor {
}
