/*
 * Narrows the generic learner contract to naive Bayes by fixing its controller type to
 * NaiveBayesianController.
 */
package qmlt.learning.naivebayes;

import qmlt.dataset.DataSet;
import qmlt.dataset.Instance;
import qmlt.learning.Learner;

public interface NaiveBayesianClassifier extends Learner<NaiveBayesianController> {
    public void train(DataSet trainSet, NaiveBayesianController controller);

    public Object predict(Instance instance);

    public void saveModel(String outputFilepath);

    public void loadModel(String inputFilepath);
}
