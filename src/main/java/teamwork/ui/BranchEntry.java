/*
 * Holds one branch label for a component revision list; toString returns the same name, so list
 * widgets show the label as it is.
 */
package teamwork.ui;

class BranchEntry
{

    public BranchEntry(ComponentRevisionView componentrevisionview, String s)
    {
        owner = componentrevisionview;
        name = s;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public String toString()
    {
        return name;
    }

    private final String name;
    final ComponentRevisionView owner;
}
