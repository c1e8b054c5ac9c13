package app.checkout;

import app.solsatia.ItemProvider;

/**
 * Reads what a version-control provider keeps of a project's repository back from the provider's
 * settings file, the counterpart of ConfigWriter.
 */
public abstract class ConfigReader {

    /**
     * @param filePath the settings file to read
     * @param provider filled with what the file holds
     * @param path the project's path that the entries are read against
     * @param projects the projects checked out, filled from the file
     * @return false where the file could not be read
     */
    public abstract boolean handleEntry(String filePath, ItemProvider provider, String path, ProjectCollection projects);
}
