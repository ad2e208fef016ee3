/*
 * Base for Palm database formats: a pdb or prc file matches when the 8 bytes at offset 60 equal
 * the given type.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

abstract class PalmDocFormat extends BookFormat
{
	private final String palmType;

	PalmDocFormat(String name, String type)
	{
		super(name);
		this.palmType = type;
	}

	private static String readPalmType(FontFace file)
	{
		// The type is cached per file path; a cached value not exactly 8 long makes it read the
		// file again.
		KeyValueStore cache = new KeyValueStore(file.getPath(), "PalmType", "");
		String type = cache.get();
		if (type.length() != 8)
		{
			byte[] typeBytes = new byte[8];
			try
			{
				InputStream stream = file.openStream();
				// A null stream returns null, which never equals palmType.
				if (stream == null) return null;
				stream.skip(60L);
				stream.read(typeBytes);
				stream.close();
			}
			catch (IOException e)
			{
			}
			type = new String(typeBytes).intern();
			// The value read is cached even when the read threw partway through.
			cache.set(type);
		}
		return type.intern();
	}

	@Override
	public boolean matches(FontFace file)
	{
		String extension = file.getExtension();
		return (("pdb".equalsIgnoreCase(extension)) || ("prc".equalsIgnoreCase(extension))) && (this.palmType.equals(readPalmType(file)));
	}
}
