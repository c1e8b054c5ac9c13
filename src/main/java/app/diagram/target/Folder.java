/*
 * Represents one directory of stencils as a tree node whose children are read from disk lazily.
 * setLoaded(true) reads the subdirectories and the stencil index file of the directory, and
 * setLoaded(false) drops them. Every getter or search over children calls setLoaded(true) first,
 * so the first access triggers the disk read. The add, remove and rename operations change the
 * directory on disk and the in-memory lists, then report the change through the
 * ItemEventDispatcher created for this folder, which forwards to registered CategoryListener
 * objects.
 */
package app.diagram.target;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;

import app.archive.Entry;
import app.archive.ProjectArchive;
import app.diagram.filter.DirFilter;
import app.events.ItemEventDispatcher;
import app.stencil.listener.CategoryListener;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

public class Folder {
    // メンバーの宣言
	private ItemEventDispatcher listener = null;          // リスナーの登録
    private File file = null;                         // フォルダに関連づけられたファイル
    private ItemList stencils = null;                 // ステンシル一覧
    private ArrayFolderList folders = null;           // フォルダ一覧
    /**
     * Becomes true after a load attempt even when reading the index failed, so a failed load is
     * not retried until the flag is cleared with setLoaded(false).
     */
    private boolean loaded = false;                   // フォルダを検索済かフラグ
    private String name = null;

    /**
     * コンストラクタ
     * @param name
     * @param folderFile
     */
    public Folder(String name, File folderFile) {
    	this.name = name;
        file = folderFile;
        folders = new ArrayFolderList();
        stencils = new ItemList();
        listener = new ItemEventDispatcher(this);
    }
    /**
     * ファイルを設定する
     * @param folderFile
     */
    public void setFile(File folderFile) {
        file = folderFile;
    }
    /**
     * ファイルを取得する
     * @return
     */
    public File getFile() {
        return file;
    }

    public File getFolder() {
        return file;
    }
    /**
     * ファイル名を返す
     * @return
     */
    public String getFileName() {
        return file.getName();
    }
    /**
     * フォルダ配下にあるステンシルが読み込まれたかフラグを返す
     * @return
     */
    public boolean isLoaded() {
        return loaded;
    }
    /**
     * エクスプローラーのツリーが開閉されたときの動作
     * @param open
     */
    public void setLoaded(boolean open) {
        // Acts only on a change of state, so repeated setLoaded(true) calls from the getters do
        // not reread the directory, and listeners get one toggle event per actual change.
        if (open != loaded) {
            if (open) {
                loadChildren();
            } else {
                folders.clear();
                stencils.clear();
            }
            loaded = open;
            listener.notifyToggled(loaded);
        }
    }
    /**
     * 変更成功フラグを返す
     * @param name
     * @return
     */
    public boolean rename(String name) {
        // This returns false without touching anything when the target name already exists. The
        // result of renameTo is checked, so file and listeners change only when the rename on
        // disk succeeds.
        File newFile = new File(file.getParent() + "/" + name);
        if (newFile.exists()) return false;
        if (!file.renameTo(newFile)) return false;
        // フォルダに関連づけられたファイルの変更
        file = newFile;
        // The name field is left unchanged; the new name reaches listeners only through this
        // event.
        listener.notifyNamed(name);
        return true;
    }
    /**
     * 内包するフォルダの一覧ストアクエイアを返す
     * @return
     */
    public ArrayFolderList getFolders() {
        setLoaded(true);  // ステンシルを読み込む
        return folders;
    }
    /**
     * ステンシルの一覧クエリアーを返す
     * @return
     */
    public ItemList getStencils() {
        setLoaded(true);  // ステンシルを読み込む
        return stencils;
    }
    /**
     * ファイル名からステンシルを検索する
     * @param fileName
     * @return
     */
    public Item findByFileName(String fileName) {
        setLoaded(true);  // ステンシルを読み込む
        Item[] students = stencils.toArray();
        if (students == null) return null;
        // The search runs from the last stencil to the first, so when two stencils share a file
        // name the one added later is returned.
        int i = students.length - 1;
        for (; i >= 0; i--) {
            if (students[i].getFileName().equals(fileName)) return students[i];
        }
        return null;
    }
    /**
     * ファイル名(大文字小文字は関係しない)からステンシルを検索する
     * @param fileName
     * @return
     */
    public Item findByFileNameIgnoreCase(String fileName) {
        setLoaded(true);  // ステンシルを読み込む
        Item[] students = stencils.toArray();
        if (students == null) return null;
        int i = students.length - 1;
        for (; i >= 0; i--) {
            // Same backward search as findByFileName, but compared with equalsIgnoreCase, so a
            // request for "Box" matches a stencil file named "box".
            if (students[i].getFileName().equalsIgnoreCase(fileName)) return students[i];
        }
        return null;
    }
    /**
     * ステンシルIDからステンシルを検索する
     * @param stencilID
     * @return
     */
    public Item findById(String stencilID) {
        setLoaded(true);  // ステンシルを読み込む
        Item[] items = stencils.toArray();
        if (items == null) return null;
        int i = items.length - 1;
        for (; i >= 0; i--) {
            // Matches on the name held by each stencil's ItemInfo, not on the file name; the last
            // match in list order wins.
            if (items[i].getInfo().getName().equals(stencilID)) return items[i];
        }
        return null;
    }
    /**
     * 配下のフォルダとステンシルを読み込む
     */
    private void loadChildren() {
       // Folders are read before stencils; both loaders clear their list first, so a reload
       // replaces the children rather than appending to them.
       loadFolders();    // フォルダの一覧を読み込む
       loadStencils();   // ステンシルの一覧を読み込む
    }
    /**
     * フォルダの一覧を読み込む
     */
    private void loadFolders() {
        folders.clear();
        File[] files = file.listFiles(new DirFilter());
        if (files != null) {
            int i = 0;
            for (i = 0; i < files.length; i++) {
                // addFirst puts each child at the front, so the list ends up in the reverse of the
                // order listFiles returned; each child gets this folder's name, not its directory
                // name.
                folders.addFirst(new Folder(name, files[i]));
            }
        }
    }
    /**
     * ステンシルの一覧を読み込む
     */
    private void loadStencils() {

        FileInputStream in = null;
        ProjectArchive inStorage = null;
        XmlDocument2 doc = null;
        try {

            // フォルダに関連付けられたファイルのステンシルと索引の読み込み
            stencils.clear();
            File indexFile = new File(file.getAbsolutePath() + "/" + "previewIndex.vpi");
            // A directory without the index file simply has no stencils; this return and the one
            // below still run the finally block, which releases whatever was opened.
            if (indexFile.exists() == false) return;
            inStorage = new ProjectArchive();
            in = new FileInputStream(indexFile);
            inStorage.loadFrom(in);
            Entry detailsEntry = inStorage.findEntry("details.xml");
            if (detailsEntry == null) return;

            // 索引の読み込み
            doc = new XmlDocument2();
            XmlElement topNode = doc.parse(detailsEntry.openInputStream()).getRootElement();
            // The count of Index children bounds the loop, so the iterator is advanced exactly
            // once per Index element.
            int items = topNode.countChildren("Index");
            Iterator it = topNode.iterateChildren("Index");
            int i = 0;
            for (i = 0; i < items; i++) {

                // 索引の読み込み
                XmlElement nd = (XmlElement)it.next();
                String fileName = nd.getAttribute("id");
                String title = nd.getAttribute("name");
                String description = nd.getAttribute("description");
                String className = nd.getAttribute("path");
                char type = nd.getCharAttribute("type");

                // 小さいアイコンの読み込み
                String smallIconName = nd.getAttribute("smallIcon");
                // A missing icon entry throws inside the loop. The catch below then stops loading,
                // keeping the stencils read so far.
                Entry smallIconEntry = inStorage.findEntry(smallIconName);
                BufferedImage smallIcon = ImageIO.read(smallIconEntry.openInputStream());

                // 大きいアイコンの読み込み
                String largeIconName = nd.getAttribute("largeIcon");
                Entry largeIconEntry = inStorage.findEntry(largeIconName);
                BufferedImage largeIcon = ImageIO.read(largeIconEntry.openInputStream());

                // 格納スベくステンシル一覧クエリアーに格納
                ItemInfo info = new ItemInfo(fileName, title, description, type);
                stencils.add(new Item(this, info, largeIcon, smallIcon, className));

            }

        } catch (Exception e) {
            // Failures such as an unreadable archive or bad XML are logged rather than thrown, so
            // callers of the getters never receive an exception from loading.
            Logger.logException(e);
        } finally {
            if (doc != null) doc.dispose();
            if (inStorage != null) inStorage.dispose();
            if (in != null) {
                try { in.close(); } catch (IOException e) { Logger.logException(e); }
            }
        }

    }
    /**
     * フォルダの追加
     * @param folder
     */
    public void addFolder(Folder folder) {
        // The folder is added only to the in-memory list; no directory is created, and listeners
        // are notified even when addFirst rejected a duplicate.
        folders.addFirst(folder);
        listener.notifyAdded(folder);
    }
    /**
     * フォルダの削除
     * @param folder
     */
    public void removeFolder(Folder folder) {
        folders.remove(folder);
        listener.notifyRemoved(folder);
    }
    /**
     * ステンシルの追加
     * @param stn
     */
    public void addStencil(Item stn) {

        File newFile = null;
        File stnFile = null;

        if (stn == null) return;
        // A stencil that already belongs to this folder is only added to the list: no file moves
        // and no event is sent.
        if (stn.getCategory() == this) {
            // ステンシルを同じフォルダに所属させる場合
            stencils.add(stn);
            return;
        }

        // 移動先のファイル
        newFile = new File(file.getAbsolutePath() + "/" + stn.getFileName());
        // Gives up silently if the target name exists or the move on disk fails, leaving both
        // folders unchanged.
        if (newFile.exists()) return;

        // ステンシルの移動
        stnFile = new File(stn.getCategory().getFile().getAbsolutePath() + "/" + stn.getFileName());
        if (!stnFile.renameTo(newFile)) return; // ファイルの移動
        // The old folder's removeStencil also deletes the file at the old path, which after the
        // move no longer holds it, and notifies that folder's listeners.
        if (stn.getCategory() != null) stn.getCategory().removeStencil(stn);
        // ステンシルの追加
        stencils.add(stn);
        stn.setCategory(this);
        // вызов события добавления объекта
        listener.notifyStencilAdded(stn);

    }
    /**
     * 選択されたステンシルを削除
     * @param stn
     */
    public void removeStencil(Item stn) {
        // Deletes the file named after the stencil in this directory and notifies listeners even
        // if the stencil was not in the list.
        stencils.remove(stn);
        // ステンシルのファイルも削除
        File file = new File(this.file.getAbsolutePath() + "/" + stn.getFileName());
        file.delete();
        listener.notifyStencilRemoved(stn);
    }
    /**
     * フォルダ一覧やステンシルの一覧変更を示すイベントのリスナーを登録する
     * @param listener
     */
    public void addCategoryListener(CategoryListener listener) {
        this.listener.addCategoryListener(listener);
    }
    /**
     * フォルダ一覧やステンシルの一覧変更を示すイベントのリスナーを削除する
     * @param listener
     */
    public void removeCategoryListener(CategoryListener listener) {
        this.listener.removeCategoryListener(listener);
    }
    /**
     * 指定されたフォルダのパスとフォルダのパスが同じであれが true を返す
     * @param folder
     * @return
     */
    public boolean isSameFileAs(Folder folder) {
        // File.equals compares path strings without resolving them, so two spellings of the same
        // directory, such as a relative and an absolute path, are not the same.
        return file.equals(folder.file);
    }
    /**
     * カテゴリ名を返す
     * @return
     */
    public String getName() {
        return name;
    }
    /**
     * カテゴリ名を設定する
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

}
