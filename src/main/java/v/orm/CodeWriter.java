package v.orm;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.Workspace2;
import app.ddl2.IdentifierChars;
import app.ddl2.JavaKeywordChecker;
import app.ddl2.NameChecker;
import app.dbsettings.GeneratorSettings;

public abstract class CodeWriter {

    /** Platform line separator */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private final boolean useTabs;
    public static final int BRACE_SAME_LINE = 1;
    public static final int BRACE_NEXT_LINE = 2;

    private final int indentSize;
    private final StringBuffer buffer;
    private int braceStyle;
    private int indentLevel = 0;

    public CodeWriter(StringBuffer targetBuffer, int indent, boolean useTabsInsteadOfSpaces, int braceStyle){
        buffer = targetBuffer;
        this.indentSize = indent;
        this.useTabs = useTabsInsteadOfSpaces;
        this.braceStyle = braceStyle;
        indentLevel = 0;
    }

    public void writeLine(String line, boolean doIndent){
        StringBuffer withLS = new StringBuffer(line);
        withLS.append(LINE_SEPARATOR);
        write(withLS.toString(), doIndent);
    }

    /** Ends the current line with line, without indenting. */
    public void writeLine(String line)
    {
        this.writeLine(line, false);
    }

    public void writeln(String line)
    {
        this.writeLine(line, false);
    }

    /** Ends the current line. */
    public void writeln()
    {
        this.writeNewLine();
    }

    /** Ends the current line. */
    public void newLine()
    {
        this.writeNewLine();
    }

    public void writeln(String line, boolean doIndent)
    {
        this.writeLine(line, doIndent);
    }

    public void writeIndentedLine(String line, boolean doIndent)
    {
        this.writeLine(line, doIndent);
    }

    protected void writeIndent(int level){
        for (int i = 0; i < level; i++)
        {
            if (useTabs)
            {
                buffer.append('\t');
            }
            else{
                for (int j = 0; j < indentSize; j++)
                {
                    buffer.append(' ');
                }
            }
        }
    }

    protected void writeCurrentIndent()
    {
        writeIndent(indentLevel);
    }

    public void writeNewLine()
    {
        this.writeNewLines(1);
    }

    public void writeNewLines(int n)
    {
        StringBuffer v = new StringBuffer();
        for (int i = 0; i < n; i++)
        {
            v.append(LINE_SEPARATOR);
        }
        write(v.toString(), true);
    }

    public void write(String s, boolean doIndent)
    {
        if (doIndent)
        {
            writeIndent(this.indentLevel);
        }
        buffer.append(s);
    }

    /** Writes s, after the indent when doIndent is set, under the name the PHP writers use. */
    public void writeText(String s, boolean doIndent)
    {
        write(s, doIndent);
    }

    /** Continues the current line with s, without indenting. */
    public void write(String s)
    {
        this.write(s, false);
    }

    public void startDefaultBlock()
    {
        this.startBlockStyle(this.braceStyle);
    }

    public void startBlock(boolean recommendedBracketPos)
    {
        this.startBlockInStyle(recommendedBracketPos, this.braceStyle);
    }

    public void startBlock()
    {
        this.startDefaultBlock();
    }

    public void startBlockStyle(int braceStyle)
    {
        this.startBlockInStyle(true, braceStyle);
    }

    public void startBlockInStyle(boolean recommendedBracketPos, int braceStyle)
    {
        if (braceStyle == CodeWriter.BRACE_SAME_LINE)
        {
            if (recommendedBracketPos)
            {
                this.writeLineRaw(" {");
            }
            else{
                this.writeInline(" {");
            }
        }
        else if (braceStyle == CodeWriter.BRACE_NEXT_LINE)
        {
            this.writeNewLine();
            if (recommendedBracketPos)
            {
                this.writeLine("{", true);
            }
            else
            {
                this.write("{", true);
            }
        }

        this.incrementIndent();
    }

    /** Ends a block, using the default writeNewLine = true and writeIndent flag */
    public void endBlock()
    {
        this.closeBlock(true, true);
    }

    /** Closes a block optional according the writeIndent flag */
    public void endBlockOptional(boolean writeIndent)
    {
        this.closeBlock(writeIndent, true);
    }

    /** Closes a block */
    public void closeBlock(boolean writeIndent, boolean writeNewLine)
    {
        this.decrementIndent();
        this.writeLine("}", writeNewLine);

        // Write a new line at the end of this block
        if (writeIndent)
        {
            this.writeNewLine();
        }
    }

    public void writeInline(String s)
    {
        this.write(s, false);
    }

    public void writeInline(String s, boolean doIndent)
    {
        this.write(s, doIndent);
    }

    public void writeLineRaw(String raw)
    {
        this.writeLine(raw, false);
    }

    public static String decapitalize(String str) {
        return uncapitalize(str);
    }

    public static String uncapitalize(String str) {
        String retValue = null;
        if(!Character.isLowerCase(str.charAt(0)))
        {
            StringBuffer sb = new StringBuffer(str);
            sb.replace(0, 1, String.valueOf(Character.toLowerCase(str.charAt(0))));
            retValue = sb.toString();
        }
        else{
            retValue = str;
        }

        return retValue;
    }

    public static String capitalize(String str)
    {
        String retValue = null;
        if(!Character.isUpperCase(str.charAt(0)))
        {
            StringBuffer sb = new StringBuffer(str);
            sb.replace(0, 1, String.valueOf(Character.toUpperCase(str.charAt(0))));
            retValue = sb.toString();
        }
        else{
            retValue = str;
        }

        return retValue;
    }

    /**
     * Capitalize if not already an acronym, i.e. the 2nd character is upper case.
     */
    public static String capitalizeIfNotAcronym(String name){
        if (name != null && name.length() > 1 && Character.isUpperCase(name.charAt(1))){
            return name;
        }else{
            return CodeWriter.capitalize(name);
        }
    }

    /**
     * Converts the package part of a Java class name to all lowercase. I.e. "Com.My.Company16" becomes "com.my.Company16".
     * Does *not* affect the simple class name.
     */
    public static String lowerPackagePrefix(String javaPackageOrClassName)
    {
        String result = javaPackageOrClassName;

        if (result != null)
        {
            int dotPos = result.lastIndexOf('.');
            if (dotPos > 0)
            {
                result = result.substring(0,dotPos).toLowerCase() + result.substring(dotPos);
            }
        }

        return result;
    }

    public int getIndentLevel()
    {
        return indentLevel;
    }

    /** Sets the indent level -- *be careful* */
    public void setIndentLevel(int i)
    {
        indentLevel = i;
    }

    public void incrementIndent()
    {
        indentLevel++;
    }

    public void decrementIndent()
    {
        indentLevel--;
    }

    public abstract void emitComment(String comment);

    /** Writes a comment according to the relevant language syntax */
    public void writeComment(String comment)
    {
        this.emitComment(comment);
    }

    public void writeGeneratedFileHeader()
    {
        String comment = "\"Acme Modeler: DO NOT MODIFY THIS FILE!\"\n\nThis is an automatic generated file. It will be regenerated every time \nyou generate persistence class.\n\nModifying its content may cause the program not work, or your work may lost.";
        this.writeComment(comment);
        this.writeNewLine();
    }

    public void writeLicenseComment()
    {
        String comment = LicenseInfo.getLicenseInfo();
        this.writeComment(comment);
    }

    public void writeClassDescription()
    {
        this.emitComment("ORM-Persistable Class");
    }

    /**
     * Returns the uncapitalized name, prefixed with "l" when uncapitalizing
     * leaves it unchanged (e.g. "class" becomes "lclass", "User" becomes "user").
     */
    public String safeName(String targetStringExpression, String attributeValueName)
    {
        String result = uncapitalize(targetStringExpression);

        if (targetStringExpression.equals(result))
        {
            result = "l" + result;
        }

        return result;
    }


    public static String pluralName(String name, NameChecker nameChecker) {
        String value = uncapitalize(name);
        if (name.endsWith("s")) {
            value = value + "es";
        } else {
            value = value + "s";
        }
        return uniqueName(value, nameChecker);
    }

    /**
     * Makes a name unique using the NameChecker: if the name is taken, the lowest
     * number from 2 upwards giving a free name is appended. nameChecker may be null,
     * in which case the name is returned as is.
     */
    /**
     * The uncapitalized name of a local variable for a class name, made unique against the
     * checker's keywords (a numeric suffix is appended to a keyword).
     */
    public static String safeName(String name, NameChecker nameChecker) {
        return uniqueName(uncapitalize(name), nameChecker);
    }

    /** The writer's name translator, under the name the criteria writers use. */
    public NameTranslator getNameMapper() {
        return getNameTranslator();
    }

    public static String uniqueName(String name, NameChecker nameChecker) {
        String value = name;

        if (nameChecker != null && nameChecker.isUsed(value)) {
            int id = 2;
            while (nameChecker.isUsed(value + id)) id++;

            value = value + id;
        }

        return value;
    }

    public static String packageName(String simpleNameOrQractualName)
    {
        String result = null;

        if (simpleNameOrQractualName == null)
        {
            result = null;
        }
        else
        {
            int dotPos = simpleNameOrQractualName.lastIndexOf('.');
            if (dotPos < 0)
            {
                result = simpleNameOrQractualName;
            }
            else
            {
                result = simpleNameOrQractualName.substring(0,dotPos);
            }
        }

        return result;
    }

    public static String simpleName(String fullNameOrSimpleName)
    {
        String result = null;

        if (fullNameOrSimpleName == null)
        {
            result = null;
        }
        else
        {
            int dotPos = fullNameOrSimpleName.lastIndexOf('.');
            if (dotPos < (fullNameOrSimpleName.length() - 1))
            {
                result = fullNameOrSimpleName.substring(dotPos + 1);
            }
            else
            {
                result = fullNameOrSimpleName;
            }
        }

        return result;
    }

    public int getBraceStyle() {
        return braceStyle;
    }

    public void setBraceStyle(int braceStyle) {
        this.braceStyle = braceStyle;
    }

    public static String defaultValueFor(String guiDataType){

        if (isPrimitiveNumeric(guiDataType))
        {
            return "0";
        }
        else if ("boolean".equals(guiDataType))
        {
            return "false";
        }
        else if ("character".equals(guiDataType))
        {
            return "'\u0000'";
        }
        else
        {
            return "null";
        }
    }

    public static boolean isPrimitiveNumeric(String dataType)
    {
        return dataType != null
                && (dataType.equals("integer")
                || dataType.equals("long")
                || dataType.equals("short")
                || dataType.equals("byte")
                || dataType.equals("float")
                || dataType.equals("double"));
    }

    /** Returns null if qName was not found */
    public static Module2 findModule(Workspace2 project, String qName){
        return findByName(project, qName);
    }

    public static Module2 findByName(Workspace2 project, String qName){

        Module2 result = null;

        Iterator classesIt = project.elementIterator();
        while (classesIt.hasNext())
        {
        Item elementForm = (Item) classesIt.next();
        if (elementForm instanceof Module2)
        {
            Module2 kc = (Module2) elementForm;
            if (qName.equals(kc.getQualifiedName()))
            {
                return kc;
            }
        }
        }

        return result;
    }

    /** Returns null if attName was not found */
    public static DocElement findAttribute(Module2 kelas, String attName){

        DocElement result = null;

        Iterator ka = kelas.iterator();
        while (ka.hasNext())
        {
        Item elementForm = (Item) ka.next();
        if (elementForm instanceof DocElement)
        {
            DocElement a = (DocElement) elementForm;
            if (a.properties().equals(attName))
            {
                return a;
            }
        }
        }

        return result;
    }


    /**
     * Returns the attribute of kelas having colName as one of its key columns,
     * or null if no such attribute exists in kelas.
     */
    public static DocElement findAttributeByColumn(Module2 kelas, String colName)
    {
        DocElement attFound = null;

        Iterator i = kelas.iterator();
        attLoop : while (i.hasNext()) {
            Item um = (Item) i.next();
            if (um instanceof DocElement) {
                DocElement att = (DocElement) um;
                for (int j = att.returnType() - 1; j>= 0; j--) {
                    if (colName.equals(att.getKeyColumn(j))) {
                      attFound = att;
                      break attLoop;
                    }

                }
            }
        }

        return attFound;
    }

    /**
     * Follows a column from kelas through the classes its attributes refer to,
     * collecting the attribute found at each step.
     */
    public static DocElement[] findAssociationChain(Workspace2 workspace, Module2 kelas, String colName){

        ArrayList attsAndAssociations = new ArrayList();

        Module2 kc = kelas; // first kelas
        String k1_xxxx = colName;

        while (true) {
            DocElement att = CodeWriter.findAttributeByColumn(kc, k1_xxxx);
            if (att == null) {
                break;
            }
            attsAndAssociations.add(att);

            kc = CodeWriter.findByName(workspace, att.prefix());

            if (kc != null) {
                k1_xxxx = att.isProtected(att.startLine(k1_xxxx));
            }else{
              break;
            }
        }

        // Construct the final result array
        DocElement[] resultArray = new DocElement[attsAndAssociations.size()];

        for (int i = 0; i < resultArray.length; i++) {
              resultArray[i] = (DocElement) attsAndAssociations.get(i);
        }

        return resultArray;
    }



    /** The name as an identifier of the target language (see applyNameStyle). */
    public static String safeName(int nameStyle, String inString)
    {
        return applyNameStyle(nameStyle, inString);
    }

    public static String applyNameStyle(int nameStyle, String inString)
    {
        String result = null;

        if (nameStyle == 1)
        {
            result = CodeWriter.escapeKeyword(inString);
        }
        else
        {
            result = CodeWriter.sanitizeIdentifier(inString);
        }

        return result;
    }

    /**
     * Replaces all characters that are not valid Java identifier characters
     * ('.' excepted) by '_'. sanitizeIdentifier(null) returns null.
     */
    public static String sanitizeIdentifier(String name)
    {
        String result = null;

        if (name == null)
        {
            result = null;
        }
        else
        {
            StringBuffer sb = new StringBuffer(name.length());

            int len = name.length();
            for (int i = 0; i < len; i++)
            {
                // "." is accepted in the identifier string.
                char c = name.charAt(i);
                boolean valid;

                if (c == '.')
                {
                     valid = true;
                }
                else if (i == 0)
                {
                    valid = Character.isJavaIdentifierStart(c);
                }
                else
                {
                    valid = Character.isJavaIdentifierPart(c);
                }

                if (valid)
                {
                    sb.append(c);
                }
                else
                {
                    sb.append('_');
                }
            }

            result = sb.toString();
        }

        return result;
    }

    /**
     * Prefixes keywords with '_'; otherwise replaces all non-identifier
     * characters ('.' excepted) by '_'. escapeKeyword(null) returns null.
     */
    public static String escapeKeyword(String name)
    {
        String result = null;

        if (name == null)
        {
            result = null;
        }
        else if (JavaKeywordChecker.getInstance().isKeyword(name))
        {
             result = "_" + name;
        }
        else
        {
            StringBuffer sb = new StringBuffer(name.length());

            int len = name.length();
            for (int i = 0; i < len; i++)
            {
                // "." is accepted in the identifier string.
                char c = name.charAt(i);
                boolean valid;

                if (c == '.')
                {
                     valid = true;
                }
                else if (i == 0)
                {
                    valid = IdentifierChars.isIdentifierStart(c);
                }
                else
                {
                    valid = IdentifierChars.isIdentifierPart(c);
                }

                if (valid)
                {
                    sb.append(c);
                }
                else
                {
                    sb.append('_');
                }
            }

            result = sb.toString();
        }

        return result;
    }



    public abstract NameTranslator getNameTranslator();


    /**
    * Adds the configured prefix to the name.
    * @param projectSettings GeneratorSettings
    * @param name String
    * @return String
    */
   public static String addPrefix(GeneratorSettings projectSettings, String name)
   {
       String result = name;

       if (name == null)
       {
            result = null;
       }
       else if (name.trim().length() == 0)
       {
           // Empty string should be returned as is.
           result = name;
       }
       else if(projectSettings.getJavaVersion() == 5)
       {
           String prefix = projectSettings.getSequenceName();

           if ((prefix != null) && (prefix.trim().length() > 0))
           {
               // Add the prefix unless the name already starts with it
               if((!name.startsWith(prefix)) || (name.length()==1))
               {
                   char lastChar = prefix.charAt(prefix.length()-1);
                   result = ((Character.isLetter(lastChar)) ? prefix + CodeWriter.capitalizeIfNotAcronym(name) : prefix + name);
               }
           }

       }

       return result;
   }


    /**
     * Remove the set prefix from the name.
     * @param projectSettings GeneratorSettings
     * @param name String
     * @return String
     */
    public static String removePrefix(GeneratorSettings projectSettings , String name)
    {
        String result = name;

        if (name == null)
        {
             result = null;
        }
        else if (name.trim().length() == 0)
        {
            // Empty string should be returned as is.
            result = name;
        }
        else if(projectSettings.getJavaVersion() == 5)
        {
            String prefix = projectSettings.getSequenceName();

            if((prefix != null) && (prefix.trim().length() > 0))
            {
                // Remove the prefix from the name
                if(name.startsWith(prefix))
                {
                    result = name.substring(prefix.length());
                }
            }
        }

        return result;
    }

    public static boolean isKeyAttribute(DocElement a, GeneratorSettings projectSettings, boolean converted) {

         boolean retValue = false;
        if (a.paramTag() && (!converted)) {
             retValue = true;
         }
         // Otherwise the first key column must be the owning class's key
         else if (a.returnType() > 0){
             String keyName = a.getKeyColumn(0);
             Module2 kc = (Module2)a.getParent();
             int cs = kc.countChildren();
             if (cs > 0){
                 String pkey = kc.getSummary();

                 if (pkey != null && pkey.equals(keyName)){
                     retValue = true;
                 }
            }
         }
         return retValue;
    }

    public static String getAttributeName(GeneratorSettings projectSettings, DocElement a) {
        String retValue = null;

        if (isKeyAttribute(a, projectSettings, (projectSettings.getMaxDepth()!=0) ) ) {
               retValue = addPrefix(projectSettings, a.properties());
        } else {
               retValue = removePrefix(projectSettings, a.properties());
        }
        return retValue;

    }
}
