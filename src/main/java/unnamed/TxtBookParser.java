/*
 * Reads a plain-text book into a book model as paragraphs. The file is read in chunks and decoded
 * with a charset chosen for the file. The decoded text is split into paragraphs, each written to
 * the PageWriter as one page. The last paragraph, which may be unfinished, waits in a text buffer
 * for the next chunk and is flushed at the end of the file. Bytes of a character split across two
 * chunks are carried over and completed first.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.regex.Pattern;

public class TxtBookParser extends BookParser {
    /**
     * Static, so all instances read through the same buffer.
     */
    private static byte[] readBuffer = new byte[524288];
    /**
     * Number of decoded chars in charBuffer; reset to 0 after each chunk is split into paragraphs.
     */
    private int charCount;
    private char[] charBuffer;
    PageWriter pageWriter;
    CharsetDecoder decoder;
    /**
     * Count of trailing bytes of an incomplete character from the previous chunk, held in
     * pendingBytes.
     */
    private int pendingByteCount;
    /**
     * Text after the last paragraph break seen so far, already formatted.
     */
    private StringBuilder textBuffer;
    private StringBuilder paragraphBuilder;
    private StringBuilder spareBuilder;
    private byte[] pendingBytes;
    private HashMap cache;
    FileInputStream inputStream;
    FileChannel fileChannel;
    private int readCount;
    private MappedByteBuffer mappedBuffer;

    public TxtBookParser() {
        super("txt");
        this.pendingBytes = new byte[4];
        this.charBuffer = new char[524288];
        this.decoder = null;
        this.textBuffer = new StringBuilder(262144);
        this.paragraphBuilder = new StringBuilder();
        this.spareBuilder = new StringBuilder();
        this.cache = new HashMap();
        this.inputStream = null;
        this.fileChannel = null;
        this.readCount = 0;
        this.mappedBuffer = null;
    }

    public static String formatParagraphs(String text) {
        if (text.contains("\t")) {
            text = text.replaceAll("\t", "");
        }
        text = Pattern.compile("\n[ 　]*\n").matcher(text).replaceAll("\n");
        return "　" + Pattern.compile("\n[ 　]*").matcher(text).replaceAll("\r\n　");
    }

    private void writeParagraphs(char[] buffer, int offset, int length) {
        if (buffer != null) {
            this.textBuffer.append(buffer, offset, length);
        }
        String[] paragraphs = formatParagraphs(this.textBuffer.toString()).split("\r\n");
        for (int x = 0; x < paragraphs.length - 1; x++) {
            this.pageWriter.beginPage();
            this.pageWriter.writeText(paragraphs[x].toCharArray());
            this.pageWriter.endPage();
            paragraphs[x] = null;
        }
        this.textBuffer.delete(0, this.textBuffer.length());
        this.textBuffer.append(paragraphs[paragraphs.length - 1]);
        paragraphs[paragraphs.length - 1] = null;
        // charBuffer is refilled from index 0 for the next chunk.
        this.charCount = 0;
        System.gc();
    }

    private void readFile(String file_path) {
        File f = new File(file_path);
        FileInputStream file_input_stream = null;
        try {
            file_input_stream = new FileInputStream(f);
            // The decoder uses the charset name CharsetUtil gives for the file's header.
            this.decoder = this.createDecoder(CharsetUtil.getCharsetName(CharsetUtil.readHeader(file_path)));
            while (true) {
                int read_of_byte = file_input_stream.read(TxtBookParser.readBuffer, 0, TxtBookParser.readBuffer.length);
                // read returns -1 at end of file; an I/O exception skips the rest of this block
                // and is printed.
                if (read_of_byte <= 0) {
                    break;
                }
                this.decodeBytes(TxtBookParser.readBuffer, 0, read_of_byte);
            }
            // Writes whatever tail remains as the last paragraph.
            this.pageWriter.beginPage();
            this.pageWriter.writeText(this.textBuffer.toString().toCharArray());
            this.pageWriter.endPage();
            // The text buffer is emptied, so the same instance can read the next file.
            this.textBuffer.setLength(0);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (file_input_stream != null) {
                try {
                    file_input_stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        System.gc();
        System.gc();
    }

    /**
     * Decodes one chunk into charBuffer after charCount and hands the new chars to
     * writeParagraphs.
     */
    public final void decodeBytes(byte[] bytes, int offset, int length) {
        int char_count_b4_decode = this.charCount;
        // Makes room for length chars, the capacity of the CharBuffer wrapped below.
        if (this.charBuffer.length < char_count_b4_decode + length) {
            this.charBuffer = ArrayUtil.grow(this.charBuffer, char_count_b4_decode, char_count_b4_decode + length);
        }
        CharBuffer char_buffer = CharBuffer.wrap(this.charBuffer, this.charCount, length);
        // first try to complete a character whose bytes were split off the previous chunk
        if (this.pendingByteCount > 0) {
            int pending_byte_count = this.pendingByteCount;
            int len_tmp = length;
            int offset_tmp = offset;
            // Adds one byte at a time to the carried bytes and decodes them, until the decoder
            // yields a char or four bytes are held. For example, with two bytes of a three-byte
            // UTF-8 char carried, the chunk's first byte completes it, offset moves past that byte
            // and length drops by one.
            while (true) {
                length = len_tmp - 1;
                int next_pending;
                if (len_tmp > 0 && pending_byte_count < 4) {
                    next_pending = pending_byte_count + 1;
                    offset = offset_tmp + 1;
                    this.pendingBytes[pending_byte_count] = bytes[offset_tmp];
                    ByteBuffer pending_buffer = ByteBuffer.wrap(this.pendingBytes, 0, next_pending);
                    this.decoder.decode(pending_buffer, char_buffer, false);
                    if (char_buffer.position() == char_count_b4_decode) {
                        pending_byte_count = next_pending;
                        offset_tmp = offset;
                        len_tmp = length;
                        continue;
                    }
                    this.pendingByteCount = 0;
                } else {
                    next_pending = pending_byte_count;
                    offset = offset_tmp;
                }
                if (length == 0) {
                    this.pendingByteCount = next_pending;
                    return;
                }
                break;
            }
        }
        ByteBuffer byte_buffer = ByteBuffer.wrap(bytes, offset, length);
        // With endOfInput false, an incomplete trailing sequence stays unconsumed in byte_buffer.
        this.decoder.decode(byte_buffer, char_buffer, false);
        this.charCount = char_buffer.position();
        int remaining = byte_buffer.remaining();
        // Unconsumed trailing bytes are copied to pendingBytes for the next chunk.
        if (remaining > 0) {
            int next_idx = offset + length - remaining;
            for (int x = 0; x < remaining; x++) {
                this.pendingBytes[x] = bytes[next_idx];
                next_idx++;
            }
            this.pendingByteCount = remaining;
        }
        this.writeParagraphs(this.charBuffer, char_count_b4_decode, this.charCount - char_count_b4_decode);
    }

    /**
     * Malformed or unmappable input is replaced rather than throwing, so a bad byte does not stop
     * the read.
     */
    protected final CharsetDecoder createDecoder(String code_class_name) {
        return Charset.forName(code_class_name).newDecoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
    }

    @Override
    public boolean readMetaInfo(BookInfo2 book) {
        // Reads no metadata and reports success.
        return true;
    }

    @Override
    public boolean readModel(BookModel bookModel) {
        // Builds a fresh writer on the model and reads the source file; returns true even when
        // reading failed, since readFile only prints its I/O errors.
        this.pageWriter = new PageWriter(bookModel);
        this.pageWriter.reset();
        this.readFile(bookModel.source.file.getPath());
        return true;
    }
}
