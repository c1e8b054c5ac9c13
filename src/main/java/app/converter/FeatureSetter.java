/*
 * Imports a slot's feature by finding, among the owned elements of the enclosing instance
 * specification, the element that the cell names. The cell text is first matched against each
 * owned child by alias-derived sheet ID or by name, and only if nothing matched, by element path.
 * A match is set as the property's value. When nothing matches under an instance specification,
 * null is set and the base setter also runs. Properties other than "feature", and rows not under
 * an InstanceSpecification, go straight to the base setter.
 */
package app.converter;

import java.util.Iterator;

import app.excel.ModelUtil;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.InstanceSpecElement;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelElementCollection;
import app.model.ModelProperty;

public class FeatureSetter extends ModelElementImporter {

    @Override
    protected void setPropertyValue(String newValue, ModelProperty pr, ModelTypeConfig data) {
        String attributeKey = pr.getName();
        // Becomes true only when a matching child is found; it ends both search loops and decides
        // whether the base setter runs afterwards.
        boolean set = false;
        if ("feature".equals(attributeKey)) {
            // The instance specification is expected on the parent of the slot's row.
            Node2 node = data.getOwner().getParent();
            if (node != null) {
                ModelElement3 instanceSpec = node.getModelElement();
                if (instanceSpec != null && "InstanceSpecification".equals(instanceSpec.getModelType())) {
                    ModelElement3 value = null;
                    String keyReal = data.getName();
                    // A null or blank cell skips the search, so value stays null.
                    if (keyReal != null && !keyReal.trim().equals("")) {
                        // keyForAlias may return null, in which case only name matching can
                        // succeed in the first pass.
                        String keyID = getOptions().keyForAlias(keyReal);

                        ModelElementCollection ownedElement = ((InstanceSpecElement) instanceSpec).getOwnedElements();
                        if (ownedElement != null && !ownedElement.isMetaModelElementEmpty()) {
                            int metaModelCount = ownedElement.metaModelElementCount();
                            for (int i = 0; i < metaModelCount && ! set; i++) {
                                // The search walks the children of each owned entry, not the
                                // entries themselves.
                                for (Iterator iterator = ownedElement.getMetaModelElementAt(i).childIterator(); iterator.hasNext() && ! set;) {
                                    ModelElement3 ch = (ModelElement3) iterator.next();
                                    // A child matches if its ID, mapped through sheetIdOf, equals
                                    // the alias-derived ID, or if its name equals the cell text;
                                    // the first match wins.
                                    if ((keyID != null && keyID.equals(sheetIdOf(ch.getId())))
                                        || keyReal.equals(ch.getName())) {
                                        set = true;
                                        value = ch;
                                        break;
                                    }
                                }

                            }

                            if (! set) {
                                // fall back to matching by element path
                                for (int i = 0; i < metaModelCount && ! set; i++) {
                                    for (Iterator iterator = ownedElement.getMetaModelElementAt(i).childIterator(); iterator.hasNext()
                                                && ! set;) {
                                        ModelElement3 ch = (ModelElement3) iterator.next();
                                        // Reached only when no ID or name matched; the first child
                                        // whose element path equals the cell text is taken.
                                        if (keyReal.equals(ModelUtil.elementPathOf((ModelElement4) ch, getOptions()))) {
                                            set = true;
                                            value = ch;
                                            break;
                                        }
                                    }

                                }
                            }
                        }
                    }
                    // Runs even when value is null, which clears the feature before the base
                    // setter also handles the unmatched text.
                    pr.setValueFromObject(value);
                }
            }
        }

        if (!set) {
            super.setPropertyValue(newValue, pr, data);
        }

    }
}
