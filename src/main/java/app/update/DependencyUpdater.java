package app.update;

/**
 * Draws on the diagram the dependencies that lead from the bound element to another shown there.
 */
public class DependencyUpdater extends RelationUpdater {

    private DependencyUpdater(UpdateContext context) {
        super(context, true);
    }

    public static DependencyUpdater of(UpdateContext context) {
        return new DependencyUpdater(context);
    }
}
