/*
 * Supplies the fixed onMessage description to AbstractMethodDescriptor: the name onMessage, kind
 * code 'l' and the read-only flag. It returns null from parameterNames, where the ejbLoad and
 * ejbPassivate descriptors return an exception list.
 */
package app.codegen6;

import app.model.ModelElement3;

class OnMessageMethod extends AbstractMethodDescriptor
{
    final OnMessageGenerator owner;

    OnMessageMethod(OnMessageGenerator owner, ModelElement3 parent)
    {
        super(owner, parent);
        this.owner = owner;
    }
    
    @Override
    protected String [] parameterNames() {
        return null;
    }
    
    @Override
    public String getGeneratedName() {
        return "onMessage";
    }

    @Override
    public char getKindCode()
    {
        return 'l';
    }

    @Override
    public boolean isReadOnly()
    {
        return true;
    }
}
