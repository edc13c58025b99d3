package interpreter;

import com.sun.source.tree.Tree.Kind;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import static com.sun.source.tree.Tree.Kind.*;

/**
 * Each constant names a kind of operation that a submitted method may use, with the syntax tree
 * kinds that make it up. Assignment, StringDeclaration, MultipleLines and AdditionWithNumBesides1
 * are found by RestrictionChecker, and Bitwise stands for every single bitwise operation.
 */
public enum Restriction {
    Logical(CONDITIONAL_AND, CONDITIONAL_OR, LOGICAL_COMPLEMENT,
            EQUAL_TO, NOT_EQUAL_TO, LESS_THAN, LESS_THAN_EQUAL, GREATER_THAN, GREATER_THAN_EQUAL),
    Bitwise,
    AND(Kind.AND, AND_ASSIGNMENT),
    OR(Kind.OR, OR_ASSIGNMENT),
    XOR(Kind.XOR, XOR_ASSIGNMENT),
    NOT(BITWISE_COMPLEMENT),
    LEFT_SHIFT(Kind.LEFT_SHIFT, LEFT_SHIFT_ASSIGNMENT),
    RIGHT_SHIFT(Kind.RIGHT_SHIFT, RIGHT_SHIFT_ASSIGNMENT),
    UNSIGNED_RIGHT_SHIFT(Kind.UNSIGNED_RIGHT_SHIFT, UNSIGNED_RIGHT_SHIFT_ASSIGNMENT),
    Addition(PLUS, PLUS_ASSIGNMENT, PREFIX_INCREMENT, POSTFIX_INCREMENT),
    AdditionWithNumBesides1,
    Subtraction(MINUS, MINUS_ASSIGNMENT, PREFIX_DECREMENT, POSTFIX_DECREMENT, UNARY_MINUS),
    Multiplication(MULTIPLY, MULTIPLY_ASSIGNMENT),
    Division(DIVIDE, DIVIDE_ASSIGNMENT),
    Modulus(REMAINDER, REMAINDER_ASSIGNMENT),
    Assignment,
    StringDeclaration,
    Iteration(FOR_LOOP, ENHANCED_FOR_LOOP, WHILE_LOOP, DO_WHILE_LOOP),
    Conditionals(IF, CONDITIONAL_EXPRESSION, SWITCH, SWITCH_EXPRESSION),
    Casting(TYPE_CAST),
    MultipleLines,
    ;

    final Set<Kind> kinds = EnumSet.noneOf(Kind.class);

    Restriction(Kind... kinds) {
        this.kinds.addAll(List.of(kinds));
    }

    /**
     * Returns the single bitwise operations, without Bitwise itself.
     */
    public static List<Restriction> getBitwiseOperations() {
        return List.of(AND, OR, XOR, NOT, LEFT_SHIFT, RIGHT_SHIFT, UNSIGNED_RIGHT_SHIFT);
    }
}
