package validation;

import app.model18.Attribute2;
import app.model18.ClassDeclaration;
import app.model18.MethodDeclaration2;
import app.model16.AttributeImpl2;
import app.model16.ClassifierImpl;
import app.model16.OperationImpl2;

/**
 * A tree walker implementation for model elements.
 * This walker visits a hierarchy of model elements and calls the
 * appropriate methods on a given {@link Visitor} for each element
 * in the hierarchy.
 *
 */
public class TreeWalker
{
    /**
     * Created lazily and unsynchronized, so two threads racing the first call may each build a
     * walker.
     */
    private static TreeWalker instance;

    private final Visitor[] visitors;

    /**
     * Gets the singleton instance of this class.
     * @return the singleton instance.
     */
    public static TreeWalker getInstance()
    {
        if ( TreeWalker.instance == null )
        {
            TreeWalker.instance = new TreeWalker();
        }
        return TreeWalker.instance;
    }

    /**
     * The constructor.
     */
    private TreeWalker()
    {
        // Empty, so validate runs no visitor and always returns an empty list.
        this.visitors = new Visitor[] {};
    }

    /**
     * Runs a validation on a classifier and its entire
     * structure.
     * @param classifier the classifer to validate.
     * @return a message list with results, if any.
     */
    public MessageList validate( ClassifierImpl classifier )
    {
        // A fresh list per call; every visitor appends to the same one in array order.
        MessageList messages = new MessageList();
        for ( int i = 0; i < this.visitors.length; i++ )
        {
            visit( classifier, this.visitors[i], messages );
        }
        return messages;
    }

    /**
     * Validates the classifier.
     * @param classifier the classifier to validate.
     * @param visitor the visitor.
     * @param messages the message list.
     */
    private void visit(
        ClassifierImpl classifier,
        Visitor visitor,
        MessageList messages )
    {
        // if we should continue
        boolean proceed = visitor.visit( classifier, messages );
        // A false result skips this classifier's attributes, operations and inner classes; the
        // return values of attribute and operation visits are ignored.
        if ( proceed )
        {
            Attribute2[] attributes = classifier.getAttributes();
            for ( int i = 0; i < attributes.length; i++ )
            {
                // Assumes every declared attribute is an AttributeImpl2; any other type throws
                // ClassCastException.
                visitor.visit( (AttributeImpl2)attributes[i], messages );
            }

            MethodDeclaration2[] methods =
                classifier.getMethods();
            for ( int i = 0; i < methods.length; i++ )
            {
                visitor.visit( (OperationImpl2)methods[i], messages );
            }

            ClassDeclaration[] innerClasses =
                classifier.getInnerClasses();
            for ( int i = 0; i < innerClasses.length; i++ )
            {
                // Recurses into inner classes, so nesting depth bounds the stack depth.
                visit( (ClassifierImpl)innerClasses[i], visitor, messages );
            }
        }
    }

}
