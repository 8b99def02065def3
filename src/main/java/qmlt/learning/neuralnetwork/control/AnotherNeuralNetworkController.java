package qmlt.learning.neuralnetwork.control;

import java.util.Map;

import qmlt.dataset.DataSet;
import qmlt.learning.neuralnetwork.NeuralNetwork;

/**
 * Controller with another early stopping strategy: if the best models occur before one-half of the
 * iterations, then the training stops.
 *
 */
public class AnotherNeuralNetworkController extends BasicNeuralNetworkController {

    /**
     * Training never stops at or before this iteration.
     */
    public int minIteration = 10000;
    
    /**
     * @param outputConversionMap map   string label ==>  numeric output of nn
     * @param validationSet
     * @param nInputs
     * @param nHiddenLayerNodes
     */
    public AnotherNeuralNetworkController(Map<String, Float> outputConversionMap,
                                   DataSet validationSet, int nInputs, int... nHiddenLayerNodes) {
        super(outputConversionMap, validationSet, nInputs, nHiddenLayerNodes);
    }

    /**
     *  @param posString  "positive" case
     * @param posValue   output of the positive case
     * @param negString  "negative" case
     * @param negValue   output of the negative case
     * @param validationSet
     * @param nInputs
     * @param nHiddenLayerNodes
     */
    public AnotherNeuralNetworkController(String posString, Float posValue,
                                   String negString, Float negValue,
                                   DataSet validationSet, int nInputs, int... nHiddenLayerNodes) {
        super(posString, posValue, negString, negValue, validationSet, nInputs, nHiddenLayerNodes);
    }

    public AnotherNeuralNetworkController(DataSet validationSet, int nInputs, int[] nHiddenLayerNodes) {
        super(validationSet, nInputs, nHiddenLayerNodes);
    }

    @Override
    public boolean ifStop(NeuralNetwork ann, int iteration) {
        // A higher score counts as better; only a strict improvement moves bestIter, so ties keep
        // the earlier iteration.
        float score = evaluator.evaluate(ann, validateSet);
        if(score > bestScore) {
            bestScore = score;
            bestIter = iteration;
        }
        if (verbose) out.format("iter:%d, score:%f\n", iteration, score);
        // maxIteration is not consulted here. Example: at iteration 10001, iteration / 2 is 5000,
        // so a best at 4999 stops training while one at 5000 does not.
        if (iteration > minIteration &&
                bestIter < iteration / 2)
        {
            if(verbose) out.format("best iter:%d, best score:%f\n", bestIter, bestScore);
            return true;
        }
        return false;
    }
}
