/*
 * Maps "UseCase" elements, with a "Tactic" handler registered for BMMTactic.
 */
package app.diagram.mapping2;

public class UseCaseMapping extends TypedElementMapping {

    public UseCaseMapping() {
        super("UseCase"); //$NON-NLS-1$
    }

    @Override
    protected void init() {
        putHandler("Tactic", "BMMTactic", "BMMTactic"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }


}
