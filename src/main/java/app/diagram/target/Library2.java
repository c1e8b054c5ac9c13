/*
 * Holds a set of stencil sections under one root directory: one ImportSection that receives
 * imported stencils, plus an optional array of ordinary Section2 groups. Every section path is
 * first rewritten by toRelativePath, relative to the root's parent, and each Section2 rebuilds its
 * absolute path from getRootDir, so rootDir must stay fixed once sections exist. Queries ask the
 * import section first and then the groups from last to first, returning the first hit. The getAll
 * methods merge every section into one array, and imports always go to the import section.
 */
package app.diagram.target;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import app.connector.DiagramContext;

/**
 * ライブラリ
 */
public class Library2 {
	
	/**
	 * Supplies the package name that sections and imports pass on.
	 */
	private DiagramContext host;

    // メンバーの定義
	private File rootDir = null;
    // インポートセクション
	private ImportSection rootGroup = null;
    // グループセクション
	private Section2[] groups = null;

    /**
     * rootDir is assigned before setRootPath because toRelativePath and the Section2 constructor
     * both read it; groups stay null when groupPath is null.
     */
    public Library2(DiagramContext e, File rootDir, String path, String[] groupPath) {
    	host = e;
        this.rootDir = rootDir;
        setRootPath(path);
        if (groupPath != null) setGroupPaths(groupPath);
    }
    
    // ルートディレクトリのパスを返す
    public File getRootDir() {
        return rootDir;
    }

    // インポートセクションを設定
    public void setRootPath(String path) {
        path = toRelativePath(path);
        rootGroup = new ImportSection(this, path);
    }
    // グループセクションを設定
    public void setGroupPaths(String[] paths) {
		// Replaces any earlier groups, and writes the converted relative paths back into the
		// caller's array.
		groups = new Section2[paths.length];
        for (int i = groups.length - 1; i >= 0; i--) {
            paths[i] = toRelativePath(paths[i]);
            groups[i] = new Section2(this, paths[i]);
        }
    }

    /**
     * グループを追加する
     * @param path
     */
    public void addGroup(String path) {

        // 絶対パスから相対パスへ変換
        path = toRelativePath(path);

        // グループセクションでリストを検索し、同じルートディレクトリの相対パスが指定される
        Section2 sec = new Section2(this, path);
        // The Section2 is built before the duplicate check, and its constructor creates the
        // directory when missing, so this happens even for a path then rejected as a duplicate.
        if (groups == null) {
            // 配列がnull場合は新たに作成
            groups = new Section2[1];
            groups[0] = sec;
            return;
        } else {
            // すでに同じのがあれば処理を終了
            for (int i = groups.length - 1; i >= 0; i--) {
                // Duplicates are found by comparing the full paths of the sections; a new group
                // goes to the front, for example [A, B] become [new, A, B].
                if (groups[i].isSameAs(sec)) return;
            }
            // 配列に大きさを変更
        	Section2[] secs = new Section2[groups.length + 1];
            // 元の配列を新しい配列に格納
            System.arraycopy(groups, 0, secs, 1, groups.length);
            // これまでの配列を参照に置き換え
            secs[0] = sec;
            groups = secs;
        }

    }

    /**
     * グループを削除する
     * @param path
     */
    public void removeGroup(String path) {

        if (groups == null) return;

        // The argument is compared with getPath, the root's absolute path plus "/" plus the stored
        // relative name, so only that full form matches; an unmatched path changes nothing.
        if ((groups.length == 1) && (groups[0].getPath().equals(path))) {
            // 配列が1つだけの場合は配列を null にして終了
            groups = null;
            return;
        } else {
            // パスの一致したものを検索し、見つかれば配列からずらしていく
            for (int i = groups.length - 1; i >= 0; i--) {
                if (groups[i].getPath().equals(path)) {
                	Section2[] secs = new Section2[groups.length - 1];
                    // 配列からパスが一致したグループを除いて配列にコピー
                    System.arraycopy(groups, 0, secs, 0, i);
                    // Example: groups [A, B, C] with B matching give i = 1; A is copied to index 0
                    // and C to index 1, leaving [A, C]. Only the last matching entry is removed.
                    System.arraycopy(groups, i + 1, secs, i, groups.length - (i + 1));
                    groups = secs;
                    return;
                }
            }
        }

    }

    // 絶対パスから相対パスへ変換するメソッド
    private String toRelativePath(String path) {

        // 絶対パスから相対パスへ変換
        File f = new File(path);
        String s = "";
        String p = "";
        try {
            s = f.getCanonicalPath();
        } catch (IOException e) {
            // getCanonicalPath can fail on I/O errors; the absolute path is the fallback, without
            // resolving symbolic links.
            s = f.getAbsolutePath();
        }
        s = s.replace(File.separatorChar, '/');
        try {
            p = rootDir.getCanonicalPath();
        } catch (IOException e) {
            p = rootDir.getAbsolutePath();
        }
        p = p.replace(File.separatorChar, '/');
        String[] dst = s.split("/");
        String[] dest = p.split("/");
        // Worked example for a path inside the root: root /a/b and path /a/b/x split to ["", "a",
        // "b"] and ["", "a", "b", "x"], pos stays 2, rel is 1, and the result is "../b/x", which
        // Section2 later joins back as /a/b/../b/x.
        int pos = Math.min(dst.length, dest.length - 1);
        {
            int i = 0;
            for (i = 0; i < pos; i++) {
                if (!dst[i].equals(dest[i])) {
                    pos = i;
                    break;
                }
            }
        }
        // toRelativePath expresses path relative to the parent of rootDir, which is why the result
        // always starts with "..". Example: root /a/b and path /a/c/d give pos 1 and rel 2, so
        // upDir is "/.." and the result is "../../c/d". The comparison stops one segment short of
        // the end of rootDir, so a path inside rootDir, or rootDir itself, keeps the name of
        // rootDir after the leading "..".
        int rel = dest.length - pos;
        String upDir = "";
        for (int i = 0; i < rel - 1; i++) {
            upDir = upDir + "/" + "..";
        }
        s = ".." + upDir;
        for (int i = pos; i < dst.length; i++) {
            s = s + "/" + dst[i];
        }
        return s;
    }

    /**
     * ライブラリを読み込む
     */
    public void load() {

        // Reloading rebuilds the folder and category arrays of each section from disk; the import
        // section is reloaded even when there are no groups.
        rootGroup.reload();
        if (groups == null) return;
        for (int i = groups.length - 1; i >= 0; i--) {
            groups[i].reload();
        }

    }

    // 規定のルートディレクトリ名を返す
    public String getRootPath() {
        // Returns the relative form stored by setRootPath, not an absolute path.
        return rootGroup.getName2();
    }

    // グループセクションのパスを取得
    public String[] getGroupPaths() {
        if (groups == null) {
            return null;
        } else {
            String[] paths = new String[groups.length];
            for (int i = groups.length - 1; i >= 0; i--) {
                paths[i] = groups[i].getName2();
            }
            return paths;
        }
    }

    /**
     * ライブラリがステンシルフォルダを含んでいるかを判断
     * @param folder
     * @return
     */
    public boolean hasStencil(Folder folder) {

        if (rootGroup.containsFolder(folder)) return true;
        if (groups == null) return false;
        for (int i = groups.length - 1; i >= 0; i--) {
            if (groups[i].containsFolder(folder)) return true;
        }
        return false;
    }

    /**
     * ライブラリがステンシルを含んでいるか判断
     * @param stencil
     * @return
     */
    public boolean hasItem(Project2 stencil) {

        if (rootGroup.containsItem(stencil)) return true;
        if (groups == null) return false;
        for (int i = groups.length - 1; i >= 0; i--) {
            if (groups[i].containsItem(stencil)) return true;
        }
        return false;
    }

    /**
     * ライブラリからステンシルフォルダを検索
     * @param category
     * @return
     */
    public Folder findStencil(String category) {

        // The import section wins over the groups, and among groups the last in the array wins,
        // for folders with the same directory name.
        Folder folder = rootGroup.findFolderByName(category);
        if (folder != null) return folder;
        if (groups == null) return null;
        for (int i = groups.length - 1; i >= 0; i--) {
            folder = groups[i].findFolderByName(category);
            if (folder != null) return folder;
        }
        return null;
    }

    /**
     * ライブラリからステンシルを検索する
     * @param name
     * @return
     */
    public Project2 findItem(String name) {

        Project2 item = rootGroup.findItemByName(name);
        if (item != null) return item;
        if (groups == null) return null;
        for (int i = groups.length - 1; i >= 0; i--) {
            item = groups[i].findItemByName(name);
            if (item != null) return item;
        }
        return null;
    }

    /**
     * ライブラリからステンシルフォルダの一覧クエリアーを返す
     * @return
     */
    public Folder[] getAllStencils() {

    	Vector vl = new Vector();
        Folder[] arry = null;
        Folder[] allFolders = null;
        allFolders = rootGroup.getFolders();
        if (allFolders != null) {
            for (int i = allFolders.length - 1; i >= 0; i--) {
                // Each element is inserted at the front while walking backwards, which keeps a
                // section's own order. Because the groups are merged after the import section,
                // each ahead of what came before, the result is groups[0]'s folders, then
                // groups[1]'s, and so on, with the import section's folders last.
                vl.insertElementAt(allFolders[i], 0);
            }
        }
        if (groups != null) {
            for (int i = groups.length - 1; i >= 0; i--) {
                arry = groups[i].getFolders();
                if (arry != null) {
                    for (int j = arry.length - 1; j >= 0; j--) {
                        vl.insertElementAt(arry[j], 0);
                    }
                }
            }
        }
        // An empty library yields null rather than an empty array, as in the other getAll methods.
        if (vl.size() == 0) {
            return null;
        } else {
        	Folder[] arr = new Folder[vl.size()];
            vl.toArray(arr);
            return arr;
        }
    }

    /**
     * ライブラリからステンシルの一覧クエリアーを返す
     * @return
     */
    public Project2[] getAllItems() {
    	
    	Vector vl = new Vector();
    	Project2[] arry = null;
    	Project2[] allItems = null;
        // Same merging as getAllStencils; the order within each section is whatever getItems
        // returns.
        allItems = rootGroup.getItems();
        if (allItems != null) {
            for (int i = allItems.length - 1; i >= 0; i--) {
                vl.insertElementAt(allItems[i], 0);
            }
        }
        if (groups != null) {
            for (int i = groups.length - 1; i >= 0; i--) {
                arry = groups[i].getItems();
                if (arry != null) {
                    for (int j = arry.length - 1; j >= 0; j--) {
                        vl.insertElementAt(arry[j], 0);
                    }
                }
            }
        }
        if (vl.size() == 0) {
            return null;
        } else {
            Project2[] arr = new Project2[vl.size()];
            vl.toArray(arr);
            return arr;
        }
    }

    /**
     * ライブラリからフォルダーアイテムの一覧クエリアーを返す
     * @return
     */
    public app.connector.Folder[] getAllCategories() {
    	
    	Vector vl = new Vector();
    	app.connector.Folder[] arry = null;
    	app.connector.Folder[] allItems = null;
        allItems = rootGroup.getCategories();
        if (allItems != null) {
            for (int i = allItems.length - 1; i >= 0; i--) {
                vl.insertElementAt(allItems[i], 0);
            }
        }
        if (groups != null) {
            for (int i = groups.length - 1; i >= 0; i--) {
                arry = groups[i].getCategories();
                if (arry != null) {
                    for (int j = arry.length - 1; j >= 0; j--) {
                        vl.insertElementAt(arry[j], 0);
                    }
                }
            }
        }
        if (vl.size() == 0) {
            return null;
        } else {
        	app.connector.Folder[] arr = new app.connector.Folder[vl.size()];
            vl.toArray(arr);
            return arr;
        }
    }

    /**
     * リポジトリにフォルダを追加
     * @param folder
     * @return
     */
    public Folder locateStencil(Folder folder) {
        // All three locate and import methods go only to the import section, never to a group.
        if (rootGroup == null) return null;
        return rootGroup.importStencilFolder(folder);
    }

    /**
     * リポジトリにステンシルを追加
     * @param stencil
     * @return
     */
    public Project2 locateItem(Project2 stencil) {
        if (rootGroup == null) return null;
        return rootGroup.importItem(stencil);
    }

    /**
     * .vptファイルから読み込み
     * @param vptFile
     * @return
     */
    public Project2 importItemFile(File vptFile) {
        if (rootGroup == null) return null;
        return rootGroup.importStencilFile(vptFile);
    }
    
    // ホストアプリケーション取得
    public DiagramContext getHost() {
		return host;
	}
}
