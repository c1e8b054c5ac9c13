/*
 * Represents one directory under the library root and two views of its contents. The first is an
 * array of Folder objects for the subdirectories accepted by VpsDirFilter. The second is an array
 * of categories built from the subdirectories accepted by CategoryDirFilter, each holding the
 * stencils loaded from the files accepted by VptFilter. The constructor and reload build both
 * arrays from disk, replacing the previous ones, and the lookup methods scan them from last to
 * first. The path is kept relative and joined to the library's root directory each time it is
 * needed.
 */
package app.diagram.target;

import java.io.File;

import app.connector.FolderItem;
import app.diagram.filter.CategoryDirFilter;
import app.diagram.filter.VptFilter;
import app.diagram.filter.VpsDirFilter;
import app.diagram.io.StencilPackager;
import app.util.Logger;

/**
 * セクション
 *
 */
public class Section2 {

    // フィールド
    protected Library2 library = null;          // 親の参照
    protected String name = null;               // パス名
    protected Folder[] folders = null;          // フォルダの一覧
    protected app.connector.Folder[] categories = null;
    // カテゴリの一覧

    /**
     * コンストラクタ
     * @param library
     * @param path
     */
    public Section2(Library2 library, String path) {
        this.library = library;
        this.name = path;
        File newFile = new File(library.getRootDir().getAbsolutePath() + "/" + path);
        // If the joined path does not exist as given, its canonical form, which resolves the ".."
        // segments produced by toRelativePath, is tried before a new directory is made.
        if (newFile.exists() == false) {
            try {
                newFile = newFile.getCanonicalFile();
            } catch (Exception e) {
                Logger.logError(e.getMessage());
            }
        }
        // A freshly created directory is not scanned, so folders and categories stay null; the
        // null checks in the lookup methods cover that case until reload.
        if (newFile.exists() == false) {
            // ファイルがなければ新しくフォルダを作る
            newFile.delete();
            newFile.mkdir();
        } else {
            // フォルダの読み込み
            loadFolders(newFile);
            loadCategories(newFile);
        }
    }

    /**
     * フォルダの一覧を取得する
     */
    public void reload() {
        File file = new File(getPath());
        loadFolders(file);
        loadCategories(file);
    }

    /**
     * フォルダの一覧を取得する
     * @param file
     */
    private void loadFolders(File file) {
    	String ourPackage = library.getHost().getPackageName();
    	File[] arry = file.listFiles(new VpsDirFilter());
        // Each Folder is named after the host's package name rather than its directory, and its
        // stencils are not read until it is loaded.
        folders = new Folder[arry.length];
        for (int i = folders.length - 1; i >= 0; i--) {
            folders[i] = new Folder(ourPackage, arry[i]);
        }
    }
    /**
     * カテゴリをロードする
     * @param file
     */
    private void loadCategories(File file) {
        String ourPackage = library.getHost().getPackageName();
    	app.connector.Folder aFolder = null;
    	File[] arry = null;
        FolderItem[] nameds = null;
    	CategoryDirFilter dirFilter = new CategoryDirFilter();
        VptFilter vptFilter = new VptFilter(false);
        arry = file.listFiles(dirFilter);
        categories = new app.connector.Folder[arry.length];
        for (int i = categories.length - 1; i >= 0; i--) {
            File[] vpts = arry[i].listFiles(vptFilter);
            nameds = new FolderItem[vpts.length];
            for (int j = nameds.length - 1; j >= 0; j--) {
                // Every stencil file is imported through StencilPackager on each load, so reload
                // rereads every category's stencils from disk.
                nameds[j] = new FolderItem(StencilPackager.importStencil(ourPackage, vpts[j]));
            }
            aFolder = new app.connector.Folder(arry[i].getName(), nameds);
            categories[i] = aFolder;
        }
    }

    /**
     *  パス名を取得する
     * @return
     */
    public String getName2() {
        return name;
    }
    /**
     *  パスを取得する
     * @return
     */
    public String getPath() {
        // Joins the root's absolute path with the stored relative name, for example /a/b plus
        // "../b/x" gives /a/b/../b/x; the result is not normalised, which matters for isSameAs.
        return library.getRootDir().getAbsolutePath() + "/" + name;
    }

    /**
     * ライブラリがステンシルフォルダを含んでいるかを判断
     * @param folder
     * @return
     */
    public boolean containsFolder(Folder folder) {
        if (folders == null) return false;
        for (int i = folders.length - 1; i >= 0; i--) {
            if (folders[i].isSameFileAs(folder)) return true;
        }
        return false;
    }

    /**
     * ライブラリがステンシルを含んでいるかを判断
     * @param stencil
     * @return
     */
    public boolean containsItem(Project2 stencil) {
        if (categories == null) return false;
        FolderItem[] nameds = null;
        for (int i = categories.length - 1; i >= 0; i--) {
        	nameds = categories[i].toArray();
            for (int j = nameds.length - 1; j >= 0; j--) {
                // Stencils are compared with isSameAs on the loaded source objects, across all
                // categories.
                if (nameds[j].getSource().isSameAs(stencil)) return true;
            }
        }
        return false;
    }
    /**
     * ライブラリからステンシルフォルダを検索
     * @param name
     * @return
     */
    public Folder findFolderByName(String name) {
        if (folders == null) return null;
        for (int i = folders.length - 1; i >= 0; i--) {
            // Compares directory names exactly; the last folder in the array with that name wins.
            if (folders[i].getFile().getName().equals(name)) return folders[i];
        }
        return null;
    }

    /**
     * フォルダの一覧を取得する
     * @return
     */
    public Folder[] getFolders() {
        return folders;
    }

    /**
     * ライブラリからステンシルを検索
     * @param name
     * @return
     */
    public Project2 findItemByName(String name) {
        if (categories == null) return null;
        FolderItem[] nameds = null;
        for (int i = categories.length - 1; i >= 0; i--) {
            nameds = categories[i].toArray();
            for (int j = nameds.length - 1; j >= 0; j--) {
                if (nameds[j].getSource().getName3().equals(name)) return nameds[j].getSource();
            }
        }
        return null;
    }

    /**
     * ライブラリからステンシルの一覧クエリアーを返す
     * @return
     */
    public Project2[] getItems() {
        if (categories == null) return null;
        FolderItem[][] arry = new FolderItem[categories.length][];
        Project2[] aStencil = null;
        int count = 0;
        // Viewのカテゴリ数でループ
        for (int i = categories.length - 1; i >= 0; i--) {
            // カテゴリー内でステンシル数分処理を加える
            arry[i] = categories[i].toArray();
            // The first pass only counts, so the result array can be sized exactly before it is
            // filled.
            count += arry[i].length;
        }
        // Viewのステンシルの数だけループ
        aStencil = new Project2[count];
        // The fill walks categories and their items backwards, so the order is reversed:
        // categories A [a1, a2] and B [b1] give [b1, a2, a1].
        int idx = 0;
        // Viewのカテゴリ数でループ
        for (int i = arry.length - 1; i >= 0; i--) {
            // カテゴリー内でステンシル数分処理を加える
            for (int j = arry[i].length - 1; j >= 0; j--) {
                aStencil[idx] = arry[i][j].getSource();
                idx++;
            }
        }
        return aStencil;
    }

    /**
     * ライブラリからフォルダーアイテムの一覧クエリアーを返す
     * @return
     */
    public app.connector.Folder[] getCategories() {
        return categories;
    }

    /**
     * 指定のロケーションとこのロケーションが同じであれば true を返す
     * @param loc2
     * @return
     */
    public boolean isSameAs(Section2 loc2) {
        // Compares unnormalised path strings, so with root /a/b the names "x" and "../b/x" name
        // the same directory but do not match.
        return (getPath().equals(loc2.getPath()));
    }

}
