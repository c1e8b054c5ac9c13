package app.undo4;

/**
 * Interface optionnelle pour un {@link UndoItem} souhaitant participer au
 * nettoyage de l'historique.
 *
 * <p>Lors de l'opération d'élagage d'un {@link UndoGroup}, chaque élément
 * implémentant cette interface reçoit la stratégie de nettoyage. Cette
 * mécanique reste optionnelle.</p>
 */
public interface UndoAware
{
	/**
	 * Applique la stratégie de nettoyage pour cet élément.
	 */
	void applyCleanup(UndoCleanup _strategy);

	/**
	 * Indique si le doublon fourni, déjà repéré, doit être libéré.
	 */
	boolean shouldRemove(UndoItem _duplicate);
}
