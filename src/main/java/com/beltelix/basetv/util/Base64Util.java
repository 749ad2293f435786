/*
 * Standard Base64 encoding and decoding with the A–Z, a–z, 0–9, +, / alphabet and '=' padding,
 * from an alphabet and a reverse table built in a static block. Encode variants all end in the
 * offset-and-length form, and decode variants in the char array form. Chunked encoding splits
 * input into whole three-byte groups per line and ends every line, including the last, with the
 * separator. Decoding needs a length that is a multiple of 4 and rejects characters outside the
 * table.
 */
package com.beltelix.basetv.util;

public class Base64Util {
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private static final char[] ALPHABET = new char[64];
    private static final byte[] DECODE_TABLE = new byte[128];

    static {
        char ch = 'A';
        int offset = 0;
        while (ch <= 'Z') {
            ALPHABET[offset++] = ch++;
        }

        ch = 'a';
        while (ch <= 'z') {
            ALPHABET[offset++] = ch++;
        }

        ch = '0';
        while (ch <= '9') {
            ALPHABET[offset++] = ch++;
        }

        ALPHABET[offset++] = '+';
        ALPHABET[offset++] = '/';

        // Every entry starts at -1 so decode can spot characters outside the alphabet; only the 64
        // alphabet characters then get their index.
        for (int i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -1;
        }

        for (int i = 0; i < 64; i++) {
            DECODE_TABLE[ALPHABET[i]] = (byte) i;
        }
    }

    private Base64Util() {
    }

    public static String encode(String s) {
        return new String(encode(s.getBytes()));
    }

    public static char[] encode(byte[] in) {
        return encode(in, in.length);
    }

    public static String encodeChunked(byte[] in) {
        return encodeChunked(in, 0, in.length, 76, LINE_SEPARATOR);
    }

    public static String encodeChunked(byte[] in, int offset, int length, int maxLineLength,
            String lineSeparator) {
        // Input bytes per line, whole groups of 3 so that padding comes only at the end. For 76
        // characters that is 57 bytes, since 57 * 4 / 3 = 76.
        int blockSize = maxLineLength / 4 * 3;
        // A maxLineLength below 4 gives a block size of 0 and is rejected.
        if (blockSize <= 0) {
            throw new IllegalArgumentException();
        }

        // Ceiling division: 100 bytes at 57 per line gives 2 lines.
        int lineCount = (length + blockSize - 1) / blockSize;
        // Capacity estimate: 100 bytes encode to 136 characters, plus two separators.
        int bufLength = ((length + 2) / 3) * 4 + lineCount * lineSeparator.length();

        StringBuilder buf = new StringBuilder(bufLength);

        for (int i = 0; i < length; i += blockSize) {
            int blockLength = Math.min(length - i, blockSize);
            buf.append(encode(in, offset + i, blockLength));
            buf.append(lineSeparator);
        }

        return buf.toString();
    }

    public static byte[] decode(char[] in) {
        return decode(in, 0, in.length);
    }

    public static byte[] decode(char[] data, int offset, int length) {
        if (length % 4 != 0) {
            throw new IllegalArgumentException(
                    "Length of Base64 encoded input string is not a multiple of 4.");
        }
        // Trailing padding is dropped before sizing, so "QQ==" keeps 2 characters and decodes to 2
        // * 3 / 4 = 1 byte.
        while (length > 0 && data[offset + length - 1] == '=') {
            length--;
        }

        int bufLength = length * 3 / 4;
        byte[] out = new byte[bufLength];

        int outInd = 0;
        int outEnd = length + offset;

        while (offset < outEnd) {
            char out0 = data[offset++];
            char out1 = data[offset++];
            // A missing third or fourth character is filled with 'A', which maps to 0 and adds no
            // bits; the bufLength checks below then drop the surplus bytes.
            char out2 = 'A';
            char out3 = 'A';
            if (offset < outEnd) {
                out2 = data[offset++];
            }
            if (offset < outEnd) {
                out3 = data[offset++];
            }

            if (out0 > 127 || out1 > 127 || out2 > 127 || out3 > 127) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }

            byte b0 = DECODE_TABLE[out0];
            byte b1 = DECODE_TABLE[out1];
            byte b2 = DECODE_TABLE[out2];
            byte b3 = DECODE_TABLE[out3];
            if (b0 < 0 || b1 < 0 || b2 < 0 || b3 < 0) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }

            // Four 6-bit values are repacked into three bytes; the first byte takes all six bits
            // of b0 and the top two bits of b1.
            int o0 = b0 <<2 | b1 >>> 4;
            int o1 = (b1 & 0xf) <<4 | b2 >>> 2;
            int o2 = (b2 & 3) << 6 | b3;
            out[outInd++] = (byte) (o0);
            if (outInd < bufLength) {
                out[outInd++] = (byte) (o1);
            }
            if (outInd < bufLength) {
                out[outInd++] = (byte) (o2);
            }
        }

        return out;
    }

    public static char[] encode(byte[] in, int length) {
        return encode(in, 0, length);
    }

    public static char[] encode(byte[] in, int offset, int length) {
        // Counts the characters that carry data before padding; 1 byte gives (4 + 2) / 3 = 2, so
        // its 4-character block ends in two '=' signs.
        int outputLength = (length * 4 + 2) / 3;
        int nBlocks = (length + 2) / 3;

        char[] out = new char[nBlocks * 4];
        int inInd = offset;
        int inEnd = offset + length;
        int outInd = 0;

        while (inInd < inEnd) {
            int i0 = in[inInd++] & 0xff;
            int i1 = inInd < inEnd ? in[inInd++] & 0xff : 0;
            int i2 = inInd < inEnd ? in[inInd++] & 0xff : 0;

            int o0 = i0 >>> 2;
            int o1 = (i0 & 3) << 4 | i1 >>> 4;
            int o2 = (i1 & 0xf) << 2 | i2 >>> 6;
            int o3 = i2 & 0x3f;

            out[outInd++] = ALPHABET[o0];
            out[outInd++] = ALPHABET[o1];
            // Positions at or past outputLength are padding; for 2 bytes outputLength is 3, so
            // only the last character becomes '='.
            out[outInd] = outInd < outputLength ? ALPHABET[o2] : '=';
            outInd++;
            out[outInd] = outInd < outputLength ? ALPHABET[o3] : '=';
            outInd++;
        }

        return out;
    }

    /**
     * Uses the platform default charset, as encode(String) does.
     */
    public static String decodeString(String s) {
        return new String(decode(s));
    }

    /**
     * Spaces, tabs, CR and LF are removed first, so the line-broken output of encodeChunked
     * decodes back.
     */
    public static byte[] decodeIgnoringWhitespace(String s) {
        int length = 0;
        char[] data = new char[s.length()];
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != ' ' && c != '\r' && c != '\n' && c != '\t') {
                data[length++] = c;
            }
        }

        return decode(data, 0, length);
    }

    public static byte[] decode(String s) {
        return decode(s.toCharArray());
    }
}
