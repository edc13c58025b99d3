/*
 * Lists each graded method with the Restriction values it may use. The constructor copies its
 * varargs into a list and, when Bitwise is among them, appends every operation from
 * Restriction.getBitwiseOperations(), so one Bitwise entry widens to the whole set. getAllowances
 * hands back that same list. Three static lists split the constants into the groups that
 * BitVectorTester, BasesTester and OperationsTester exercise.
 */
package main;

import interpreter.Restriction;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static interpreter.Restriction.*;

public enum MethodData {
    set(Logical, Bitwise),
    clear(Logical, Bitwise),
    toggle(Logical, Bitwise),
    isSet(Logical, Bitwise),
    isClear(Logical, Bitwise),
    toPaddedBinaryString(Addition, Logical, Assignment, Bitwise, StringDeclaration, Iteration, Conditionals, MultipleLines),
    onesCount(Addition, Subtraction, Logical, Assignment, Bitwise, Iteration, Conditionals, MultipleLines),
    zerosCount(Addition, Subtraction, Logical, Assignment, Bitwise, Iteration, Conditionals, MultipleLines),
    size(Addition, Subtraction, Logical, Assignment, Bitwise, Iteration, Conditionals, MultipleLines),
    binaryStringToInt(Addition, Subtraction, Bitwise, Logical, Assignment, Conditionals, Iteration, Casting, MultipleLines, AdditionWithNumBesides1),
    hexStringToInt(Addition, Subtraction, Bitwise, Logical, Assignment, Conditionals, Iteration, Casting, MultipleLines, AdditionWithNumBesides1),
    decimalStringToInt(Addition, Subtraction, Multiplication, Division, Modulus, Bitwise, Logical, Assignment, Conditionals, Iteration, Casting, MultipleLines, AdditionWithNumBesides1),
    intToBinaryString(Addition, Subtraction, Bitwise, Logical, Assignment, Conditionals, Iteration, StringDeclaration, Casting, MultipleLines, AdditionWithNumBesides1),
    intToHexString(Addition, Subtraction, Bitwise, Logical, Assignment, Conditionals, Iteration, StringDeclaration, Casting, MultipleLines, AdditionWithNumBesides1),
    setByte(Logical, Bitwise),
    getNibble(Logical, Bitwise),
    pack(Logical, Bitwise),
    bitRange(Logical, Bitwise, Addition, Subtraction),
    /**
     * AND, NOT and OR are named one by one without Bitwise, so only these three are allowed and
     * the list from getBitwiseOperations() is not added.
     */
    xor(Logical, AND, NOT, OR),
    powerOf2(Logical, Bitwise, Addition, Subtraction),
    ;

    private final List<Restriction> allowances;

    MethodData(Restriction... allowances) {
        this.allowances = Arrays.stream(allowances)
                .collect(Collectors.toList());
        // Expansion runs after the copy, so the list holds the named entries first, then the
        // bitwise operations, and Bitwise itself stays in it.
        if (this.allowances.contains(Bitwise))
            this.allowances.addAll(Restriction.getBitwiseOperations());
    }

    /**
     * Returns the stored list itself, not a copy, so a change made by one caller is seen by every
     * later caller of the same constant.
     */
    public List<Restriction> getAllowances() {
        return this.allowances;
    }

    final static List<MethodData> BIT_VECTOR_METHODS = Stream.of(
            set, clear, toggle, isSet, isClear, toPaddedBinaryString, onesCount, zerosCount, size)
            .collect(Collectors.toList());

    final static List<MethodData> BASES_METHODS  = Stream.of(
            binaryStringToInt, hexStringToInt, decimalStringToInt, intToBinaryString, intToHexString)
            .collect(Collectors.toList());

    final static List<MethodData> OPERATIONS_METHODS = Stream.of(
            getNibble, setByte, pack, bitRange, xor, powerOf2)
            .collect(Collectors.toList());
}
