/*
 * Code entry whose methods only log their call and return fixed results: toCode gives an empty
 * string and removeChildCode reports true. Child lookup and child creation both return a new
 * DummyCode for the given model.
 */
package v.codegen2;

import app.model.ModelElement3;
import app.util.Logger;
import codegen.engine.CodeGenerateOptions;
import model.node.Entry;

/**
 * 利用している可能性のあるコード生成にダミーとして利用
 * これにより　コード生成を無視して処理が通るようにする
 */
public class DummyCode extends Entry {

    private final ModelElement3 model;

    public DummyCode(ModelElement3 model) {
        this.model = model;
    }

    public String toCode(CodeGenerateOptions option) {
        Logger.log("DummyCode.toCode()");
        return "";
    }

    /**
     * No existing child is ever looked up, so get and create behave identically.
     */
    public Entry getChildCodeByModel(ModelElement3 m) {
        Logger.log("DummyCode.getChildCodeByModel(MetaModelElement");
        return new DummyCode(m);
    }

    public Entry createChildCodeByModel(ModelElement3 m) {
        Logger.log("DummyCode.createChildCodeByModel(MetaModelElement)");
        return new DummyCode(m);
    }

    /**
     * Builds a fresh DummyCode for the model's parent on each call, so repeated calls give
     * distinct objects; a null model throws here.
     */
    @Override
    public Entry getParentEntry() {
        Logger.log("DummyCode.getParentCode()");
        return new DummyCode(model.getParent());
    }

    public boolean removeChildCode(Entry mc) {
        Logger.log("DummyCode.removeChildCode(MemberCode)");
        return true;
    }
}
