package app.codesync4;

import java.awt.Component;

import app.binding2.PathResolver;
import app.codesync5.DetailedModelException;
import app.codesync5.ModelException;
import app.mapping4.ClassMapping;
import app.model18.ClassDeclaration;
import app.model18.ModelFactory;
import codegen.style.CodeStyle;
import model.convert.NameContext;

/**
 * Keeps the generator-side services used during round tripping.
 */
public interface RoundTripHost {

    /**
     * Returns the code model factory of the host.
     *
     * @return the code model factory of the host
     */
    ModelFactory getModel();

    /**
     * Parses a source file for code model elements.
     *
     * @param source the file to parse
     * @param encoding the encoding, may be null
     * @param includeAll whether all elements are to be included in the returned list
     * @param resolver the path resolver, may be null
     * @param parent a parent component used for displaying messages, may be null
     * @return the resulting classes
     *
     * @throws DetailedModelException if parsing fails
     */
    ClassDeclaration[] parseSource(String source, String encoding, boolean includeAll, PathResolver resolver,
                                   Component parent) throws DetailedModelException;

    /**
     * Applies the given set of elements.
     *
     * @param elements the model elements
     * @param filler the element consumer, may be null
     * @param bindingResolver the path resolver, may be null
     * @param parent a parent component used for displaying messages, may be null
     * @return true if the elements could be applied
     * @throws ModelException if the elements could not be applied
     */
    boolean applyElements(ClassDeclaration[] elements, ElementConsumer filler, PathResolver bindingResolver,
                          Component parent) throws ModelException;

    /**
     * Filters the given set of elements.
     *
     * @param  elements the model elements
     */
    ClassDeclaration[] filterElements(ClassDeclaration[] elements);

    /**
     * Sorts the given set of elements.
     *
     * @param  elements the model elements
     */
    ClassDeclaration[] sortElements(ClassDeclaration[] elements);

    /**
     * Confirms the given set of elements. Used to allow user filtering.
     *
     * @param  elements the model elements
     * @param  parent a parent component used for displaying messages, may be null
     * @return the confirmed elements
     */
    ClassDeclaration[] confirmElements(ClassDeclaration[] elements, Component parent);

    /**
     * Generates code from the given code model.
     *
     * @param  models the class mapping
     * @param  parent a parent component used for displaying messages, may be null
     * @return true if code was generated
     */
    boolean generateCode(ClassMapping models, Component parent) throws DetailedModelException;

    /**
     * Saves the contents to the given file.
     *
     * @param file the target file
     * @param parent a parent component used for displaying messages, may be null
     * @return returns true if the operation was successful, false if the operation was cancelled and an exception
     * otherwise
     */
    boolean saveSource(String file, Component parent) throws CodeSyncException;

    /**
     * Returns true if the first source is up to date compared to the second.
     *
     * @param source the source
     * @param target the target
     * @return returns true if the first source is up to date compared to the second
     */
    public boolean isUpToDate(String source, String target);

    /**
     * Resets this host and all its options
     */
    void reset();

    /**
     * Deletes a source file that generation made and the model no longer needs (saveSource, which
     * the synchronizer writes as the deletion).
     *
     * @param file the file's path
     * @param parent a parent component used for displaying messages, may be null
     * @return true if the file was deleted
     */
    default boolean deleteFile(String file, Component parent) throws CodeSyncException {
        return saveSource(file, parent);
    }

    /**
     * Returns the accepted file extensions of the host in dot notation (.ext).
     *
     * @return the accepted file extensions of the host
     */
    String[] getExtensions();

    /**
     * Returns the file access of this host or null if the host provides no file access.
     *
     * @return the file access of this host or null if the host provides no file access
     */
    FileAccess getFactory();

    /**
     * Returns the name of the target language.
     *
     * @return the name of the target language
     */
    String getTargetLanguage();

    /**
     * Returns the mapped name of the given string.
     *
     * @param context the type
     * @param name the string to map
     * @return the mapped string
     */
    String mapName(NameContext context, String name);

    /**
     * Sets the options of this host.
     *
     * @param options the new code options
     */
    void setOptions(CodeStyle options);
}
