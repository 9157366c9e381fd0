/*
 * Encodes and decodes channel calls and replies as typed binary values. decodeCall reads two
 * values, the method name and then its arguments. encodeSuccess writes envelope byte 0 and the
 * result; encodeError writes envelope byte 1 followed by code, message and a null details value.
 * writeValue and readValue mirror each other and recurse through lists and maps, so their tag
 * bytes and size encoding must stay in step.
 */
package unnamed;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The channels' standard binary format, little-endian: a type byte, then the value. Sizes below 254
// take one byte, else 254 and two bytes, or 255 and four. A float64 is aligned to 8 bytes.
public final class BinaryCallCodec implements CallCodec {
    public static final BinaryCallCodec INSTANCE = new BinaryCallCodec();

    @Override
    public Pair<String, Object> decodeCall(ByteBuffer message) {
        // Multi-byte reads use the buffer's byte order, so it is forced to little-endian to match
        // writeBytes; this also changes the order of the caller's buffer.
        message.order(ByteOrder.LITTLE_ENDIAN);
        // Java evaluates arguments left to right, so the method name is read before its arguments;
        // a first value that is not a String fails with ClassCastException.
        return new Pair<>((String) readValue(message), readValue(message));
    }

    @Override
    public ByteBuffer encodeSuccess(Object result) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Envelope byte 0 marks a success reply.
        out.write(0);
        writeValue(out, result);
        return ByteBuffer.wrap(out.toByteArray());
    }

    @Override
    public ByteBuffer encodeError(String code, String message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Envelope byte 1 marks an error; the trailing null fills the details slot.
        out.write(1);
        writeValue(out, code);
        writeValue(out, message);
        writeValue(out, null);
        return ByteBuffer.wrap(out.toByteArray());
    }

    public static void writeValue(ByteArrayOutputStream out, Object value) {
        if (value == null) {
            out.write(0);
        } else if (value instanceof Boolean) {
            // Booleans carry no payload: tag 1 is true and tag 2 is false.
            out.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer) {
            out.write(3);
            // Four payload bytes, least significant first; for example 258 is written as 02 01 00
            // 00.
            writeBytes(out, (Integer) value, 4);
        } else if (value instanceof Long) {
            out.write(4);
            writeBytes(out, (Long) value, 8);
        } else if (value instanceof Double) {
            out.write(6);
            // Padding is counted from the start of this output, so the double's eight bytes begin
            // at a multiple of 8. In a success reply the envelope and the tag take offsets 0 and
            // 1, so six zero bytes pad up to offset 8.
            while (out.size() % 8 != 0) {
                out.write(0);
            }
            writeBytes(out, Double.doubleToLongBits((Double) value), 8);
        } else if (value instanceof String || value instanceof byte[]) {
            out.write(value instanceof String ? 7 : 8);
            // Strings are sent as UTF-8, so the size counts bytes, not characters.
            byte[] bytes = value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8) : (byte[]) value;
            writeSize(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof List) {
            out.write(12);
            writeSize(out, ((List) value).size());
            for (Object item : (List) value) {
                // Each element carries its own tag, so lists may mix types and nest.
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            out.write(13);
            writeSize(out, ((Map) value).size());
            // Keys and values alternate, each tagged, in the map's iteration order.
            for (Map.Entry entry : (Iterable<Map.Entry>) ((Map) value).entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            // Any other type, such as a Float or a Set, throws instead of being dropped.
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    // The buffer must be little-endian.
    public static Object readValue(ByteBuffer in) {
        byte type = in.get();
        switch (type) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return in.getInt();
            case 4:
                return in.getLong();
            case 6:
                // Rounds the position up to the next multiple of 8 to skip the writer's padding;
                // for example 2 becomes 8, and 8 stays 8. The position is measured from the
                // buffer's start, so this matches the writer only when the buffer begins at the
                // encoded message's first byte.
                in.position((in.position() + 7) & ~7);
                return in.getDouble();
            case 7:
                return new String(readBytes(in), StandardCharsets.UTF_8);
            case 8:
                return readBytes(in);
            case 12: {
                int size = readSize(in);
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(in));
                }
                return list;
            }
            case 13: {
                int size = readSize(in);
                // A duplicate key keeps the last value read, and the HashMap does not keep the
                // sent order.
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    map.put(readValue(in), readValue(in));
                }
                return map;
            }
            default:
                // A tag this reader does not handle, such as 5, stops decoding with an exception.
                throw new IllegalArgumentException("Message corrupted: unknown type " + type);
        }
    }

    private static void writeBytes(ByteArrayOutputStream out, long value, int count) {
        for (int i = 0; i < count; i++) {
            // The int cast keeps the low 8 bits, which is all that ByteArrayOutputStream.write
            // uses.
            out.write((int) (value >>> (8 * i)));
        }
    }

    private static void writeSize(ByteArrayOutputStream out, int size) {
        // For example, 100 takes one byte, 300 becomes 254 followed by 2C 01, and 70000 becomes
        // 255 followed by four bytes.
        if (size < 254) {
            out.write(size);
        } else if (size <= 0xffff) {
            out.write(254);
            writeBytes(out, size, 2);
        } else {
            out.write(255);
            writeBytes(out, size, 4);
        }
    }

    private static int readSize(ByteBuffer in) {
        int first = in.get() & 0xff;
        // getChar reads the two-byte form as unsigned, so sizes up to 65535 come back positive.
        return first < 254 ? first : first == 254 ? in.getChar() : in.getInt();
    }

    private static byte[] readBytes(ByteBuffer in) {
        byte[] bytes = new byte[readSize(in)];
        // Throws BufferUnderflowException if fewer bytes remain than the size claims.
        in.get(bytes);
        return bytes;
    }
}
