package app.model;

public class Annotation2 extends Item
{
    /**
     * Carries no data beyond what Item holds.
     */
    public Annotation2(Workspace2 owner)
    {
        super(owner);
    }
}
