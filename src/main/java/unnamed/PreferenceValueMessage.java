/*
 * Holds one typed value tagged by its case number. Setters store the case and the boxed value
 * together. Each getter returns the value only when the case matches and otherwise gives a default
 * (false, 0, empty string, empty set or empty bytes). writeTo emits the case byte and then the
 * value, and readFrom reads the same layout back. A fresh message has case 0 and writes a single
 * zero byte.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One preference value of the DataStore preferences file (bundled library code). The value case
 * numbers are 1 boolean, 2 float, 3 integer, 4 long, 5 string, 6 string set, 7 double, 8 bytes,
 * 0 = not set (ValueCaseMap maps them for the reader).
 */
public final class PreferenceValueMessage extends ProtoMessage {
    /**
     * valueCase and value change only together through set, so each getter's cast matches the
     * stored box.
     */
    private int valueCase;
    private Object value;

    public static MessageBuilder newBuilder() {
        return new MessageBuilder(new PreferenceValueMessage());
    }

    /**
     * There is one slot. For example, setInteger(5) followed by setString("a") leaves getInteger()
     * returning 0.
     */
    private void set(int valueCase, Object value) {
        this.valueCase = valueCase;
        this.value = value;
    }

    public void setBoolean(boolean v) { set(1, v); }
    public void setFloat(float v) { set(2, v); }
    public void setInteger(int v) { set(3, v); }
    public void setLong(long v) { set(4, v); }
    public void setString(String v) { set(5, v); }
    public void setStringSet(StringSetMessage v) { set(6, v); }
    public void setDouble(double v) { set(7, v); }
    public void setBytes(ByteSequence v) { set(8, v); }

    public int getValueCase() { return valueCase; }
    /**
     * The && short-circuits, so value is cast only when the case is 1; otherwise it may be null or
     * another type.
     */
    public boolean getBoolean() { return valueCase == 1 && (Boolean) value; }
    public float getFloat() { return valueCase == 2 ? (Float) value : 0f; }
    public int getInteger() { return valueCase == 3 ? (Integer) value : 0; }
    public long getLong() { return valueCase == 4 ? (Long) value : 0L; }
    public String getString() { return valueCase == 5 ? (String) value : ""; }
    public StringSetMessage getStringSet() { return valueCase == 6 ? (StringSetMessage) value : new StringSetMessage(); }
    public double getDouble() { return valueCase == 7 ? (Double) value : 0d; }
    /**
     * The empty default copies zero bytes from the shared empty array.
     */
    public ByteSequence getBytes() { return valueCase == 8 ? (ByteSequence) value : ByteSequence.copyFrom(ProtoBytes.EMPTY, 0, 0); }

    @Override
    public void writeTo(ProtoWriter writer) throws IOException {
        DataOutputStream data = writer.data;
        // The case is written as one byte. Case 0 falls to default and writes nothing more.
        data.writeByte(valueCase);
        switch (valueCase) {
            case 1: data.writeBoolean(getBoolean()); break;
            case 2: data.writeFloat(getFloat()); break;
            case 3: data.writeInt(getInteger()); break;
            case 4: data.writeLong(getLong()); break;
            case 5: data.writeUTF(getString()); break;
            case 6: getStringSet().writeTo(writer); break;
            case 7: data.writeDouble(getDouble()); break;
            case 8:
                // Bytes are framed as a 4-byte length followed by the data. For example, 3 bytes
                // give 1 case byte + 4 length bytes + 3 data bytes = 8 bytes.
                byte[] bytes = new byte[getBytes().size()];
                getBytes().copyTo(bytes.length, bytes);
                data.writeInt(bytes.length);
                data.write(bytes);
                break;
            default: break;
        }
    }

    public static PreferenceValueMessage readFrom(DataInputStream data) throws IOException {
        PreferenceValueMessage message = new PreferenceValueMessage();
        // Read unsigned, so the case is 0..255. A missing byte throws EOFException, which
        // parseFrom reports as truncation.
        int valueCase = data.readUnsignedByte();
        switch (valueCase) {
            case 0: break;
            case 1: message.setBoolean(data.readBoolean()); break;
            case 2: message.setFloat(data.readFloat()); break;
            case 3: message.setInteger(data.readInt()); break;
            case 4: message.setLong(data.readLong()); break;
            case 5: message.setString(data.readUTF()); break;
            case 6: message.setStringSet(StringSetMessage.readFrom(data)); break;
            case 7: message.setDouble(data.readDouble()); break;
            case 8:
                // readFully needs exactly the count given by the length prefix. Fewer remaining
                // bytes end in EOFException.
                byte[] bytes = new byte[data.readInt()];
                data.readFully(bytes);
                message.setBytes(ByteSequence.copyFrom(bytes, 0, bytes.length));
                break;
            // Unknown cases cannot be skipped because their value length is unknown, so reading
            // stops here.
            default: throw new DecodeException("Unknown value case " + valueCase + ".");
        }
        return message;
    }
}
