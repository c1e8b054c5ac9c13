package app.rank;

import app.diagram12.DiagramContext;
import app.model.UseCase3;

/**
 * Reads a use case's rank as XMI 2 files write it: the rank's own name, which the view state's
 * use case rank lookup turns into its index. Older files name an element instead, which the
 * importers resolve themselves.
 */
public final class RankSupport {

    private RankSupport() {
    }

    /** Whether the file names ranks directly: an XMI 2 file. */
    public static boolean isSupported(DiagramContext context) {
        return context.supportsModern();
    }

    public static boolean isEnabled(DiagramContext context) {
        return isSupported(context);
    }

    /** Sets the rank the name stands for; an unknown or missing name keeps the current rank. */
    public static void applyRank(UseCase3 useCase, String rankName, DiagramContext context) {
        if (rankName == null || context.getViewState() == null) {
            return;
        }
        Integer index = context.getViewState().lookupIndex("UseCase", "ucRank", rankName);
        if (index != null) {
            useCase.setRank(index);
        }
    }
}
