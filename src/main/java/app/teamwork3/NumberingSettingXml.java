/*
 * Converts NumberingSettings to and from XML. serialize writes a DocNumberingSetting element
 * carrying the numberOfLevels count and nine children named level1 to level9, each with a style
 * and a format value. read loads a stream, takes the first DocNumberingSetting element, and
 * parseNumbering rebuilds the settings from it. All nine levels are always written and read,
 * whatever the level count says.
 */
package app.teamwork3;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.doc.NumberFormat2;
import app.doc.NumberingLevel;
import app.doc.NumberingSettings;
import java.io.InputStream;

public class NumberingSettingXml
{
    private static final String NUMBERING_TAG = "DocNumberingSetting";
    private static final String NUMBER_OF_LEVELS_TAG = "numberOfLevels";
    private static final String LEVEL_TAG = "level";
    private static final String STYLE_ATTR = "style";
    private static final String FORMAT_ATTR = "format";

    public String serialize(NumberingSettings setting)
    {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement parent = doc.getRoot();
        XmlElement child = parent.addChild(NUMBERING_TAG);
        writeNumbering( setting, child );
        String xml = doc.toXmlString();
        doc.close();
        
        return xml;
    }

    public String toXml(NumberingSettings setting)
    {
        return serialize(setting);
    }

    private void writeNumbering( NumberingSettings setting, XmlElement node )
    {
        // A null setting leaves the DocNumberingSetting element with no attributes or children.
        if( setting == null ) return;

        node.setIntAttribute( NUMBER_OF_LEVELS_TAG, setting.getLevelCount() );

        NumberingLevel levels[] = new NumberingLevel[] { 
            setting.getLevel1(), 
            setting.getLevel2(),
            setting.getLevel3(),
            setting.getLevel4(),
            setting.getLevel5(),
            setting.getLevel6(),
            setting.getLevel7(),
            setting.getLevel8(),
            setting.getLevel9()
        };

        for( int i = 0; i < levels.length; i++ )
        {
            // Names are numbered from 1, so index 0 becomes "level1" and index 8 becomes "level9";
            // parseNumbering builds the same names to read them back.
            XmlElement elemLevel = node.addChild( LEVEL_TAG+(i+1) );
            elemLevel.setAttribute( STYLE_ATTR, levels[i].getStyle() );
            // The format is stored as its getValue text and turned back with
            // NumberFormat2.fromValue on read. Each level must be non-null here, or getStyle
            // throws NullPointerException.
            elemLevel.setAttribute( FORMAT_ATTR, levels[i].getFormat().getValue() );
        }
    }

    public NumberingSettings read( InputStream in )
    {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement elem = doc.load( in ).getChild( NUMBERING_TAG, 0 );
        NumberingSettings st = parseNumbering( elem );
        doc.close();
        return st;
    }

    public NumberingSettings parseNumbering( XmlElement node )
    {
        NumberingLevel[] levels = new NumberingLevel[9];
        int level = node.getIntAttribute( NUMBER_OF_LEVELS_TAG );

        for( int i = 0; i < levels.length; i++ )
        {
            XmlElement ln = node.getChild( LEVEL_TAG+(i+1), 0 );
            String stylePattern = ln.getAttribute( STYLE_ATTR );
            String numberFormat = ln.getAttribute( FORMAT_ATTR );
            levels[i] = new NumberingLevel( stylePattern, NumberFormat2.fromValue(numberFormat) );
        }

        // The count read from numberOfLevels is passed in as given; it is not checked against the
        // nine levels read.
        return new NumberingSettings( level, 
            levels[0],
            levels[1],
            levels[2],
            levels[3],
            levels[4],
            levels[5],
            levels[6],
            levels[7],
            levels[8]
        );
    }
}
