/*
 * Keeps an ordered list of Folder objects in an ArrayList, where each folder appears at most once.
 * Mutators report failure by returning false on null, duplicate or out-of-range input instead of
 * throwing, and get returns null for a bad index, so callers check results rather than catch
 * exceptions. Membership uses ArrayList.contains, which relies on equals; Folder does not override
 * equals, so two Folder objects for the same directory count as different entries.
 */
package app.diagram.target;

import java.util.ArrayList;

/**
 * フォルダの一覧を保持するコンテナ
 * 
 */
public class ArrayFolderList implements FolderList {

    private ArrayList items = new ArrayList();

    /**
     * フォルダを追加する
     * 
     * @param folder
     * @return
     */
    public boolean addFirst(Folder folder) {
        if (folder == null) {
            return false;
        } else {
            if (items.contains(folder)) return false;
            items.add(0, folder);
            return true;
        }
    }

    /**
     * フォルダの挿入
     */
    public boolean insert(int index, Folder folder) {
        if (folder == null) {
            return false;
        } else {
            // An index equal to the size appends: with 3 folders, index 3 adds at the end, 4
            // returns false and -2 is clamped to the front.
            if (index > items.size()) return false;
            if (items.contains(folder)) return false;
            if (index < 0) index = 0;
            items.add(index, folder);
            return true;
        }
    }

    /**
     * フォルダの削除
     * 
     * @param folder
     * @return
     */
    public boolean remove(Folder folder) {
        if (folder == null) return false;
        if (items.size() <= 0) return false;
        if (items.contains(folder) == false) return false;
        items.remove(folder);
        return true;
    }

    /**
     * インデックスを指定してフォルダ順を移動
     */
    public boolean move(Folder source, int destIndex) {
        if (source == null) return false;
        if (items.size() <= 0) return false;
        // destIndex is checked against the size before removal; destIndex equal to size moves
        // the folder to the end. A negative destIndex is clamped to 0.
        if (destIndex > items.size()) return false;
        if (items.contains(source) == false) return false;
        if (destIndex < 0) destIndex = 0;
        items.remove(source);
        // After the removal the list is one shorter, so the index is capped: with 3 folders and
        // destIndex 3, two remain and the folder goes to position 2, the end.
        items.add(Math.min(destIndex, items.size()), source);
        return true;
    }

    /**
     * フォルダの一覧を配列に変換する
     * 
     * @return
     */
    public Folder[] toArray() {
        Folder[] folders = new Folder[items.size()];
        items.toArray(folders);
        return folders;
    }

    /**
     * 要素のクリア
     */
    public void clear() {
        items.clear();
    }

    /**
     * 要素が存在するか検査する関数
     * 
     * @return
     */
    public boolean hasItems() {
        return !(items.isEmpty());
    }

    /**
     * 指定のフォルダがコレクションの中にあるかを判定する
     */
    public boolean contains(Folder folder) {
        if ((folder == null) || (items.size() <= 0)) return false;
        return (items.contains(folder));
    }

    /**
     * インデックスの取得
     */
    public int indexOf(Folder folder) {
        return items.indexOf(folder);
    }

    /**
     * コレクションのサイズを返す
     */
    public int size() {
        return items.size();
    }

    /**
     * 指定の要素を取得する
     */
    public Folder get(int index) {
        // Out-of-range indexes give null instead of the exception ArrayList.get would throw.
        if ((index < 0) || (index >= items.size())) return null;
        return (Folder) items.get(index);
    }

}
