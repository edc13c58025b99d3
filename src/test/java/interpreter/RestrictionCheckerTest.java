/*
 * Checks RestrictionChecker on small methods written as strings, each wrapped in a class that also
 * declares the field bits. The helper only parses the source, so a method need not compile, and
 * the assertions compare the exact set of Restrictions found.
 */
package interpreter;

import com.sun.source.tree.ClassTree;
import com.sun.source.tree.MethodTree;
import com.sun.source.util.JavacTask;
import main.MethodData;
import org.junit.Test;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.Set;

import static interpreter.Restriction.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RestrictionCheckerTest {
    /**
     * Parses the method inside a class with an int field bits and returns what it uses.
     */
    private static Set<Restriction> uses(String method) throws IOException {
        Path file = Files.createTempFile("Submission", ".java");
        // The class is not public, so the random temp file name does not clash with the class
        // name.
        Files.writeString(file, "class Submission { int bits; " + method + " }");
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        JavacTask task = (JavacTask) compiler.getTask(null, null, null, null, null,
                compiler.getStandardFileManager(null, null, null).getJavaFileObjects(file));
        ClassTree type = (ClassTree) task.parse().iterator().next().getTypeDecls().get(0);
        // Member 0 is the field bits and member 1 the method; the default constructor is not in
        // the parse tree, so it does not shift the index.
        return RestrictionChecker.uses((MethodTree) type.getMembers().get(1));
    }

    @Test
    public void bitwiseAdmitsEverySingleOperation() throws IOException {
        // |= yields OR and << yields LEFT_SHIFT; the literal 1 is shifted, not added, and bits is
        // a field, so no Assignment.
        Set<Restriction> used = uses("void set(int index) { bits |= 1 << index; }");
        assertEquals(EnumSet.of(OR, LEFT_SHIFT), used);
        assertTrue(MethodData.set.getAllowances().containsAll(used));
    }

    @Test
    public void storesIntoLocalsAndMultipleLines() throws IOException {
        // Storing into the field adds nothing, while storing into the parameter a is Assignment.
        assertEquals(EnumSet.noneOf(Restriction.class), uses("void f(int a) { bits = a; }"));
        assertEquals(EnumSet.of(Assignment), uses("void f(int a) { a = bits; }"));
        // The declaration gives Assignment and StringDeclaration, and its two statements give
        // MultipleLines.
        assertEquals(EnumSet.of(Assignment, StringDeclaration, MultipleLines),
                uses("String f() { String s = \"\"; return s; }"));
    }

    @Test
    public void additionOfAnotherNumberThanOne() throws IOException {
        // Adding exactly 1 is only Addition.
        assertEquals(EnumSet.of(Addition), uses("int f(int a) { return a + 1; }"));
        assertEquals(EnumSet.of(Addition, AdditionWithNumBesides1), uses("int f(int a) { return a + 10; }"));
    }
}
