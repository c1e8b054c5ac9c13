/*
 * Adapts a TypeNode into an EjbInterfaceBase. getOperations turns each delegate method whose
 * getRefB is non-null into a FieldOutlineNode, then turns each attribute into a PropertyGetNode
 * when its getRefB is non-null and a PropertySetNode when its getRefD is non-null. getActionKind
 * and getDisplayName both read the bean settings from the owner mapping, cast to
 * EntityClassMapper. A non-null remote name selects the inherited action kind and that name for
 * display; otherwise the result is ActionKind.DEFAULT and the class mapping's own name.
 */
package app.ejb5;

import app.ejb.mapping2.EjbBeanSettings;
import app.association.EntityClassMapper;
import app.mapping4.ActionKind;
import app.model11.ItemNode;
import app.model11.MethodNode;
import app.model11.TypeNode;
import app.model18.Attribute2;
import app.model18.MethodDeclaration2;
import java.util.ArrayList;
import java.util.List;

public class OutlineBuilder extends EjbInterfaceBase
{
    public OutlineBuilder(TypeNode delegate) {
        super(delegate);
    }

    @Override
    protected ElementInfo getElementInfo()
    {
        return getDelegate().getRefB();
    }

    @Override
    protected EjbOperationBase[] getOperations()
    {
        MethodDeclaration2[] methodArray = getDelegate().getMethods();
        Attribute2[] memberArray = getDelegate().getAttributes();

        int methodCount = (methodArray != null)? methodArray.length: 0;
        int propertyCount = (memberArray != null)? memberArray.length: 0;

        EjbOperationBase[] paramArray;

        // Null arrays count as zero; with neither methods nor attributes the list is skipped and
        // an empty array returned.
        if ((methodCount > 0) || (propertyCount > 0))
        {
            List operationList = new ArrayList();

            // Methods are added first, attributes after, keeping array order. Example: two
            // methods, one with a null getRefB, plus one attribute with both refs set give
            // [method, getter, setter].
            for (int count = 0; count < methodCount; count ++)
            {
                MethodNode delegateMethod = (MethodNode)methodArray[count];
                MemberInfo methodInfo = delegateMethod.getRefB();

                if (methodInfo != null)
                {
                    FieldOutlineNode method = new FieldOutlineNode(delegateMethod);

                    operationList.add(method);
                }
            }
            //  Field methods
            for (int count = 0; count < propertyCount; count ++)
            {
                ItemNode delegateProperty = (ItemNode)memberArray[count];

                MemberInfo methodInfo = delegateProperty.getRefB();

                if (methodInfo != null)
                {
                    PropertyGetNode method = new PropertyGetNode(delegateProperty);

                    operationList.add(method);
                }
                //  Field methods
                methodInfo = delegateProperty.getRefD();

                // Getter and setter are decided independently, so an attribute can yield both,
                // one, or neither operation.
                if (methodInfo != null)
                {
                    PropertySetNode method = new PropertySetNode(delegateProperty);

                    operationList.add(method);
                }
            }

            // Passing a typed array to toArray makes the result an EjbOperationBase[], which the
            // cast needs; an untyped toArray would fail the cast.
            paramArray = (EjbOperationBase[])operationList.toArray(new EjbOperationBase[operationList.size()]);
        }
        else
        {
            paramArray = new EjbOperationBase[0];
        }

        return paramArray;
    }

    @Override
    public ActionKind getActionKind()
    {
        // An owner mapping that is not an EntityClassMapper throws ClassCastException here.
        EntityClassMapper sourceClass = (EntityClassMapper)getClassMapping().getOwnerMapping();

        EjbBeanSettings beanSettings = sourceClass.getBeanSettings();
        ActionKind method = null;

        // Null settings and settings without a remote name both fall through to DEFAULT.
        if ((beanSettings != null) &&
            (beanSettings.getRemoteName() != null))
        {
            method = super.getActionKind();
        }
        else
        {
            method = ActionKind.DEFAULT;
        }

        return method;
    }

    @Override
    public String getDisplayName()
    {
        EntityClassMapper modelClass = (EntityClassMapper)getClassMapping().getOwnerMapping();
        String displayName;

        EjbBeanSettings beanSettings = modelClass.getBeanSettings();

        // When bean settings exist with a remote name, that name is used as given. Otherwise the
        // source name is used.
        if ((beanSettings != null) &&
            (beanSettings.getRemoteName() != null))
        {
            displayName = beanSettings.getRemoteName();
        }
        else
        {
            displayName = getClassMapping().getName();
        }

        return displayName;
    }

    @Override
    protected String getInterfaceClassName(EjbBeanSettings settings)
    {
        // Returns the remote name as stored; a null settings argument throws NullPointerException.
        return settings.getRemoteName();
    }
}
