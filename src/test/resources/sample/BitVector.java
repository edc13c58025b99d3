/**
 * The sample submission: a correct BitVector, each method within its allowances.
 */
public class BitVector {
    private int bits;

    public void set(int index) {
        // Java masks int shift counts to five bits, so index 32 acts like 0.
        bits |= 1 << index;
    }

    public void clear(int index) {
        bits &= ~(1 << index);
    }

    public void toggle(int index) {
        bits ^= 1 << index;
    }

    public boolean isSet(int index) {
        // The index < 32 check keeps that masking from making isSet(32) read bit 0.
        return index < 32 && (bits >>> index & 1) != 0;
    }

    public boolean isClear(int index) {
        return !isSet(index);
    }

    public String toPaddedBinaryString() {
        String result = "";
        for (int i = 0; i < 32; i++) {
            // Prepending puts bit 31 leftmost, always giving 32 characters.
            result = (bits >>> i & 1) + result;
        }
        return result;
    }

    public int onesCount() {
        int count = 0;
        for (int i = 0; i < 32; i++) {
            count += bits >>> i & 1;
        }
        return count;
    }

    public int zerosCount() {
        return 32 - onesCount();
    }

    public int size() {
        int size = 32;
        // Drops leading zero bits but keeps at least one: bits 5 gives 3, bits 0 gives 1.
        while (size > 1 && (bits >>> size - 1 & 1) == 0) {
            size--;
        }
        return size;
    }
}
