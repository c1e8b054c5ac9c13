package app.diagram.target;

/**
 * フォルダの一覧を保持するコンテナのインターフェイス
 * 
 */
public interface FolderList {
    /**
     * フォルダを追加する
     */
    public boolean addFirst(Folder folder);
    /**
     * フォルダの挿入
     */
    public boolean insert(int index, Folder folder);
    /**
     * フォルダの削除
     */
    public boolean remove(Folder folder);
    /**
     * インデックスを指定してフォルダ順を移動
     */
    public boolean move(Folder source, int destIndex);
    /**
     * フォルダの一覧を配列に変換する
     */
    public Folder[] toArray();
    /**
     * 要素のクリア
     */
    public void clear();
    /**
     * 要素が存在するか検査する関数
     */
    public boolean hasItems();
    /**
     * フォルダの配列長を返す
     */
    public int size();
    /**
     * フォルダの検索
     */
    public boolean contains(Folder folder);
    /**
     * インデックスの取得
     */
    public int indexOf(Folder folder);
    /**
     * 指定の要素を取得する
     */
    public Folder get(int index);

}
