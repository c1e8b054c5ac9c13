/*
 * Imports the user ID through AccessPolicy and marks the element merged with ExcelImporter,
 * following the same three-way rule as the ID branch in AttributeValueSetter.
 */
package app.converter;

import app.naming.AccessPolicy;
import app.markup.ModelTypeConfig;
import app.model.ModelElement3;
import app.model.ModelProperty;

public class UserIdSetter extends ModelElementImporter {

    @Override
    protected void setPropertyValue(String newValue, ModelProperty pr, ModelTypeConfig data) {
        String attributeKey = pr.getName();
        if ("userID".equals(attributeKey)) {
                // The property's owner is the element whose ID is set, and it must be a
                // ModelElement3.
                ModelElement3 element = (ModelElement3) pr.getModelPropertyOwner();
                // A non-empty cell always overwrites; an empty cell in an enabled context on an
                // 'A' row keeps any existing ID, and otherwise the null value is written.
                if (newValue == null) {

                    if (this.getContext().isEnabled() && data.getOwner().getAltState() == 'A') {
                        // assign an ID only when none exists
                        AccessPolicy.begin();
                        String oldValue = AccessPolicy.getAccess(element);
                        if (oldValue == null) {
                            // markMerged gets no value here, unlike the other two paths.
                            ExcelImporter.markMerged(element);
                        }
                    } else {
                        AccessPolicy.begin();
                        AccessPolicy.setAccess(element, newValue, true);
                        ExcelImporter.markMerged(element, newValue);
                    }
                } else {
                    // set ID even if exists
                    AccessPolicy.begin();
                    AccessPolicy.setAccess(element, newValue, true);
                    ExcelImporter.markMerged(element, newValue);
                }

        } else {
            super.setPropertyValue(newValue, pr, data);

        }
    }

}
