/*
 * Runs a block-oriented byte transformation over a stream. transform wraps the source in a
 * PushbackInputStream, calls writeHeader once, then repeatedly reads a block size and feeds that
 * block to processBlock in chunks, calling finishBlock after each block. The loop ends only when a
 * hook throws BlockEndException, after which writeTrailer runs.
 */
package com.cmic.sso.sdk.utils.stream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class BlockStreamCodec {
    public abstract int getChunkSize();

    public abstract int getBlockLength();

    public void writeHeader(PushbackInputStream src, OutputStream dest) {
    }

    public void writeTrailer(PushbackInputStream src, OutputStream dest) {
    }

    /**
     * By default every block has the fixed length getBlockLength() returns, and nothing is read
     * from the source.
     */
    public int readBlockSize(PushbackInputStream src, OutputStream dest) {
        return getBlockLength();
    }

    public void finishBlock(PushbackInputStream src, OutputStream dest) {
    }

    /**
     * Unless overridden, the first call throws, so transform writes only the header and trailer.
     */
    public void processBlock(PushbackInputStream src, OutputStream dest, int chunkSize) throws IOException {
        throw new BlockEndException();
    }

    /**
     * Reads one byte at a time until len bytes are stored at buf[off..]. It returns -1 only when
     * the stream is already at its end, and otherwise the count read, which is short of len at end
     * of stream.
     */
    public int readFully(InputStream in, byte[] buf, int off, int len) throws IOException {
        int i = 0;
        while (i < len) {
            int t = in.read();
            if (t == -1) {
                if (i == 0) {
                    return -1;
                }
                return i;
            }
            buf[i + off] = (byte) t;
            i++;
        }
        return i;
    }

    public void transform(InputStream src, OutputStream dest) throws IOException {
        PushbackInputStream in = new PushbackInputStream(src);
        writeHeader(in, dest);
        // the end of input is signalled by a BlockEndException
        while (true) {
            try {
                int blockSize = readBlockSize(in, dest);
                int total = 0;
                // Full chunks are sent while a whole chunk still fits strictly inside the block,
                // and the remainder goes out last. With chunk 4 and block 10, it sends 4 and 4,
                // then 2. With block 8, it sends 4 in the loop and 4 in the equality branch. A
                // block size of 0 gives one call with length 0.
                while (getChunkSize() + total < blockSize) {
                    processBlock(in, dest, getChunkSize());
                    total += getChunkSize();
                }
                if (total + getChunkSize() == blockSize) {
                    processBlock(in, dest, getChunkSize());
                } else {
                    processBlock(in, dest, blockSize - total);
                }
                finishBlock(in, dest);
            } catch (BlockEndException e) {
                writeTrailer(in, dest);
                return;
            }
        }
    }

    public byte[] transformString(String str) throws IOException {
        byte[] array = new byte[str.length()];
        // This deprecated String.getBytes overload keeps only the low eight bits of each char, so
        // the input holds exactly one byte per character.
        str.getBytes(0, str.length(), array, 0);
        ByteArrayInputStream src = new ByteArrayInputStream(array);
        ByteArrayOutputStream dest = new ByteArrayOutputStream();
        transform(src, dest);
        return dest.toByteArray();
    }
}
