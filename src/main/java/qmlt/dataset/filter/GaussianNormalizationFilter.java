package qmlt.dataset.filter;

import java.util.List;

import qmlt.dataset.DataSet;
import qmlt.dataset.DataSetBase;
import qmlt.dataset.Instance;
import qmlt.dataset.utils.DataSetUtils;
import qmlt.dataset.utils.ListUtils;

/**
 * normalize the data by Gaussian normalization:
 * m_i - mean of ith feature.
 * s_i - standard deviation of ith feature.
 * x_i^j = (x_i^j - m_i) / s_i
 */
public class GaussianNormalizationFilter implements Filter {

	
	/**
	 * means of features
	 */
	private float[] means;
	
	/**
	 * standard deviations of features
	 */
	private float[] stds;
	

	@Override
	public DataSet filter(DataSet ds) {
		int n = ds.getInstances().size();
		int m = ds.getFeatureDefs().size();
		
		// Overwritten on every call; statistics come only from the input set.
		means = new float[m];
		stds = new float[m];
		
		for (int i = 0; i < m; i++) {
			List<Float> values = ListUtils.convert(
					DataSetUtils.getFeatureColumn(ds.getInstances(), i));
			means[i] = (float) ListUtils.mean(values);
			stds[i] = (float) ListUtils.std(values, means[i]);
			// A constant feature has std 0; it is only centered, so all its outputs become 0.
			if (stds[i] == 0)
				stds[i] = 1;
		}
		
		DataSet newDs = new DataSetBase(ds.getDef().clone(ds.getId() + "-gnorm"), ds);
		for (int i = 0; i < n; i++) {
			Instance inst = ds.getInstances().get(i);
			Instance newInst = new Instance(inst.id, newDs);
			for (int j = 0; j < m; j++) {
				// Features must hold Float values.
				newInst.getFeatures().add(((Float)inst.getFeatures().get(j) - means[j]) / stds[j]);
			}
			newInst.setTarget(inst.getTarget());
			newDs.getInstances().add(newInst);			
		}

		return newDs;
	}

}
