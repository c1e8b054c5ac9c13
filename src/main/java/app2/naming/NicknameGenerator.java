package app2.naming;

import app.model.ModelElement3;

/**
 * The name an importer gives an element in the project's current nickname: the name read from the
 * file, or, where the file gives none, the name the element has already.
 */
public final class NicknameGenerator {

    private NicknameGenerator() {
    }

    public static String createNickname(ModelElement3 element, String name) {
        return name != null ? name : element.getName();
    }
}
