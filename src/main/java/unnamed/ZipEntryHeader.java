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
        versionMadeBy = stream.readShort();
        flags = stream.readShort();
        compressionMethod = stream.readShort();
        modTime = stream.readShort();
        modDate = stream.readShort();
        crc32 = stream.readInt();
        compressedSize = stream.readInt();
        uncompressedSize = stream.readInt();
        if (compressionMethod == 0 && compressedSize != uncompressedSize) {
          compressedSize = uncompressedSize;
        }
        nameLength = stream.readShort();
        extraLength = stream.readShort();

        name = stream.readString(nameLength);
        stream.skipBytes(extraLength);
        break;
      // central directory entry
      case 0x02014b50:
        versionMadeBy = stream.readInt();
        flags = stream.readShort();
        compressionMethod = stream.readShort();
        modTime = stream.readShort();
        modDate = stream.readShort();
        crc32 = stream.readInt();
        compressedSize = stream.readInt();
        uncompressedSize = stream.readInt();
        if (compressionMethod == 0 && compressedSize != uncompressedSize) {
          compressedSize = uncompressedSize;
        }
        nameLength = stream.readShort();
        extraLength = stream.readShort();
        int commentLength = stream.readShort();
        stream.skipBytes(4 + 4 + 4);

        name = stream.readString(nameLength);
        stream.skipBytes(extraLength);
        stream.skipBytes(commentLength);
        break;
      // end of central directory
      case 0x06054b50:
        stream.skipBytes(16);
        int commentLength2 = stream.readShort();
        stream.skipBytes(commentLength2);
        break;
      // data descriptor
      case 0x08074b50:
        crc32 = stream.readInt();
        compressedSize = stream.readInt();
        uncompressedSize = stream.readInt();
        break;
    }
    dataOffset = stream.getOffset();
  }

}
