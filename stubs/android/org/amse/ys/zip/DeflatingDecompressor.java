package org.amse.ys.zip;

import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import unnamed.Decompressor;
import unnamed.ZipEntryHeader;
import unnamed.ZipInput;

/**
 * Stand-in for the zip library's deflate decompressor, on java.util.zip.Inflater: it inflates an
 * entry's data from the archive's stream, taking one byte at a time so it reads nothing past the
 * entry. b(...) sets it up again for another entry.
 */
public class DeflatingDecompressor extends Decompressor {
    private final Inflater inflater = new Inflater(true);
    private final byte[] input = new byte[1];
    private ZipInput stream;

    public DeflatingDecompressor(ZipInput stream, ZipEntryHeader header) {
        b(stream, header);
    }

    public void b(ZipInput stream, ZipEntryHeader header) {
        this.stream = stream;
        inflater.reset();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            int count = 0;
            while (count < length && !inflater.finished()) {
                if (inflater.needsInput()) {
                    int next = stream.read();
                    if (next < 0)
                        break;
                    input[0] = (byte) next;
                    inflater.setInput(input, 0, 1);
                }
                count += inflater.inflate(buffer, offset + count, length - count);
            }
            return count == 0 && length > 0 ? -1 : count;
        } catch (DataFormatException e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public int readByte() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) == 1 ? one[0] & 0xff : -1;
    }
}
