/*
 * A Hud with an empty initialize; TreeNodeFactory.createSourceElement builds it, passing itself as
 * holder.
 */
package app.lanrivel;

import app.codesync.CodeElementHolder;

public class ModuleNode extends app.names.Hud  {

    protected ModuleNode(CodeElementHolder holder) {
        super(holder);
    }

    @Override
    public void initialize() {
    }

}
