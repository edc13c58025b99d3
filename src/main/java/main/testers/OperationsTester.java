/*
 * Checks the bit-manipulation operations with test calls that put the expected result first and
 * the inputs after it. powerOf2 has half the point weight of the others but twice as many cases.
 */
package main.testers;

import java.io.PrintWriter;
import java.nio.file.Path;

import main.MethodData;

public class OperationsTester extends TestCaseRunner {

    public OperationsTester(Path path, PrintWriter errorLogger) {
        super(path, errorLogger);
    }

    void testGetNibble() {
        setCurMethod(MethodData.getNibble);
        setCurPointWeight(1.25);

        test(5, 422212995, 2);
        // -559874102 ends in hex A, so nibble 0 of this negative value is 10.
        test(10, -559874102, 0);
        test(5, -2023419340, 4);
        test(15, 262884096, 6);
    }

    void testSetByte() {
        setCurMethod(MethodData.setByte);
        setCurPointWeight(1.25);

        test(591751049, 591750912, 137, 0);
        test(-564936977, -559038737, 83, 2);
        // 9029 is 0x2345; putting 208 (0xD0) in byte 1 gives 0xD045, which is 53317.
        test(53317, 9029, 208, 1);
        test(-1342255089, -889270257, 175, 3);
    }

    void testPack() {
        setCurMethod(MethodData.pack);
        setCurPointWeight(1.25);

        test(-1091581234, 190, 239, 202, 206);
        test(4521881, 0, 68, 255, 153);
        // The first byte is the most significant: 0x78, 0x56, 0x34 and 0x12 pack to 0x78563412.
        test(2018915346, 120, 86, 52, 18);
        test(-1108366301, 189, 239, 172, 35);
    }

    void testBitRange() {
        setCurMethod(MethodData.bitRange);
        setCurPointWeight(1.25);

        test(Integer.MAX_VALUE, Integer.MAX_VALUE, 0, 31);
        test(0b0110011001 , 0b11001100110011001100110011001100, 15, 9);
        test(0b10010001, 0b101011010010001, 0, 8);
        // The third argument is the start bit and the fourth the length: bits 8 to 15 of this
        // value are 01110110.
        test(0b01110110, 0b10001010111011010001001, 8, 8);
    }

    void testXOR() {
        setCurMethod(MethodData.xor);
        setCurPointWeight(1.25);

        test(-1, 0xFF00FF00, 0x00FF00FF);
        test(-1789848231, 0x12345678, 0x87654321);
        test(72422483, 0xBABECAFE, 0xBEEFDEAD);
        test(0x66666666, 0x33333333, 0x55555555);

    }

    void testPowerOf2() {
        setCurMethod(MethodData.powerOf2);
        setCurPointWeight(0.625);

        test(true, 1);
        test(false, 305415969);
        test(true, 67108864);
        test(false, 0);
        test(true, 32768);
        test(false, 29696);
        test(true, 512);
        // Only the sign bit is set, yet this negative value is expected to give false.
        test(false, Integer.MIN_VALUE);
    }
}
