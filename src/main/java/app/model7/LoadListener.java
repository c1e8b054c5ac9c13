/*
 * Callbacks fired when a ValueHolder is changed, removed or added.
 */
package app.model7;

public interface LoadListener {

	void onChanged(ValueHolder item);

	void onRemoved(ValueHolder item);

	void onAdded(ValueHolder item);
}
