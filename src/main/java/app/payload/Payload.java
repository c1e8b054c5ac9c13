package app.payload;

/**
 * A payload is an object that is handed to every registered Listener2.
 * 
 */
public interface Payload {

  // marker interface
}
