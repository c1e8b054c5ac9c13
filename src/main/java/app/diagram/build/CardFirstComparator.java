package app.diagram.build;

import java.util.Comparator;

import app.model.ModelElement3;

// Helper class to sort the model elements in a model relationship registry to put CRC cards first

class CardFirstComparator implements Comparator
{

    // Constructor
    CardFirstComparator(RelationshipRegistry relationshipRegistry)
    {
        this.relationshipRegistry = relationshipRegistry;
    }


    // Compare model element types, CRC cards first
    public int compare(Object a, Object b)
    {
        int result = 0;

        String modelType1 = ((ModelElement3)a).getModelType();
        String modelType2 = ((ModelElement3)b).getModelType();

        // Returns -1 only when a is a CRCCard and b is not, and 1 only in the reverse case. Every
        // other pair compares equal, which keeps the ordering consistent. A null type counts as
        // not a card.
        if ("CRCCard".equals(modelType1))
        {
            if (!("CRCCard".equals(modelType2)))
                result = -1;
        }
        else
        {
            if ("CRCCard".equals(modelType2))
                result = 1;
        }

        return result;
    }


    // The owning relationship registry
    final RelationshipRegistry relationshipRegistry;

}
