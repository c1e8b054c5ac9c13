package app.diagram2;

import app.property.ParentProperty;
import app.property.PropertyFactory;
import app.propertyeditor.PropertyPanel;

/**
 * The type Package properties.
 */
public class PackageProperties extends DiagramPropertySource {

    /**
     * Instantiates a new Package properties.
     *
     * @param host the host
     */
    public PackageProperties(PropertyPanel host) {
        super(host);
    }

    @Override
    protected void addTaggedValueProperties(ParentProperty cat, PropertyFactory fact) {
        // Show Default Package goes ahead of the inherited tagged values.
        describeShowDefaultPackage(fact, cat);
        super.addTaggedValueProperties(cat, fact);
    }

    /**
     * Describe show default package.
     *
     * @param fact the fact
     * @param cat  the cat
     */
    protected void describeShowDefaultPackage(PropertyFactory fact, ParentProperty cat) {
        // The accessor reads and writes the package diagram directly, so no key handling is needed
        // in doGetValue or doSetValue.
        fact.createProperty(cat, "Show Default Package", "", "Boolean",
                new ShowDefaultPackageAccessor(this));
    }
}
