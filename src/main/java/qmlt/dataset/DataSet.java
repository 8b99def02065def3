package qmlt.dataset;

import java.util.List;

import qmlt.dataset.filter.Filter;

public interface DataSet {
	
	/**
	 * get the id of the data set
	 * @return
	 */
	String getId();
	
	/**
	 * get data set definition
	 * @return
	 */
	DataSetDef getDef();

	/**
	 * get definitions of features
	 * @return
	 */
	List<Attribute> getFeatureDefs();

	/**
	 * get the definition of the taget 
	 * @return
	 */
	Attribute getTargetDef();
	
	/**
	 * get a list of instances
	 */
	List<Instance> getInstances();

	/**
	 * randomly permute the order of an instances
	 */
	void randomPermute();
	
	/**
	 * random split data set by ratio
	 * @param id1
	 * @param ratio1
	 * @param id2
	 * @return
	 */
	List<DataSet> randomSplit(String id1, double ratio1, String id2);
	
	/**
	 * random split data set by ratio
	 * @param id1
	 * @param ratio1
	 * @param id2
	 * @param ratio2
	 * @param id3
	 * @return
	 */
	List<DataSet> randomSplit(String id1, double ratio1, String id2, double ratio2, String id3);

	/**
	 * DataSetBase hands itself to filter.filter and returns that result as is.
	 */
	DataSet filter(Filter filter);
	
	/**
	 * In DataSetBase the first instance with a given id wins, this set's before ds's; instances
	 * are shared, not copied.
	 */
	DataSet union(DataSet ds, String id);

	/**
	 * Keeps this set's instances whose id also occurs in testDs; the second argument becomes the
	 * new set's id.
	 */
	DataSet intersection(DataSet testDs, String id);

	

}
