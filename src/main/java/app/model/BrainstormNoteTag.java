package app.model;

/**
 * A brainstorm note tag: it names the notes it realizes by their nicknames (its "realizeTo").
 */
public interface BrainstormNoteTag extends ModelElement3 {

    default References getReferences() {
        return new References(getModelPropertyAsMetaModelElementCollection("realizeTo"));
    }

    /** The nicknamed models a tag refers to, in their order. */
    final class References {
        private final ModelElementCollection references;

        References(ModelElementCollection references) {
            this.references = references;
        }

        public NicknamedModel[] getElements() {
            if (references == null) {
                return null;
            }
            ModelElement3[] elements = references.toMetaModelElementArray();
            NicknamedModel[] result = new NicknamedModel[elements.length];
            for (int i = 0; i < elements.length; i++) {
                result[i] = (NicknamedModel) elements[i];
            }
            return result;
        }
    }
}
