/*
 * Carries what readLocalChanges produces for a checkin: the compared diagram element set and the
 * original project's version, both filled after construction.
 */
package app.commit;

import app.checkin.DiagramElementSet;

class ModelReadResult {
    private DiagramElementSet models;

    private String version;

    ModelReadResult(TeamworkCheckinBuilder owner) {
        super();
    }

    public DiagramElementSet getModels() {
        return models;
    }

    public void setModels(DiagramElementSet models) {
        this.models = models;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
