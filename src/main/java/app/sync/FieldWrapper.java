/*
 * Pairs a PSI field with a field node of the class model and applies the PSI side to the node,
 * with the same three-way choice ClassWrapper makes for classes. No PSI field sets state 'D', and
 * no node converts the field into a new one under the given class node. A present pair has its
 * name, doc comment, flags, type, declared type and initializer copied over. FieldSynchronizer
 * creates the wrappers and calls synchronize once on each.
 */
package app.sync;

import com.intellij.psi.PsiField;
import com.intellij.psi.PsiIdentifier;
import com.intellij.psi.PsiTypeElement;
import com.intellij.psi.javadoc.PsiDocComment;

import app.flags.BitFlags;
import app.model3.AttributeSynch;
import app.model3.Namespace;
import app.model3.SyncableField;
import app.lanrivel.FieldNode;
import app.psi.PsiModelSynchronizer;
import app.psi.PsiUtil;
import app.util.Logger;
import app.base3.Sink;

public class FieldWrapper
{
    // at least one of psiField and fieldNode is set

    public PsiField getPsiField()
    {
        return psiField;
    }

    public void setPsiField(PsiField psiField)
    {
        this.psiField = psiField;
    }

    public SyncableField getFieldNode()
    {
        return fieldNode;
    }

    public void setFieldNode(SyncableField fieldNode)
    {
        this.fieldNode = fieldNode;
    }

    private PsiField psiField;
    private SyncableField fieldNode;

    public FieldWrapper(PsiField psiField, SyncableField fieldNode)
    {
        this.psiField = psiField;
        this.fieldNode = fieldNode;
    }

    /**
     * classNode is used only when the field is converted, and monitor may be null.
     */
    public void synchronize(Namespace classNode, Sink monitor)
    {
        // 'o' becomes '2' first, as in ClassWrapper.applyTo.
        if(fieldNode != null && fieldNode.getState() == 'o')
        {
            fieldNode.setState('2');
        }

        if(psiField == null)
        {
            // field does not exist
            fieldNode.updateSignature();
            fieldNode.mode();
            fieldNode.setState('D');
        }
        else if(fieldNode == null)
        {
            try
            {
                // field is new...add to class
                PsiModelSynchronizer mediator = PsiModelSynchronizer.getInstance();
                // If conversion throws, the error is logged and fieldNode stays null.
                fieldNode = mediator.convertField(psiField,
                                        classNode, 'C', monitor);
            }
            catch(Throwable te)
            {
                Logger.error(te);
            }
        }
        else
        {
            // The cast assumes that an existing field node is a FieldNode.
            applyFieldProperties ( (FieldNode) fieldNode, psiField);
            fieldNode.updateSignature();
            if(monitor != null)
            {
                monitor.advance(1);
            }
        }
    }

    /**
     * Compares each property with null-safe inequality and writes the PSI value on a difference.
     * It also records whether any counted change occurred, and only then is state 'U' set.
     */
    private static void applyFieldProperties(FieldNode fieldNode, PsiField field)
    {
        boolean value_sc1 = false;

        PsiUtil service = PsiUtil.getInstance();

        String v = fieldNode.getName();
        String v2 = field.getName();

        if((v != null && v2 == null) ||
                (v == null && v2 != null) ||
                (v != null && !v.equals(v2)))
        {
            fieldNode.setName(v2);
            value_sc1 = true;
        }

        v = fieldNode.getDocComment();
        PsiDocComment doc = field.getDocComment();
        v2 = service.getDocCommentText(doc);

        if((v != null && v2 == null) ||
                (v == null && v2 != null) ||
                (v != null && !v.equals(v2)))
        {
            fieldNode.setDocComment(v2);
            value_sc1 = true;
        }

        int flags = service.getModifierFlags(field.getModifierList());
        int flags2 = fieldNode.getFlags();

        // Flags are stored on any difference, but only a difference inside VISIBLE_FLAGS counts.
        // The |= keeps a change found earlier.
        if(flags != flags2)
        {
            fieldNode.setFlags(flags);

            // only changes to these bits are significant
            value_sc1 |= ! BitFlags.matchesFlags(flags, flags2, BitFlags.VISIBLE_FLAGS);
        }

        // if dataType has changed, update it

        PsiTypeElement typeElement = field.getTypeElement();

        AttributeSynch attr = fieldNode.getAttribute();
        // A missing type holder is created and attached, and that alone counts as a change.
        if(attr == null)
        {
            attr = fieldNode.getFactory().createFieldType();
            fieldNode.setAttribute(attr);
            value_sc1 = true;
        }

        PsiIdentifier identifier = field.getNameIdentifier();

        String value_sc2 = service.getTypeWithoutBrackets(typeElement, identifier);
        // updateTypes gets the type without brackets and the base canonical type, and its return
        // value is ORed into the change flag.
        value_sc1 |= attr.updateTypes(value_sc2, service.getBaseCanonicalType(typeElement, identifier));

        // update the declared type
        v2 = service.getArrayDimensionSuffix(typeElement, identifier);
        // The declared type slot holds the array dimension suffix for the field's type and
        // identifier, read separately from the base type above.
        v = fieldNode.getDeclaredType();

        if((v2 != null && v == null) ||
                (v2 == null && v != null) ||
                (v2 != null && !v2.equals(v)))
        {
            fieldNode.setDeclaredType(v2);
            value_sc1 = true;
        }

        String initializerText = service.getFieldInitializerText(field);

        // The stored value is compared through toString, so a non-string value whose text equals
        // the initializer counts as unchanged. On a difference the initializer text replaces it.
        v = (fieldNode.getValue() != null) ? fieldNode.getValue().toString() : null;
        v2 = initializerText;

        if((v2 != null && v == null) ||
                (v2 == null && v != null) ||
                (v2 != null && !v2.equals(v)))
        {
            fieldNode.setValue(initializerText);
            value_sc1 = true;
        }

        if(value_sc1)
        {
            fieldNode.setState('U');
        }
    }
}
