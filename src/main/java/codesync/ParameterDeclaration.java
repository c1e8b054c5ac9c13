/*
 * Parses the text of one parameter declaration into a name, a type, a default value and a params
 * flag. From these it builds either an editor Variable or a repository Parameter element. All
 * parsing happens in the constructor. The two static methods give callers in the package access to
 * the private builders.
 */
package codesync;

import java.util.StringTokenizer;

import codemodel.flags.CategoriesRenderer;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model3.ParameterSynch;
import app.model3.Variable;
import app.codesync.CodeElementHolder;

class ParameterDeclaration {

    final NameListParser owner;

    ParameterDeclaration(NameListParser owner, String text){
        this.owner = owner;

        // extract default value.

        int index = text.indexOf("=");

        // Because the test is index > 0, an '=' at position 0 is kept in the text; with no '=' the
        // default value stays null.
        if(index > 0){
            this.defaultValue = text.substring(index + 1).trim();
            text = text.substring(0, index).trim();
        }

        // extract name & type.

        String temp = "";

        // Example: 'params int[] values = null' gives default 'null', then name 'values' and rest
        // 'params int[]'. The next step gives type 'int[]' and modifiers 'params', which sets
        // paramsFlag.
        index = text.lastIndexOf(" ");

        if(index > 0){
            this.name = text.substring(index + 1).trim();
            temp = text.substring(0, index).trim();

        } else {
            // A single word becomes the name, and the type then ends up as the empty string, not
            // null.
            this.name = text;
        }

        // extract type modifier.

        index = temp.lastIndexOf(" ");

        if(index > 0){

            // include modifiers.

            this.typeName = temp.substring(index + 1).trim();
            temp = temp.substring(0, index).trim();

        } else {
            // Words before the type word are kept only for the modifier scan below.
            this.typeName = temp;
            temp = "";
        }

        // check modifiers.

        StringTokenizer st = new StringTokenizer(temp, " ");

        while(st.hasMoreTokens()){
            String token = st.nextToken();

            // The match ignores case, and modifiers other than params are dropped.
            if("params".equalsIgnoreCase(token)){
                this.paramsFlag = true;
            }
        }
    }

    private String name;
    private String typeName;
    private String defaultValue;
    private boolean paramsFlag;

    /**
     * A DotNetParameterCodeDetail extension is created only for a params parameter that has none.
     * An extension that already exists always gets the flag written, so a non-params parameter
     * with one is set to false.
     */
    private ModelElement3 createModelParameter(ModelRepository2 repository){
        ModelElement3 param = repository.createElement("Parameter");

        param.setName(this.name);
        param.setModelPropertyAsTextMetaModelElement("type", this.typeName);
        param.setModelPropertyAsString("defaultValue", this.defaultValue);

        ModelElement3 ext =
            param.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");

        if(ext == null && this.paramsFlag){
            ext = repository.createElement("DotNetParameterCodeDetail");

            param.setModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail", ext);
        }

        if(ext != null){
            ext.setModelPropertyAsBoolean("params", this.paramsFlag);
        }

        return param;
    }

    private Variable createParameter(CodeElementHolder editor){
        Variable variable = editor.createModuleElement();

        variable.setTag(this.defaultValue);
        variable.setName(this.name);

        if(this.typeName != null){
            ParameterSynch type = editor.createMethodElement();
            type.setTypeName(this.typeName, this.typeName);

            variable.setType(type);
        }

        // Without params the modifiers are set to 0.
        int flag = 0;

        if(this.paramsFlag){
            // The returned value carries the params modifier into flag.
            flag = CategoriesRenderer.applyParams(flag, this.paramsFlag);
        }

        variable.setModifiers(flag);

        return variable;
    }

    // The parser's access to a declaration's parameter and model parameter.
    static Variable createParameter(ParameterDeclaration declaration, CodeElementHolder editor){
        return declaration.createParameter(editor);
    }

    static ModelElement3 findType(ParameterDeclaration declaration, ModelRepository2 repository){
        return declaration.createModelParameter(repository);
    }
}
