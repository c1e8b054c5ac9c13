package model.uml.elements;

import app.uml.mapping2.PseudoStateMapper;

/**
 * map pseudostates to SequenceNode
 *
 */
public class SequenceNodeDefinition extends PseudoStateMapper
{
    /**
     * return the overriding pseudostate kind
     * @return String
     */
    @Override
    protected String getPseudoStateOverride()
    {
        // Pseudostates mapped here become a SequenceNode.
        return ("SequenceNode");
    }
}
