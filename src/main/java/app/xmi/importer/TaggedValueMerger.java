/*
 * Removes tagged values on a model element that lack a tagDefinition but share a name with one of
 * a stereotype's taggedValueDefinitions, following the rules described on mergeTaggedValues.
 * findStereotype supplies that stereotype by scanning the element's repository. All model data is
 * reached through string property and child type names such as taggedValues and TaggedValue, and
 * both methods are static and keep no state.
 */
package app.xmi.importer;

import app.model.ModelElement3;
import app.export.ModelElementExporter;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.comment.CommentHelper;
import java.util.Objects;

public class TaggedValueMerger implements ModelElementExporter
{

    /* Iterates through the tagged values of the ModelElement. A tagged value without a tagDefinition whose name matches
     * a taggedValue definition of the named stereotype is removed. If its value differs from the definition's default
     * value, the value is first copied to another tagged value of the same name that has a tagDefinition; when there
     * is no such tagged value, it is kept. */
    public static void mergeTaggedValues(ModelElement3 base, String sterName)
    {
        // Returns at once when the element has no taggedValues or no TaggedValue children; a
        // missing stereotype or an empty definition list below also leaves it unchanged.
        ModelElement3 mergedTags = base.getModelPropertyAsCompositeMetaModelElement("taggedValues");
        if (mergedTags != null && mergedTags.childrenCount("TaggedValue") > 0)
        {
            ModelElement3 sterotype = findStereotype(sterName, base.getModelRepository());
            if (sterotype == null) return;
            ModelElement3 tagDefs = sterotype.getModelPropertyAsCompositeMetaModelElement("taggedValueDefinitions");
            if (tagDefs == null || tagDefs.childrenCount("TaggedValueDefinition") <= 0) return;
            // The arrays are snapshots, so removing a child from mergedTags does not shift the
            // indexes of the loops below; removed values had no tagDefinition, so they are never
            // chosen as copy targets.
            ModelElement3[] tagValues = mergedTags.toChildrenArray("TaggedValue");
            ModelElement3[] tagDefsArr = tagDefs.toChildrenArray("TaggedValueDefinition");
            int tagValLen = tagValues.length;
            int tagDefLen = tagDefsArr.length;
            for (int index = 0; index < tagValLen; ++index)
            {
                ModelElement3 currentValue = tagValues[index];
                if (currentValue.getModelPropertyAsMetaModelElement("tagDefinition") != null) continue;
                for (int i2 = 0; i2 < tagDefLen; ++i2)
                {
                    boolean namesEqual;
                    ModelElement3 currentDef = tagDefsArr[i2];
                    // Names are compared with two nulls counting as equal, so a nameless value
                    // matches a nameless definition.
                    if (CommentHelper.getName(currentValue) == null)
                        namesEqual = CommentHelper.getName(currentDef) == null;
                    else
                        namesEqual = CommentHelper.getName(currentValue).equals(CommentHelper.getName(currentDef));
                    if (!namesEqual) continue;
                    ModelProperty tagValueProperty = currentValue.getModelPropertyByName("value");
                    ModelProperty tagDefProperty = currentDef.getModelPropertyByName("defaultValue");
                    Object tagValue = tagValueProperty.getValueAsObject();
                    Object tagDef = tagDefProperty.getValueAsObject();
                    // A value is stale when it equals the default or both are null or empty. For
                    // example, "5" with default "5", or "" with no default, is stale and simply
                    // removed; "7" with default "5" is not.
                    boolean staleValue = false;
                    if (tagValue == null)
                        staleValue = tagDef == null || tagDef.toString().length() == 0;
                    else if (tagDef == null)
                        staleValue = tagValue.toString().length() == 0;
                    else staleValue = tagValue.equals(tagDef);
                    boolean merged = false;
                    // A value that differs from the default is copied into the first other value
                    // of the same name that has a tagDefinition, and only then removed.
                    if (!staleValue)
                        for (int i3 = 0; i3 < tagValLen; ++i3)
                        {
                            ModelElement3 currentVal2 = tagValues[i3];
                            // Names are compared null-safely, so a nameless tagged value only
                            // matches another nameless one.
                            if (currentVal2 == currentValue || !Objects.equals(CommentHelper.getName(currentVal2),
                                    CommentHelper.getName(currentValue)) || currentVal2
                                    .getModelPropertyAsMetaModelElement("tagDefinition") == null) continue;
                            // A null value goes through the ModelElement3 overload; a value that
                            // is neither a String nor a ModelElement3 throws ClassCastException.
                            if (tagValue instanceof String)
                                currentVal2.setModelPropertyAsTextMetaModelElement("value", (String)tagValue);
                            else
                                currentVal2.setModelPropertyAsTextMetaModelElement("value", (ModelElement3)tagValue);
                            merged = true;
                            break;
                        }
                    else
                        merged = true;
                    if (!merged) continue;
                    mergedTags.removeChild(currentValue);
                    // After a removal the search moves on to the next tagged value; when no copy
                    // target was found, the next definition with the same name is tried.
                    break;
                }
            }
        }
    }

    public static ModelElement3 findStereotype(String sterName, ModelRepository2 modelRepository)
    {
        // Null inputs give null; otherwise every repository element is scanned and the first of
        // model type Stereotype whose name equals sterName is returned, or null when none matches.
        if (sterName == null || modelRepository == null) return null;
        ModelElement3[] allStereotypes = modelRepository.getAllElements();
        int stereotypeSize = allStereotypes == null ? 0 : allStereotypes.length;
        for (int index = 0; index < stereotypeSize; ++index)
        {
            ModelElement3 current = allStereotypes[index];
            if (current.getModelType().equals("Stereotype") && sterName.equals(CommentHelper.getName(current)))
                return current;
        }
        return null;
    }
}
