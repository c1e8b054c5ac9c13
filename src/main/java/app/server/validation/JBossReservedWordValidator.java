/*
 * Rejects tables whose names appear in a case-insensitive word set loaded from the server's deploy
 * directory. Each DBTable element that passes SchemaFilter is checked. Every match dispatches a
 * severity-4 ErrorMessage attached to that table, and the result is false if any table matched.
 */
package app.server.validation;

import java.util.Iterator;

import app.ddl2.CaseInsensitiveWordSet;
import app.ddl2.FilteredIterator;
import app.ddl2.SchemaFilter;
import app.message.LogDispatcher;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.project.Project2;
import app.server.ServerConfig;

public class JBossReservedWordValidator implements ServerValidator {

    public boolean validate(Project2 project, ServerConfig info) {
        CaseInsensitiveWordSet reservedWords = new CaseInsensitiveWordSet(info.getDeployDir());

        boolean success = true;
        Iterator it;

        it = new FilteredIterator(project.getRepository().elementIterator("DBTable"), new SchemaFilter());
        if (it != null) {
            while (it.hasNext()) {
                ModelElement3 table = (ModelElement3) it.next();

                String name = table.getName();
                // Case is ignored here, so a table named ORDER or Order matches a listed word
                // order.
                if (reservedWords.containsIgnoreCase(name)) {
                    // The loop goes on after a match, so every reserved table name is reported,
                    // not just the first.
                    success = false;
                    ErrorMessage msg = new ErrorMessage();
                    msg.setSeverity(4);
                    msg.setMessage("Table " + name + " is a reserved word, please rename it.");
                    msg.setElement(table);
                    LogDispatcher.getInstance().dispatch(msg);
                }
            }
        }

        return success;
    }
}
