package validation;

import app.model16.AttributeImpl2;
import app.model16.ClassifierImpl;
import app.model16.OperationImpl2;
import app.model.tree2.ModelTerm;

/**
 * Interface for representing a class model visitor.
 *
 */
public interface Visitor
{
    /**
     * Invoked when a classifier is visited.
     * @param classifier the classifier being visited.
     * @param messages the message list to be populated.
     * @return true if the survey should continue.
     */
    public boolean visit( ClassifierImpl classifier, MessageList messages );

    /**
     * Invoked when a class level attribute is visited.
     * @param attribute the attribute being visited.
     * @param messages the message list to be populated.
     * @return true if the survey should continue.
     */
    public boolean visit( AttributeImpl2 attribute, MessageList messages );

    /**
     * Invoked when an operation is visited.
     * @param operation the operation being visited.
     * @param messages the message list to be populated.
     * @return true if the survey should continue.
     */
    public boolean visit( OperationImpl2 operation, MessageList messages );

    /**
     * Invoked when an arbitrary term is visited.
     * @param term the term being visited.
     * @param messages the message list to be populated.
     * @return true if the survey should continue.
     */
    public boolean visit( ModelTerm term, MessageList messages );

}
