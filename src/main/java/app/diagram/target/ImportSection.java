/*
 * Copies stencils from outside into this section's directory under the library root: a whole
 * stencil folder, a stencil object written out as a .vpt file, or an existing .vpt file. Each
 * import picks a target name that is not yet in use, copies or writes the file, and returns the
 * result as loaded back from the copy, or null after logging any exception. Folder imports also
 * keep the inherited folders array in step by putting a new Folder at its front.
 */
package app.diagram.target;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import app.archive.Entry;
import app.archive.ProjectArchive;
import app.dialog5.FileUtils;
import app.diagram.filter.VpsFilter;
import app.diagram.io.StencilPackager;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * インポートセクション（保守的なセクション）
 */
public class ImportSection extends Section2 {

    public ImportSection(Library2 library, String name) {
        super(library, name);
    }

    // フォルダのインポート
    public Folder importStencilFolder(Folder folder) {

        // The host's package name is passed on as the name of new Folder objects and as the
        // package argument of StencilPackager.
        String ourPackage = library.getHost().getPackageName();

        try {

            // 新しいステンシルフォルダの生成
            File importedDir = folder.getFile();
            String stencilSetName = importedDir.getName();
            File stencilSetDir = new File(super.getPath() + "/" + stencilSetName);

            // すでにフォルダが存在する場合は、ダイアログを用いてステンシル別に上書きを許可
            // また、存在しない場合は新しいフォルダを作成
            if (stencilSetDir.exists() == true) {
            	
                // フォルダ内のすべてのステンシルを取得する
                Folder finOrig = findFolderByName(stencilSetDir.getName());
                String id = null;
                File[] allStencil = null;
                JFrame frame = new JFrame();
                // ダイアログの表示
                int reults = JOptionPane.showConfirmDialog(frame, "The category is exist.\nIf there are the same stencil.\nDo you want to overwrite it?");
                frame.dispose();

                // xmlタグを設定
                Item stenciled = null;
    			XmlDocument2 doc = null;
    			ProjectArchive inStorage = null;
    			Entry detailsEntry = null;
    			XmlElement documentTops = null;

                // フォルダ内のステンシルの一覧をフィルターにかける
                allStencil = importedDir.listFiles(new VpsFilter(false));
                // フォルダ内のステンシル数だけループ
                if (allStencil != null) {
                    // For each incoming file, the id attribute on the root element of its
                    // details.xml entry decides whether it is new or replaces an existing stencil;
                    // the archive and stream are released before that comparison.
                    for (int i = allStencil.length - 1; i >= 0; i--) {
                        // 既存のステンシルのID
                        FileInputStream anIn = new FileInputStream(allStencil[i]);
                        inStorage = new ProjectArchive();
                        try {
                        inStorage.loadFrom(anIn);
                        detailsEntry = inStorage.findEntry("details.xml");
                        doc = new XmlDocument2();
                        doc.setValidating(false);
                        documentTops = null;
                        documentTops = doc.parse(detailsEntry.openInputStream()).getRootElement();
                        id = documentTops.getAttribute("id");
                        } finally {
                            inStorage.dispose();
                            anIn.close();
                        }

                        // フォルダ内のステンシルと既存のステンシルをid単位でチェック
                        stenciled = null;
                        // 既存のフォルダからステンシルidを検索
                        stenciled = finOrig.findById(id);
                        // idが異なる場合は通常のコピーを行う
                        if (stenciled == null) {
                        	File destinationFile = new File(stencilSetDir.getAbsolutePath() + "/" + allStencil[i].getName());
                            int j = 0;
                            // すでに既存のファイル名が存在する場合は別名を割り当てる
                            while (destinationFile.exists()) {
                                // Prefixes a counter to free the name: if "s1" is taken, "0s1" is
                                // tried, then "1s1", and so on.
                                destinationFile = new File(stencilSetDir.getAbsolutePath() + "/" + j
                                    + allStencil[i].getName());
                                j++;
                            }
                            FileUtils.copyFile(allStencil[i], destinationFile);
                        } else {
                            if (reults == JOptionPane.OK_OPTION) {
                                // idが同じで上書きを許可
                            	File destinationFile = new File(stencilSetDir.getAbsolutePath() + "/" + stenciled.getFileName());
                                FileUtils.copyFile(allStencil[i], destinationFile);
                            }
                        }
                        doc.dispose();
                    }
                }
                // The existing Folder object is returned as is; its loaded stencil list is not
                // refreshed by the copies made above.
                return finOrig;
            } else {
                // フォルダが存在しなければ新しくフォルダを作成し、ステンシルを格納
                stencilSetDir.delete();
                // Files are copied flat: only the entries the filter returns from the imported
                // directory are copied, into a directory of the same name.
                stencilSetDir.mkdir();
                
                // フォルダ内のファイル数だけループ
                File[] allStencil = importedDir.listFiles(new VpsFilter(false));
                if (allStencil != null) {
                    for (int i = allStencil.length - 1; i >= 0; i--) {
                    	File aFile = new File(stencilSetDir.getAbsolutePath() + "/" + allStencil[i].getName());
                        // ファイルのコピー
                        FileUtils.copyFile(allStencil[i], aFile);
                    }
                }

                Folder aFolder = null;
                Folder[] newArry = null;
                // The new folder goes to index 0, for example folders [A, B] become [new, A, B]; a
                // null array becomes a one-element array.
                if (folders != null) {
                	// 新しい配列を生成
                    newArry = new Folder[folders.length + 1];
                    // 元の配列を1つずらしてコピー
                    System.arraycopy(folders, 0, newArry, 1, folders.length);
                } else {
                    newArry = new Folder[1];
                }
                // aFolder を新しい配列に付け加える
                aFolder = new Folder(ourPackage, stencilSetDir);
                newArry[0] = aFolder;
                folders = newArry;
                return aFolder;
            }

        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }

    }

    /**
     *  ステンシルのインポート
     */
    public Project2 importItem(Project2 stencil) {

        String ourPackage = library.getHost().getPackageName();

        try {

            // Tries name.vpt first, then name0.vpt, name1.vpt and so on, where name comes from
            // getName3. The stencil is then written to that file and read back, so the caller gets
            // the copy loaded from disk rather than the argument.
            File aFile = new File(super.getPath() + "/" + stencil.getName3() + ".vpt");
            int i = 0;

            // すでにファイル名が存在する場合は別名を割り当てる
            while (aFile.exists()) {
                aFile = new File(super.getPath() + "/" + stencil.getName3() + i + ".vpt");
                i++;
            }

            // ステンシルを.vptファイルに出力する
            StencilPackager.exportStencil(ourPackage, stencil, aFile, null);
            // ステンシルを.vptファイルから読み込む
            return StencilPackager.importStencil(ourPackage, aFile);
           
        } catch (Exception exc) {
            Logger.logException(exc);
            return null;
        }

    }


    /**
     * .vptファイルの読み込み
     */
    public Project2 importStencilFile(File file) {

    	String ourPackage = library.getHost().getPackageName();

        try {

            // ファイルをフィルター
            String filenam = file.getName().replaceAll("\\.vpt", "");
            // filenam has every ".vpt" removed by the regex above, for example "a.vpt" gives "a";
            // the loop then tries a.vpt, a0.vpt, a1.vpt until one is free.
            File anotherFile = new File(super.getPath() + "/" + filenam + ".vpt");
            int i = 0;
            
            // すでにファイル名が存在する場合は別名を割り当てる
            while (anotherFile.exists()) {
                anotherFile = new File(super.getPath() + "/" + filenam + i + ".vpt");
                i++;
            }
            FileUtils.copyFile(file, anotherFile);
            // The copy inside this section is what gets imported; the source file is left in
            // place.
            return StencilPackager.importStencil(ourPackage, anotherFile);

        } catch (Exception exce) {
            Logger.logException(exce);
            return null;
        }
    }
}
