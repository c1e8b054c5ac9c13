/*
 * Immutable pair of two strings that also records the ProfileImporter that created it.
 */
package app.uml.diagram;

class NamePair {

    public final String first;

    public final String second;
    final ProfileImporter owner;

    public NamePair(ProfileImporter importer, String first,
                    String second) {
        this.owner = importer;
        this.first = first;
        this.second = second;
    }
}
