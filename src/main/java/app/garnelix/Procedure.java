/*
 * Pairs a display name with an optional UseCase2: built from a use case it takes that use case's
 * nickname as its name, and built from a name it starts with no use case. toString falls back to
 * the translated "(no name)" text when the name is null or empty.
 */
package app.garnelix;

import app.i18n.LanguageManager;
import app.model.UseCase2;

public class Procedure {
    private String name;
    private UseCase2 useCase;

    public Procedure(UseCase2 useCase) {
        this.useCase = useCase;
        this.name = useCase.getNickname();
    }

    public Procedure(String name) {
        this.useCase = null;
        this.name = name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public UseCase2 getUseCase() {
        return this.useCase;
    }

    public void setUseCase(UseCase2 useCase) {
        this.useCase = useCase;
    }

    @Override
    public String toString() {
        String name = this.name;
        if (name == null || name.length() == 0) {
            name = LanguageManager.getInstance().translate("(no name)");
        }

        return name;
    }

    /**
     * Shallow copy: the copy gets its own name field but shares the same UseCase2 object, so
     * renaming the copy leaves the original's name alone.
     */
    Procedure copy() {
        Procedure newInstance = new Procedure(this.getName());
        newInstance.setUseCase(this.getUseCase());
        return newInstance;
    }
}
