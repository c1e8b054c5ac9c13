package app.filetree2;

/**
 * モデルのファイルに使用する定数を定義します。
 */
public interface ModelFileConstants {

	/** ファイル要素名。 */
	public static final String FILES_KEY = "files";

	/** チェックイン・ステータス「無変更」を表す定数 */
	public static final int STATE_UNCHANGED = 0;

	/** チェックイン・ステータス「作成」を表す定数 */
	public static final int STATE_CREATED = 1;

	/** チェックイン・ステータス「更新」を表す定数 */
	public static final int STATE_UPDATED = 2;

	/** チェックイン・ステータス「削除」を表す定数 */
	public static final int STATE_DELETED = 0;
}
