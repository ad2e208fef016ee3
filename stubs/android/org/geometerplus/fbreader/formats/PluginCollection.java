package org.geometerplus.fbreader.formats;

import unnamed.BookFormat;
import unnamed.BookFormatRegistry;
import unnamed.BookPlugin;
import unnamed.FontFace;
import unnamed.TxtBookParser;
import unnamed.TxtBookPlugin;

/**
 * Stand-in for the reading-engine library's plugin list: finds a book file's format by the app's
 * format registry and hands out the plugin of that name. The app reads 17K chapters and plain text.
 */
public class PluginCollection {
    private static PluginCollection instance;
    private final BookPlugin[] plugins = { new TxtBookPlugin(), new TxtBookParser() };

    public static PluginCollection a() {
        if (instance == null)
            instance = new PluginCollection();
        return instance;
    }

    /** The plugin for the file's format, or null when no format or plugin matches. */
    public BookPlugin a(FontFace file) {
        BookFormat format = BookFormatRegistry.instance.findFormat(file);
        if (format == null)
            return null;
        for (BookPlugin plugin : plugins)
            if (plugin.getName().equalsIgnoreCase(format.name))
                return plugin;
        return null;
    }
}
