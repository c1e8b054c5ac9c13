package app.model;

import app.model8.Marker2;

/**
 * What a node of the remote repository tree stands for (a folder or file of a server, by its
 * path), as the node hands it out through its item provider.
 */
public interface ItemReference extends Marker2 {
}
