/*
 * Scans one method's syntax tree and collects the Restriction constants its body uses. The
 * overridden scan marks every node whose kind is listed in a constant's kinds, while the visitor
 * overrides add the constants that need context: Assignment for declarations and stores into names
 * in locals, StringDeclaration for declarations typed String, and AdditionWithNumBesides1 for
 * integer literals other than 1 that are added. uses seeds locals with the parameters before
 * scanning, and locals declared in the body join the set as the scan reaches them. MultipleLines
 * is decided after the scan, from the body's statement count.
 */
package interpreter;

import com.sun.source.tree.*;
import com.sun.source.util.TreeScanner;

import javax.lang.model.element.Name;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import static interpreter.Restriction.*;

/**
 * Reads the syntax tree of one submitted method and gathers the Restrictions that its body uses.
 * Calls, literals, return and reading fields are free.
 */
public class RestrictionChecker extends TreeScanner<Void, Void> {
    /**
     * Filled by every visit below and handed back as is by uses.
     */
    private final Set<Restriction> used = EnumSet.noneOf(Restriction.class);
    /** The parameters and local variables, whose stores are Assignment; a field's store is not. */
    private final Set<Name> locals = new HashSet<>();

    public static Set<Restriction> uses(MethodTree method) {
        RestrictionChecker checker = new RestrictionChecker();
        method.getParameters().forEach(parameter -> checker.locals.add(parameter.getName()));
        // Only the body is scanned, so the parameter declarations never reach visitVariable and do
        // not count as Assignment.
        checker.scan(method.getBody(), null);
        // Counts top-level statements only: a single loop holding several statements is still one
        // line.
        if (method.getBody().getStatements().size() > 1)
            checker.used.add(MultipleLines);
        return checker.used;
    }

    @Override
    public Void scan(Tree tree, Void unused) {
        // TreeScanner passes null for absent children such as a missing else branch, so the kind
        // must not be read then. Constants with no kinds, such as Bitwise, never match here.
        if (tree != null)
            for (Restriction restriction : Restriction.values())
                if (restriction.kinds.contains(tree.getKind()))
                    used.add(restriction);
        // Dispatches to the visit methods below, which in turn scan the children.
        return super.scan(tree, unused);
    }

    @Override
    public Void visitVariable(VariableTree tree, Void unused) {
        // Any declaration counts as Assignment, even one without an initializer such as int x;.
        locals.add(tree.getName());
        used.add(Assignment);
        // Compares the type's source text, so only the spelling String matches; java.lang.String
        // or var does not.
        if (tree.getType().toString().equals("String"))
            used.add(StringDeclaration);
        return super.visitVariable(tree, unused);
    }

    @Override
    public Void visitAssignment(AssignmentTree tree, Void unused) {
        // See store: only a plain name that is a parameter or local counts, so this.bits = 1 or
        // a[i] = 1 does not.
        store(tree.getVariable());
        return super.visitAssignment(tree, unused);
    }

    @Override
    public Void visitCompoundAssignment(CompoundAssignmentTree tree, Void unused) {
        store(tree.getVariable());
        // Only += checks its right side for a literal; the other compound kinds are marked by scan
        // alone.
        if (tree.getKind() == Tree.Kind.PLUS_ASSIGNMENT)
            addedLiteral(tree.getExpression());
        return super.visitCompoundAssignment(tree, unused);
    }

    @Override
    public Void visitBinary(BinaryTree tree, Void unused) {
        // PLUS also covers string concatenation, so "s" + 2 adds AdditionWithNumBesides1 too. Only
        // an operand that is itself a literal node is checked.
        if (tree.getKind() == Tree.Kind.PLUS) {
            addedLiteral(tree.getLeftOperand());
            addedLiteral(tree.getRightOperand());
        }
        return super.visitBinary(tree, unused);
    }

    private void store(ExpressionTree variable) {
        if (variable instanceof IdentifierTree identifier && locals.contains(identifier.getName()))
            used.add(Assignment);
    }

    private void addedLiteral(ExpressionTree operand) {
        // Int and long literal values are boxed Integer and Long, so the cast to Number holds. For
        // a + 10 the right operand is 10, which is not 1, so the constant is added; 1L is not.
        if ((operand.getKind() == Tree.Kind.INT_LITERAL || operand.getKind() == Tree.Kind.LONG_LITERAL)
                && ((Number) ((LiteralTree) operand).getValue()).longValue() != 1)
            used.add(AdditionWithNumBesides1);
    }
}
