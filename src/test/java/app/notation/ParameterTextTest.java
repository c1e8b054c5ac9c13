package app.notation;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.Types;
import java.util.Arrays;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ProcedureParameter;
import app.project.Project2;

public class ParameterTextTest {

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
            (p, method, args) -> method.isDefault()
                ? InvocationHandler.invokeDefault(p, method, args) : handler.invoke(p, method, args)));
    }

    /** A user type of a parameter: its database and its type text there. */
    private static ModelElement3 userType(int dbType, String type) {
        return proxy(ModelElement3.class, (p, method, args) -> {
            switch (method.getName()) {
            case "getModelPropertyAsInt": return "dbType".equals(args[0]) ? dbType : 0;
            case "getModelPropertyAsString": return "type".equals(args[0]) ? type : null;
            default: throw new UnsupportedOperationException(method.getName());
            }
        });
    }

    /** A procedure parameter of a project whose default database is db, with these user types. */
    private static ProcedureParameter parameter(String name, int typeCode, int db, ModelElement3... userTypes) {
        Project2 project = new Project2();
        project.getDatabaseSettings(true).setDefaultDb(db);
        MemoryModelRepository repository = new MemoryModelRepository(project);
        ModelElementCollection types = proxy(ModelElementCollection.class, (p, method, args) -> {
            if (method.getName().equals("metaModelElementIterator")) {
                return Arrays.asList(userTypes).iterator();
            }
            throw new UnsupportedOperationException(method.getName());
        });
        return proxy(ProcedureParameter.class, (p, method, args) -> {
            switch (method.getName()) {
            case "getName": return name;
            case "getModelRepository": return repository;
            case "getModelPropertyAsInt": return "dbType".equals(args[0]) ? typeCode : 0;
            case "getModelPropertyAsCompositeMetaModelElementCollection":
                return "userTypes".equals(args[0]) ? types : null;
            default: throw new UnsupportedOperationException(method.getName());
            }
        });
    }

    /**
     * A parameter reads "name : type": the name of its type code, or, asked for the approximate
     * type, the user type given for the project's database.
     */
    @Test
    public void writesTheNameAndTheTypeOfTheProjectsDatabase() {
        ProcedureParameter amount = parameter("amount", Types.INTEGER, 4,
            userType(2, "NUMBER(10)"), userType(4, "INT UNSIGNED"));
        ParameterText text = new ParameterText(null);

        assertEquals("amount : integer", text.toText(amount, false, false).toString());
        assertEquals("amount : INT UNSIGNED", text.toText(amount, false, true).toString());
    }
}
