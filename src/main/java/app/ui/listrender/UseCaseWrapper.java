/*
 * Gives a UseCase3 display accessors for nickname, user ID, meta text and note count. The nickname
 * and ID accessors return null, and the note count returns zero, when no use case is set.
 */
package app.ui.listrender;

import app.model.ElementCollection2;
import app.model.MetaText;
import app.model.UseCase3;

/**
 * Wraps a UseCase3 entity.
 */
public class UseCaseWrapper {

    public UseCase3 useCase;

    @Deprecated
    public static UseCaseWrapper fromUseCase(UseCase3 u) {
        return new UseCaseWrapper(u);
    }

    protected UseCaseWrapper(UseCase3 u) { this.useCase = u; }

    @Override
    public String toString() { return getNickname(); }

    public String getNickname() {
        return useCase != null ? useCase.getNickname() : null;
    }

    public String getUserId() {
        return useCase != null ? useCase.getUserID() : null;
    }

    private ElementCollection2 resolveMeta() {
        return useCase != null ? useCase.getElements(false) : null;
    }

    /**
     * When no use case is set, a null collection goes to MetaText.format.
     */
    public String getMetaText() {
        return MetaText.format(resolveMeta());
    }

    /**
     * The second line of list label mode 1: the use case's ID in place of its meta text.
     */
    public String getAlternateText() {
        return getUserId();
    }

    public int getNoteCount() {
        return useCase != null ? useCase.getNoteCount() : 0;
    }

    /**
     * Lets subclasses replace the wrapped use case, though the public field can also be changed
     * directly.
     */
    protected final void setUseCase(UseCase3 u) { this.useCase = u; }
}
