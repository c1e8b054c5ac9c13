/*
 * Maps one element row onto an Element2 and its ElementStyle, registers it, and keeps ParentID,
 * Package_ID and Classifier for resolve. resolve sets the parent to the element with that
 * ParentID, falling back to the package registered under Package_ID. It sets the owner to the
 * element with the Classifier id, and either may end up null. All element rows must be loaded
 * before resolving, because packagesById is filled only as elements are added.
 */
package app.loader2;

import com.healthmarketscience.jackcess.Row;

import app.model14.Element2;
import app.model14.ElementStyle;
import app.settings4.SettingsParser;

public class ElementLoader extends BaseLoader {
    private Element2 element;
    private int parentId;
    private int packageId;
    private int classifierId;

    public ElementLoader() {
    }

    public void load(Row row, ModelRegistry registry) {
        Element2 element = new Element2();

        element.setId(readInt(row, ElementColumns.objectId));

        // ModelRegistry.addElement reads back the name, author and stereotype set in this method.
        // The name keys the guid index, an author of "Package" marks a package, and the stereotype
        // set from PDATA1 below must parse as that package's id.
        element.setName(readString(row, ElementColumns.eaGuid));

        element.setAuthor(readString(row, ElementColumns.objectType));

        element.setCode(readString(row, ElementColumns.name));
        element.setVersion(readString(row, ElementColumns.alias));
        element.setGuid(readString(row, ElementColumns.abstractFlag));

        element.setVisibility(readString(row, ElementColumns.visibility));
        element.setModified(readString(row, ElementColumns.scope));
        // The Note column feeds both setPath and setNotes.
        element.setPath(readString(row, ElementColumns.note));
        element.setStatus(readString(row, ElementColumns.multiplicity));

        element.setNotes(readString(row, ElementColumns.note));

        element.setLanguage(readString(row, ElementColumns.stereotype));

        element.setLeaf(readBoolean(row, ElementColumns.isRoot));
        element.setSpecial(readBoolean(row, ElementColumns.isLeaf));
        element.setRoot(readBoolean(row, ElementColumns.isSpec));
        element.setHidden(readBoolean(row, ElementColumns.isActive));

        element.setPosition(readInt(row, ElementColumns.nType));

        element.setConcurrencyMode(readString(row, ElementColumns.concurrency));

        element.setStereotype(readString(row, ElementColumns.pdata1));
        element.setScope(readString(row, ElementColumns.pdata2));
        element.setClassifier(readString(row, ElementColumns.pdata3));
        element.setPhase(readString(row, ElementColumns.pdata4));
        element.setConcurrency(readString(row, ElementColumns.pdata5));

        element.setFlags(readString(row, ElementColumns.runState));

        ElementStyle style = new ElementStyle(element);

        // Colors are read as ints, 0 when absent or non-numeric, and converted by
        // SettingsParser.toColor.
        style.setFontColor(SettingsParser.toColor(readInt(row, ElementColumns.fontColor)));
        style.setLineColor(SettingsParser.toColor(readInt(row, ElementColumns.backColor)));
        style.setBorderWidth(readInt(row, ElementColumns.borderStyle));
        style.setOpacity(readInt(row, ElementColumns.borderWidth));
        style.setFillColor(SettingsParser.toColor(readInt(row, ElementColumns.borderColor)));

        element.setStyle(style);

        this.parentId = readInt(row, ElementColumns.parentId);

        // A ParentID of 0 or below hides the style. readInt also returns 0 for a missing or
        // non-numeric value, so such rows are hidden too.
        if (this.parentId <= 0) {
            style.setVisible(false);
        } else {
            style.setVisible(true);
        }

        this.packageId = readInt(row, ElementColumns.packageId);

        this.classifierId = readInt(row, ElementColumns.classifier);

        registry.addElement(element, this);

        this.element = element;
    }

    public void resolve(ModelRegistry registry) {
        Element2 element = this.element;

        Element2 parent = registry.elementById(this.parentId);
        if (parent == null) {
            parent = registry.packageById(this.packageId);
        }

        element.setParent(parent);

        // A Classifier of 0 matches only an element registered with id 0; otherwise the owner is
        // null.
        element.setOwner(registry.elementById(this.classifierId));
    }

    public Element2 getElement() {
        return this.element;
    }
}
