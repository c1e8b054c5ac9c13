package app.license.ui;

import java.util.Arrays;

/**
 * One row of the edition table: a feature's name, the page that tells of it, and the editions
 * that have it.
 */
public class EditionFeature {

    private final String name;
    private final String link;
    private final String[] editionNames;

    public EditionFeature(String name, String link, String[] editionNames) {
        this.name = name;
        this.link = link;
        this.editionNames = editionNames;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String[] getEditionNames() {
        return editionNames;
    }

    public boolean hasEdition(String edition) {
        return Arrays.asList(editionNames).contains(edition);
    }
}
