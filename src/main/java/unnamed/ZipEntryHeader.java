/*
 * Holds the fields of one zip record and reads them from a ZipInput, choosing the layout by the
 * four-byte signature. Local headers, central directory entries and data descriptors fill the size
 * and name fields, while the end-of-central-directory record is skipped. After any record,
 * dataOffset is set to the stream position; for a local header, that is where the entry's data
 * begins.
 */
package unnamed;

import java.io.IOException;

public class ZipEntryHeader {

  int signature;
  int versionMadeBy;
  int flags;
  int compressionMethod;
  int modTime;
  int modDate;
  int crc32;
  public int compressedSize;
  public int uncompressedSize;
  int nameLength;
  int extraLength;
  int dataOffset;
  public String name;

  ZipEntryHeader() {}

  void readHeader(ZipInput stream) throws IOException {
    signature = stream.readInt();
    switch (signature) {
      // local file header
      case 0x04034b50:
        versionMadeBy = stream.readUnsignedShort();
        flags = stream.readUnsignedShort();
        compressionMethod = stream.readUnsignedShort();
        modTime = stream.readUnsignedShort();
        modDate = stream.readUnsignedShort();
        crc32 = stream.readInt();
        compressedSize = stream.readInt();
        uncompressedSize = stream.readInt();
        // A stored entry is not compressed, so its compressed size is taken to be the uncompressed
        // size.
        if (compressionMethod == 0 && compressedSize != uncompressedSize) {
          compressedSize = uncompressedSize;
        }
        nameLength = stream.readUnsignedShort();
        extraLength = stream.readUnsignedShort();

        name = stream.readString(nameLength);
        stream.skipBytes(extraLength);
        break;
      // central directory entry
      case 0x02014b50:
        // One four-byte read takes both two-byte version fields, which keeps the fields that
        // follow aligned.
        versionMadeBy = stream.readInt();
        flags = stream.readUnsignedShort();
        compressionMethod = stream.readUnsignedShort();
        modTime = stream.readUnsignedShort();
        modDate = stream.readUnsignedShort();
        crc32 = stream.readInt();
        compressedSize = stream.readInt();
        uncompressedSize = stream.readInt();
        if (compressionMethod == 0 && compressedSize != uncompressedSize) {
          compressedSize = uncompressedSize;
        }
        nameLength = stream.readUnsignedShort();
        extraLength = stream.readUnsignedShort();
        int commentLength = stream.readUnsignedShort();
        // Skips the disk number start and internal attributes (2 + 2 bytes) plus the external
        // attributes and local header offset (4 + 4 bytes).
        stream.skipBytes(4 + 4 + 4);

        name = stream.readString(nameLength);
        stream.skipBytes(extraLength);
        stream.skipBytes(commentLength);
        break;
      // end of central directory
      case 0x06054b50:
        // Skips the disk numbers, entry counts, directory size and directory offset, 16 bytes in
        // all, to reach the comment length.
        stream.skipBytes(16);
        int commentLength2 = stream.readUnsignedShort();
        stream.skipBytes(commentLength2);
        break;
      // data descriptor
      case 0x08074b50:
        crc32 = stream.readInt();
        compressedSize = stream.readInt();
        uncompressedSize = stream.readInt();
        break;
    }
    // An unrecognized signature reads nothing more, so dataOffset lands just past the signature.
    dataOffset = stream.getPosition();
  }

}
