package app.undo4;

/**
 * Stratégie de dédoublonnage appliquée lors de l'élagage des groupes
 * d'annulation. Regroupe l'hôte, les conteneurs de noms et la liste des
 * doublons détectés.
 */
public final class UndoCleanup
{
	/**
	 * Null host turns off name-based duplicate detection.
	 */
	public final UndoHost host;
	public final java.util.HashMap<Class<? extends UndoItem>, java.util.HashMap<String, UndoItem>> itemsByClassAndLabel;
	/**
	 * Duplicates found so far; cleanup removes the entries it releases.
	 */
	public final java.util.ArrayList<UndoItem> duplicates;

	public UndoCleanup(UndoHost _host)
	{
		host = _host;
		itemsByClassAndLabel = new java.util.HashMap<Class<? extends UndoItem>, java.util.HashMap<String, UndoItem>>();
		duplicates = new java.util.ArrayList<UndoItem>();
	}
}
