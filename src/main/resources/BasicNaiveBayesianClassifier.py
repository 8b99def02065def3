# Naive Bayes classifier, loaded through Jython by NaiveBayesianClassifierFactory.
# A string feature is estimated with the m-estimate, a float feature with the normal density
# from its class's mean and standard deviation; predict picks the class with the highest sum of
# log prior and log likelihoods.
import math

from qmlt.dataset import Attribute
from qmlt.learning.naivebayes import NaiveBayesianClassifier

# stands for a zero standard deviation, so that the density stays finite
MIN_STD = 1e-6


def log(x):
    if x > 0:
        return math.log(x)
    return float('-inf')


def mEstimate(column, values, m):
    counts = {}
    for v in column:
        counts[v] = counts.get(v, 0) + 1
    p = 1.0 / len(values)
    n = len(column)
    return lambda v: log((counts.get(v, 0) + m * p) / (n + m))


def normalDensity(column):
    mean = sum(column) / len(column)
    std = max(math.sqrt(sum((v - mean) ** 2 for v in column) / len(column)), MIN_STD)
    return lambda v: (-math.log(std) - 0.5 * math.log(2 * math.pi)
                      - (v - mean) ** 2 / (2 * std * std))


class BasicNaiveBayesianClassifier(NaiveBayesianClassifier):

    def train(self, trainSet, controller):
        m = controller.equivalentSampleSize
        rows = [list(inst.getFeatures()) for inst in trainSet.getInstances()]
        targets = [inst.getTarget() for inst in trainSet.getInstances()]
        types = [a.type for a in trainSet.getFeatureDefs()]
        self.model = []
        for c in set(targets):
            classRows = [row for row, t in zip(rows, targets) if t == c]
            estimates = []
            for i, t in enumerate(types):
                column = [row[i] for row in classRows]
                if t == Attribute.STRING:
                    estimates.append(mEstimate(column, set(row[i] for row in rows), m))
                else:
                    estimates.append(normalDensity(column))
            self.model.append((c, log(float(len(classRows)) / len(rows)), estimates))

    def predict(self, instance):
        x = list(instance.getFeatures())
        best, bestScore = None, None
        for c, logPrior, estimates in self.model:
            score = logPrior + sum(e(x[i]) for i, e in enumerate(estimates))
            if best is None or score > bestScore:
                best, bestScore = c, score
        return best

    def saveModel(self, outputFilepath):
        pass

    def loadModel(self, inputFilepath):
        pass
