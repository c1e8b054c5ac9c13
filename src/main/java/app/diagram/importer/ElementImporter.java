/*
 * Base class for importers that create one model element from a source package node. create marks
 * the importer as importing and has the subclass build the element. It then copies name, alias,
 * documentation, stereotype and tagged values onto it; a failed build instead queues an
 * AttributeFailureReporter with the session. finish puts the created element under the element
 * already imported for the node's parent and then calls finishImport. setElement must precede
 * create, and create must precede finish, which otherwise returns at once.
 */
package app.diagram.importer;

import app.model14.Element2;
import app.model14.PackageNode;
import app.text.TextUtils;
import app.model.AbstractionInterface;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.StereotypeProperty;

/**
 * 組件的匯入器
 */
public abstract class ElementImporter implements AbstractionInterface, ViewBuilder {

    private PackageNode element;
    private ModelElement3 createdElement;

    /**
     * 設定匯入定義的元件
     * @param element 對照模型物件
     */
    public final void setElement(PackageNode element) {
        this.element = element;
    }

    /**
     * 匯入元件實體
     */
    public final void build(ImportContext session) {
        doImport(session);
    }

    /**
     * Set true at the start of create and never reset here, so it stays true even when creation
     * fails.
     */
    private boolean importing = false;

    /**
     * 取得是否已開始匯入
     */
    public boolean isImporting() {
        return importing;
    }

    /**
     * 建立元件
     */
    public final boolean create(ImportContext session) {
        importing = true;

        ModelElement3 element = createElement(session);
        createdElement = element;

        PackageNode node = getElement();
        if (element == null) {
            // Queued rather than reported at once; when the reporter runs, it looks up the
            // parent's imported element itself.
            session.addDeferredTask(new AttributeFailureReporter(this, node, session));
            return false; // 匯入失敗
        }
        // The node's author value becomes the name, and its version becomes the nickname only when
        // aliases are cleared and the version is non-empty.
        element.setName(node.getAuthor());
        if(session.isAliasCleared() && node.getVersion() != null && node.getVersion().length() > 0) {
            element.setNickname(node.getVersion());
        }

        // 設定說明文件
        String data2 = ModelObjectBuilder.wrapHtml(node.getAlias());
        if(data2 != null && data2.length() > 0) {
            ModelProperty property = element.getModelPropertyByName("documentation");
            // Any other property type under "documentation" is left untouched; the wrapped text
            // goes in as HTML, and its plain text as text.
            if(property instanceof DocumentationProperty) {
                ((DocumentationProperty)property).setText(TextUtils.toPlainText(data2));
                ((DocumentationProperty)property).setHtml(data2);
            }
        }

        // Stereotype定義
        String stereotype = node.getStereotype();
        if (stereotype != null && stereotype.length() > 0) {
            applyStereotype(element, stereotype, session);
        }

        ModelObjectBuilder.applyTaggedValues(element, node, session);

        return true; // 已匯入成功
    }

    /**
     * 子類別的成員實作，由子類別決定的動作，例如建立元件
     * @param session 匯入程序 Session物件
     */
    protected abstract void doImport(ImportContext session);

    /**
     * 子類別的成員實作，由子類別決定的動作，例如建立元件
     * @param session 匯入程序 Session物件
     */
    protected abstract ModelElement3 createElement(ImportContext session);
    /**
     * 設定匯入的Stereotype（預設為直接指定成Stereotype）
     */
    protected void applyStereotype(ModelElement3 element, String stereotype, ImportContext session) {
        // No resolver mapping is applied here, unlike ConnectorImporter. A missing property is
        // skipped silently, and any other type registered under this name fails the cast.
        StereotypeProperty property = (StereotypeProperty)element.getModelPropertyByName("stereotypes");
        if(property != null) {
            property.addStereotype(stereotype, session.getProject());
        }
    }

    /**
     * 元件或連接匯入後，將元件附加上去
     * @param session 匯入Session物件
     */
    public final void finish(ImportContext session) {
        // 若元件等於null表示匯入失敗
        if (getCreatedElement() == null) {
            // On failure finishImport is not called, unlike the failure path of EdgeImporter.
            return;
        }
        // 設定巢狀結構
        Element2 package_ = getElement().getParent();
        if(package_ != null) {
            // The parent must already have been imported. If the session has no element for it,
            // the created element stays unattached, but finishImport still runs.
            ModelElement3 parent = session.findElement(package_);
            if(parent != null) {
                parent.addChild(getCreatedElement());
            }
        }

        // 讓子類別可以針對匯入後的狀況作動作
        finishImport(session);
    }

    /**
     * 子類別的成員實作，由子類別決定的動作，例如指定來源與目的元件
     * @param session 匯入程序 Session物件
     */
    protected abstract void finishImport(ImportContext session);

    public final PackageNode getElement() {
        return element;
    }

    public final ModelElement3 getCreatedElement() {
        return createdElement;
    }

}
