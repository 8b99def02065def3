/*
 * Immutable holder for the equivalent sample size; the no-argument constructor sets it to zero.
 */
package qmlt.learning.naivebayes;

public class NaiveBayesianController {
    public final int equivalentSampleSize;

    public NaiveBayesianController() {
        this(0);
    }

    public NaiveBayesianController(int equivalentSampleSize) {
        this.equivalentSampleSize = equivalentSampleSize;
    }
}
