package v.token;

/**
 * Turns the names a C++ header declares ("a::b::C") into the names the model gives the classes
 * ("a.b.C"), as the class builder does.
 */
public class TokenFilter {

    public String filter(String cppName) {
        return cppName == null ? null : cppName.replaceAll("::", ".");
    }
}
