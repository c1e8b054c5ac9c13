/*
 * Answers whether a token is a reserved C++ word, including the double-underscore extensions,
 * through one shared instance. Lookup is a case-sensitive binary search, so "Class" is not
 * reserved while "class" is.
 */
package app.ddl2;

import java.util.Arrays;

public class CppKeywords implements NameChecker {

    // kept sorted for the binary search in isReserved
    private final String[] reservedWords = {"__abstract","__asm","__based","__box","__cdecl","__declspec","__delegate",
    		"__event","__except","__fastcall","__finally","__gc","__identifier","__inline","__int16","__int32","__int64",
    		"__int8","__interface","__leave","__multiple_inheritance","__nogc","__pin","__property","__sealed","__single_inheritance",
    		"__stdcall","__try","__try_cast","__typeof","__uuidof","__value","__virtual_inheritance","allocate","asm","auto",
    		"bad_cast","bad_typeid","bool","break","case","catch","char","class","const","const_cast","continue","default",
    		"delete","dllexport","dllimport","do","double","dynamic_cast","else","enum","except","explicit","extern","false",
    		"finally","float","for","friend","goto","if","inline","int","long","mutable","naked","namespace","new","nothrow",
    		"operator","private","property","protected","public","register","reinterpret_cast","return","selectany","short",
    		"signed","sizeof","static","static_cast","struct","switch","template","this","thread","throw","true","try",
    		"type_info","typedef","typeid","typename","union","unsigned","using","uuid","virtual","void","volatile","while",
    };

    /**
     * Created lazily by getInstance, whose synchronization keeps it to one instance even when
     * several threads call it first.
     */
    private static CppKeywords instance = null;

    /**
     * Singleton constructor.
     */
    private CppKeywords() {
        super();
    }

    /**
     * Returns the singleton instance.
     */
    public static synchronized CppKeywords getInstance() {
        if( instance == null ) {
            instance = new CppKeywords();
        }
        return instance;
    }

    /**
     * Keywords and reserved words are treated alike, so this simply delegates.
     */
    public boolean isKeyword( String token ) {
        return isReserved( token );
    }

    public boolean isReserved( String token ) {
        // binarySearch returns a non-negative index only on an exact match and a negative
        // insertion point otherwise. The answer is therefore right only while the array stays in
        // ascending order, and a word inserted out of order can hide others.
        int found = Arrays.binarySearch( reservedWords, token );
        return found >= 0;
    }
}
