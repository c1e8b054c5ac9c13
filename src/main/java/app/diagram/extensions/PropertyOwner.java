package app.diagram.extensions;

/**
* Marker interface implemented by property accessors.
*/

public interface PropertyOwner {
}
