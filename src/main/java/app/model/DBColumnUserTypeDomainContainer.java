package app.model;

/** The user types of a column domain, one a database (its composite property "userTypes"). */
public class DBColumnUserTypeDomainContainer {

    private final ModelElementCollection types;

    public DBColumnUserTypeDomainContainer(ModelElementCollection types) {
        this.types = types;
    }

    public DBColumnUserTypeDomain[] getUserTypes() {
        ModelElement3[] elements = types.toMetaModelElementArray();
        DBColumnUserTypeDomain[] result = new DBColumnUserTypeDomain[elements.length];
        for (int i = 0; i < elements.length; i++) {
            result[i] = (DBColumnUserTypeDomain) elements[i];
        }
        return result;
    }

    public void addMetaModelElement(ModelElement3 userType) {
        types.addMetaModelElement(userType);
    }
}
