/*
 * Builds a naive Bayes classifier through a Jython interpreter: it imports a Python class from the
 * module of the same name, calls it with no arguments, and coerces the result to the Java
 * interface.
 */
package qmlt.learning.naivebayes;

import org.python.core.PyObject;
import org.python.util.PythonInterpreter;

public class NaiveBayesianClassifierFactory {
    public static NaiveBayesianClassifier get() {
        String className = "BasicNaiveBayesianClassifier";
        String importString = String.format("from %s import %s", className, className);
        PythonInterpreter interp = new PythonInterpreter();
        interp.exec(importString);
        PyObject theClass = interp.get(className);
        PyObject theObject = theClass.__call__();
        return (NaiveBayesianClassifier) theObject.__tojava__(NaiveBayesianClassifier.class);
    }
}
