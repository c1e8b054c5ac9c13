/*
 * Formats a procedure parameter as name : type, where the type is either a matching entry of the
 * user type container or a database type name derived from the project's database settings. The
 * toText overloads funnel into the three-argument form; getDbTypeCode and findMatchingParameter
 * serve the approximate-type path, and getDbTypeName serves the fallback. applyParameter does not
 * parse and always returns false.
 */
package app.notation;

import java.util.Iterator;

import app.ast.ScriptParser;
import app.core.DatabaseSettings;
import app.project.Project2;
import app.model.ColumnUtil;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.model.ProcedureParameter;
import app.model9.Multiplicity;
import app.util.Logger;

public class ParameterText implements Multiplicity {

    private final ScriptParser parser;

    public ParameterText(ScriptParser parser) {
        this.parser = parser;
    }

    public boolean applyParameter(String text,
            ModelElement3 ElementModel) {
        Logger.debug("pp> Should not use it directly.");
        return false;
    }

    public StringBuffer toText(ProcedureParameter en) { // {{{
        return toText(en, false);
    } // }}}

    /**
     * Starts from "integer" and replaces it only when the parameter has a repository with a
     * project, looking up the name for the parameter's "dbType" value under the project's database
     * type.
     */
    private String getDbTypeName(ProcedureParameter parm) { // {{{
        String result = "integer";
        int dbType = parm.getModelPropertyAsInt("dbType");
        ModelRepository2 patternRepository = parm.getModelRepository();

        if (patternRepository != null) {
            Project2 project = patternRepository.getProject();
            if (project != null) {
                DatabaseSettings settings = project.getDatabaseSettings(true);

                result = ColumnUtil.typeNameFor(dbType, settings.getDbType());
            }
        }

        return result;
    } // }}}

    public StringBuffer toText(ProcedureParameter en, boolean nick) { // {{{
        return toText(en, nick, false);
    } // }}}

    /**
     * Returns the first element of the user type container whose "dbType" equals the project's
     * database type code, or null when there is no container, no iterator or no match.
     */
    private ModelElement3 findMatchingParameter(ProcedureParameter en) { // {{{
        ModelElement3 result = null;
        int type = getDbTypeCode(en);

        ModelElementCollection ut = en.getUserTypeContainer(false);
        if (ut != null) {
            Iterator iter = ut.metaModelElementIterator();
            if (iter != null) {
                while ((result == null) && iter.hasNext()) {
                    ModelElement3 option = (ModelElement3)iter.next();

                    if (type == option.getModelPropertyAsInt("dbType")) {
                        result = option;
                    }
                }
            }
        }
        return result;
    } // }}}

    /**
     * Returns the project's database type, or -1 when the repository, the project or the settings
     * are missing.
     */
    private int getDbTypeCode(ProcedureParameter en) { // {{{
        int result = -1;
        ModelRepository2 patternRepository = en.getModelRepository();

        if (patternRepository != null) {
            Project2 project = patternRepository.getProject();
            if (project != null) {
                DatabaseSettings settings = project.getDatabaseSettings(false);
                if (settings != null) {
                    result = settings.getDbType();
                }
            }
        }
        return result;
    } // }}}

    /**
     * For example, a parameter named id without a repository gives "id : integer"; the approximate
     * type is tried only when toApproxType is set, and a blank or null final type drops the " :
     * type" part.
     */
    public StringBuffer toText(ProcedureParameter en,
            boolean nickname, boolean toApproxType) { // {{{
        StringBuffer result = new StringBuffer();

        if (nickname) {
            result.append(en.getNickname());
        } else {
            result.append(en.getName());
        }

        String type = null;
        if (toApproxType) {
            ModelElement3 ptype = findMatchingParameter(en);
            type = (ptype != null) ?
                    ptype.getModelPropertyAsString("type") : null;
        }
        if ((type == null) || (type.trim().length() == 0)) {
            type = getDbTypeName(en);
        }
        if ((type != null) && (type.trim().length() > 0)) {
            result.append(" : ");
            result.append(type);
        }
        return result;
    } // }}}
}
