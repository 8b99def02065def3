package qmlt.learning;

import qmlt.dataset.DataSet;
import qmlt.dataset.Instance;

/**
 * a learner is trained on a data set as its controller says, then predicts targets
 * @param <C> type of the controller
 */
public interface Learner<C> {

	void train(DataSet trainSet, C controller);

	Object predict(Instance instance);

	void saveModel(String outputFilepath);

	void loadModel(String inputFilepath);
}
