/*
 * Describes one project revision for display and selection: project id and name, branch,
 * description, type, revision number, order and an optional parent id. The two constructors fill
 * different subsets and leave the others at null or 0, and setters fill the rest. getDisplayName
 * and toString both return the project name, so list controls show it.
 */
package app.checkin.serial;

public class RevisionItem2
{
    private String projectId;
    /**
     * Protected, so subclasses can set the name directly without the setter.
     */
    protected String projectName;
    private String branchName;
    private String description;
    private String projectType;
    private int revisionNumber;
    private int order;
    /**
     * An Integer, so a null value tells no parent apart from parent 0.
     */
    private Integer parentId;
    
    /**
     * Name-and-description form; revision number and order stay 0.
     */
    public RevisionItem2(String projectId, String projectName, String description)
    {
        assignProjectId(projectId);
        assignProjectName(projectName);
        assignDescription(description);        
    }

    /**
     * A revision of the project at the given path: its revision number and its order.
     */
    public RevisionItem2(String projectId, int revisionNumber, int order)
    {
        assignProjectId(projectId);
        this.revisionNumber = revisionNumber;
        this.order = order;
    }

    public String getProjectId()
    {
        return projectId;
    }

    public String getProjectName()
    {
        return projectName;
    }

    private void assignProjectId(String value)
    {
        projectId = value;
    }

    private void assignProjectName(String value)
    {
        projectName = value;
    }

    public int getRevisionNumber()
    {
        return revisionNumber;
    }

    public void setRevisionNumber(int aNumber)
    {
        revisionNumber = aNumber;
    }

    public void setBranchName(String aName)
    {
        branchName = aName;
    }

    public String getBranchName()
    {
        return branchName;
    }

    public String getDisplayName()
    {
        return projectName;
    }

    @Override
    public String toString()
    {
        return projectName;
    }

    public String getDescription()
    {
        return description;
    }

    private void assignDescription(String value)
    {
        description = value;
    }

    public void setProjectId(String aValue)
    {
        projectId = aValue;
    }

    public void setProjectName(String aValue)
    {
        projectName = aValue;
    }

    public int getOrder()
    {
        return order;
    }

    public void setOrder(int aValue)
    {
        order = aValue;
    }

  

    public Integer getParentId()
    {
        return parentId;
    }

    public void setParentId(Integer aValue)
    {
        parentId = aValue;
    }   

    /** The kind of project file the revision holds, as the repository records it. */
    public String getProjectType()
    {
        return projectType;
    }

    public void setProjectType(String aValue)
    {
        projectType = aValue;
    }
}
