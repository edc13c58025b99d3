/**
 * The sample submission: correct bit operations, each method within its allowances.
 */
public class Operations {
    public static int getNibble(int number, int which) {
        // which << 2 multiplies by four: which 1 selects bits 4 to 7.
        return number >>> (which << 2) & 0xF;
    }

    public static int setByte(int number, int newByte, int which) {
        // Clears the chosen byte, which << 3 being its bit offset, then ORs newByte into it.
        return number & ~(0xFF << (which << 3)) | newByte << (which << 3);
    }

    public static int pack(int b3, int b2, int b1, int b0) {
        return b3 << 24 | b2 << 16 | b1 << 8 | b0;
    }

    public static int bitRange(int number, int start, int length) {
        // (1 << length) - 1 is a mask of length ones: length 3 gives 7.
        return number >>> start & (1 << length) - 1;
    }

    public static int xor(int a, int b) {
        return (a | b) & ~(a & b);
    }

    public static boolean powerOf2(int number) {
        // number - 1 clears the lowest set bit, so 8 & 7 is 0; the positive check rules out 0 and
        // negatives.
        return number > 0 && (number & number - 1) == 0;
    }
}
