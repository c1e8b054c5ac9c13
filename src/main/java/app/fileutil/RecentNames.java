/*
 * Keeps at most one recent filename in a shared list, replacing any earlier entry.
 */
package app.fileutil;

public class RecentNames {
	private static ObjectList recent = new ObjectList();

	public static void replaceRecent(String filename){
		// Clearing first limits the list to the latest name; a null filename leaves it empty.
		recent.clear();
		recent.add(filename);
	}
	public static boolean containsRecent(String path) {
		return recent.contains(path);
	}

}
