package app.billboard;

public abstract class LongConstants {
    public static final int ZERO_INT = 0;
    public static final long MIN_LONG_PAIR;

    static {
        // Integer.MIN_VALUE packed into both the high and the low 32 bits
        long value = Integer.MIN_VALUE;
        // The mask stops sign extension in the low half, giving 0x8000000080000000.
        MIN_LONG_PAIR = value & 0xffffffffL | value << 32;
    }
}
