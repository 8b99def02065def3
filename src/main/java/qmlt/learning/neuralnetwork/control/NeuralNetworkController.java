package qmlt.learning.neuralnetwork.control;

import qmlt.learning.neuralnetwork.NeuralNetwork;
import qmlt.learning.neuralnetwork.node.OutputNode;

public interface NeuralNetworkController {
    Class<? extends OutputNode> getOutputNodeClass();

    int getnInputs();

    int[] getnHiddenLayerNodes();

    float getLearningRate(int iteration);

    float getMomentum();

    float getDecay();

    /**
     * whether the training should stop at current iteration
     *
     * @param ann        the ann (with updated parameters)
     * @param iteration  the iteration number
     * @return  true if the training should stop,  otherwise false
     */
    boolean ifStop(NeuralNetwork ann, int iteration);

    /**
     * converts the float output of nn to actual label
     * @param output
     * @return
     */
    Float convertOutputForClassification(Float output);
}
