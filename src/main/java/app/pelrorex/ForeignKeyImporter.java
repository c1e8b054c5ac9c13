/*
 * Imports one lead into a "DBForeignKey" model element. apply finds or creates the element by id
 * and copies weight, names, cardinality, phrases and roles. link uses the element stored by apply
 * and sets its from and to classifiers once both ends resolve.
 */
package app.pelrorex;

import v.model.ForeignKey;
import app.model.Classifier;
import app.model.ModelElement3;
import app.visio.model.Lead;
import app.sync8.ModelSynchronizer;

/**
 * Foreign key importer.
 */
public class ForeignKeyImporter extends ElementImportTask {
    private Lead source;
    private ForeignKey foreignKey;

    public ForeignKeyImporter(Lead source) {
        this.source = source;
    }

    @Override
    public ModelElement3 getElement() {
        return foreignKey;
    }

    @Override
    public void apply(ModelSynchronizer sync) {
        Lead e = source;

        boolean created = false;
        ForeignKey lead = (ForeignKey) sync.findElementByIdOfType(e.getId(), null, "DBForeignKey");
        if (lead == null) {
            lead = (ForeignKey) sync.findOrCreateElement("DBForeignKey", e.getId());
            created = true;
        }
        this.foreignKey = lead;

        // Weights other than 0, 1 or 2 leave the existing weight unchanged.
        if (e.getWeight() == 0 || e.getWeight() == 1 || e.getWeight() == 2) {
            lead.setWeight(e.getWeight());
        }

        if (sync.isBusy()) {

            lead.setName(e.getName());
            lead.setNickname(e.getNickname());

        }
        else {
            lead.setNickname(e.getName());

            if (created) {
                lead.setNameForCreate(e.getName());
            }
        }

        // Cardinality is always overwritten. Phrases and roles below are set only when non-null,
        // so a missing value keeps what the element already holds.
        lead.setCardinality(e.getCardinality());

        if (e.getParentPhrase() != null) {
            lead.setParentPhrase(e.getParentPhrase());
        }
        if (e.getChildPhrase() != null) {
            lead.setChildPhrase(e.getChildPhrase());
        }

        if (e.getParentRole() != null) {
            lead.setParentRole(e.getParentRole());
        }

        if (e.getChildRole() != null) {
            lead.setChildRole(e.getChildRole());
        }
    }

    @Override
    public void link(ModelSynchronizer sync) {
        Lead e = source;
        ForeignKey lead = this.foreignKey;

        // connect source and target classifiers
        ModelElement3 from = sync.getElement(e.getFrom());
        ModelElement3 to = sync.getElement(e.getTo());
        // If either end is missing or is not a classifier, neither side is set.
        if (from instanceof Classifier && to instanceof Classifier) {
            lead.setFrom((Classifier) from);
            lead.setTo((Classifier) to);
        }
    }
}
