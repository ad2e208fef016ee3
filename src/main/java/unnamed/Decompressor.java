/*
 * Chooses a decompressor for a zip entry by its compression method, and keeps used deflate
 * decompressors in a shared pool for reuse. createDecompressor takes one from the pool when it
 * can, and recycle puts one back; both lock the pool, so threads may share it.
 */
package unnamed;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

import org.amse.ys.zip.DeflatingDecompressor;

public abstract class Decompressor {
  private static Queue decompressorPool = new LinkedList();

  static Decompressor createDecompressor(ZipInput stream, ZipEntryHeader header) throws IOException {
    Decompressor decompressor;
    // Method 0 (stored) and method 8 (deflate) are handled; any other value throws
    // UnsupportedCompressionException.
    switch (header.compressionMethod) {
      case 0:
        decompressor = new StoredDecompressor(stream, header);
        break;
      case 0x0008:
        synchronized (decompressorPool) {
          if (!decompressorPool.isEmpty()) {
            DeflatingDecompressor dd = (DeflatingDecompressor)decompressorPool.poll();
            decompressor = dd;
            // The pooled instance is passed the new stream and header through b before it is
            // returned.
            dd.b(stream, header);
          } else {
            decompressor = new DeflatingDecompressor(stream, header);
          }
        }
        break;
      default:
        throw new UnsupportedCompressionException("Unsupported method of compression");
    }
    return decompressor;
  }

  static void recycle(Decompressor decompressor) {
    // Only deflate decompressors are pooled; any other kind is dropped. Recycle one only after its
    // reads are done, since the next createDecompressor may hand it out.
    if (decompressor instanceof DeflatingDecompressor) {
      synchronized (decompressorPool) {
        decompressorPool.add((DeflatingDecompressor)decompressor);
      }
    }
  }

  public int available() {
    return -1;
  }
  
  public abstract int read(byte[] bs, int ofs, int len) throws IOException;

  public abstract int readByte() throws IOException;
}
