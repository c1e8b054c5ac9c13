package app.diagram.build;

// A condition on a model element type, a relationship kind and minimum and maximum counts

public class RelationshipCondition
{

    // ANY_TYPE - Matches any model element type
    public static final String ANY_TYPE = "RelationshipConditionAnyType";


    // MODEL_TYPE_CONTAINMENT - Type name used for containment relationships
    public static final String MODEL_TYPE_CONTAINMENT = "RelationshipConditionModelTypeContainment";


    // Kind values
    public static final int NONE_KIND = -1;


    public static final int ZERO_KIND = 0;


    public static final int ONE_KIND = 1;



    // Level values
    public static final int MINUS_ONE_LEVEL = -1;


    public static final int LEVEL_ONE = 1;


    public static final int LEVEL_TWO = 2;


    public static final int LEVEL_THREE = 3;



    // Count values
    public static final int COUNT_ONE = 1;


    public static final int COUNT_TWO = 2;


    // Constructor
    public RelationshipCondition(String type, int kind)
    {
        // Defaults are minCount 1, enabled true and maxCount 1, so a condition built with two
        // arguments means exactly one.
        this(type, kind, 1);
    }


    // Constructor
    public RelationshipCondition(String type, int kind, int minCount)
    {
        this(type, kind, minCount, true);
    }


    // Constructor
    public RelationshipCondition(String type, int kind, int minCount, boolean enabled)
    {
        this(type, kind, minCount, enabled, 1);
    }


    // Constructor
    public RelationshipCondition(String type, int kind, int minCount, boolean enabled, int maxCount)
    {
        setType(type);
        setKind(kind);
        setMinCount(minCount);
        setEnabled(enabled);
        setMaxCount(maxCount);
    }


    // Get the type of model relationship
    public int getKind()
    {
        return kind;
    }


    // Get the condition model element type name
    public String getType()
    {
        return type;
    }


    // Set the type of model relationship
    public void setKind(int kind)
    {
        this.kind = kind;
    }


    // Set the condition model type name
    public void setType(String modelElementType)
    {
        type = modelElementType;
    }


    // Get the minimum count
    public int getMinCount()
    {
        return minCount;
    }


    // Set the minimum count
    public void setMinCount(int minCount)
    {
        this.minCount = minCount;
    }


    // Get the maximum count
    public int getMaxCount()
    {
        return maxCount;
    }


    // Set the maximum count
    public void setMaxCount(int maxCount)
    {
        this.maxCount = maxCount;
    }


    // Determine if this condition is identical to another condition
    public boolean matches(RelationshipCondition p)
    {
        // Two conditions are equal when their kind, min, max and type match, with null types
        // matching each other. The enabled flag is left out on purpose, so a disabled condition
        // still matches an enabled one.
        return ((p == null) ? false :
               (getKind() != p.getKind()) ? false :
               (getMaxCount() != p.getMaxCount()) ? false :
               (getMinCount() != p.getMinCount()) ? false :
               (getType() == null) ?
                   ((p.getType() == null) ? true : false) :
                   (getType().equals(p.getType())) ? true : false);
    }


    // Determine if this condition is enabled
    public boolean isEnabled()
    {
        return enabled;
    }


    // Set whether this condition is enabled
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }


    // The model element type name
    private String type = null;


    // The model relationship type
    private int kind = -1;


    // The minimum count
    private int minCount = 1;


    // The maximum count
    private int maxCount = 1;


    // The enabled flag
    private boolean enabled = true;
}
