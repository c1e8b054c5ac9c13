package app.events;

/** Told when the object it was registered for (with a Dispatcher) changes. */
public interface ChangeCallback {

	void onChange();
}
