package app.undo4;

/**
 * Élément d'annulation pouvant vérifier sa propre validité.
 */
public interface ValidatedUndoItem extends UndoItem
{
    /**
     * Retourne true si l'élément est valide.
     */
    boolean allValid();
}
