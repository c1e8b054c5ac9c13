/*
 * Root of the node hierarchy: it holds one final value reference, which both getters return.
 */
package app.vcs.nodes;

public abstract class ValueHolder<T> {

	private final T value;
/**
 * Constructs.
 */
public ValueHolder(T item) {
	this.value = item;
}
public T getValue() {
	return value;
}
public T getValueNode() {
	return getValue();
}
}
