/*
 * Turns each literal in a list into a new composite value specification that is appended to the
 * owner's value list. Each literal's type name is looked up as a Class in the owner's repository.
 * When a Class is found, both the new value and the literal reference point at it; otherwise the
 * value keeps only the name. One value is created per literal, in iteration order, even when the
 * lookup fails.
 */
package app.codesync5;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.TypedElement;
import app.model.ValueSpecification;
import app.signature.EnumLiteralList;
import app.signature.EnumLiteralRef;
import app.mapping4.AssociationMapping;
import model.convert.ModelUtils;

public class CompositeValueAction implements ModelAction {
    private final TypedElement owner;
    private final AssociationMapping helper;
    private final EnumLiteralList values;

    public CompositeValueAction(TypedElement owner, AssociationMapping helper, EnumLiteralList values) {
        this.owner = owner;
        this.helper = helper;
        this.values = values;
    }

    public void execute() {
        ModelRepository2 repository = owner.getModelRepository();
        for (Iterator itr = values.literals(); itr.hasNext();) {
            EnumLiteralRef ref = (EnumLiteralRef) itr.next();
            ValueSpecification value = (ValueSpecification) repository.createElement("CompositeValueSpecification");
            ModelElement3 target = ModelUtils.findElement(repository, new String[]{"Class"}, ref.getTypeName());
            if (target != null) {
                value.setReferencedElement(target);
                ref.setResolvedElement(target);
            }
            else {
                value.setReferencedName(ref.getTypeName());
            }
            owner.getValueList().addMetaModelElement(value);
        }
    }
}
