/*
 * Pulls start tags from the file as UTF-8; any exception, including one from handleTag, makes read
 * return false.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;

/**
 * Stand-in for the reading-engine library's XML reader: each start tag with its attributes goes to
 * handleTag; returning true stops the reading.
 */
public abstract class XmlTagHandler {
    public abstract boolean handleTag(String tagName, XmlAttributes attributes);

    public boolean read(FontFace file) {
        try {
            InputStream in = file.openStream();
            try {
                XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG)
                        continue;
                    XmlAttributes attributes = new XmlAttributes();
                    for (int i = 0; i < parser.getAttributeCount(); i++)
                        attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    if (handleTag(parser.getName(), attributes))
                        break;
                }
                return true;
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return false;
        }
    }
}
