/*
 * Creates the concrete model elements. Each method returns a new, empty object on every call:
 * AbstractClass for classes, AbstractVariable for fields, AbstractTypeParam for constructors,
 * AbstractMethod for methods and AbstractField for parameters. Every alias in ModelFactory goes
 * through these five.
 */
package app.model.impl;

import app.model18.Attribute2;
import app.model18.ChildNode;
import app.model18.ClassDeclaration;
import app.model18.FieldModel;
import app.model18.MethodDeclaration2;
import app.model18.ModelFactory;

public class ModelFactoryImpl implements ModelFactory
{

    public ModelFactoryImpl ()
    {
        super();
    }

    public ClassDeclaration createClass ()
    {
        return new AbstractClass();
    }

    public Attribute2 createField ()
    {
        return new AbstractVariable();
    }

    public ChildNode createConstructor ()
    {
        return new AbstractTypeParam();
    }

    public MethodDeclaration2 createMethod ()
    {
        return new AbstractMethod();
    }

    public FieldModel createParameter ()
    {
        return new AbstractField();
    }
}
