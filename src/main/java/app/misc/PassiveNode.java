package app.misc;

/**
 * A tree object that offers no popup menu of its own (the model explorer's menu factory returns
 * none for it).
 */
public interface PassiveNode {
}
