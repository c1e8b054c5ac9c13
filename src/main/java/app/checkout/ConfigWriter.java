package app.checkout;

import app.solsatia.ItemProvider;

/**
 * Writes what a version-control provider keeps of a project's repository (its locations, entries
 * and options) to the provider's settings file.
 */
public abstract class ConfigWriter {

    /**
     * @param filePath the settings file to write
     * @param provider what the provider keeps of the repository
     * @param hash the entry hash, or the location, that the provider writes with it
     * @param projects the projects checked out
     */
    public abstract void handleEntry(String filePath, ItemProvider provider, String hash, ProjectCollection projects);
}
