/*
 * Declares an empty package-private class with no members.
 */
package teamwork.ui;

class ConflictMarker {
	
	
	
}
