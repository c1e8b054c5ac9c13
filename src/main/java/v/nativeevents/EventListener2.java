/*
 * Callback that fireEvent invokes with the NativeEventSource being fired.
 */
package v.nativeevents;

/**
 * EventListener2
 */
public interface EventListener2 {

	public void handle(NativeEventSource ches);

}
