package app.events;

/**
 * A listener to a value of the event bus, told each time the value changes.
 */
public abstract class BusListener {

	public abstract void onChange();
}
